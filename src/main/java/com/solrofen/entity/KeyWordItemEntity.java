/*
 * Serializable keyword holder; the no-argument constructor leaves name null, and the other
 * constructor sets it directly.
 */
package com.solrofen.entity;

import java.io.Serializable;

/**
 * 关键字
 */
public class KeyWordItemEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name;

	public KeyWordItemEntity() {
	}

	public KeyWordItemEntity(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
