/*
 * Stand-in for the map SDK's marker (the SDK is not served by any registry): a point on the map
 * with a title and the extra data it was added with.
 */
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public class Marker {
	private final LatLng position;
	private final String title;
	private final Bundle extraInfo;

	Marker(LatLng position, String title, Bundle extraInfo) {
		this.position = position;
		this.title = title;
		this.extraInfo = extraInfo;
	}

	public LatLng getPosition() {
		return position;
	}

	public String getTitle() {
		return title;
	}

	public Bundle getExtraInfo() {
		return extraInfo;
	}
}
