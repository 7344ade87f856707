/*
 * Checks SearchHotelWebApi calls against the data the server holds: city search with paging,
 * filtered search with sorting, and the keyword dictionary. Each call returns an object whose
 * getElement() text is either decoded into response entities with JsonTools.getBean or compared as
 * plain text. The helpers build a city-only filter and a first page of 20 rows. select() turns
 * searchSelectByWhere's rows into hotel beans. A page entity advanced with addNextPage stays
 * advanced for every later call that reuses it.
 */
package com.solrofen.webapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solrofen.TestServer;
import com.solrofen.entity.request.HotelSearchEntity;
import com.solrofen.entity.request.PageRequestEntity;
import com.solrofen.entity.response.SearchHotelInfo;
import com.solrofen.entity.response.SearchHotelInfoList;
import com.solrofen.entity.response.SearchHotelResponseEntity;
import com.solrofen.entity.response.SearchWhereHotelResponseEntity;
import com.solrofen.utils.JsonTools;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/** Hotel search (first screen and filtered list) and the keyword dictionary. */
public class SearchHotelWebApiTest {

	/**
	 * Runs once before any test in the class, calling TestServer.get() only for its effect; its
	 * result is discarded.
	 */
	@BeforeClass
	public static void startServer() {
		TestServer.get();
	}

	private static HotelSearchEntity city(String id, String name) {
		HotelSearchEntity where = new HotelSearchEntity();
		where.setHotelInCity(id);
		where.setHotelInCityName(name);
		return where;
	}

	/**
	 * Page number and size are strings. With 20 rows per page, city 2002's 25 hotels come back as
	 * 20, then 5.
	 */
	private static PageRequestEntity firstPage() {
		PageRequestEntity page = new PageRequestEntity();
		page.setPageNo("1");
		page.setPageSize("20");
		return page;
	}

	/**
	 * Keeps only each row's hotel, in the order getTreeMap gives the rows.
	 */
	private static List<SearchHotelInfo> select(HotelSearchEntity where, PageRequestEntity page) {
		String element = new SearchHotelWebApi().searchSelectByWhere(where, page).getElement();
		List<SearchHotelInfo> hotels = new ArrayList<SearchHotelInfo>();
		for (SearchHotelInfoList row : JsonTools.getBean(element, SearchWhereHotelResponseEntity.class).getTreeMap()) {
			hotels.add(row.getHotel());
		}
		return hotels;
	}

	@Test
	public void searchPagesTheCityHotels() {
		SearchHotelWebApi api = new SearchHotelWebApi();
		PageRequestEntity page = firstPage();
		SearchHotelResponseEntity first = JsonTools.getBean(api.search(city("2002", "西安"), page).getElement(), SearchHotelResponseEntity.class);
		assertEquals(20, first.getHotelList().size());
		assertEquals(10, first.getCrsHtlDm().size());
		assertEquals("快速查找", first.getCrsHtlDm().get(0).getZwm());
		assertEquals(25, first.getResult().getTotalCount());
		// Mutates the same page object, so the next search asks for the following page.
		page.addNextPage();
		SearchHotelResponseEntity second = JsonTools.getBean(api.search(city("2002", "西安"), page).getElement(), SearchHotelResponseEntity.class);
		assertEquals(5, second.getHotelList().size());
		for (SearchHotelInfo hotel : second.getHotelList()) {
			assertEquals("2002", hotel.getHotelInCity());
			assertTrue(hotel.getHotelPic().startsWith("http"));
		}
		// page is still the advanced one here, so this count of 2 is taken with it, not with
		// firstPage().
		assertEquals(2, select(city("1001", "北京"), page).size());
		// no id (the city list's 当前位置 row): the city that the given address names
		SearchHotelResponseEntity named = JsonTools.getBean(api.search(city(null, "上海市黄浦区南京东路200号"), firstPage())
				.getElement(), SearchHotelResponseEntity.class);
		assertEquals(5, named.getResult().getTotalCount());
	}

	@Test
	public void filtersByStarPriceAndKeywordAndSorts() {
		HotelSearchEntity where = city("2002", "西安");
		where.setStar("5,4");
		where.setTj1("300");
		where.setTj2("1000");
		where.setCountPL("22");
		where.setOrder("desc");
		List<SearchHotelInfo> hotels = select(where, firstPage());
		assertFalse(hotels.isEmpty());
		// Starting at the largest double lets the first hotel pass the descending check; e.g. 800,
		// 650, 650 passes, but 650 then 700 fails.
		double last = Double.MAX_VALUE;
		for (SearchHotelInfo hotel : hotels) {
			assertTrue(hotel.getStar().equals("4") || hotel.getStar().equals("5"));
			double price = Double.parseDouble(hotel.getLowPrice());
			assertTrue(price >= 300 && price <= 1000 && price <= last);
			last = price;
		}
		HotelSearchEntity keyword = city("2002", "西安");
		keyword.setName_dz("钟楼");
		List<SearchHotelInfo> found = select(keyword, firstPage());
		assertFalse(found.isEmpty());
		for (SearchHotelInfo hotel : found) {
			// Concatenating turns a null field into the text "null" rather than throwing, so a
			// hotel passes if any of the three fields holds the keyword.
			assertTrue((hotel.getHotelName() + hotel.getHotelAddress() + hotel.getHotelKeyWord()).contains("钟楼"));
		}
		keyword.setName_dz("没有这个地方");
		assertTrue(select(keyword, firstPage()).isEmpty());
	}

	@Test
	public void dictionaryPerCityAndGroup() {
		SearchHotelWebApi api = new SearchHotelWebApi();
		String[] words = api.getDataKey("2002", "1").getElement().split("@_@");
		assertTrue(words.length > 8);
		assertEquals("钟楼", words[0]);
		// Group 10 and a null city answer with the plain text "1" instead of an "@_@"-joined word
		// list.
		assertEquals("1", api.getDataKey("2002", "10").getElement());
		assertEquals("1", api.getDataKey(null, "1").getElement());
		assertEquals(api.getDataKey("1001", "7").getElement(),
				new HotelWhereWebApi().findAllSecondItemByWhere("1001", "7").getElement());
	}
}
