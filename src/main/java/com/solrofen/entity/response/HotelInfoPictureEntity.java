/*
 * Describes one hotel picture plus the paging counters of the listing it belongs to, as a
 * serializable bean of String fields whose getters and setters store and return values unchanged.
 */
package com.solrofen.entity.response;

import java.io.Serializable;

public class HotelInfoPictureEntity implements Serializable {
	/** 实体类  **/
	private static final long serialVersionUID = 1L;
	
	/**
	 * Counters count, totalCount, pageCount and realPage are independent text fields with no
	 * consistency check between them.
	 */
	private String count;  //数量
	
	private String currentPage;
	
	private String hotelPicDesc;  //图片描述信息
	
	private String hotelPicFrom;  //内容来源
	
	/**
	 * No equality override, so pictures with the same id are still separate objects to
	 * collections.
	 */
	private String hotelPicId;
	
	private String hotelPicMc;  //图片名称
	
	/**
	 * Order is text, so sorting pictures by it as strings places "10" before "2"; parse it to an
	 * integer to sort numerically.
	 */
	private String hotelPicOrder;  //图片顺序
	
	/**
	 * Time kept as raw text with no enforced format.
	 */
	private String hotelPicTime;
	
	private String hotelPicType;  //图片类型
	
	private String pageCount;  //页数
	
	/**
	 * A single String, not a java.util.List; any content covering several pictures has to be split
	 * or parsed by the caller, in a format not fixed here.
	 */
	private String pictureList;  //图片集合
	
	private String realPage;  //真实页数
	
	private String totalCount;  //总数
	
	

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

	public String getHotelPicDesc() {
		return hotelPicDesc;
	}

	public void setHotelPicDesc(String hotelPicDesc) {
		this.hotelPicDesc = hotelPicDesc;
	}

	public String getHotelPicFrom() {
		return hotelPicFrom;
	}

	public void setHotelPicFrom(String hotelPicFrom) {
		this.hotelPicFrom = hotelPicFrom;
	}

	public String getHotelPicId() {
		return hotelPicId;
	}

	public void setHotelPicId(String hotelPicId) {
		this.hotelPicId = hotelPicId;
	}

	public String getHotelPicMc() {
		return hotelPicMc;
	}

	public void setHotelPicMc(String hotelPicMc) {
		this.hotelPicMc = hotelPicMc;
	}

	public String getHotelPicOrder() {
		return hotelPicOrder;
	}

	public void setHotelPicOrder(String hotelPicOrder) {
		this.hotelPicOrder = hotelPicOrder;
	}

	public String getHotelPicTime() {
		return hotelPicTime;
	}

	public void setHotelPicTime(String hotelPicTime) {
		this.hotelPicTime = hotelPicTime;
	}

	public String getHotelPicType() {
		return hotelPicType;
	}

	public void setHotelPicType(String hotelPicType) {
		this.hotelPicType = hotelPicType;
	}

	public String getPageCount() {
		return pageCount;
	}

	public void setPageCount(String pageCount) {
		this.pageCount = pageCount;
	}

	public String getPictureList() {
		return pictureList;
	}

	public void setPictureList(String pictureList) {
		this.pictureList = pictureList;
	}

	public String getRealPage() {
		return realPage;
	}

	public void setRealPage(String realPage) {
		this.realPage = realPage;
	}

	public String getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}

}
