/*
 * Holds one order as a serializable bean of mostly String fields, and turns a one-letter payment
 * status code into display text, a button label and a clickable flag. The derivation runs only
 * inside getOrderPayStatusValue, which writes orderPayStatusValue, orderPayButtonValue and
 * setOnclick as a side effect; so the button label and flag reflect the current code only after
 * that getter has run since the code was last set. The remaining accessors store and return values
 * unchanged.
 */
package com.solrofen.entity.response;

import java.io.Serializable;

public class MyOrderInfoEntity implements Serializable{
	/**
	 * 订单实体类
	 */
	private static final long serialVersionUID = 1L;
	
	private String address;
	
	private String chgtoid;
	
	private String count;
	
	private String currentPage;
	
	private String day;
	
	private String invoice;
	
	private String isCurrentDate;
	
	private String orderFdMc;
	
	private String orderInBM;
	
	private String orderInDate;
	
	private String orderJS;
	
	private String orderLXName;
	
	private String orderLXPhone;
	
	private String orderOtherQue;
	
	private String orderOutDate;
	
	/**
	 * Starts false and stays so until a recognised status code is decoded; exposed through
	 * isSetOnclick and setSetOnclick, so bean tools see a boolean property named setOnclick.
	 */
	private boolean setOnclick;
	

	
	private String orderPayButtonValue;
	
	/**
	 * Does no derivation of its own; before getOrderPayStatusValue runs it returns null or
	 * whatever setOrderPayButtonValue stored.
	 */
	public String getOrderPayButtonValue() {
		return orderPayButtonValue;
	}

	public void setOrderPayButtonValue(String orderPayButtonValue) {
		this.orderPayButtonValue = orderPayButtonValue;
	}

	private String orderPayStatus;
	
	private String orderPayStatusValue;
	
	// 根据支付状态码设置状态文字、按钮文字及按钮是否可点击
	public String getOrderPayStatusValue() {
		// A null or empty code skips every branch, leaving all three derived fields as they were,
		// so the getter returns the stored text, null unless set.
		if(orderPayStatus != null && !"".equals(orderPayStatus)){
			// Matching uses case-sensitive equals on the whole string: "o" or "OK" matches nothing
			// and changes nothing. Recognised codes are O, F, S, R, C and I.
			if(orderPayStatus.equals("O")){
				orderPayStatusValue = "未支付";
				orderPayButtonValue = "支付";
				this.setSetOnclick(true);
			}else if(orderPayStatus.equals("F")){
				orderPayStatusValue = "预订完成";
				orderPayButtonValue = "退房 /退款";
				this.setSetOnclick(true);
			}else if(orderPayStatus.equals("S")){
				orderPayStatusValue = "交易成功";
				orderPayButtonValue = "交易关闭";
				this.setSetOnclick(false);
			}else if(orderPayStatus.equals("R")){
				orderPayStatusValue = "退款中";
				orderPayButtonValue = "退款中";
				this.setSetOnclick(false);
			}else if(orderPayStatus.equals("C")){
				orderPayStatusValue = "交易关闭";
				orderPayButtonValue = "交易关闭";
				this.setSetOnclick(false);
			}else if(orderPayStatus.equals("I")){
				orderPayStatusValue = "订单失效";
				orderPayButtonValue = "订单取消";
				this.setSetOnclick(false);
			}
		}
		// After a recognised code this returns the derived text, overriding any earlier
		// setOrderPayStatusValue call; e.g. setting "x" then code "R" returns 退款中.
		return orderPayStatusValue;
	}

	/**
	 * A value set here survives reading only while the code is null, empty or unrecognised.
	 */
	public void setOrderPayStatusValue(String orderPayStatusValue) {
		this.orderPayStatusValue = orderPayStatusValue;
	}

	private String orderStatus;
	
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

	/**
	 * Reflects the last decoded status, so call getOrderPayStatusValue first after changing
	 * orderPayStatus.
	 */
	public boolean isSetOnclick() {
		return setOnclick;
	}

	public void setSetOnclick(boolean setOnclick) {
		this.setOnclick = setOnclick;
	}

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

	/**
	 * Changing the code does not refresh the derived label, button text or flag; they update on
	 * the next getOrderPayStatusValue call.
	 */
	public void setOrderPayStatus(String orderPayStatus) {
		this.orderPayStatus = orderPayStatus;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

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

	public void setYs(String ys) {
		this.ys = ys;
	}
}
