/*
 * Holds a side-bar key, a title and a list of CityEntity children. It has no logic, and the setter
 * stores the list it is given as it stands.
 */
package com.solrofen.entity;

import java.util.List;

public class SortHotEntity {
	private String sideBarKey;
	private String hotTitle;
	private List<CityEntity> childCitys;
	public String getSideBarKey() {
		return sideBarKey;
	}
	public void setSideBarKey(String sideBarKey) {
		this.sideBarKey = sideBarKey;
	}
	public String getHotTitle() {
		return hotTitle;
	}
	public void setHotTitle(String hotTitle) {
		this.hotTitle = hotTitle;
	}
	public List<CityEntity> getChildCitys() {
		return childCitys;
	}
	public void setChildCitys(List<CityEntity> childCitys) {
		this.childCitys = childCitys;
	}
	
}
