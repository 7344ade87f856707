/*
 * Posts hotel searches and dictionary lookups through requestNS. search and searchSelectByWhere
 * build the same body, with the search entity under "hotel" and paging under "result"; they differ
 * only in endpoint. getDataKey instead sends form fields from the instance's shared formParams
 * map.
 */
package com.solrofen.webapi;

import com.solrofen.contants.NetIOHandlerConfig;
import com.solrofen.entity.request.HotelSearchEntity;
import com.solrofen.entity.request.PageRequestEntity;
import com.solrofen.entity.response.AjaxResult;
import com.solrofen.utils.JsonTools;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchHotelWebApi extends BaseWebApi {
	/**
	 * 搜索
	 * 
	 * @param hotelSearchEntity
	 * @param pageRequestEntity
	 * @return
	 */
	public AjaxResult search(HotelSearchEntity hotelSearchEntity, PageRequestEntity pageRequestEntity) {
		JSONObject json = new JSONObject();
		try {
			json.put("hotel", JsonTools.getJsonString(hotelSearchEntity));
			json.put("result", JsonTools.getJsonString(pageRequestEntity));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestNS(NetIOHandlerConfig.hotel_search, json.toString());
	}

	/**
	 * 根据数据字典获取dictgroup取得相应的value
	 * 
	 * @param dict
	 * @param dictstatus
	 * @return
	 */
	public AjaxResult getDataKey(String dict, String dictstatus) {
		// Clearing first drops keys left by an earlier call on this instance, since requestNS
		// receives the map itself.
		formParams.clear();
		// Keys carry the "dict." prefix, unlike the bare dictgroup and dictstatus keys that
		// HotelWhereWebApi sends to the same endpoint.
		formParams.put("dict.dictgroup", dict);
		formParams.put("dict.dictstatus", dictstatus);
		return requestNS(NetIOHandlerConfig.HOTEL_ZH_WHERE, formParams);
	}

	/**
	 * 筛选搜索
	 * @param hotelSearchSelectEntity
	 * @param pageRequestEntity
	 * @return
	 */
	public AjaxResult searchSelectByWhere(HotelSearchEntity hotelSearchSelectEntity, PageRequestEntity pageRequestEntity) {
		JSONObject json = new JSONObject();
		try {
			json.put("hotel", JsonTools.getJsonString(hotelSearchSelectEntity));
			json.put("result", JsonTools.getJsonString(pageRequestEntity));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestNS(NetIOHandlerConfig.hotel_search_select, json.toString());
	}
}
