/*
 * Holds the details of one hotel as a mutable, serializable bean. Every field is a String reached
 * through a plain getter and setter that store and return the value unchanged, with no parsing,
 * defaults or checks, so a field never set reads as null. Besides name, location, contact, price
 * and score fields, each record also carries paging counters and date fields, and nothing ties any
 * field's value to another's.
 */
package com.solrofen.entity.response;

import java.io.Serializable;

/**
 * Serializable works without custom hooks because every instance field is a String; adding a field
 * of a non-serializable type would make writing an instance fail with NotSerializableException
 * whenever that field is non-null.
 */
public class HotelInfoEntity implements Serializable{

	/**
	 *  酒店详情
	 */
	private static final long serialVersionUID = 1L;
	
	private String brand; //品牌
	
	private String car;
	
	/**
	 * A count held as text; arithmetic or sorting on it needs Integer.parseInt or similar first,
	 * which throws NumberFormatException on non-numeric text.
	 */
	private String commentCount;
	
	private String count;
	
	private String ct;
	
	/**
	 * One of several paging fields (currentPage, pageCount, realPage, count, totalCount) repeated
	 * on each hotel record; they are set independently, so nothing keeps currentPage within
	 * pageCount.
	 */
	private String currentPage; //当前页
	
	/**
	 * Dates are raw strings with no enforced format; comparing two of them with compareTo orders
	 * them by date only if both use the same zero-padded, year-first layout.
	 */
	private String endDate; //结束日期
	
	private String fxList;
	
	/**
	 * Prices are text, so comparing them as strings misorders values: "90".compareTo("100") is
	 * positive, placing 90 above 100; parse them to numbers before comparing or summing.
	 */
	private String highPrice; //最高单价
	
	private String hotelAddress; //酒店地址
	
	private String hotelDate;
	
	/**
	 * equals and hashCode are not overridden, so two instances with the same hotelId are still
	 * different keys in a HashSet or HashMap.
	 */
	private String hotelId; //酒店ID
	
	private String hotelInCity; //城市
	
	/**
	 * Set separately from hotelInCity, so nothing keeps the name consistent with the code beside
	 * it; the same holds for the province pair below.
	 */
	private String hotelInCityName; //城市名称
	
	private String hotelInCountry; //国家
	
	private String hotelInProvince; //省份
	
	private String hotelInProvinceName; //省份名称
	
	private String hotelInfo;
	
	/**
	 * Distinct from hotelInfo above; the two text fields are independent and neither is derived
	 * from the other.
	 */
	private String hotelIntro;  //酒店信息
	
	private String hotelKeyWord; //酒店关键字
	
	private String hotelName; //酒店名称
	
	private String hotelPhone; //酒店电话
	
	private String hotelPic; //酒店图片
	
	private String hotelStatus; //酒店状态
	
	private String jsf;
	
	/**
	 * Not checked against highPrice, so a record may carry a lowPrice greater than its highPrice.
	 */
	private String lowPrice; //酒店的最低单价
	
	private String lyPoint;
	
	private String mdb;
	
	private String meeting;
	
	private String mwrzdate;
	
	private String pageCount; //页数
	
	private String quotaBeginDate; //开始日期
	
	private String realPage; //真实页数
	
	private String rmjd; //热门景点
	
	/**
	 * Score fields such as this one, sleepPoint, lyPoint and wsPoint are stored separately from
	 * totalPoint; totalPoint is never computed from them here, so changing one does not update it.
	 */
	private String servicePoint; //服务积分
	
	private String sfjd;
	
	private String sleepPoint;
	
	/**
	 * No range or format is enforced on this value.
	 */
	private String star; //所在星级
	
	private String startDate; //开始日期
	
	private String swzx;
	
	private String thjd;
	
	private String totalCount;  //全部的数量
	
	private String totalPoint; //总分
	
	private String ts;
	
	private String wifi; //无线网络
	
	private String wsPoint;
	
	private String wz;
	
	private String xfq;
	
	private String xkjd;
	private String ys;
	
	private String yyc;
	
	private String zwlddate;
	//緯度
	private String lat;
	//經度
	private String lng;


	/**
	 * Accessors follow JavaBean naming, so introspection-based tools such as JSON mappers see one
	 * read-write property per field, named after it; renaming a getter or setter renames that
	 * property.
	 */
	public String getBrand() {
		return brand;
	}

	/**
	 * Strings are immutable, so storing the caller's reference needs no defensive copy; null is
	 * accepted and simply stored.
	 */
	public void setBrand(String brand) {
		this.brand = brand;
	}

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

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getFxList() {
		return fxList;
	}

	public void setFxList(String fxList) {
		this.fxList = fxList;
	}

	public String getHighPrice() {
		return highPrice;
	}

	public void setHighPrice(String highPrice) {
		this.highPrice = highPrice;
	}

	public String getHotelAddress() {
		return hotelAddress;
	}

	public void setHotelAddress(String hotelAddress) {
		this.hotelAddress = hotelAddress;
	}

	public String getHotelDate() {
		return hotelDate;
	}

	public void setHotelDate(String hotelDate) {
		this.hotelDate = hotelDate;
	}

	public String getHotelId() {
		return hotelId;
	}

	public void setHotelId(String hotelId) {
		this.hotelId = hotelId;
	}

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

