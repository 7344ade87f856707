/*
 * Sends the app's version code to the version-check endpoint as a one-field JSON body and returns
 * the AjaxResult from requestNS.
 */
package com.solrofen.webapi;

import com.solrofen.contants.NetIOHandlerConfig;
import com.solrofen.entity.response.AjaxResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Application-level calls: the version check.
 */
public class ApplicationWebApi extends BaseWebApi {

	/**
	 * 检查新版本: 601 表示已是最新版本
	 */
	public AjaxResult checkVersion(int versionCode) {
		JSONObject json = new JSONObject();
		try {
			// The int is sent as a string, so 42 goes out as "versionCode":"42".
			json.put("versionCode", String.valueOf(versionCode));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestNS(NetIOHandlerConfig.version_check, json.toString());
	}
}
