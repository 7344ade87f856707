/*
 * Wraps a list of order records; the list reference is stored and returned as given, and is null
 * until set.
 */
package com.solrofen.entity.response;

import java.util.List;

public class MyOrderResponseEntity {

	private List<MyOrderInfoEntity> orderChooseList;

	public List<MyOrderInfoEntity> getOrderChooseList() {
		return orderChooseList;
	}

	public void setOrderChooseList(List<MyOrderInfoEntity> orderChooseList) {
		this.orderChooseList = orderChooseList;
	}
}
