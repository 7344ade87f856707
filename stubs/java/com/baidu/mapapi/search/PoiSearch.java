/*
 * Stand-in for the map SDK's nearby search (the SDK and its place service are not served by any
 * registry): it answers from the points it is given, those within the radius of the centre,
 * nearest first.
 */
package com.baidu.mapapi.search;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {

	/**
	 * The SDK searches its place service and answers through a listener; this stub only filters
	 * and sorts the markers it is given, and returns at once.
	 */
	public static List<Marker> searchNearby(List<Marker> points, final LatLng centre, double radiusMetres) {
		List<Marker> result = new ArrayList<Marker>();
		for (Marker marker : points) {
			if (DistanceUtil.getDistance(centre, marker.getPosition()) <= radiusMetres) {
				result.add(marker);
			}
		}
		Collections.sort(result, new Comparator<Marker>() {
			@Override
			public int compare(Marker a, Marker b) {
				return Double.compare(DistanceUtil.getDistance(centre, a.getPosition()),
						DistanceUtil.getDistance(centre, b.getPosition()));
			}
		});
		return result;
	}
}
