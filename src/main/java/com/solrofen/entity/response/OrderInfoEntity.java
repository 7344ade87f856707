/*
 * Holds one order record as a flat set of text properties, each read and written through a plain
 * getter and setter pair with no checks, conversion or link between fields. The class implements
 * Serializable with a fixed version id, so instances can be written out with Java serialization
 * and read back. Every field starts as null and keeps whatever string a caller stores, including
 * empty or non-numeric text. Parsing counts, pages, totals or dates is left to whoever reads them.
 */
package com.solrofen.entity.response;

import java.io.Serializable;

public class OrderInfoEntity implements Serializable{

	/**
	 * Kept at 1 so streams written before a field was added still load under the same id. Java
	 * serialization leaves such a new field null, and ignores stream values for fields that no
	 * longer exist.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Every field below is a String, so no setter can fail on content: null, "" and "abc" are all
	 * stored as given.
	 */
	private String address;
	  private String chgtoid;
	  private String count;
	  /**
	   * currentPage, pageCount, realPage and totalCount are independent strings. For example,
	   * setting totalCount to "25" leaves pageCount as it was, so callers must keep these paging
	   * values consistent themselves.
	   */
	  private String currentPage;
	  private String day;
	  private String invoice;
	  /**
	   * Stored as text rather than boolean, so "true", "1" and "" are each kept unchanged and no
	   * method here interprets them.
	   */
	  private String isCurrentDate;
	  private String orderFdMc;
	  private String orderInBM;
	  /**
	   * orderInDate and orderOutDate carry no format or ordering check, so an out date earlier
	   * than the in date is stored without complaint.
	   */
	  private String orderInDate;
	  private String orderJS;
	  private String orderLXName;
	  private String orderLXPhone;
	  private String orderOtherQue;
	  private String orderOutDate;
	  /**
	   * Only stored here: unlike OrderRoomInfoEntity.setOrderPayStatus, setting this code derives
	   * no label, button caption or click flag.
	   */
	  private String orderPayStatus;
	  private String orderStatus;
	  /**
	   * Held as text, so "12.50" and "12.5" differ under String.equals; compare totals numerically
	   * after parsing.
	   */
	  private String orderTotal;
	  private String orderType;
	  private String pageCount;
	  private String phone;
	  private String realPage;
	  private String rmon;
	  private String totalCount;
	  private String ts;
	  private String whether;
	  private String ys;
	  
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getChgtoid() {
		return chgtoid;
	}
	public void setChgtoid(String chgtoid) {
		this.chgtoid = chgtoid;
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
	public String getDay() {
		return day;
	}
	public void setDay(String day) {
		this.day = day;
	}
	public String getInvoice() {
		return invoice;
	}
	public void setInvoice(String invoice) {
		this.invoice = invoice;
	}
	public String getIsCurrentDate() {
		return isCurrentDate;
	}
	public void setIsCurrentDate(String isCurrentDate) {
		this.isCurrentDate = isCurrentDate;
	}
	public String getOrderFdMc() {
		return orderFdMc;
	}
	public void setOrderFdMc(String orderFdMc) {
		this.orderFdMc = orderFdMc;
	}
	public String getOrderInBM() {
		return orderInBM;
	}
	public void setOrderInBM(String orderInBM) {
		this.orderInBM = orderInBM;
	}
	public String getOrderInDate() {
		return orderInDate;
	}
	public void setOrderInDate(String orderInDate) {
		this.orderInDate = orderInDate;
	}
	public String getOrderJS() {
		return orderJS;
	}
	public void setOrderJS(String orderJS) {
		this.orderJS = orderJS;
	}
	public String getOrderLXName() {
		return orderLXName;
	}
	public void setOrderLXName(String orderLXName) {
		this.orderLXName = orderLXName;
	}
	public String getOrderLXPhone() {
		return orderLXPhone;
	}
	public void setOrderLXPhone(String orderLXPhone) {
		this.orderLXPhone = orderLXPhone;
	}
	public String getOrderOtherQue() {
		return orderOtherQue;
	}
	public void setOrderOtherQue(String orderOtherQue) {
		this.orderOtherQue = orderOtherQue;
	}
	public String getOrderOutDate() {
		return orderOutDate;
	}
	public void setOrderOutDate(String orderOutDate) {
		this.orderOutDate = orderOutDate;
	}
	public String getOrderPayStatus() {
		return orderPayStatus;
	}
	public void setOrderPayStatus(String orderPayStatus) {
		this.orderPayStatus = orderPayStatus;
	}
	public String getOrderStatus() {
		return orderStatus;
	}
	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}
	/**
	 * Returns the stored reference, which is null until setOrderTotal has been called.
	 */
	public String getOrderTotal() {
		return orderTotal;
	}
	public void setOrderTotal(String orderTotal) {
		this.orderTotal = orderTotal;
	}
	public String getOrderType() {
		return orderType;
	}
	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}
	public String getPageCount() {
		return pageCount;
	}
	public void setPageCount(String pageCount) {
		this.pageCount = pageCount;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getRealPage() {
		return realPage;
	}
	public void setRealPage(String realPage) {
		this.realPage = realPage;
	}
	public String getRmon() {
		return rmon;
	}
	public void setRmon(String rmon) {
		this.rmon = rmon;
	}
	/**
	 * No method keeps this in step with count or pageCount; the value is whatever was last set.
	 */
	public String getTotalCount() {
		return totalCount;
	}
	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}
	public String getTs() {
		return ts;
	}
	public void setTs(String ts) {
		this.ts = ts;
	}
	public String getWhether() {
		return whether;
	}
	public void setWhether(String whether) {
		this.whether = whether;
	}
	public String getYs() {
		return ys;
	}
	/**
	 * Last setter in the class; like the others it assigns the reference directly and validates
	 * nothing.
	 */
	public void setYs(String ys) {
		this.ys = ys;
	}
}
