/*
 * Generic holder for one page of results: page number, page size limit, total count and that
 * page's items. Nothing keeps these consistent, so callers must handle a null or short pageData.
 */
package com.solrofen.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 分页数据
 */
public class Page<T> implements Serializable {
	private int pageNo;
	private int limit;
	private int totalCount;
	private ArrayList<T> pageData;

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public int getLimit() {
		return limit;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public ArrayList<T> getPageData() {
		return pageData;
	}

	public void setPageData(ArrayList<T> pageData) {
		this.pageData = pageData;
	}
}
