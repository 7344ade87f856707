/*
 * Opens a hotel's map screen with a hotel entity passed as the hotelinfo extra and runs a nearby
 * search. It then checks that the last marker added still sits at the hotel's coordinates and has
 * not moved to the user's fix.
 */
package com.solrofen.fragment;

import static com.solrofen.AppDriver.click;
import static com.solrofen.AppDriver.find;
import static com.solrofen.AppDriver.start;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.solrofen.activity.HotelLocationMapActivity;
import com.solrofen.activity.R;
import com.solrofen.entity.response.HotelInfoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A hotel's place on the map, with routes and nearby search from the user's fix. */
@RunWith(RobolectricTestRunner.class)
public class HotelLocationMapFragmentTest {

	@Test
	public void nearbySearchKeepsTheHotelMarkerAtTheHotel() {
		HotelInfoEntity hotel = new HotelInfoEntity();
		hotel.setHotelId("XQJD_2002003");
		hotel.setHotelName("西安回民街快捷酒店");
		hotel.setLat("34.2968");
		hotel.setLng("108.9171");
		HotelLocationMapActivity map = start(HotelLocationMapActivity.class, new Intent().putExtra("hotelinfo", hotel));
		MapView mapView = find(map.getWindow().getDecorView(), MapView.class);
		click(map, R.id.btnNebary);
		// The last marker in the list is the one the nearby search left for the hotel. Its
		// position must match the hotel's latitude and longitude to within 1e-4 degrees.
		LatLng marker = mapView.getMarkers().get(mapView.getMarkers().size() - 1).getPosition();
		assertEquals(34.2968, marker.latitude, 1e-4);
		assertEquals(108.9171, marker.longitude, 1e-4);
	}
}
