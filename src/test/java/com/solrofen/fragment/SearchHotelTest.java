/*
 * Runs the home screen's hotel search end to end under Robolectric through the AppDriver helpers.
 * It covers picking a city from the sorted city list, choosing dates on the calendar screen,
 * picking or typing a keyword, voice input and my-location, then reads the results screen's hotel
 * list. Each helper opens a child screen with a click, takes it with next(main) and waits for its
 * rows. It acts on adapter views by item click followed by settle(). The expectations rest on the
 * hotels, keywords and location the test environment supplies.
 */
package com.solrofen.fragment;

import static com.solrofen.AppDriver.click;
import static com.solrofen.AppDriver.find;
import static com.solrofen.AppDriver.next;
import static com.solrofen.AppDriver.rows;
import static com.solrofen.AppDriver.settle;
import static com.solrofen.AppDriver.start;
import static com.solrofen.AppDriver.toast;
import static com.solrofen.AppDriver.type;
import static com.solrofen.AppDriver.waitFor;
import static com.solrofen.AppDriver.waitForRows;
import static com.solrofen.AppDriver.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.view.sortlist.SideBar;
import com.solrofen.activity.MainActivity;
import com.solrofen.activity.R;
import com.solrofen.entity.CityEntity;
import com.solrofen.entity.KeyWordParentEntity;
import com.solrofen.entity.response.SearchHotelInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowSpeechRecognizer;

/** Job 6: search hotels from the home screen's search tab. */
@RunWith(RobolectricTestRunner.class)
public class SearchHotelTest {

	/**
	 * Looks in the activity's whole decor view, so an id anywhere in the window is found.
	 */
	private static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	/**
	 * findViewById gives null for an absent id, so a wrong id ends in a NullPointerException; a
	 * non-TextView ends in a ClassCastException.
	 */
	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/**
	 * Fires the item click with no child view and uses position as the row id; settle() lets the
	 * click's handlers run before the caller checks any state.
	 */
	private static void tap(AdapterView<?> view, int position) {
		view.performItemClick(null, position, position);
		settle();
	}

	/** Opens the city screen and waits for its list. */
	private static ListView cities(Activity main) {
		click(main, R.id.rlayTargetCity);
		ListView list = (ListView) next(main).findViewById(R.id.listView);
		// Passes 30 as the row count to wait for, so the full city list has loaded before it is
		// read.
		waitForRows(list, 30);
		// shown once the current-location group is put in front
		waitFor(list::isShown);
		return list;
	}

	private static void pickCity(Activity main, String name) {
		ListView list = cities(main);
		// Taps the first row whose CityEntity name matches; if none matches, nothing is tapped and
		// the assertion below fails.
		for (int i = 0; i < list.getCount(); i++) {
			if (name.equals(((CityEntity) list.getItemAtPosition(i)).getName())) {
				tap(list, i);
				break;
			}
		}
		assertEquals(name, text(main, R.id.ed_target_value));
	}

