/*
 * Requests and checks SMS codes by posting form fields from the instance's shared formParams map,
 * which each method clears before filling.
 */
package com.solrofen.webapi;

import com.solrofen.contants.NetIOHandlerConfig;
import com.solrofen.entity.response.AjaxResult;

public class SmsWebApi extends BaseWebApi {
	/**
	 * 获取验证码
	 * 
	 * @param phone
	 * @return
	 */
	public AjaxResult getSMS(String phone) {
		formParams.clear();
		formParams.put("phone", phone);
		return requestNS(NetIOHandlerConfig.sms_get, formParams);
	}

	/**
	 * 检查验证码
	 * 
	 * @param sms
	 * @return
	 */
	public AjaxResult checkSMS(String sms) {
		formParams.clear();
		// The code is sent under the key "order.verifi", not a bare field name.
		formParams.put("order.verifi", sms);
		return requestNS(NetIOHandlerConfig.sms_check, formParams);
	}
}
