/*
 * Covers app start-up and the nearby tab. IndexActivity hands over to MainActivity, the tabs
 * switch fragments, and two back presses leave the app. The update dialog depends on the latest
 * version the test server reports, and the @After hook sets that back. The nearby list pages
 * through the server's hotels, and a location fix passed as a system property picks the city. The
 * last test recreates screens with tab fragments and counts their children.
 */
package com.solrofen.activity;

import static com.solrofen.AppDriver.click;
import static com.solrofen.AppDriver.find;
import static com.solrofen.AppDriver.logIn;
import static com.solrofen.AppDriver.newUser;
import static com.solrofen.AppDriver.next;
import static com.solrofen.AppDriver.rows;
import static com.solrofen.AppDriver.server;
import static com.solrofen.AppDriver.settle;
import static com.solrofen.AppDriver.start;
import static com.solrofen.AppDriver.toast;
import static com.solrofen.AppDriver.waitFor;
import static com.solrofen.AppDriver.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.view.refresh.PullRefreshListView;
import com.solrofen.entity.response.SearchHotelInfo;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 1 (start: welcome, home, tabs, leaving, update check) and job 8 (nearby hotels). */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@After
	public void noUpdate() {
		// Puts the server's latest-version answer back to 1, so a test that raised it cannot make
		// later start-ups show the update dialog.
		server().setLatestVersion(1, false, "", "");
	}

	@Test
	public void welcomeLeadsHomeWithTabsAndBackTwiceLeaves() {
		Activity index = start(IndexActivity.class);
		MainActivity main = (MainActivity) next(index);
		// The welcome screen finishes itself once it starts the home screen, so back from home
		// never returns to it.
		assertTrue(index.isFinishing());
		assertTrue(main.getSupportFragmentManager().findFragmentByTag("searchHotelFragment").isVisible());

		click(main, R.id.main_layout_2);
		assertTrue(main.getSupportFragmentManager().findFragmentByTag("myHotelFragment").isVisible());
		assertFalse(main.getSupportFragmentManager().findFragmentByTag("searchHotelFragment").isVisible());

		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The first back press only shows the toast and keeps the screen; the second press
		// finishes it.
		assertEquals("再按一次，退出酒店预订", toast());
		assertFalse(main.isFinishing());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
	}

	@Test
	public void newerVersionShowsTheUpdateDialog() {
		// The server sends the notes with an escaped backslash-n, and the dialog must show it as a
		// real line break, as the assertion's "\n" expects.
		server().setLatestVersion(2, false, "修复问题\\n更快", "http://127.0.0.1/hotel.apk");
		start(MainActivity.class);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowDialog.getLatestDialog() != null;
			}
		});
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("检测到新版本", ((TextView) dialog.findViewById(R.id.tvUpdateTitle)).getText().toString());
		assertEquals("修复问题\n更快", ((TextView) dialog.findViewById(R.id.tvUpdateContent)).getText().toString());
	}

	@Test
	public void currentVersionShowsNoDialog() {
		start(MainActivity.class);
		// settle() lets the version check finish before checking that no dialog was ever created.
		settle();
		assertNull(ShadowDialog.getLatestDialog());
	}

	/** The nearby tab's list, opened from the home screen. */
	private static PullRefreshListView nearby() {
		MainActivity main = start(MainActivity.class);
		click(main, R.id.main_layout_1);
		// The list lives in the fragment tagged reordFragment, which the first tab shows.
		return find(main.getSupportFragmentManager().findFragmentByTag("reordFragment").getView(), PullRefreshListView.class);
	}

	@Test
	public void nearbyTabListsTheServersHotels() {
		PullRefreshListView list = nearby();
		waitForRows(list, 20);
		TextView name = (TextView) list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.tvHotelName);
		// The first page holds 20 rows, the first of them a hotel whose name starts with 西安.
		assertTrue(name.getText().toString().startsWith("西安"));

		// load more brings the next page of 西安's 25 hotels, each once
		list.loadMore();
		waitForRows(list, 25);
		settle();
		Set<String> hotels = new HashSet<String>();
		for (int i = 0; i < rows(list); i++) {
			hotels.add(((SearchHotelInfo) list.getItemAtPosition(i + list.getHeaderViewsCount())).getHotelId());
		}
		// 20 rows from the first page plus 5 from the second make 25. The set of hotel ids must
		// also be 25, so no hotel appears twice across pages.
		assertEquals(25, hotels.size());
		assertEquals(25, rows(list));
	}

	@Test
	public void nearbyTabListsTheHotelsOfTheFixsCity() {
		// the app starts with the fix in 上海
		System.setProperty("hotel.location", "31.2350,121.4850,上海市,上海市黄浦区南京东路200号");
		// The application's onCreate is re-run so it reads the hotel.location property. The
		// property is then cleared so that later tests start without this fix.
		RuntimeEnvironment.getApplication().onCreate();
		System.clearProperty("hotel.location");
		PullRefreshListView list = nearby();
		waitForRows(list, 5);
		// The wait and settle before the count make sure no further rows arrive. All five hotels
		// must carry the city id 1002.
		settle();
		assertEquals(5, rows(list));
		for (int i = 0; i < 5; i++) {
			assertEquals("1002", ((SearchHotelInfo) list.getItemAtPosition(i + list.getHeaderViewsCount())).getHotelInCity());
		}
	}

	/** Screens with tab fragments, recreated (as on rotation): each still holds one fragment per tab opened. */
	@Test
	public void recreatedScreensHoldOneSetOfTabs() {
		// Logs a user in first, so that the order and comment screens are built for a logged-in
		// user.
		newUser("13922220301", "pw1234");
		logIn(start(LoginActivity.class), "13922220301", "pw1234");
		// Each entry holds the screen class, the id of the container that holds its tab fragments,
		// and the child count expected after one recreate. A screen that added its fragments again
		// would show twice that count, for example 6 instead of 3.
		Object[][] screens = { { MainActivity.class, R.id.main_content, 3 }, { MainSearchHotelActivity.class, R.id.main_content, 3 },
				{ MyOrderActivity.class, R.id.flayOrderLayout, 1 }, { MyCommentActivity.class, R.id.flayCommentLayout, 1 } };
		for (Object[] screen : screens) {
			Activity activity = Robolectric.buildActivity(((Class<?>) screen[0]).asSubclass(Activity.class)).setup().recreate().get();
			settle();
			assertEquals(screen[0].toString(), screen[2], ((ViewGroup) activity.findViewById((Integer) screen[1])).getChildCount());
		}
	}
}
