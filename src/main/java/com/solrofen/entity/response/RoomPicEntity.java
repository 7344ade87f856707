/*
 * Holds the same string properties as RoomItemEntity except pic, each with a plain getter and
 * setter and no validation. This is the object that RoomItemEntity.pic refers to. Nothing copies
 * values between the two, so a RoomPicEntity keeps only what was set on it directly. It has no
 * nested objects, so the chain that starts at RoomParcentInfoEntity ends here.
 */
package com.solrofen.entity.response;

public class RoomPicEntity {

	private String commentCount;
	private String count;
	/**
	 * currentPage, pageCount, realPage and totalCount are independent strings; changing totalCount
	 * from "20" to "40" leaves pageCount untouched.
	 */
	private String currentPage;
	/**
	 * Price bounds are text with no ordering check between highPrice and lowPrice.
	 */
	private String highPrice;
	private String hotelId;
	private String hotelInCountry;
	private String hotelType;
	private String houseId;
	private String lc;
	private String lowPrice;
	/**
	 * The point fields are free text. For example, setting sleepPoint to "4" leaves totalPoint at
	 * its previous value, since no method recomputes it.
	 */
	private String lyPoint;
	private String natureName;
	private String pageCount;
	private String realPage;
	private String servicePoint;
	private String sleepPoint;
	private String totalCount;
	private String totalPoint;
	private String ts;
	private String wsPoint;
	private String ys;
	
	public String getCommentCount() {
		return commentCount;
	}
	public void setCommentCount(String commentCount) {
		this.commentCount = commentCount;
	}
	public String getCount() {
		return count;
	}
	public void setCount(String count) {
		this.count = count;
	}
	public String getCurrentPage() {
		return currentPage;
	}
	public void setCurrentPage(String currentPage) {
		this.currentPage = currentPage;
	}
	public String getHighPrice() {
		return highPrice;
	}
	public void setHighPrice(String highPrice) {
		this.highPrice = highPrice;
	}
	/**
	 * Not tied to the hotelId of the RoomItemEntity that holds this object; both must be set
	 * separately.
	 */
	public String getHotelId() {
		return hotelId;
	}
	public void setHotelId(String hotelId) {
		this.hotelId = hotelId;
	}
	public String getHotelInCountry() {
		return hotelInCountry;
	}
	public void setHotelInCountry(String hotelInCountry) {
		this.hotelInCountry = hotelInCountry;
	}
	public String getHotelType() {
		return hotelType;
	}
	public void setHotelType(String hotelType) {
		this.hotelType = hotelType;
	}
	public String getHouseId() {
		return houseId;
	}
	public void setHouseId(String houseId) {
		this.houseId = houseId;
	}
	public String getLc() {
		return lc;
	}
	public void setLc(String lc) {
		this.lc = lc;
	}
	public String getLowPrice() {
		return lowPrice;
	}
	public void setLowPrice(String lowPrice) {
		this.lowPrice = lowPrice;
	}
	public String getLyPoint() {
		return lyPoint;
	}
	public void setLyPoint(String lyPoint) {
		this.lyPoint = lyPoint;
	}
	public String getNatureName() {
		return natureName;
	}
	public void setNatureName(String natureName) {
		this.natureName = natureName;
	}
	public String getPageCount() {
		return pageCount;
	}
	public void setPageCount(String pageCount) {
		this.pageCount = pageCount;
	}
	public String getRealPage() {
		return realPage;
	}
	public void setRealPage(String realPage) {
		this.realPage = realPage;
	}
	public String getServicePoint() {
		return servicePoint;
	}
	public void setServicePoint(String servicePoint) {
		this.servicePoint = servicePoint;
	}
	public String getSleepPoint() {
		return sleepPoint;
	}
	public void setSleepPoint(String sleepPoint) {
		this.sleepPoint = sleepPoint;
	}
	public String getTotalCount() {
		return totalCount;
	}
	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}
	public String getTotalPoint() {
		return totalPoint;
	}
	public void setTotalPoint(String totalPoint) {
		this.totalPoint = totalPoint;
	}
	public String getTs() {
		return ts;
	}
	public void setTs(String ts) {
		this.ts = ts;
	}
	public String getWsPoint() {
		return wsPoint;
	}
	public void setWsPoint(String wsPoint) {
		this.wsPoint = wsPoint;
	}
	public String getYs() {
		return ys;
	}
	/**
	 * Like every setter here, it assigns directly, so null clears the field.
	 */
	public void setYs(String ys) {
		this.ys = ys;
	}
}
