/*
 * Wraps a list of OrderRoomInfoEntity rows. The setter keeps and the getter returns the same list
 * reference, so changes made through either are shared.
 */
package com.solrofen.entity.response;

import java.util.List;

public class OrderRoomListEntity {
	private List<OrderRoomInfoEntity> orderChooseList;

	public List<OrderRoomInfoEntity> getOrderChooseList() {
		return orderChooseList;
	}

	public void setOrderChooseList(List<OrderRoomInfoEntity> orderChooseList) {
		this.orderChooseList = orderChooseList;
	}
	
	
}
