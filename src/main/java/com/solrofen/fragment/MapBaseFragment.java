/*
 * Base fragment for map screens. Subclasses call createMapView and add the view to their layout;
 * every helper checks mapView for null, so earlier calls are silently ignored. The user's position
 * comes from MyApplication and is refreshed in onActivityCreated and onResume. Route and nearby
 * searches clear the map, draw their result with a summary, fit the camera to it and end in
 * searchFinish. Marker taps reach an optional OnMarkerListener.
 */
package com.solrofen.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.app.dialog.ToastView;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.PoiSearch;
import com.baidu.mapapi.search.RoutePlanSearch;
import com.solrofen.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图基类: 创建地图、添加标注、定位、路线与周边搜索。
 * myLocation 在子类 onActivityCreated 的代码执行前(super 调用中)取自 MyApplication。
 */
public class MapBaseFragment extends Fragment {
	/** 周边搜索半径(米) */
	private static final int NEARBY_RADIUS = 5000;

	/**
	 * Last known fix. It is kept when the application has none yet, so this class never sets it
	 * back to null once it is set.
	 */
	protected BDLocation myLocation;
	private MapView mapView;
	private OnMarkerListener onMarkerListener;

	/**
	 * 标注点击, extraInfo 为 addPoint 时传入的 Bundle
	 */
	public interface OnMarkerListener {
		void onMarkerClick(Bundle extraInfo);
	}

	protected void setOnMarkerListener(OnMarkerListener onMarkerListener) {
		this.onMarkerListener = onMarkerListener;
	}

	/**
	 * 创建地图视图, 由子类加入自己的布局
	 */
	protected View createMapView(LayoutInflater inflater) {
		mapView = new MapView(inflater.getContext());
		mapView.setOnMarkerClickListener(new MapView.OnMarkerClickListener() {
			@Override
			public void onMarkerClick(Marker marker) {
				if (onMarkerListener != null) {
					onMarkerListener.onMarkerClick(marker.getExtraInfo());
				}
			}
		});
		return mapView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		updateMyLocation();
	}

	@Override
	public void onResume() {
		super.onResume();
		updateMyLocation();
	}

	/**
	 * Takes the application's latest fix and shows it; an earlier fix is kept when there is none.
	 */
	private void updateMyLocation() {
		if (getActivity() != null && getActivity().getApplication() instanceof MyApplication) {
			BDLocation location = ((MyApplication) getActivity().getApplication()).getMyLocation();
			if (location != null) {
				myLocation = location;
			}
		}
		if (mapView != null && myLocation != null) {
			mapView.setMyLocation(new LatLng(myLocation.getLatitude(), myLocation.getLongitude()));
		}
	}

	/**
	 * 添加标注, extraInfo 中 "title" 为标注文字
	 */
	protected void addPoint(float lat, float lng, Bundle extraInfo) {
		if (mapView != null) {
			// The marker title comes from the Bundle's "title" key; a null Bundle gives a marker
			// with a null title.
			mapView.addMarker(new LatLng(lat, lng), extraInfo == null ? null : extraInfo.getString("title"), extraInfo);
		}
	}

	/**
	 * 清除标注
	 */
	protected void clearPoints() {
		if (mapView != null) {
			mapView.clear();
		}
	}

	/**
	 * 地图移动到该点
	 */
	protected void moveToPoint(float lat, float lng) {
		if (mapView != null) {
			mapView.setCenter(new LatLng(lat, lng));
		}
	}

	/**
	 * 回到我的位置
	 */
	protected void resetLocation() {
		updateMyLocation();
		// Example: before the first fix, both the application's value and this field are null, so
		// the user sees a toast and the map does not move.
		if (myLocation == null) {
			if (getActivity() != null) {
				ToastView.showToast("正在定位，请稍后再试", getActivity());
			}
			return;
		}
		if (mapView != null) {
			mapView.setCenter(new LatLng(myLocation.getLatitude(), myLocation.getLongitude()));
		}
	}

	protected void searchDriving(LatLng from, LatLng to) {
		showRoute(RoutePlanSearch.DRIVING, from, to, null);
	}

	protected void searchTransit(LatLng from, LatLng to, String city) {
		showRoute(RoutePlanSearch.TRANSIT, from, to, city);
	}

	protected void searchWalking(LatLng from, LatLng to) {
		showRoute(RoutePlanSearch.WALKING, from, to, null);
	}

	private void showRoute(int mode, LatLng from, LatLng to, String city) {
		// A null endpoint or a missing map view makes the route search a no-op, and no summary is
		// shown.
		if (mapView == null || from == null || to == null) {
			return;
		}
		RoutePlanSearch.RouteLine routeLine = RoutePlanSearch.search(mode, from, to, city);
		mapView.clear();
		mapView.setPolyline(routeLine.getPoints());
		mapView.setSummary(routeLine.getSummary());
		mapView.fitPoints(routeLine.getPoints());
		searchFinish();
	}

	/**
	 * 周边搜索: 以该点为中心, 在地图上已有的标注中找出半径内的地点
	 */
	protected void searchNearby(float lat, float lng) {
		if (mapView == null) {
			return;
		}
		LatLng centre = new LatLng(lat, lng);
		// Only markers already on the map are searched, so add points with addPoint first. The
		// centre is not a marker but goes into shown so the camera fit includes it.
		List<Marker> nearby = PoiSearch.searchNearby(mapView.getMarkers(), centre, NEARBY_RADIUS);
		// Clearing, then re-adding only the hits, removes every marker outside the radius from the
		// map.
		mapView.clear();
		List<LatLng> shown = new ArrayList<LatLng>();
		shown.add(centre);
		for (Marker marker : nearby) {
			mapView.addMarker(marker.getPosition(), marker.getTitle(), marker.getExtraInfo());
			shown.add(marker.getPosition());
		}
		String radius = RoutePlanSearch.formatDistance(NEARBY_RADIUS);
		mapView.setSummary(nearby.isEmpty() ? "周边" + radius + "内没有找到地点"
				: "周边" + radius + "内找到" + nearby.size() + "个地点");
		mapView.fitPoints(shown);
		searchFinish();
	}

	/**
	 * 路线或周边搜索结果画完后调用, 子类可覆盖(需调用 super)
	 */
	protected void searchFinish() {
		if (mapView != null) {
			mapView.invalidate();
		}
	}
}
