/*
 * Holds a UserEntity in the upper-case field CUSTOMER next to a list of CollectInfoEntity records;
 * both are stored by reference.
 */
package com.solrofen.entity.response;

import java.util.List;

public class CollectListEntity {

	private UserEntity CUSTOMER;
	private List<CollectInfoEntity> myList;
	public UserEntity getCUSTOMER() {
		return CUSTOMER;
	}
	public void setCUSTOMER(UserEntity customer) {
		CUSTOMER = customer;
	}
	public List<CollectInfoEntity> getMyList() {
		return myList;
	}
	public void setMyList(List<CollectInfoEntity> myList) {
		this.myList = myList;
	}
}