	/** The date days from today. */
	private static Calendar day(int days) {
		// Counts from the device clock, so the chosen days move with the day the test runs;
		// Calendar.add carries over month and year ends.
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, days);
		return day;
	}

	/** Taps the day on the date screen, turning to its month first. */
	private static void tapDay(Activity dates, Calendar day) {
		// Months are compared as year * 12 + month, with the 0-based Calendar.MONTH raised by 1 to
		// match the on-screen month; for example, month index 2 of year Y gives Y * 12 + 3.
		int want = day.get(Calendar.YEAR) * 12 + day.get(Calendar.MONTH) + 1, shown;
		while ((shown = Integer.parseInt(text(dates, R.id.tv_cal_year)) * 12
				+ Integer.parseInt(text(dates, R.id.tv_cal_month))) != want) {
			// Steps one month at a time, right while the shown month is earlier and left while it
			// is later, until the header matches.
			click(dates, shown < want ? R.id.rightButton : R.id.liftButton);
		}
		GridView days = (GridView) dates.findViewById(R.id.gridView);
		int position = 0;
		// Null items are the blank cells before day 1, so the first non-null position holds day 1;
		// for example, 3 blanks and day 10 give cell 3 + 10 - 1 = 12.
		while (days.getAdapter().getItem(position) == null) {
			position++;
		}
		tap(days, position + day.get(Calendar.DAY_OF_MONTH) - 1);
	}

	/** Opens the keyword screen and waits for its groups. */
	private static Activity keywords(Activity main) {
		click(main, R.id.rlaySearchKey);
		Activity keyword = next(main);
		// At least one keyword group must show before callers reach into a group's grid.
		waitForRows((ListView) keyword.findViewById(R.id.keywordListView), 1);
		return keyword;
	}

	/** The results screen main opened: its hotel list, once it shows rows. */
	private static ListView results(Activity main) {
		// The search opens a new screen from main; its hotel list sits somewhere inside
		// flayContentLayout and may only appear after loading, so the lookup by type is retried.
		final Activity info = next(main);
		// A one-element array lets the anonymous Callable hand the found list back after waitFor.
		final ListView[] list = new ListView[1];
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				list[0] = find(info.findViewById(R.id.flayContentLayout), ListView.class);
				return list[0] != null;
			}
		});
		waitForRows(list[0], 1);
		return list[0];
	}

	/** Every hotel the list shows is in the city (their names start with it). */
	private static void assertAllIn(ListView list, String city) {
		// Skips header and footer rows so that only SearchHotelInfo items are cast; the city check
		// relies on hotel names starting with the city name.
		for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
			String name = ((SearchHotelInfo) list.getItemAtPosition(i)).getHotelName();
			assertTrue(name, name.startsWith(city));
		}
	}

	@Test
	public void cityDatesAndKeywordThenSearchListsThatCitysHotels() {
		MainActivity main = start(MainActivity.class);
		pickCity(main, "北京");

		click(main, R.id.rlayDate);
		Activity dates = next(main);
		// Check-in two days ahead and check-out four days ahead make the two nights the 共2晚 check
		// expects.
		Calendar in = day(2), out = day(4);
		tapDay(dates, in);
		tapDay(dates, out);
		click(dates, R.id.btnSubmit);
		// A full range submitted closes the date screen.
		assertTrue(dates.isFinishing());
		// For example, month index 4 and day 7 give 5月7日 入住.
		String inText = (in.get(Calendar.MONTH) + 1) + "月" + in.get(Calendar.DAY_OF_MONTH) + "日 入住";
		assertEquals(inText, text(main, R.id.ed_date_value_enter));
		assertTrue(text(main, R.id.ed_date_value_out).endsWith("离店 共2晚"));

		Activity keyword = keywords(main);
		ListView groups = (ListView) keyword.findViewById(R.id.keywordListView);
		// 快速查找 has 9 words: 7 and the arrow until the arrow opens all of them; pick the 9th
		tap((GridView) groups.getChildAt(0).findViewById(R.id.gridView), 7);
		tap((GridView) groups.getChildAt(0).findViewById(R.id.gridView), 8);
		// Picking a word closes the keyword screen and copies the word to the home screen.
		assertTrue(keyword.isFinishing());
		assertEquals("亦庄", text(main, R.id.ed_key_value));

		click(main, R.id.btnSearch);
		ListView list = results(main);
		settle();
		// the keyword narrows the first list to the one hotel at 亦庄
		assertEquals(1, rows(list));
		assertEquals("北京亦庄精品酒店", ((SearchHotelInfo) list.getItemAtPosition(list.getHeaderViewsCount())).getHotelName());
		// The results header shows check-in as 住M-D and repeats the chosen keyword.
		assertEquals("住" + (in.get(Calendar.MONTH) + 1) + "-" + in.get(Calendar.DAY_OF_MONTH),
				text(list.getRootView(), R.id.in_hotem_date));
		assertEquals("亦庄", text(list.getRootView(), R.id.search_hotem_by_name));
	}

	@Test
	public void checkOutMustFollowCheckIn() {
		MainActivity main = start(MainActivity.class);
		// Opens the date screen from the check-out field with nothing chosen yet.
		click(main, R.id.ed_date_value_out);
		Activity dates = next(main);
		tapDay(dates, day(3));
		tapDay(dates, day(1)); // earlier: a new check-in
		click(dates, R.id.btnSubmit);
		// With only a check-in chosen, submit is refused with a toast and the date screen stays
		// open.
		assertEquals("请选择离店日期", toast());
		assertFalse(dates.isFinishing());
		// The day after the new check-in completes the range, giving one night.
		tapDay(dates, day(2));
		click(dates, R.id.btnSubmit);
		assertEquals((day(1).get(Calendar.MONTH) + 1) + "月" + day(1).get(Calendar.DAY_OF_MONTH) + "日 入住",
				text(main, R.id.ed_date_value_enter));
		assertTrue(text(main, R.id.ed_date_value_out).endsWith("离店 共1晚"));
	}

	@Test
	public void voiceSearchesWithTheSpokenWord() {
		MainActivity main = start(MainActivity.class);
		pickCity(main, "上海");
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
		click(main, R.id.btnvoice);
		Bundle said = new Bundle();
		said.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<String>(Arrays.asList("外滩")));
		// Hands the latest recognizer a result as if 外滩 had been spoken; the search then runs with
		// that word in the picked city.
		Shadows.shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(said);
		ListView list = results(main);
		assertAllIn(list, "上海");
		assertEquals("外滩", text(list.getRootView(), R.id.search_hotem_by_name));
	}

	@Test
	public void myLocationSetsTheCityOfTheFix() {
		MainActivity main = start(MainActivity.class);
		pickCity(main, "上海");
		// My-location replaces the picked city with the full address from the test environment,
		// and the search that follows lists only 西安 hotels.
		click(main, R.id.tv_main_my_location);
		assertEquals("陕西省西安市碑林区南大街1号", text(main, R.id.ed_target_value));
		// Lets the location update finish before the search reads the target city.
		settle();
		click(main, R.id.btnSearch);
		assertAllIn(results(main), "西安");
	}

	@Test
	public void cityListIsSortedByInitialAndTheSideBarJumps() {
		ListView list = cities(start(MainActivity.class));
		// the fix's address first, under 当前位置; then the cities by pinyin (city.txt has 北京 before 保定)
		String[] first = { "当前位置", "陕西省西安市碑林区南大街1号", "安庆", "保定", "北京", "常州", "成都" };
		for (int i = 0; i < first.length; i++) {
			assertEquals(first[i], ((CityEntity) list.getItemAtPosition(i)).getName());
		}
		// slide down the side bar until its overlay shows S
		Activity picker = (Activity) list.getContext();
		SideBar bar = (SideBar) picker.findViewById(R.id.sidrbar);
		TextView overlay = (TextView) picker.findViewById(com.app.frame.R.id.dialog);
		// Walks down the bar in 4-pixel steps, sending DOWN first and then MOVE, and stops once
		// the overlay shows S or the bar's bottom is reached.
		for (int y = 0; y < bar.getHeight() && !"S".equals(overlay.getText().toString()); y += 4) {
			bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, y == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 10, y, 0));
		}
		// ACTION_UP ends the gesture; after settle() the first visible row must be the first city
		// under S.
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 0, 0));
		settle();
		assertEquals("上海", ((CityEntity) list.getItemAtPosition(list.getFirstVisiblePosition())).getName());
	}

	@Test
	public void keywordGroupsWithoutDataAreLeftOutAndATypedWordIsTaken() {
		MainActivity main = start(MainActivity.class);
		pickCity(main, "上海");
		Activity keyword = keywords(main);
		ListView groups = (ListView) keyword.findViewById(R.id.keywordListView);
		// Only 7 groups remain for 上海; the three named below carry no data there and must be
		// absent.
		assertEquals(7, groups.getCount());
		for (int i = 0; i < groups.getCount(); i++) {
			String name = ((KeyWordParentEntity) groups.getItemAtPosition(i)).getName();
			assertFalse(name, Arrays.asList("医院附近", "大学附近", "展馆周边").contains(name));
		}
		// With an empty search box the keyword screen stays open.
		click(keyword, R.id.btnSearch);
		assertFalse(keyword.isFinishing());
		// The typed word is trimmed of its spaces before it is taken.
		type(keyword, R.id.etLocation, " 外滩 ");
		click(keyword, R.id.btnSearch);
		assertTrue(keyword.isFinishing());
		assertEquals("外滩", text(main, R.id.ed_key_value));
	}

	@Test
	public void noNetworkOrNoHotelsGivesAToastAndOpensNothing() {
		MainActivity main = start(MainActivity.class);
		ConnectivityManager net = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = net.getActiveNetworkInfo();
		// Without an active network the search stops at a toast; the saved network info is then
		// put back so the rest of the test reaches the server.
		Shadows.shadowOf(net).setActiveNetworkInfo(null);
		click(main, R.id.btnSearch);
		assertEquals("网络不可用，请检查网络设置", toast());
		Shadows.shadowOf(net).setActiveNetworkInfo(online);

		pickCity(main, "成都"); // the server has no hotels there
		click(main, R.id.btnSearch);
		waitForToast("没有搜索到结果哦");
		// No results screen is started when the server finds nothing.
		assertNull(Shadows.shadowOf(main).getNextStartedActivity());
	}
}
