/*
 * Holds a flat record of string properties, including ids, prices, points, paging values and
 * several short-named fields, each through a plain getter and setter with no checks or conversion.
 * It implements Serializable with a fixed version id, and because every field is a String, nothing
 * else has to be serializable for it to be written out. Unlike RoomItemEntity, it carries its
 * picture as the string hotelPic rather than a nested RoomPicEntity, and it adds hotelTypeName
 * alongside hotelType.
 */
package com.solrofen.entity.response;

import java.io.Serializable;

public class RoomTypeEntity implements Serializable {
	/**
	 * Kept at 1; Java serialization leaves fields added after a stream was written null when that
	 * stream is read back.
	 */
	private static final long serialVersionUID = 1L;
	  /**
	   * car, ct, cx, fj1, kd, pp and qt are short-named text fields with no format rule; each
	   * stores exactly what its setter receives.
	   */
	  private String car;
	  private String commentCount;
	  private String count;
	  private String ct;
	  /**
	   * Paging strings are not derived from one another; setting totalCount does not change
	   * currentPage, pageCount or realPage.
	   */
	  private String currentPage;
	  private String cx;
	  private String fj1;
	  private String highPrice;
	  private String hotelId;
	  private String hotelInCountry;
	  /**
	   * A single string rather than a nested object, so a copy of this class never shares picture
	   * state with another instance.
	   */
	  private String hotelPic;
	  private String hotelType;
	  /**
	   * Set independently of hotelType, so changing one does not update the other.
	   */
	  private String hotelTypeName;
	  private String kd;
	  private String lc;
	  /**
	   * lowPrice and highPrice are unordered text; "90" sorts after "100" as a string, so parse
	   * them before comparing.
	   */
	  private String lowPrice;
	  private String lyPoint;
	  private String pageCount;
	  private String pp;
	  private String qt;
	  private String realPage;
	  private String servicePoint;
	  private String sleepPoint;
	  private String totalCount;
	  /**
	   * Not computed from lyPoint, servicePoint, sleepPoint or wsPoint; a caller that changes one
	   * of those must set totalPoint itself.
	   */
	  private String totalPoint;
	  private String ts;
	  private String wsPoint;
	  private String ys;
	  
	  
	public String getCar() {
		return car;
	}
	public void setCar(String car) {
		this.car = car;
	}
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
	public String getCt() {
		return ct;
	}
	public void setCt(String ct) {
		this.ct = ct;
	}
	public String getCurrentPage() {
		return currentPage;
	}
	public void setCurrentPage(String currentPage) {
		this.currentPage = currentPage;
	}
	public String getCx() {
		return cx;
	}
	public void setCx(String cx) {
		this.cx = cx;
	}
	public String getFj1() {
		return fj1;
	}
	public void setFj1(String fj1) {
		this.fj1 = fj1;
	}
	public String getHighPrice() {
		return highPrice;
	}
	public void setHighPrice(String highPrice) {
		this.highPrice = highPrice;
	}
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
	public String getHotelPic() {
		return hotelPic;
	}
	public void setHotelPic(String hotelPic) {
		this.hotelPic = hotelPic;
	}
	public String getHotelType() {
		return hotelType;
	}
	public void setHotelType(String hotelType) {
		this.hotelType = hotelType;
	}
	/**
	 * Returns null until setHotelTypeName is called, even when hotelType has a value.
	 */
	public String getHotelTypeName() {
		return hotelTypeName;
	}
	public void setHotelTypeName(String hotelTypeName) {
		this.hotelTypeName = hotelTypeName;
	}
	public String getKd() {
		return kd;
	}
	public void setKd(String kd) {
		this.kd = kd;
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
	public String getPageCount() {
		return pageCount;
	}
	public void setPageCount(String pageCount) {
		this.pageCount = pageCount;
	}
	public String getPp() {
		return pp;
	}
	public void setPp(String pp) {
		this.pp = pp;
	}
	public String getQt() {
		return qt;
	}
	public void setQt(String qt) {
		this.qt = qt;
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
	 * Final setter; as with the rest, it stores the reference directly with no check.
	 */
	public void setYs(String ys) {
		this.ys = ys;
	}
	  

}
