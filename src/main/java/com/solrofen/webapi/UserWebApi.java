/*
 * Builds the login, password-change and user-info bodies with fastjson's JSONObject, whose put
 * throws no checked exception, so no try/catch is needed. Each body nests the customer fields
 * under "customerBean". Login posts directly through HttpHelper.sendPost, while the other two go
 * through requestNS.
 */
package com.solrofen.webapi;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.solrofen.contants.NetIOHandlerConfig;
import com.solrofen.entity.response.AjaxResult;
import com.solrofen.http.HttpHelper;

/**
 * 用户登录/修改密码/获取用户信息
 */
public class UserWebApi extends BaseWebApi {
	public UserWebApi(Context context) {
		super(context);
	}

	public UserWebApi() {
	}

	/**
	 * 登录认证
	 *
	 * @param customerId
	 * @param password
	 * @return
	 */
	public AjaxResult login(String customerId, String password) {
		JSONObject params = new JSONObject();
		JSONObject obj = new JSONObject();
		// String.valueOf turns a null id or password into the text "null" rather than leaving the
		// field out.
		obj.put("customerId", String.valueOf(customerId));
		obj.put("password", String.valueOf(password));
		params.put("customerBean", obj);
		return HttpHelper.sendPost(NetIOHandlerConfig.user_login, params.toJSONString());
	}

	/**
	 * 修改密码
	 *
	 * @param customerId
	 * @param phoneNumber
	 * @param password
	 * @return
	 */
	public AjaxResult updatePwd(String customerId, String phoneNumber, String password) {
		JSONObject params = new JSONObject();
		JSONObject obj = new JSONObject();
		// A null customerId becomes an empty string here, while a null phoneNumber still becomes
		// "null".
		obj.put("customerId", customerId == null ? "" : customerId);
		obj.put("phoneNumber", String.valueOf(phoneNumber));
		// The new password sits at the top level, beside customerBean, not inside it.
		params.put("password", password);
		params.put("customerBean", obj);
		return requestNS(NetIOHandlerConfig.user_change_pwd, params.toJSONString());
	}

	/**
	 * 获取用户信息
	 *
	 * @param customerId
	 * @return
	 */
	public AjaxResult getUserInfo(String customerId) {
		JSONObject params = new JSONObject();
		JSONObject obj = new JSONObject();
		obj.put("customerId", String.valueOf(customerId));
		params.put("customerBean", obj);
		return requestNS(NetIOHandlerConfig.user_getInfo, params.toJSONString());
	}
}
