/*
 * A plain mutable bean that carries the criteria for a hotel search as twelve String fields, each
 * with a getter and setter and no other logic. Every value, dates included, stays as the caller
 * supplies it, and an unset field stays null. Any parsing, defaulting or validation happens
 * wherever the bean is filled or read.
 */
package com.solrofen.entity.request;

public class HotelSearchEntity {
	private String hotelInCity;
	private String hotelInCityName;
	/**
	 * Begin and end dates are held as raw text; nothing here parses them or checks that
	 * quotaBeginDate comes before quotaEndDate.
	 */
	private String quotaBeginDate;
	private String quotaEndDate;
	private String rmwz;
	private String name_dz;
	/**
	 * star and the fields after it are Strings too, so a filter that is never set reads back as
	 * null rather than a numeric default such as 0.
	 */
	private String star;
	private String tj1;
	private String tj2;
	private String order;
	private String countPL;
	private String zk;
	public String getHotelInCity() {
		return hotelInCity;
	}
	public void setHotelInCity(String hotelInCity) {
		this.hotelInCity = hotelInCity;
	}
	public String getHotelInCityName() {
		return hotelInCityName;
	}
	public void setHotelInCityName(String hotelInCityName) {
		this.hotelInCityName = hotelInCityName;
	}
	public String getQuotaBeginDate() {
		return quotaBeginDate;
	}
	public void setQuotaBeginDate(String quotaBeginDate) {
		this.quotaBeginDate = quotaBeginDate;
	}
	public String getQuotaEndDate() {
		return quotaEndDate;
	}
	public void setQuotaEndDate(String quotaEndDate) {
		this.quotaEndDate = quotaEndDate;
	}
	public String getRmwz() {
		return rmwz;
	}
	public void setRmwz(String rmwz) {
		this.rmwz = rmwz;
	}
	/**
	 * The underscore is part of the bean property name, so reflection-based mappers see this
	 * property as name_dz, not nameDz.
	 */
	public String getName_dz() {
		return name_dz;
	}
	public void setName_dz(String name_dz) {
		this.name_dz = name_dz;
	}
	public String getStar() {
		return star;
	}
	public void setStar(String star) {
		this.star = star;
	}
	public String getTj1() {
		return tj1;
	}
	public void setTj1(String tj1) {
		this.tj1 = tj1;
	}
	public String getTj2() {
		return tj2;
	}
	public void setTj2(String tj2) {
		this.tj2 = tj2;
	}
	public String getOrder() {
		return order;
	}
	public void setOrder(String order) {
		this.order = order;
	}
	public String getCountPL() {
		return countPL;
	}
	public void setCountPL(String countPL) {
		this.countPL = countPL;
	}
	public String getZk() {
		return zk;
	}
	public void setZk(String zk) {
		this.zk = zk;
	}
	
}
