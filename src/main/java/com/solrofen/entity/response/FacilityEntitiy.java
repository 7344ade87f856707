/*
 * A String-only bean that mixes facility and hotel data (hotelInCountry, count, ssmc, ssnr, ts,
 * ys, a price range and commentCount) with comment scoring and paging values. Every field is a
 * plain get/set pair with no conversion, so prices, points and page numbers reach readers as
 * unparsed text. Fields that look related, such as the count fields or the point fields, are
 * filled independently, and the class never derives one from another.
 */
package com.solrofen.entity.response;

public class FacilityEntitiy {
	private String hotelInCountry;
	private String count;
	private String ssmc;
	private String ssnr;
	/**
	 * highPrice and lowPrice are stored separately; nothing enforces lowPrice not exceeding
	 * highPrice or any number format.
	 */
	private String highPrice;
	private String lowPrice;
	private String ts;
	private String ys;
	/**
	 * commentCount and totalCount are separate fields; setting one does not update the other.
	 */
	private String commentCount;

	// 评论 Point
	private String totalCount;
	private String pageCount;
	/**
	 * totalPoint is stored rather than computed from servicePoint, sleepPoint, wsPoint and
	 * lyPoint, so any sum or average comes from whoever fills it.
	 */
	private String totalPoint;
	private String servicePoint;
	private String sleepPoint;
	private String wsPoint;
	private String lyPoint;
	/**
	 * currentPage, realPage and pageCount are raw text with no range check tying currentPage to
	 * pageCount.
	 */
	private String currentPage;
	private String realPage;

	/**
	 * Accessors are ordered alphabetically by property name, not in declaration order.
	 */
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

	public String getHotelInCountry() {
		return hotelInCountry;
	}

	public void setHotelInCountry(String hotelInCountry) {
		this.hotelInCountry = hotelInCountry;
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

	public String getSsmc() {
		return ssmc;
	}

	public void setSsmc(String ssmc) {
		this.ssmc = ssmc;
	}

	public String getSsnr() {
		return ssnr;
	}

	public void setSsnr(String ssnr) {
		this.ssnr = ssnr;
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

	public void setYs(String ys) {
		this.ys = ys;
	}

}
