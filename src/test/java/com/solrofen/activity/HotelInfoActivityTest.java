/*
 * Exercises the hotel results screen reached from the home screen's search tab: pull-to-refresh,
 * load-more paging, the bottom toolbar's filter and sort popups, the title bar's list/map switch,
 * and opening a hotel from a row or a marker. Every test except the nearby one starts with search,
 * which fills the shared results and list fields; the other helpers read those fields, so search
 * must run first. Gestures are fed in as raw touch events, and loaded waits for both progress bars
 * before the rows are read. The last test runs the same map checks on the nearby tab's fragment.
 */
package com.solrofen.activity;

import static com.solrofen.AppDriver.click;
import static com.solrofen.AppDriver.find;
import static com.solrofen.AppDriver.next;
import static com.solrofen.AppDriver.start;
import static com.solrofen.AppDriver.toast;
import static com.solrofen.AppDriver.type;
import static com.solrofen.AppDriver.waitFor;
import static com.solrofen.AppDriver.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.solrofen.entity.CityEntity;
import com.solrofen.entity.KeyWordItemEntity;
import com.solrofen.entity.SelectDateEntity;
import com.solrofen.entity.response.SearchHotelInfo;
import com.solrofen.view.RangeSeekBar;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** Job 7 (browse the results: refresh, paging, filters, sort, title bar, list and map) and job 8's map. */
@RunWith(RobolectricTestRunner.class)
public class HotelInfoActivityTest {
	/**
	 * Set by search, and list is reassigned by the nearby test, so rows and loaded always read
	 * whichever list was set most recently.
	 */
	private HotelInfoActivity results;
	private ListView list;

	/** From the home screen's search tab: picks the city, searches, and waits for the result rows. */
	private void search(String city) {
		MainActivity main = start(MainActivity.class);
		click(main, R.id.rlayTargetCity);
		ListView cities = (ListView) next(main).findViewById(R.id.listView);
		waitFor(() -> cities.getCount() > 0);
		tap(cities, CityEntity.class, city);
		click(main, R.id.btnSearch);
		results = (HotelInfoActivity) next(main);
		waitFor(() -> results.findViewById(R.id.toolbarView) != null);
		list = find(results.findViewById(R.id.flayContent), ListView.class);
		// The first page holds 20 rows; waiting for them means later paging and filter checks
		// start from a full page.
		waitForRows(list, 20);
	}

	/** Taps the row whose item (of type) has that name. */
	private static void tap(AdapterView<?> view, Class<?> type, String name) {
		for (int i = 0; i < view.getCount(); i++) {
			Object item = view.getItemAtPosition(i);
			// Rows of the other type are skipped by isInstance. The name is read as a CityEntity
			// name, or otherwise as a KeyWordItemEntity name.
			if (type.isInstance(item) && name.equals(item instanceof CityEntity ? ((CityEntity) item).getName()
					: ((KeyWordItemEntity) item).getName())) {
				view.performItemClick(null, i, i);
				return;
			}
		}
		// No matching row fails the test, with the missing name as the message.
		throw new AssertionError(name);
	}

	private List<SearchHotelInfo> rows() {
		List<SearchHotelInfo> rows = new ArrayList<SearchHotelInfo>();
		for (int i = 0; i < list.getCount(); i++) {
			// The list also returns header and footer items, so only SearchHotelInfo items count
			// as rows.
			if (list.getItemAtPosition(i) instanceof SearchHotelInfo) {
				rows.add((SearchHotelInfo) list.getItemAtPosition(i));
			}
		}
		return rows;
	}

	/** Waits until the refresh or load-more has ended and returns the rows. */
	private List<SearchHotelInfo> loaded() {
		// Both the refresh header's and the load-more footer's progress bars must be hidden;
		// otherwise the rows may still be the old ones.
		waitFor(() -> list.findViewById(com.app.frame.R.id.pull_listview_header_progressbar).getVisibility() != View.VISIBLE
				&& list.findViewById(com.app.frame.R.id.pull_listview_footer_progressbar).getVisibility() != View.VISIBLE);
		return rows();
	}

	private static void assertSorted(List<SearchHotelInfo> rows, int sign) {
		for (int i = 1; i < rows.size(); i++) {
			// sign 1 requires non-decreasing prices and -1 non-increasing. For example, 300
			// followed by 280 gives 1 * -20 < 0 and fails.
			assertTrue(sign * (price(rows.get(i)) - price(rows.get(i - 1))) >= 0);
		}
	}

	private static void touch(View view, int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		// The down time and the event time are the same instant, with meta state 0.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
	}

	/** Pulls the list's top down and lets go. */
	private void pull() {
		// A 400-pixel drag down from near the top, released at the bottom, is what triggers the
		// refresh.
		touch(list, MotionEvent.ACTION_DOWN, 100, 50);
		touch(list, MotionEvent.ACTION_MOVE, 100, 250);
		touch(list, MotionEvent.ACTION_MOVE, 100, 450);
		touch(list, MotionEvent.ACTION_UP, 100, 450);
	}

	private View footer() {
		return list.findViewById(com.app.frame.R.id.pull_listview_footer_content);
	}

