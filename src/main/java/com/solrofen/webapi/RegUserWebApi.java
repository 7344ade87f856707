/*
 * Sends registration as a JSON body and the phone check as form fields, both through requestNS.
 */
package com.solrofen.webapi;

import com.solrofen.contants.NetIOHandlerConfig;
import com.solrofen.entity.response.AjaxResult;

import org.json.JSONException;
import org.json.JSONObject;

public class RegUserWebApi extends BaseWebApi {
	/**
	 * 注册用户
	 * 
	 * @param phone
	 * @param password
	 * @param verify
	 * @return
	 */
	public AjaxResult Register(String phone, String password,   String verify) {
		JSONObject obj = new JSONObject();
		JSONObject customerBean = new JSONObject();
		try {
			obj.put("phone", phone);
			customerBean.put("password", password);
			// The same password fills both password and confirmPass, so the confirmation always
			// matches. The phone appears both at the top level and as customerBean.phoneNumber.
			customerBean.put("confirmPass", password);
			customerBean.put("phoneNumber", phone);
			obj.put("customerBean", customerBean);
			obj.put("verify", verify);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return requestNS(NetIOHandlerConfig.reg, obj.toString());
	}

	public AjaxResult checkPhone(String phoneNumber) {
		// formParams belongs to the instance and is reused, so it is cleared first to keep keys
		// from an earlier call out of this request.
		formParams.clear();
		formParams.put("checkFlag", "1");
		formParams.put("customerBean.phoneNumber", phoneNumber);
		return requestNS(NetIOHandlerConfig.reg_checkphone,formParams);
	}
}
