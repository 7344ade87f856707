/*
 * Posts a flat JSON body holding only the order id to the pay_flow endpoint and returns the
 * AjaxResult from requestNS unparsed.
 */
package com.solrofen.webapi;

import com.solrofen.contants.NetIOHandlerConfig;
import com.solrofen.entity.response.AjaxResult;

import org.json.JSONException;
import org.json.JSONObject;

public class PayWebApi extends BaseWebApi {
	/**
	 * 获取支付交易流水号
	 * @param orderId
	 * @return
	 */
	public AjaxResult payFlow(String orderId) {
		JSONObject js = new JSONObject();
		try {
			js.put("orderId", orderId);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestNS(NetIOHandlerConfig.pay_flow,js.toString());
	}
}
