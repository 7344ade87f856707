/*
 * Carries one room line of an order and turns a one-letter pay status code into a label, a button
 * caption and a clickable flag for display. setOrderPayStatus stores the code and then calls
 * updateOrderStatusValues, so the three display fields follow the code without a separate call.
 * Their own setters can still overwrite them, and whichever call comes last decides the shown
 * values.
 */
package com.solrofen.entity.response;

import java.io.Serializable;

public class OrderRoomInfoEntity implements Serializable {
	/**
	 * Java serialization restores orderPayStatusValue, orderPayButtonValue and setOnclick as
	 * stored, without calling setOrderPayStatus, so a deserialized object keeps the labels it was
	 * written with.
	 */
	private static final long serialVersionUID = 1L;

	  private String orderFxMc;
	  private String rmon;
	  private String accid;//订单编号
	  private String orderTotal;//支付金额
	  private String orderPayStatus;//订单状态
	  private String orderPayStatusValue;
	  private String orderPayButtonValue;//支付按钮名称
	  /**
	   * Ends up true only for codes O and F, and false for S, R, C and I.
	   */
	  private boolean setOnclick;
	  
	  private String bedType;
	  private String breakfast;
	  private String broadband;
	  
	  
	public String getBedType() {
		return bedType;
	}
	public void setBedType(String bedType) {
		this.bedType = bedType;
	}
	public String getBreakfast() {
		return breakfast;
	}
	public void setBreakfast(String breakfast) {
		this.breakfast = breakfast;
	}
	public String getBroadband() {
		return broadband;
	}
	public void setBroadband(String broadband) {
		this.broadband = broadband;
	}
	public String getOrderFxMc() {
		return orderFxMc;
	}
	public void setOrderFxMc(String orderFxMc) {
		this.orderFxMc = orderFxMc;
	}
	public String getRmon() {
		return rmon;
	}
	public void setRmon(String rmon) {
		this.rmon = rmon;
	}
	public String getAccid() {
		return accid;
	}
	public void setAccid(String accid) {
		this.accid = accid;
	}
	public String getOrderTotal() {
		return orderTotal;
	}
	public void setOrderTotal(String orderTotal) {
		this.orderTotal = orderTotal;
	}
	public String getOrderPayStatus() {
		return orderPayStatus;
	}
	public void setOrderPayStatus(String orderPayStatus) {
		this.orderPayStatus = orderPayStatus;
		// Must follow the assignment so the derivation reads the new code. For example, setting
		// "F" yields the completed-booking label, the checkout/refund caption and setOnclick true.
		updateOrderStatusValues();
	}
	/**
	 * Assigns the three display fields. Null, empty or unrecognized codes
	 * leave them at their previous values, which start as null, null and false.
	 */
	public void updateOrderStatusValues() {
		// A null or empty code skips every branch, so labels from an earlier code remain in place.
		if (orderPayStatus != null && !"".equals(orderPayStatus)) {
			// Matching is case-sensitive: "o" matches no branch and leaves whatever an earlier
			// code set.
			if (orderPayStatus.equals("O")) {
				orderPayStatusValue = "未支付";
				orderPayButtonValue = "支付";
				setSetOnclick(true);
			} else if (orderPayStatus.equals("F")) {
				orderPayStatusValue = "预订完成";
				orderPayButtonValue = "退房 /退款";
				setSetOnclick(true);
			} else if (orderPayStatus.equals("S")) {
				orderPayStatusValue = "交易成功";
				orderPayButtonValue = "交易关闭";
				setSetOnclick(false);
			} else if (orderPayStatus.equals("R")) {
				orderPayStatusValue = "退款中";
				orderPayButtonValue = "退款中";
				setSetOnclick(false);
			} else if (orderPayStatus.equals("C")) {
				orderPayStatusValue = "交易关闭";
				orderPayButtonValue = "交易关闭";
				setSetOnclick(false);
			} else if (orderPayStatus.equals("I")) {
				orderPayStatusValue = "订单失效";
				orderPayButtonValue = "订单取消";
				setSetOnclick(false);
			}
		}
	}
	public boolean isSetOnclick() {
		return setOnclick;
	}
	public void setSetOnclick(boolean setOnclick) {
		this.setOnclick = setOnclick;
	}
	public String getOrderPayStatusValue() {
		return orderPayStatusValue;
	}
	/**
	 * Calling this after setOrderPayStatus replaces the derived label until the status is set
	 * again.
	 */
	public void setOrderPayStatusValue(String orderPayStatusValue) {
		this.orderPayStatusValue = orderPayStatusValue;
	}
	public String getOrderPayButtonValue() {
		return orderPayButtonValue;
	}
	public void setOrderPayButtonValue(String orderPayButtonValue) {
		this.orderPayButtonValue = orderPayButtonValue;
	}
	  
	  
}
