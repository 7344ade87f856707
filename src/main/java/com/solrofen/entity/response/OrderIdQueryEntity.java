/*
 * Pairs one order query summary with a list of order records; both start null and are stored and
 * returned as given, without copying.
 */
package com.solrofen.entity.response;

import java.util.List;

public class OrderIdQueryEntity {

	private OrderIdQueryOrderinfoEntity order;

	private List<MyOrderInfoEntity> orderChooseList;

	public OrderIdQueryOrderinfoEntity getOrder() {
		return order;
	}

	public void setOrder(OrderIdQueryOrderinfoEntity order) {
		this.order = order;
	}

	public List<MyOrderInfoEntity> getOrderChooseList() {
		return orderChooseList;
	}

	public void setOrderChooseList(List<MyOrderInfoEntity> orderChooseList) {
		this.orderChooseList = orderChooseList;
	}
}
