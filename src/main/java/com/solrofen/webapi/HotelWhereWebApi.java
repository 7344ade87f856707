/*
 * Posts a dictionary group and status as a flat two-field JSON body to HOTEL_ZH_WHERE and returns
 * the raw result.
 */
package com.solrofen.webapi;

import com.solrofen.contants.NetIOHandlerConfig;
import com.solrofen.entity.response.AjaxResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 某个数据字典的下属详细数据
 */
public class HotelWhereWebApi extends BaseWebApi {
	
	
	/**
	 * 根据 具体条件获取下面的 详细的 dict数据
	 * 
	 * @param dictgroup
	 * @param dictstatus
	 * @return
	 */
	public AjaxResult findAllSecondItemByWhere(String dictgroup, String dictstatus){
		JSONObject json = new JSONObject();
		try {
			// SearchHotelWebApi.getDataKey calls the same endpoint with form fields prefixed
			// "dict."; this call sends bare JSON keys instead.
			json.put("dictgroup", dictgroup);
			json.put("dictstatus", dictstatus);
		
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestNS(NetIOHandlerConfig.HOTEL_ZH_WHERE, json.toString());
	}
}
