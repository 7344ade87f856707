/*
 * Holds a hotel's room types as a List of RoomTypeEntity, which stays null until set.
 */
package com.solrofen.entity.response;

import java.util.List;

/**
 * 酒店详情中的房型列表
 */
public class HotelInfoTreeMap {
	private List<RoomTypeEntity> roomType;

	public List<RoomTypeEntity> getRoomType() {
		return roomType;
	}

	public void setRoomType(List<RoomTypeEntity> roomType) {
		this.roomType = roomType;
	}
}
