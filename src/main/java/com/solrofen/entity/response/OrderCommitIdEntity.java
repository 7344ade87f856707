/*
 * Holds the order id string returned when an order is submitted.
 */
package com.solrofen.entity.response;

/**
 * 提交订单返回的订单号
 */
public class OrderCommitIdEntity {
	private String orderId;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
}
