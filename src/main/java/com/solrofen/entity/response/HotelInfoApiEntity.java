/*
 * Aggregates one hotel-detail reply into a single HotelInfoEntity plus lists of FacilityEntitiy,
 * HotelInfoPictureEntity and HotelInfoTreeMap items and a list of rmjdHotelList strings. No field
 * is initialised, so any part missing from the source stays null rather than empty. Setters keep
 * the caller's list references.
 */
package com.solrofen.entity.response;

import java.util.List;

/**
 * 酒店详情，从接口返回的
 * 
 */
public class HotelInfoApiEntity {
	private HotelInfoEntity hotel;
	private List<FacilityEntitiy> ssList;
	private List<HotelInfoPictureEntity> pictureList;
	/**
	 * treeMap is a List, not a Map; its order is whatever order the list was filled in.
	 */
	private List<HotelInfoTreeMap> treeMap;
	private List<String> rmjdHotelList;

	public HotelInfoEntity getHotel() {
		return hotel;
	}

	public void setHotel(HotelInfoEntity hotel) {
		this.hotel = hotel;
	}

	public List<FacilityEntitiy> getSsList() {
		return ssList;
	}

	public void setSsList(List<FacilityEntitiy> ssList) {
		this.ssList = ssList;
	}

	public List<HotelInfoPictureEntity> getPictureList() {
		return pictureList;
	}

	public void setPictureList(List<HotelInfoPictureEntity> pictureList) {
		this.pictureList = pictureList;
	}

	public List<HotelInfoTreeMap> getTreeMap() {
		return treeMap;
	}

	public void setTreeMap(List<HotelInfoTreeMap> treeMap) {
		this.treeMap = treeMap;
	}

	public List<String> getRmjdHotelList() {
		return rmjdHotelList;
	}

	public void setRmjdHotelList(List<String> rmjdHotelList) {
		this.rmjdHotelList = rmjdHotelList;
	}

}
