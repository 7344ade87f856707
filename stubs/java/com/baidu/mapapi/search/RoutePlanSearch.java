/*
 * Stand-in for the map SDK's route planning (the SDK and its route service are not served by any
 * registry): a route is the straight line between the two points, with its haversine length and
 * the mode's name as a one-line summary.
 */
package com.baidu.mapapi.search;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.List;

public class RoutePlanSearch {
	public static final int WALKING = 0;
	public static final int TRANSIT = 1;
	public static final int DRIVING = 2;

	public static class RouteLine {
		private final List<LatLng> points;
		private final double distance;
		private final String summary;

		RouteLine(List<LatLng> points, double distance, String summary) {
			this.points = points;
			this.distance = distance;
			this.summary = summary;
		}

		public List<LatLng> getPoints() {
			return points;
		}

		/** metres */
		public double getDistance() {
			return distance;
		}

		public String getSummary() {
			return summary;
		}
	}

	/**
	 * Plans a route from one point to another; city is used by transit only and may be empty.
	 */
	public static RouteLine search(int mode, LatLng from, LatLng to, String city) {
		// The SDK plans routes along real roads and answers through a listener; here the route is
		// just the two end points, returned at once.
		List<LatLng> points = new ArrayList<LatLng>();
		points.add(from);
		points.add(to);
		double distance = DistanceUtil.getDistance(from, to);
		String modeName = mode == DRIVING ? "驾车" : mode == TRANSIT ? "公交" : "步行";
		if (mode == TRANSIT && city != null && city.trim().length() > 0) {
			modeName = modeName + "(" + city.trim() + ")";
		}
		return new RouteLine(points, distance, modeName + " " + formatDistance(distance));
	}

	/**
	 * "850米" under a kilometre, "1.2公里" or "5公里" above.
	 */
	public static String formatDistance(double metres) {
		if (metres < 1000) {
			return Math.round(metres) + "米";
		}
		String km = String.format(java.util.Locale.CHINA, "%.1f", metres / 1000);
		return (km.endsWith(".0") ? km.substring(0, km.length() - 2) : km) + "公里";
	}
}
