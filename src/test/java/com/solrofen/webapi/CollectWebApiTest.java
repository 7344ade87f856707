/*
 * Exercises the collection web API for one user against the shared test server. It adds hotels,
 * checks them, lists them newest first, and deletes once by collectId and once by hotelId. The
 * user's list size is compared with its size at the start. Answers carry a data field inside the
 * element JSON, where 1 and 0 mean yes and no.
 */
package com.solrofen.webapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.solrofen.TestServer;
import com.solrofen.entity.response.AjaxResult;
import com.solrofen.entity.response.CollectInfoEntity;
import com.solrofen.entity.response.CollectListEntity;
import com.solrofen.utils.JsonTools;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/** Collections: add, check, list, delete by collectId (as the list screen does) or by hotelId. */
public class CollectWebApiTest {
	private static final String USER = "E10000000000002";
	/**
	 * A new instance per test, since JUnit creates the class again for each test method.
	 */
	private final CollectWebApi api = new CollectWebApi();

	@BeforeClass
	public static void startServer() {
		TestServer.get();
	}

	/**
	 * Pulls the data field out of the element JSON; 1 means done or present, and 0 means not.
	 */
	private static String data(AjaxResult result) {
		return JSON.parseObject(result.getElement()).getString("data");
	}

	private List<CollectInfoEntity> list() {
		return JsonTools.getBean(api.collectList(USER).getElement(), CollectListEntity.class).getMyList();
	}

	@Test
	public void addCheckListAndDelete() {
		// Compares against the starting size rather than a fixed count.
		int before = list().size();
		assertEquals("0", data(api.isCollect("XQJD_1001003", USER)));
		assertEquals("1", data(api.add("XQJD_1001003", USER)));
		assertEquals("1", data(api.add("XQJD_1002001", USER)));
		// Adding the same hotel again still answers 1, yet the list grows by only 2 for the three
		// adds.
		assertEquals("1", data(api.add("XQJD_1002001", USER)));
		assertEquals("1", data(api.isCollect("XQJD_1001003", USER)));
		// A collection belongs to one user; another user sees 0 for the same hotel.
		assertEquals("0", data(api.isCollect("XQJD_1001003", "E10000000000001")));

		List<CollectInfoEntity> collected = list();
		assertEquals(before + 2, collected.size());
		CollectInfoEntity newest = collected.get(0);
		assertEquals("XQJD_1002001", newest.getHotel().getHotelId());
		assertTrue(newest.getHotel().getHotelPic().contains("http"));
		assertEquals(USER, JsonTools.getBean(api.collectList(USER).getElement(), CollectListEntity.class).getCUSTOMER().getCustomerId());

		// del accepts a collectId, as the list screen passes it.
		assertEquals("1", data(api.del(newest.getCollectId(), USER)));
		// It also accepts a hotelId, and a second delete of the same hotel answers 0.
		assertEquals("1", data(api.del("XQJD_1001003", USER)));
		assertEquals("0", data(api.del("XQJD_1001003", USER)));
		assertEquals("0", data(api.isCollect("XQJD_1001003", USER)));
		assertEquals(before, list().size());
	}

	@Test
	public void unknownUserOrHotelIsRefused() {
		assertFalse(api.add("XQJD_1001003", "E404").isSuccess());
		assertFalse(api.add("NOPE", USER).isSuccess());
		assertFalse(api.collectList("E404").isSuccess());
	}
}
