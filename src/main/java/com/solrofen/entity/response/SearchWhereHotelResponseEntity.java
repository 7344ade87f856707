/*
 * Carries a list of wrapped hotel search results, each entry holding one hotel's info.
 */
package com.solrofen.entity.response;

import java.util.List;

public class SearchWhereHotelResponseEntity {
    private List<SearchHotelInfoList> treeMap;

    public List<SearchHotelInfoList> getTreeMap() {
        return treeMap;
    }

    public void setTreeMap(List<SearchHotelInfoList> treeMap) {
        this.treeMap = treeMap;
    }
}
