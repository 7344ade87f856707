/*
 * A mutable bean that gathers what an order submission sends: store and room-type fields, stay
 * dates and day count, contact details with a verification code, money and payment status, guest,
 * source, address, phone and invoice. Every field is a String with a plain getter and setter, so
 * amounts and dates get no arithmetic, rounding or format checks here. Related fields are stored
 * independently, and the code that fills the bean decides their format and keeps them consistent.
 */
package com.solrofen.entity.request;

/**
 * 订单提交
 * 
 */
public class OrderCommitRequestEntity {
	private String orderFdMc; // 门店名称
	private String zwlddate;
	private String orderRemainDate;
	private String mwrzdate;
	private String orderLXName; // 联系人

	/**
	 * orderTotalMoney and orderTotal are two unrelated fields; setting one leaves the other
	 * unchanged, so they can differ unless the caller fills both the same way.
	 */
	private String orderTotalMoney;
	private String orderFx;
	private String orderFxMc;
	private String orderJS;
	/**
	 * orderInDate, orderOutDate and day are set independently; nothing here derives the day count
	 * from the two dates or checks their order.
	 */
	private String orderInDate;
	private String orderOutDate;
	private String rmon; // 房型编号
	private String day;

	/**
	 * commentHY is free text passed through unchanged; no length or content limit is applied in
	 * this class.
	 */
	private String commentHY;

	private String orderLXPhone;
	private String orderLXMail;
	/**
	 * The class only carries verifi; no comparison against the code sent to orderLXPhone takes
	 * place here.
	 */
	private String verifi; // 发到联系人电话的验证码
	private String orderPayStatus;
	private String orderTotal; // 预订金额
	private String orderInBM; // 入住人

	private String weiXinName;

	private String orderFrom;
	private String address;
	/**
	 * address and phone are separate from orderLXPhone and orderLXMail; no getter falls back from
	 * one to the other when a value is null.
	 */
	private String phone;

	/**
	 * invoice is one string; any structure inside it is left to whoever builds or reads it.
	 */
	private String invoice;
	/**
	 * Accessors are plain get/set pairs with no side effects, listed in an order that does not
	 * follow the field declarations.
	 */
	public String getOrderInBM() {
		return orderInBM;
	}
	public void setOrderInBM(String orderInBM) {
		this.orderInBM = orderInBM;
	}
	public String getOrderRemainDate() {
		return orderRemainDate;
	}
	public void setOrderRemainDate(String orderRemainDate) {
		this.orderRemainDate = orderRemainDate;
	}
	public String getOrderFx() {
		return orderFx;
	}
	public void setOrderFx(String orderFx) {
		this.orderFx = orderFx;
	}
	public String getOrderFxMc() {
		return orderFxMc;
	}
	public void setOrderFxMc(String orderFxMc) {
		this.orderFxMc = orderFxMc;
	}
	public String getOrderJS() {
		return orderJS;
	}
	public void setOrderJS(String orderJS) {
		this.orderJS = orderJS;
	}
	public String getOrderTotalMoney() {
		return orderTotalMoney;
	}
	public void setOrderTotalMoney(String orderTotalMoney) {
		this.orderTotalMoney = orderTotalMoney;
	}
	public String getOrderInDate() {
		return orderInDate;
	}
	public void setOrderInDate(String orderInDate) {
		this.orderInDate = orderInDate;
	}
	public String getOrderOutDate() {
		return orderOutDate;
	}
	public void setOrderOutDate(String orderOutDate) {
		this.orderOutDate = orderOutDate;
	}
	public String getOrderFdMc() {
		return orderFdMc;
	}
	public void setOrderFdMc(String orderFdMc) {
		this.orderFdMc = orderFdMc;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getCommentHY() {
		return commentHY;
	}
	public void setCommentHY(String commentHY) {
		this.commentHY = commentHY;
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
	public String getOrderLXMail() {
		return orderLXMail;
	}
	public void setOrderLXMail(String orderLXMail) {
		this.orderLXMail = orderLXMail;
	}
	public String getOrderPayStatus() {
		return orderPayStatus;
	}
	public void setOrderPayStatus(String orderPayStatus) {
		this.orderPayStatus = orderPayStatus;
	}
	public String getRmon() {
		return rmon;
	}
	public void setRmon(String rmon) {
		this.rmon = rmon;
	}
	public String getOrderTotal() {
		return orderTotal;
	}
	public void setOrderTotal(String orderTotal) {
		this.orderTotal = orderTotal;
	}
	public String getMwrzdate() {
		return mwrzdate;
	}
	public void setMwrzdate(String mwrzdate) {
		this.mwrzdate = mwrzdate;
	}
	public String getZwlddate() {
		return zwlddate;
	}
	public void setZwlddate(String zwlddate) {
		this.zwlddate = zwlddate;
	}
	public String getDay() {
		return day;
	}
	public void setDay(String day) {
		this.day = day;
	}
	public String getWeiXinName() {
		return weiXinName;
	}
	public void setWeiXinName(String weiXinName) {
		this.weiXinName = weiXinName;
	}
	public String getOrderFrom() {
		return orderFrom;
	}
	public void setOrderFrom(String orderFrom) {
		this.orderFrom = orderFrom;
	}
	public String getInvoice() {
		return invoice;
	}
	public void setInvoice(String invoice) {
		this.invoice = invoice;
	}
	public String getVerifi() {
		return verifi;
	}
	public void setVerifi(String verifi) {
		this.verifi = verifi;
	}
}
