/*
 * Holds a star row's display name and the value that StarAdapter.getSelectedStar joins with
 * commas.
 */
package com.solrofen.entity;

public class StarInfoEntity {
	
	private String starName;
	private String starValue;
	public String getStarName() {
		return starName;
	}
	public void setStarName(String starName) {
		this.starName = starName;
	}
	public String getStarValue() {
		return starValue;
	}
	public void setStarValue(String starValue) {
		this.starValue = starValue;
	}
	

}
