/*
 * Builds JSON bodies for the hotel favourites calls (check, list, remove, add) and posts each one
 * to its own endpoint through requestNS. The AjaxResult comes back unparsed. Three of the four
 * calls wrap customerId and hotelId in a "myCollect" object, while the list call wraps only
 * customerId in "customerBean". A JSONException is only printed, so whatever was built before it
 * is still sent.
 */
package com.solrofen.webapi;

import com.solrofen.contants.NetIOHandlerConfig;
import com.solrofen.entity.response.AjaxResult;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectWebApi extends BaseWebApi {
	public CollectWebApi() {
	}

	/**
	 * 是否收藏
	 *
	 * @param hotelId
	 * @param userid
	 * @return
	 */
	public AjaxResult isCollect(String hotelId, String userid) {
		JSONObject base = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			json.put("customerId", userid);
			json.put("hotelId", hotelId);
			// isCollect and del build bodies with the same keys and values; only the endpoint
			// decides whether the call queries or removes.
			base.put("myCollect", json);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestNS(NetIOHandlerConfig.collect_is, base.toString());
	}

	/**
	 * 获取收藏列表
	 *
	 * @param userid
	 * @return
	 */
	public AjaxResult collectList(String userid) {
		JSONObject base = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			json.put("customerId", userid);
			base.put("customerBean", json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestNS(NetIOHandlerConfig.collect_list, base.toString());

	}

	/**
	 * 取消收藏
	 *
	 * @param hotelId
	 * @param userid
	 * @return
	 */
	public AjaxResult del(String hotelId, String userid) {
		JSONObject base = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			json.put("customerId", userid);
			json.put("hotelId", hotelId);
			base.put("myCollect", json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestNS(NetIOHandlerConfig.collect_del, base.toString());

	}

	/**
	 * 添加收藏
	 *
	 * @return
	 */
	public AjaxResult add(String hotelId, String userid) {
		JSONObject myCollect = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			json.put("customerId", userid);
			json.put("hotelId", hotelId);
			// Adding always sends collectState "0"; the caller cannot pick another state.
			json.put("collectState", "0");
			myCollect.put("myCollect", json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestNS(NetIOHandlerConfig.collect_add, myCollect.toString());
	}
}
