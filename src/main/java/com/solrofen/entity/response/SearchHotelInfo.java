package com.solrofen.entity.response;

import java.io.Serializable;

/**
 * One hotel entry from a search response. Every field is a String, so prices, counts, scores, page
 * numbers and coordinates arrive as unparsed text. Each may be null if it was never set, or empty,
 * and callers must handle both before converting.
 */
public class SearchHotelInfo implements Serializable {
    /**
     * The ID is fixed, so adding a field still reads older serialized data, with the new field
     * left null. Changing a field's type makes reading older data throw InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    private String brand;
    private String car;
    /**
     * The setters here take any value, including null, and nothing checks that the count and score
     * fields hold numbers.
     */
    private String commentCount;
    private String commentPF;
    private String count;

    private String countPL;
    private String ct;
    /**
     * Paging values are stored on each hotel record as text. Nothing here keeps currentPage,
     * pageCount, realPage and totalCount consistent with each other.
     */
    private String currentPage;
    private String fj1;
    private String fj2;
    /**
     * Nothing here checks that lowPrice is not above highPrice. Both are text, so compare them
     * only after parsing.
     */
    private String highPrice;
    private String hotelAddress;
    private String hotelId;
    private String hotelInCity;
    private String hotelInCountry;
    private String hotelKeyWord;
    private String hotelName;
    private String hotelPhone;
    private String hotelPic;
    private String jcf;
    private String jsf;
    /**
     * Coordinates are text. Parse them to double before use, and expect a NumberFormatException on
     * empty or malformed values.
     */
    private String lat;
    private String lng;
    private String lowPrice;
    private String lyPoint;
    private String mdb;
    private String meeting;
    private String pageCount;
    private String realPage;
    private String rmjd;

    /**
     * The score fields are stored as strings, with no range enforced.
     */
    private String servicePoint;
    private String sleepPoint;
    private String star;
    private String swzx;
    private String totalCount;
    private String totalPoint;
    private String ts;

    private String wifi;
    private String wsPoint;
    private String xfq;
    private String ys;
    private String yyc;


    /**
     * @return the brand
     */
    public String getBrand() {
        return brand;
    }

    /**
     * @param brand the brand to set
     */
    public void setBrand(String brand) {
        this.brand = brand;
    }

    /**
     * @return the car
     */
    public String getCar() {
        return car;
    }

    /**
     * @param car the car to set
     */
    public void setCar(String car) {
        this.car = car;
    }

    /**
     * @return the commentCount
     */
    public String getCommentCount() {
        return commentCount;
    }

    /**
     * @param commentCount the commentCount to set
     */
    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    /**
     * @return the commentPF
     */
    public String getCommentPF() {
        return commentPF;
    }

    /**
     * @param commentPF the commentPF to set
     */
    public void setCommentPF(String commentPF) {
        this.commentPF = commentPF;
    }

    /**
     * @return the count
     */
    public String getCount() {
        return count;
    }

    /**
     * @param count the count to set
     */
    public void setCount(String count) {
        this.count = count;
    }

    /**
     * @return the countPL
     */
    public String getCountPL() {
        return countPL;
    }

    /**
     * @param countPL the countPL to set
     */
    public void setCountPL(String countPL) {
        this.countPL = countPL;
    }

    /**
     * @return the ct
     */
    public String getCt() {
        return ct;
    }

    /**
     * @param ct the ct to set
     */
    public void setCt(String ct) {
        this.ct = ct;
    }

    /**
     * @return the currentPage
     */
    public String getCurrentPage() {
        return currentPage;
    }

    /**
     * @param currentPage the currentPage to set
     */
    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * @return the fj1
     */
    public String getFj1() {
        return fj1;
    }

    /**
     * @param fj1 the fj1 to set
     */
    public void setFj1(String fj1) {
        this.fj1 = fj1;
    }

    /**
     * @return the fj2
     */
    public String getFj2() {
        return fj2;
    }

    /**
     * @param fj2 the fj2 to set
     */
    public void setFj2(String fj2) {
        this.fj2 = fj2;
    }

    /**
     * @return the highPrice
     */
    public String getHighPrice() {
        return highPrice;
    }

    /**
     * @param highPrice the highPrice to set
     */
    public void setHighPrice(String highPrice) {
        this.highPrice = highPrice;
    }

    /**
     * @return the hotelAddress
     */
    public String getHotelAddress() {
        return hotelAddress;
    }

    /**
     * @param hotelAddress the hotelAddress to set
     */
    public void setHotelAddress(String hotelAddress) {
        this.hotelAddress = hotelAddress;
    }

    /**
     * @return the hotelId
     */
    public String getHotelId() {
        return hotelId;
    }

    /**
     * @param hotelId the hotelId to set
     */
    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    /**
     * @return the hotelInCity
     */
    public String getHotelInCity() {
        return hotelInCity;
    }

    /**
     * @param hotelInCity the hotelInCity to set
     */
    public void setHotelInCity(String hotelInCity) {
        this.hotelInCity = hotelInCity;
    }

    /**
     * @return the hotelInCountry
     */
    public String getHotelInCountry() {
        return hotelInCountry;
    }

    /**
     * @param hotelInCountry the hotelInCountry to set
     */
    public void setHotelInCountry(String hotelInCountry) {
        this.hotelInCountry = hotelInCountry;
    }

    /**
     * @return the hotelKeyWord
     */
    public String getHotelKeyWord() {
        return hotelKeyWord;
    }

    /**
     * @param hotelKeyWord the hotelKeyWord to set
     */
    public void setHotelKeyWord(String hotelKeyWord) {
        this.hotelKeyWord = hotelKeyWord;
    }

    /**
     * @return the hotelName
     */
    public String getHotelName() {
        return hotelName;
    }