	/** Opens the bottom toolbar's popup: 0 综合筛选, 1 星级价格, 2 推荐排序. */
	private void tool(int item) {
		AdapterView<?> bar = (AdapterView<?>) results.findViewById(R.id.gvToolbar);
		bar.performItemClick(null, item, item);
		// Every toolbar item is expected to show the same price popup view.
		assertTrue(results.findViewById(R.id.pricePopupView).isShown());
	}

	private void stars(int... positions) {
		AdapterView<?> grid = (AdapterView<?>) results.findViewById(R.id.starGridView);
		for (int p : positions) {
			grid.performItemClick(null, p, p);
		}
	}

	/** Drags the price bar's thumbs (at its ends) to these steps of 0..70 (10 a segment: 0 150 300 500 800 1000 不限). */
	private void price(int min, int max) {
		View bar = find(results.findViewById(R.id.llayPriceLayout), RangeSeekBar.class);
		waitFor(() -> bar.getWidth() > 0);
		// The thumbs sit 12 dp in from each end. A step maps to x = edge + width * step / 70; for
		// example, at density 1 and a bar 324 px wide, edge is 12 and width 300, so step 20 lands
		// at about 97.7.
		float edge = 12 * bar.getResources().getDisplayMetrics().density, width = bar.getWidth() - 2 * edge, y = bar.getHeight() / 2f;
		// Each thumb is pressed at its resting end and released at the target, with no move events
		// in between. The minimum thumb starts at the left end and the maximum thumb at the right
		// end.
		touch(bar, MotionEvent.ACTION_DOWN, edge, y);
		touch(bar, MotionEvent.ACTION_UP, edge + width * min / 70, y);
		touch(bar, MotionEvent.ACTION_DOWN, edge + width, y);
		touch(bar, MotionEvent.ACTION_UP, edge + width * max / 70, y);
	}

	private void sort(int choice) {
		tool(2);
		((ListView) results.findViewById(R.id.listview)).performItemClick(null, choice, choice);
	}

	/** The title bar's 地图 / 列表 switch; returns the map view. */
	private static MapView switchMap(View root) {
		root.findViewById(com.app.frame.R.id.btnTitleRight).performClick();
		// The list/map swap happens on the main looper, so it is idled before the MapView is
		// looked up. Calling switchMap again switches back to the list.
		ShadowLooper.idleMainLooper();
		return find(root, MapView.class);
	}

	private static SearchHotelInfo opened(Activity from) {
		Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
		// Any tap that opens a hotel must start HotelDatailActivity and pass the row under
		// "hotelInfo".
		assertEquals(HotelDatailActivity.class.getName(), intent.getComponent().getClassName());
		return (SearchHotelInfo) intent.getSerializableExtra("hotelInfo");
	}

	private static int price(SearchHotelInfo h) {
		// Low prices are numeric strings; a non-numeric one makes parseInt throw and fails the
		// test.
		return Integer.parseInt(h.getLowPrice());
	}

	@Test
	public void browseSearchResultsFromTheSearchTab() {
		search("北京");
		pull();
		List<SearchHotelInfo> page = loaded();
		assertEquals(20, page.size());
		assertTrue(page.get(19).getHotelName().startsWith("北京"));
		footer().performClick();
		// Index 21 is the 22nd row, which exists only after the footer tap has appended the second
		// page.
		assertEquals("北京亦庄精品酒店", loaded().get(21).getHotelName());

		tool(1);
		stars(1, 2);
		price(20, 50);
		click(results, R.id.btnPriceConfirm);
		loaded();
		sort(0);
		List<SearchHotelInfo> shown = loaded();
		assertEquals(10, shown.size());
		for (SearchHotelInfo h : shown) {
			// Every star value must be contained in "34", and every price must lie in 300..1000,
			// the range set by steps 20 to 50.
			assertTrue("34".contains(h.getStar()) && price(h) >= 300 && price(h) <= 1000);
		}
		assertSorted(shown, 1);

		MapView map = switchMap(results.findViewById(R.id.flayContentLayout));
		assertEquals(10, map.getMarkers().size());
		map.performMarkerClick(3);
		// Marker 3 opens the fourth shown hotel, so markers are in row order.
		assertEquals(shown.get(3).getHotelName(), opened(results).getHotelName());
		switchMap(results.findViewById(R.id.flayContentLayout));
		// Position 1 is the first hotel because the list has a header at position 0.
		list.performItemClick(null, 1, 1);
		assertEquals(shown.get(0).getHotelName(), opened(results).getHotelName());
	}

	@Test
	public void eachSortSendsItsKeys() {
		search("北京");
		sort(1);
		List<SearchHotelInfo> desc = loaded();
		assertEquals("北京西单饭店", desc.get(0).getHotelName());
		assertSorted(desc, -1);
		// 评分排序 drops the price sort: the one hotel with a (good) comment first, then the server's order.
		sort(2);
		List<SearchHotelInfo> score = loaded();
		assertEquals("北京王府井商务酒店", score.get(0).getHotelName());
		assertEquals("北京天安门假日酒店", score.get(1).getHotelName());
		sort(0);
		assertSorted(loaded(), 1);
	}

