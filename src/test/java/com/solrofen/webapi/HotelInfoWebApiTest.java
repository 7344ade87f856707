/*
 * Fetches a hotel's detail from the shared test server and checks its shape. This covers the city,
 * a star value between 2 and 5, the T/F service flags, a parseable latitude, and picture URLs that
 * serve decodable images. It also checks that the hotel's low price equals the lowest room-type
 * price. An unknown hotel must fail with no element.
 */
package com.solrofen.webapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solrofen.TestServer;
import com.solrofen.entity.response.AjaxResult;
import com.solrofen.entity.response.HotelInfoApiEntity;
import com.solrofen.entity.response.HotelInfoEntity;
import com.solrofen.entity.response.RoomTypeEntity;
import com.solrofen.utils.JsonTools;

import java.net.URL;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;

/** A hotel's detail: services, pictures (served as images) and room types. */
public class HotelInfoWebApiTest {

	@BeforeClass
	public static void startServer() {
		TestServer.get();
	}

	@Test
	public void hotelInfoHasRoomsPicturesAndServices() throws Exception {
		AjaxResult result = new HotelInfoWebApi().hotelInfo("XQJD_2002001", "2027-01-10", "2027-01-11");
		assertTrue(result.isSuccess());
		HotelInfoApiEntity info = JsonTools.getBean(result.getElement(), HotelInfoApiEntity.class);
		HotelInfoEntity hotel = info.getHotel();
		assertEquals("西安", hotel.getHotelInCityName());
		float star = Float.parseFloat(hotel.getStar());
		// The star comes as text and must parse to a value between 2 and 5.
		assertTrue(star >= 2 && star <= 5);
		for (String flag : new String[] { hotel.getWifi(), hotel.getCar(), hotel.getCt(), hotel.getJsf(), hotel.getYyc(), hotel.getMeeting() }) {
			assertTrue("T".equals(flag) || "F".equals(flag));
		}
		// Only checks that the latitude parses; a NumberFormatException fails the test.
		Float.parseFloat(hotel.getLat());
		assertTrue(info.getPictureList().size() >= 2);
		// ImageIO.read gives null for bytes it cannot decode, so non-null means a real image is
		// served.
		assertNotNull(ImageIO.read(new URL(info.getPictureList().get(1).getHotelPicMc())));
		assertNotNull(ImageIO.read(new URL(hotel.getHotelPic())));
		List<RoomTypeEntity> rooms = info.getTreeMap().get(0).getRoomType();
		assertTrue(rooms.size() >= 2);
		double lowest = Double.MAX_VALUE;
		for (RoomTypeEntity room : rooms) {
			assertEquals("XQJD_2002001", room.getHotelId());
			lowest = Math.min(lowest, Double.parseDouble(room.getLowPrice()));
		}
		// The hotel's price must equal the minimum over its room types, within 0.001.
		assertEquals(lowest, Double.parseDouble(hotel.getLowPrice()), 0.001);
	}

	@Test
	public void unknownHotelFailsWithoutElement() {
		AjaxResult result = new HotelInfoWebApi().hotelInfo("NOPE", "", "");
		assertFalse(result.isSuccess());
		// An unknown hotel gives no element at all, not an empty one.
		assertNull(result.getElement());
	}
}