    /**
     * @param hotelName the hotelName to set
     */
    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    /**
     * @return the hotelPhone
     */
    public String getHotelPhone() {
        return hotelPhone;
    }

    /**
     * @param hotelPhone the hotelPhone to set
     */
    public void setHotelPhone(String hotelPhone) {
        this.hotelPhone = hotelPhone;
    }

    /**
     * @return the hotelPic
     */
    public String getHotelPic() {
        return hotelPic;
    }

    /**
     * @param hotelPic the hotelPic to set
     */
    public void setHotelPic(String hotelPic) {
        this.hotelPic = hotelPic;
    }

    /**
     * @return the jcf
     */
    public String getJcf() {
        return jcf;
    }

    /**
     * @param jcf the jcf to set
     */
    public void setJcf(String jcf) {
        this.jcf = jcf;
    }

    /**
     * @return the jsf
     */
    public String getJsf() {
        return jsf;
    }

    /**
     * @param jsf the jsf to set
     */
    public void setJsf(String jsf) {
        this.jsf = jsf;
    }

    /**
     * @return the lat
     */
    public String getLat() {
        return lat;
    }

    /**
     * @param lat the lat to set
     */
    public void setLat(String lat) {
        this.lat = lat;
    }

    /**
     * @return the lng
     */
    public String getLng() {
        return lng;
    }

    /**
     * @param lng the lng to set
     */
    public void setLng(String lng) {
        this.lng = lng;
    }

    /**
     * @return the lowPrice
     */
    public String getLowPrice() {
        return lowPrice;
    }

    /**
     * @param lowPrice the lowPrice to set
     */
    public void setLowPrice(String lowPrice) {
        this.lowPrice = lowPrice;
    }

    /**
     * @return the lyPoint
     */
    public String getLyPoint() {
        return lyPoint;
    }

    /**
     * @param lyPoint the lyPoint to set
     */
    public void setLyPoint(String lyPoint) {
        this.lyPoint = lyPoint;
    }

    /**
     * @return the mdb
     */
    public String getMdb() {
        return mdb;
    }

    /**
     * @param mdb the mdb to set
     */
    public void setMdb(String mdb) {
        this.mdb = mdb;
    }

    /**
     * @return the meeting
     */
    public String getMeeting() {
        return meeting;
    }

    /**
     * @param meeting the meeting to set
     */
    public void setMeeting(String meeting) {
        this.meeting = meeting;
    }

    /**
     * @return the pageCount
     */
    public String getPageCount() {
        return pageCount;
    }

    /**
     * @param pageCount the pageCount to set
     */
    public void setPageCount(String pageCount) {
        this.pageCount = pageCount;
    }

    /**
     * @return the realPage
     */
    public String getRealPage() {
        return realPage;
    }

    /**
     * @param realPage the realPage to set
     */
    public void setRealPage(String realPage) {
        this.realPage = realPage;
    }

    /**
     * @return the rmjd
     */
    public String getRmjd() {
        return rmjd;
    }

    /**
     * @param rmjd the rmjd to set
     */
    public void setRmjd(String rmjd) {
        this.rmjd = rmjd;
    }

    /**
     * @return the servicePoint
     */
    public String getServicePoint() {
        return servicePoint;
    }

    /**
     * @param servicePoint the servicePoint to set
     */
    public void setServicePoint(String servicePoint) {
        this.servicePoint = servicePoint;
    }

    /**
     * @return the sleepPoint
     */
    public String getSleepPoint() {
        return sleepPoint;
    }

    /**
     * @param sleepPoint the sleepPoint to set
     */
    public void setSleepPoint(String sleepPoint) {
        this.sleepPoint = sleepPoint;
    }

    /**
     * @return the star
     */
    public String getStar() {
        return star;
    }

    /**
     * @param star the star to set
     */
    public void setStar(String star) {
        this.star = star;
    }

    /**
     * @return the swzx
     */
    public String getSwzx() {
        return swzx;
    }

    /**
     * @param swzx the swzx to set
     */
    public void setSwzx(String swzx) {
        this.swzx = swzx;
    }

    /**
     * @return the totalCount
     */
    public String getTotalCount() {
        return totalCount;
    }

    /**
     * @param totalCount the totalCount to set
     */
    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * @return the totalPoint
     */
    public String getTotalPoint() {
        return totalPoint;
    }

    /**
     * @param totalPoint the totalPoint to set
     */
    public void setTotalPoint(String totalPoint) {
        this.totalPoint = totalPoint;
    }

    /**
     * @return the ts
     */
    public String getTs() {
        return ts;
    }

    /**
     * @param ts the ts to set
     */
    public void setTs(String ts) {
        this.ts = ts;
    }

    /**
     * @return the wifi
     */
    public String getWifi() {
        return wifi;
    }

    /**
     * @param wifi the wifi to set
     */
    public void setWifi(String wifi) {
        this.wifi = wifi;
    }

    /**
     * @return the wsPoint
     */
    public String getWsPoint() {
        return wsPoint;
    }

    /**
     * @param wsPoint the wsPoint to set
     */
    public void setWsPoint(String wsPoint) {
        this.wsPoint = wsPoint;
    }

    /**
     * @return the xfq
     */
    public String getXfq() {
        return xfq;
    }

    /**
     * @param xfq the xfq to set
     */
    public void setXfq(String xfq) {
        this.xfq = xfq;
    }

    /**
     * @return the ys
     */
    public String getYs() {
        return ys;
    }

    /**
     * @param ys the ys to set
     */
    public void setYs(String ys) {
        this.ys = ys;
    }

    /**
     * @return the yyc
     */
    public String getYyc() {
        return yyc;
    }

    /**
     * @param yyc the yyc to set
     */
    public void setYyc(String yyc) {
        this.yyc = yyc;
    }

}
