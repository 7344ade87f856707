/*
 * Serializable city entry for city lists. Besides id and name it carries four display flags.
 * Nothing here checks them or ties them together; their meaning is set by whoever builds the list.
 */
package com.solrofen.entity;

import java.io.Serializable;

/**
 * 城市
 */
public class CityEntity implements Serializable {
	/**
	 * Fixed so that serialized instances stay readable after compatible changes to the class.
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	private String name;
	private boolean hot;
	private boolean title;
	private boolean hasKey;
	private boolean hasCheckKey;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isHot() {
		return hot;
	}

	public void setHot(boolean hot) {
		this.hot = hot;
	}

	public boolean isTitle() {
		return title;
	}

	public void setTitle(boolean title) {
		this.title = title;
	}

	public boolean isHasKey() {
		return hasKey;
	}

	public void setHasKey(boolean hasKey) {
		this.hasKey = hasKey;
	}

	public boolean isHasCheckKey() {
		return hasCheckKey;
	}

	public void setHasCheckKey(boolean hasCheckKey) {
		this.hasCheckKey = hasCheckKey;
	}
}
