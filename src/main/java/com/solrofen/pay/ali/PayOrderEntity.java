/*
 * Plain bean for one payment order. AliPay.pay reads only the order number and the total fee, and
 * each getter returns its field's default (null, or 0.0 for the fee) until it is set.
 */
package com.solrofen.pay.ali;

/**
 * 支付订单: 订单号、商品名称、金额(元)、商品描述
 */
public class PayOrderEntity {
	private String orderNo;
	private String productName;
	/**
	 * Amount in yuan, held as a double and passed unchanged to PayService.pay.
	 */
	private double totalFee;
	private String productBody;

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public double getTotalFee() {
		return totalFee;
	}

	public void setTotalFee(double totalFee) {
		this.totalFee = totalFee;
	}

	public String getProductBody() {
		return productBody;
	}

	public void setProductBody(String productBody) {
		this.productBody = productBody;
	}
}
