/*
 * Pairs one HotelInfoEntity with the collectId, customerId and collectState strings of a collect
 * record. Setters store the given hotel reference directly and add no checks.
 */
package com.solrofen.entity.response;

public class CollectInfoEntity {
	private HotelInfoEntity hotel;
	private String collectId;
	private String customerId;
	private String collectState;
	public String getCollectId() {
		return collectId;
	}
	public void setCollectId(String collectId) {
		this.collectId = collectId;
	}
	public String getCollectState() {
		return collectState;
	}
	public void setCollectState(String collectState) {
		this.collectState = collectState;
	}
	public String getCustomerId() {
		return customerId;
	}
	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}
	public HotelInfoEntity getHotel() {
		return hotel;
	}
	public void setHotel(HotelInfoEntity hotel) {
		this.hotel = hotel;
	}
}
