/*
 * Posts the stay dates, hotel type and hotel id, nested under a "hotel" key, to GET_CHOOSE_ROOM_NO
 * and returns the raw AjaxResult.
 */
package com.solrofen.webapi;

import com.solrofen.contants.NetIOHandlerConfig;
import com.solrofen.entity.response.AjaxResult;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectedRoomNoWebApi extends BaseWebApi {
	/**
	 * 查询酒店可选的房间号
	 * 
	 * @param startDate
	 * @param endDate
	 * @param hotelType
	 * @param hotelId
	 * @return
	 */
	public AjaxResult getRoomNo(String startDate, String endDate, String hotelType, String hotelId) {
		JSONObject hotel = new JSONObject();
		JSONObject json = new JSONObject();
		// Dates and type are passed as the given strings; no format or order check is made on
		// startDate and endDate here.
		try {
			json.put("startDate", startDate);
			json.put("endDate", endDate);
			json.put("hotelType", hotelType);
			json.put("hotelId", hotelId);
			hotel.put("hotel", json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestNS(NetIOHandlerConfig.GET_CHOOSE_ROOM_NO, hotel.toString());
	}
}