	public String getHotelInCountry() {
		return hotelInCountry;
	}

	public void setHotelInCountry(String hotelInCountry) {
		this.hotelInCountry = hotelInCountry;
	}

	public String getHotelInProvince() {
		return hotelInProvince;
	}

	public void setHotelInProvince(String hotelInProvince) {
		this.hotelInProvince = hotelInProvince;
	}

	public String getHotelInProvinceName() {
		return hotelInProvinceName;
	}

	public void setHotelInProvinceName(String hotelInProvinceName) {
		this.hotelInProvinceName = hotelInProvinceName;
	}

	public String getHotelInfo() {
		return hotelInfo;
	}

	public void setHotelInfo(String hotelInfo) {
		this.hotelInfo = hotelInfo;
	}

	public String getHotelIntro() {
		return hotelIntro;
	}

	public void setHotelIntro(String hotelIntro) {
		this.hotelIntro = hotelIntro;
	}

	public String getHotelKeyWord() {
		return hotelKeyWord;
	}

	public void setHotelKeyWord(String hotelKeyWord) {
		this.hotelKeyWord = hotelKeyWord;
	}

	public String getHotelName() {
		return hotelName;
	}

	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
	}

	public String getHotelPhone() {
		return hotelPhone;
	}

	public void setHotelPhone(String hotelPhone) {
		this.hotelPhone = hotelPhone;
	}

	public String getHotelPic() {
		return hotelPic;
	}

	public void setHotelPic(String hotelPic) {
		this.hotelPic = hotelPic;
	}

	public String getHotelStatus() {
		return hotelStatus;
	}

	public void setHotelStatus(String hotelStatus) {
		this.hotelStatus = hotelStatus;
	}

	public String getJsf() {
		return jsf;
	}

	public void setJsf(String jsf) {
		this.jsf = jsf;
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

	public String getMdb() {
		return mdb;
	}

	public void setMdb(String mdb) {
		this.mdb = mdb;
	}

	public String getMeeting() {
		return meeting;
	}

	public void setMeeting(String meeting) {
		this.meeting = meeting;
	}

	public String getMwrzdate() {
		return mwrzdate;
	}

	public void setMwrzdate(String mwrzdate) {
		this.mwrzdate = mwrzdate;
	}

	public String getPageCount() {
		return pageCount;
	}

	public void setPageCount(String pageCount) {
		this.pageCount = pageCount;
	}

	public String getQuotaBeginDate() {
		return quotaBeginDate;
	}

	public void setQuotaBeginDate(String quotaBeginDate) {
		this.quotaBeginDate = quotaBeginDate;
	}

	public String getRealPage() {
		return realPage;
	}

	public void setRealPage(String realPage) {
		this.realPage = realPage;
	}

	public String getRmjd() {
		return rmjd;
	}

	public void setRmjd(String rmjd) {
		this.rmjd = rmjd;
	}

	public String getServicePoint() {
		return servicePoint;
	}

	public void setServicePoint(String servicePoint) {
		this.servicePoint = servicePoint;
	}

	public String getSfjd() {
		return sfjd;
	}

	public void setSfjd(String sfjd) {
		this.sfjd = sfjd;
	}

	public String getSleepPoint() {
		return sleepPoint;
	}

	public void setSleepPoint(String sleepPoint) {
		this.sleepPoint = sleepPoint;
	}

	public String getStar() {
		return star;
	}

	public void setStar(String star) {
		this.star = star;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getSwzx() {
		return swzx;
	}

	public void setSwzx(String swzx) {
		this.swzx = swzx;
	}

	public String getThjd() {
		return thjd;
	}

	public void setThjd(String thjd) {
		this.thjd = thjd;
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

	public String getWifi() {
		return wifi;
	}

	public void setWifi(String wifi) {
		this.wifi = wifi;
	}

	public String getWsPoint() {
		return wsPoint;
	}

	public void setWsPoint(String wsPoint) {
		this.wsPoint = wsPoint;
	}

	public String getWz() {
		return wz;
	}

	public void setWz(String wz) {
		this.wz = wz;
	}

	public String getXfq() {
		return xfq;
	}

	public void setXfq(String xfq) {
		this.xfq = xfq;
	}

	public String getXkjd() {
		return xkjd;
	}

	public void setXkjd(String xkjd) {
		this.xkjd = xkjd;
	}

	public String getYs() {
		return ys;
	}

	public void setYs(String ys) {
		this.ys = ys;
	}

	public String getYyc() {
		return yyc;
	}

	public void setYyc(String yyc) {
		this.yyc = yyc;
	}

	public String getZwlddate() {
		return zwlddate;
	}

	public void setZwlddate(String zwlddate) {
		this.zwlddate = zwlddate;
	}

	/**
	 * Coordinates are returned as text; converting with Double.parseDouble throws
	 * NullPointerException when unset and NumberFormatException on non-numeric text.
	 */
	public String getLat() {
		return lat;
	}

	/**
	 * No range check: a latitude outside -90 to 90 or a non-numeric string is stored as given.
	 */
	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLng() {
		return lng;
	}

	/**
	 * Set independently of lat, so a record may hold one coordinate without the other.
	 */
	public void setLng(String lng) {
		this.lng = lng;
	}
}
