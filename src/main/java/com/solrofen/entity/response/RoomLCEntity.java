/*
 * Pairs an rno string with its list of RoomItemEntity entries. The list is kept and returned as
 * the same reference, and both fields stay null until set.
 */
package com.solrofen.entity.response;

import java.util.List;

public class RoomLCEntity {

	private String rno;
	private List<RoomItemEntity> wroomList;
	
	public String getRno() {
		return rno;
	}
	public void setRno(String rno) {
		this.rno = rno;
	}
	public List<RoomItemEntity> getWroomList() {
		return wroomList;
	}
	public void setWroomList(List<RoomItemEntity> wroomList) {
		this.wroomList = wroomList;
	}
}
