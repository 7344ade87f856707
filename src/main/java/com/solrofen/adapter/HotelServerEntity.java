/*
 * Serializable holder of an int icon and a name for one hotel facility, so it can be put into an
 * Intent or Bundle extra.
 */
package com.solrofen.adapter;

import java.io.Serializable;

/**
 * 酒店服务设施: 图标与名称
 */
public class HotelServerEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private int serverIcon;
	private String serverName;

	public int getServerIcon() {
		return serverIcon;
	}

	public void setServerIcon(int serverIcon) {
		this.serverIcon = serverIcon;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}
}
