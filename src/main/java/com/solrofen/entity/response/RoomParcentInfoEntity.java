/*
 * Top-level holder for a list of RoomLCEntity entries; floorList is stored and returned as the
 * same reference and is null until set.
 */
package com.solrofen.entity.response;

import java.util.List;

public class RoomParcentInfoEntity {
	private List<RoomLCEntity> floorList;

	public List<RoomLCEntity> getFloorList() {
		return floorList;
	}

	public void setFloorList(List<RoomLCEntity> floorList) {
		this.floorList = floorList;
	}
	
}
