/*
 * Plain holder for one recommendation filter's name.
 */
package com.solrofen.entity;

/**
 * 推荐筛选条件
 */
public class RecommendWhereEntity {
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
