/*
 * Holds the paging and query fields of an order lookup as String properties whose getters and
 * setters store and return values unchanged, with no parsing or cross-checks.
 */
package com.solrofen.entity.response;

public class OrderIdQueryOrderinfoEntity {

	private String count;

	/**
	 * Paging values are text; arithmetic needs parsing first, and nothing keeps currentPage within
	 * pageCount.
	 */
	private String currentPage;

	/**
	 * Kept as raw text; unlike orderPayStatus in the order record, no code here maps its values to
	 * labels.
	 */
	private String orderPay;

	private String pageCount;

	private String realPage;

	/**
	 * No allowed set of values is enforced; any string, or null, is stored.
	 */
	private String searchType;

	private String totalCount;

	private String ts;

	private String whether;

	private String ys;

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

	public String getOrderPay() {
		return orderPay;
	}

	public void setOrderPay(String orderPay) {
		this.orderPay = orderPay;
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

	public String getSearchType() {
		return searchType;
	}

	public void setSearchType(String searchType) {
		this.searchType = searchType;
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
