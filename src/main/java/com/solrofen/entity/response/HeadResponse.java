/*
 * Response header: a state code as a string plus a remark, which HttpHelper also fills in to
 * report failures.
 */
package com.solrofen.entity.response;

public class HeadResponse {
	private String state;
	private String remark;

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
