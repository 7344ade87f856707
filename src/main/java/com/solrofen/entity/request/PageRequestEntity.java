/*
 * Paging parameters, kept as strings for the request body.
 */
package com.solrofen.entity.request;

/**
 * 分页请求: 序列化为 {"pageNo":"1","pageSize":"20"}
 */
public class PageRequestEntity {
	private String pageNo;
	private String pageSize;

	public String getPageNo() {
		return pageNo;
	}

	public void setPageNo(String pageNo) {
		this.pageNo = pageNo;
	}

	public String getPageSize() {
		return pageSize;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	/**
	 * Parses pageNo and adds one, so "1" becomes "2". A null or non-numeric pageNo throws
	 * NumberFormatException.
	 */
	public void addNextPage() {
		pageNo = String.valueOf(Integer.parseInt(pageNo) + 1);
	}
}
