package com.solrofen.entity.response;

import com.solrofen.entity.Page;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索酒店列表数据
 *
 *
 */
public class SearchHotelResponseEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Serializing throws NotSerializableException unless these lists, their elements and the Page
     * object can themselves be serialized.
     */
    private List<CrsHtlDmResponse> crsHtlDm;
    private List<SearchHotelInfo> hotelList;
    private Page result;

    /**
     * @return the crsHtlDm
     */
    public List<CrsHtlDmResponse> getCrsHtlDm() {
        return crsHtlDm;
    }

    /**
     * @param crsHtlDm the crsHtlDm to set
     */
    public void setCrsHtlDm(List<CrsHtlDmResponse> crsHtlDm) {
        this.crsHtlDm = crsHtlDm;
    }

    /**
     * @return the hotelList
     */
    public List<SearchHotelInfo> getHotelList() {
        return hotelList;
    }

    /**
     * @param hotelList the hotelList to set
     */
    public void setHotelList(List<SearchHotelInfo> hotelList) {
        // The list is stored as given, not copied, so later changes by the caller show through
        // here.
        this.hotelList = hotelList;
    }

    /**
     * @return the result
     */
    public Page getResult() {
        return result;
    }

    /**
     * @param result the result to set
     */
    public void setResult(Page result) {
        this.result = result;
    }
}
