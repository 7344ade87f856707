/*
 * Builds order request bodies (submit, detail, list, day-room arrangement, lookup by phone and
 * refund) and posts them through requestNS. Most calls nest their fields under an "order" key; the
 * list call also puts the customer id beside it in "customerBean". The list and room-arrangement
 * calls parse the element into MyOrderResponseEntity and attach only its order choose list through
 * setExtera. The other calls return the AjaxResult as received. The refund body is flat, with no
 * wrapper.
 */
package com.solrofen.webapi;

import com.solrofen.contants.NetIOHandlerConfig;
import com.solrofen.entity.request.OrderCommitRequestEntity;
import com.solrofen.entity.response.AjaxResult;
import com.solrofen.entity.response.MyOrderResponseEntity;
import com.solrofen.utils.JsonTools;
import com.umeng.socialize.utils.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderWebApi extends BaseWebApi {
	/**
	 * 订单提交
	 *
	 * @param orderCommitRequestEntity
	 * @return
	 */
	public AjaxResult commitOrder(OrderCommitRequestEntity orderCommitRequestEntity) {
		JSONObject order = new JSONObject();
		try {
			// JsonTools serializes the whole request entity, and the result is stored as the
			// single "order" value.
			order.put("order", JsonTools.getJsonString(orderCommitRequestEntity));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestNS(NetIOHandlerConfig.ORDER_COMMIT, order.toString());
	}

	/**
	 * 获取订单详情
	 * 
	 * @param orderId
	 * @return
	 */
	public AjaxResult orderNo(String orderId) {
		JSONObject base = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			json.put("orderId", orderId);
			base.put("order", json);
			// The detail and phone-lookup calls both send checkFlag "PH" next to the order object.
			base.put("checkFlag", "PH");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestNS(NetIOHandlerConfig.order_id, base.toString());

	}

	/**
	 * 订单列表
	 * 
	 * @param userid
	 * @return
	 */
	public AjaxResult orderList(String userid, String day, String month) {
		JSONObject base = new JSONObject();
		JSONObject json = new JSONObject();
		JSONObject orderJson = new JSONObject();
		try {
			json.put("customerId", userid);
			orderJson.put("recentDay", day);
			// day and month are passed through as given; this method neither checks nor combines
			// them.
			orderJson.put("recentMonth", month);
			base.put("customerBean", json);
			base.put("order", orderJson);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AjaxResult ajaxResult = requestNS(NetIOHandlerConfig.order_getlist, base.toString());
		if (ajaxResult != null && ajaxResult.isSuccess()) {
			MyOrderResponseEntity myOrderResponseEntity = JsonTools.getBean(ajaxResult.getElement(), MyOrderResponseEntity.class);
			// extera becomes the list itself, not the entity that wraps it, so callers read the
			// list from extera.
			ajaxResult.setExtera(myOrderResponseEntity.getOrderChooseList());
		}
		return ajaxResult;
	}
	
	/**
	 * 获取日租房 的 房间安排
	 * @param orderId
	 * @return
	 */
	public AjaxResult findOrderRoomList(String orderId) {
		JSONObject order = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			// The order id goes under the key "chgtoid" here, unlike the "orderId" key used in the
			// detail call.
			json.put("chgtoid", orderId);
			order.put("order", json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AjaxResult ajaxResult = requestNS(NetIOHandlerConfig.ORDER_ROOM_INFO, order.toString());
		if (ajaxResult != null && ajaxResult.isSuccess()) {
			MyOrderResponseEntity myOrderResponseEntity = JsonTools.getBean(ajaxResult.getElement(), MyOrderResponseEntity.class);
			ajaxResult.setExtera(myOrderResponseEntity.getOrderChooseList());
		}
		return ajaxResult;
	}

	/**
	 * 根据手机号码查找预定信息
	 * 
	 * @param phone
	 * @param verifi
	 * @return
	 */
	public AjaxResult queryPhoneOrder(String phone, String verifi) {
		JSONObject base = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			json.put("orderLXPhone", phone);
			json.put("verifi", verifi);
			base.put("order", json);
			base.put("checkFlag", "PH");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestNS(NetIOHandlerConfig.order_phone, base.toString());

	}

	/**
	 * 订单退款
	 * 
	 * @param orderId
	 * @param refundType
	 * @param accid 部分退款时退的房间
	 * @param phone
	 * @param verifi 发到该手机的验证码
	 * @return
	 */
	public AjaxResult orderRefund(String orderId, String refundType, String accid, String phone, String verifi) {
		JSONObject json = new JSONObject();
		try {
			json.put("type", refundType);
			// typeHy is fixed to "HYT" for every refund.
			json.put("typeHy", "HYT");
			json.put("orderId", orderId);
			json.put("phone", phone);
			json.put("verifi", verifi);
			// accid is sent only for refund type "1". Type "1" with accid "A" adds "accid":"A",
			// while any other type, such as "0", leaves the key out even when accid is given.
			if ("1".equals(refundType)) {
				json.put("accid", accid);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.i("tag", "=================order refund :" + json.toString());
		return requestNS(NetIOHandlerConfig.ORDER_REFUND, json.toString());
	}

}
