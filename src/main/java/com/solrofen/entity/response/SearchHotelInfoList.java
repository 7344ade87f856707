/*
 * Holds a single hotel search result, wrapped so that it can sit in a list.
 */
package com.solrofen.entity.response;

public class SearchHotelInfoList {
    private SearchHotelInfo hotel;

    public SearchHotelInfo getHotel() {
        return hotel;
    }

    public void setHotel(SearchHotelInfo hotel) {
        this.hotel = hotel;
    }
}