	@Test
	public void starAndPriceBoundsFilterAndAnEmptyResultClears() {
		search("北京");
		tool(1);
		stars(0, 1, 2, 3); // every level turns into 不限
		click(results, R.id.btnPriceConfirm);
		assertEquals(20, loaded().size());

		tool(1);
		// Step 25 lies midway between 300 and 500, and the rows are checked against 400 as the
		// upper bound.
		price(20, 25); // 300 .. 400
		click(results, R.id.btnPriceConfirm);
		List<SearchHotelInfo> shown = loaded();
		assertEquals(4, shown.size());
		for (SearchHotelInfo h : shown) {
			assertTrue(price(h) >= 300 && price(h) <= 400);
		}

		tool(1);
		stars(0); // 经济型 is never over 300 here
		click(results, R.id.btnPriceConfirm);
		assertTrue(loaded().isEmpty());
		assertEquals("没有搜索到附近酒店哦", toast());
	}

	@Test
	public void anEmptyLaterPageKeepsTheRowsAndRefreshStartsAgain() {
		search("北京");
		footer().performClick();
		assertEquals(22, loaded().size());
		footer().performClick();
		assertEquals(22, loaded().size());
		// A later page that returns nothing keeps the 22 rows, hides the footer and shows no
		// toast; a pull then starts again from page one.
		assertEquals(View.GONE, footer().getVisibility());
		assertEquals(null, toast());
		pull();
		assertEquals(20, loaded().size());
	}

	@Test
	public void areaKeywordAndDatesChangeTheSearchAndTheMapFollows() {
		search("北京");
		tool(0);
		AdapterView<?> child = (AdapterView<?>) results.findViewById(R.id.childListview);
		waitFor(() -> child.getCount() > 0);
		((AdapterView<?>) results.findViewById(R.id.parentListview)).performItemClick(null, 1, 1); // 酒店区域
		tap(child, KeyWordItemEntity.class, "朝阳区");
		click(results, R.id.btnZongheConfirm);
		List<SearchHotelInfo> area = loaded();
		assertEquals(8, area.size());
		for (SearchHotelInfo h : area) {
			assertTrue(h.getHotelAddress().startsWith("北京市朝阳区"));
		}
		View root = results.findViewById(R.id.flayContentLayout);
		assertEquals(8, switchMap(root).getMarkers().size());
		switchMap(root);

		click(results, R.id.search_hotem_by_name);
		Activity keyword = next(results);
		type(keyword, R.id.etLocation, "三里屯");
		click(keyword, R.id.btnSearch);
		assertEquals("三里屯", ((TextView) results.findViewById(R.id.search_hotem_by_name)).getText().toString());
		click(results, R.id.in_and_out_hotem_date);
		Activity dates = next(results);
		AdapterView<?> days = (AdapterView<?>) dates.findViewById(R.id.gridView);
		click(dates, R.id.rightButton);
		days.performItemClick(null, 12, 12);
		days.performItemClick(null, 14, 14);
		click(dates, R.id.btnSubmit);
		String in = ((TextView) results.findViewById(R.id.in_hotem_date)).getText().toString();
		// The new keyword and dates take effect only after the pull refresh, which narrows the
		// results to 3 rows.
		pull();
		List<SearchHotelInfo> shown = loaded();
		assertEquals(3, shown.size());

		// List position 3 is the third hotel (index 2), because of the header at position 0.
		list.performItemClick(null, 3, 3);
		Intent intent = Shadows.shadowOf(results).getNextStartedActivity();
		assertEquals(shown.get(2).getHotelName(), ((SearchHotelInfo) intent.getSerializableExtra("hotelInfo")).getHotelName());
		// The opened hotel gets the newly chosen dates, while the results screen's own "date"
		// extra keeps the dates it was opened with.
		assertEquals(in, ((SelectDateEntity) intent.getSerializableExtra("selectDateEntity")).getInifStartStr());
		assertNotEquals(in, ((SelectDateEntity) results.getIntent().getSerializableExtra("date")).getInifStartStr());

		MapView map = switchMap(root);
		assertEquals(3, map.getMarkers().size());
		// With 3 markers, index 3 is out of range and the click returns false.
		assertFalse(map.performMarkerClick(3));
		map.performMarkerClick(2);
		assertEquals(shown.get(2).getHotelName(), opened(results).getHotelName());
	}

	@Test
	public void nearbyTabShowsItsHotelsOnTheMap() {
		MainActivity main = start(MainActivity.class);
		click(main, R.id.main_layout_1);
		// The nearby tab's fragment is found by its "reordFragment" tag. The list field is pointed
		// at its list so that rows() reads that fragment.
		View nearby = main.getSupportFragmentManager().findFragmentByTag("reordFragment").getView();
		list = find(nearby, ListView.class);
		waitForRows(list, 20);
		MapView map = switchMap(nearby);
		assertEquals(20, map.getMarkers().size());
		map.performMarkerClick(0);
		assertEquals(rows().get(0).getHotelName(), opened(main).getHotelName());
	}
}
