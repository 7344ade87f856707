/*
 * Wraps a single status value, kept as a string rather than a number.
 */
package com.solrofen.entity.response;

/**
 * 收藏状态 (删除收藏时 "1" 表示成功)
 */
public class CollectionStateEntity {
	private String data;

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
