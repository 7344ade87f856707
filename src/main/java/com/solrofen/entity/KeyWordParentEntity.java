package com.solrofen.entity;

import com.solrofen.utils.CanState;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups KeyWordItemEntity children under an id and a name. addkeyWordItem creates the list on
 * first use. calculateShowState must be called after the items are added, because adding an item
 * does not update canState.
 */
public class KeyWordParentEntity {
	
	private String id;
	private String name;
	private String icon;
	private List<KeyWordItemEntity> keyWordItems;
	private CanState canState;

	public KeyWordParentEntity() {
		super();
	}

	public KeyWordParentEntity(String id, String name) {
		super();
		this.id = id;
		this.name = name;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Returns null until the first call to addkeyWordItem.
	 */
	public List<KeyWordItemEntity> getKeyWordItems() {
		return keyWordItems;
	}

	public void addkeyWordItem(KeyWordItemEntity item) {
		if (keyWordItems == null) {
			keyWordItems = new ArrayList<KeyWordItemEntity>();
		}
		keyWordItems.add(item);
	}
	
	/**
	 * More than eight items give HIDE, and one to eight give NONE. For example, 9 items give HIDE
	 * and 8 give NONE. A null or empty list leaves canState as it was.
	 */
	public void calculateShowState() {
		if (keyWordItems != null) {
			int size = keyWordItems.size();
			if (size > 0) {
				if (size > 8) {
					this.canState = CanState.HIDE;
				}else {
					this.canState = CanState.NONE;
				}
			}
		}
	}

	public CanState getCanState() {
		return canState;
	}

	public void setCanState(CanState canState) {
		this.canState = canState;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

}
