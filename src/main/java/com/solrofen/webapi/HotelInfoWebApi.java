/*
 * Posts a hotel-details request with the stay dates, wrapped under a "hotel" key, and returns the
 * raw AjaxResult.
 */
package com.solrofen.webapi;

import com.app.common.AppDateUtil;
import com.solrofen.contants.NetIOHandlerConfig;
import com.solrofen.entity.response.AjaxResult;

import org.json.JSONException;
import org.json.JSONObject;

public class HotelInfoWebApi extends BaseWebApi {
	/**
	 * 获取酒店信息
	 * 
	 * @param hotelId
	 * @param startDate
	 * @param endDate
	 * @return
	 */
	public AjaxResult hotelInfo(String hotelId, String startDate, String endDate) {
		JSONObject obj = new JSONObject();
		JSONObject hotel = new JSONObject();
		try {
			hotel.put("hotelId", hotelId);
			hotel.put("startDate", startDate);
			hotel.put("endDate", endDate);
			// quotaBeginDate is always today's date from the device clock in dateFormatYMD,
			// whatever startDate holds.
			hotel.put("quotaBeginDate", AppDateUtil.getCurrentDate(AppDateUtil.dateFormatYMD));
			obj.put("hotel", hotel);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestNS(NetIOHandlerConfig.hotel_info, obj.toString());
	}
}
