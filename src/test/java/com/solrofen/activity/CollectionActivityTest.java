/*
 * Checks the collections screen: an account is registered and hotels are collected through the web
 * API, then the test logs in from the mine tab and opens the list. Rows are addressed by position
 * after the list's header views, and row taps go through performItemClick. The title bar's right
 * button toggles edit mode, and in edit mode a second press deletes the selected row. Results are
 * checked both on screen and through the server's own isCollect and del calls.
 */
package com.solrofen.activity;

import static com.solrofen.AppDriver.click;
import static com.solrofen.AppDriver.find;
import static com.solrofen.AppDriver.logIn;
import static com.solrofen.AppDriver.newUser;
import static com.solrofen.AppDriver.next;
import static com.solrofen.AppDriver.rows;
import static com.solrofen.AppDriver.settle;
import static com.solrofen.AppDriver.start;
import static com.solrofen.AppDriver.toast;
import static com.solrofen.AppDriver.waitFor;
import static com.solrofen.AppDriver.waitForRows;
import static com.solrofen.AppDriver.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.app.view.refresh.PullRefreshListView;
import com.solrofen.entity.SelectDateEntity;
import com.solrofen.entity.response.SearchHotelInfo;
import com.solrofen.utils.DefaultSelectedDateUtil;
import com.solrofen.webapi.CollectWebApi;
import com.solrofen.webapi.UserWebApi;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Job 14: my collections from the mine tab (list, open, edit mode, delete), and a delete the server refuses. */
@RunWith(RobolectricTestRunner.class)
public class CollectionActivityTest {
	private static final String PWD = "col123";
	private final CollectWebApi collect = new CollectWebApi();

	/** Registers the phone on the server and returns its customerId. */
	private static String register(String phone) {
		newUser(phone, PWD);
		// customerId comes from the login element's JSON, and the collect calls are keyed by it.
		return JSON.parseObject(new UserWebApi().login(phone, PWD).getElement()).getString("customerId");
	}

	/** Logs in from the home screen's mine tab, then opens 收藏夹; returns its list once it shows rows. */
	private static ListView openCollections(String phone, int rows) {
		MainActivity main = start(MainActivity.class);
		click(main, R.id.main_layout_2);
		click(main, R.id.tv_myhotel_login);
		// The login screen opens from the mine tab; once it closes, the collect row opens the
		// list.
		logIn(next(main), phone, PWD);
		click(main, R.id.myhotel_layout_collect);
		CollectionActivity collection = (CollectionActivity) next(main);
		// The first ListView in the window, searched depth first.
		ListView list = find(collection.getWindow().getDecorView(), ListView.class);
		waitForRows(list, rows);
		return list;
	}

	private static void tapRow(ListView list, int row) {
		// Positions count the header views, so row 0 is at the header count, for example position
		// 1 with one header. The same value is passed as position and id.
		int position = row + list.getHeaderViewsCount();
		list.performItemClick(list.getChildAt(position), position, position);
	}

	private static String name(ListView list, int row) {
		// The child index equals the list position only while the list is not scrolled, which
		// holds for these short lists.
		return ((TextView) list.getChildAt(row + list.getHeaderViewsCount()).findViewById(R.id.tvHotelName)).getText().toString();
	}

	@Test
	public void collectTwoSeeBothOpenOneDeleteInEditMode() {
		String user = register("13933330101");
		collect.add("XQJD_1001003", user);
		collect.add("XQJD_1002001", user);
		final ListView list = openCollections("13933330101", 2);
		final Activity screen = (Activity) list.getContext();
		assertEquals(2, rows(list));
		// Rows come newest first: the hotel collected last is row 0.
		assertEquals("上海外滩商务酒店", name(list, 0));
		assertEquals("北京国贸快捷酒店", name(list, 1));
		// the whole list comes each time: 加载更多 brings no second copy
		((PullRefreshListView) list).loadMore();
		settle();
		assertEquals(2, rows(list));

		tapRow(list, 0);
		// Outside edit mode a row tap opens the hotel detail with that row's hotel.
		Intent detail = Shadows.shadowOf(screen).getNextStartedActivity();
		assertEquals(HotelDatailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("XQJD_1002001", ((SearchHotelInfo) detail.getSerializableExtra("hotelInfo")).getHotelId());
		// with the default dates, as from a result list
		assertEquals(DefaultSelectedDateUtil.getDefaultDate().getDateStart(),
				((SelectDateEntity) detail.getSerializableExtra("selectDateEntity")).getDateStart());

		TextView right = (TextView) screen.findViewById(com.app.frame.R.id.btnTitleRight);
		assertEquals("编辑", right.getText().toString());
		right.performClick();
		assertEquals("删除", right.getText().toString());
		// In edit mode a row tap selects the row and opens nothing.
		tapRow(list, 0);
		assertNull(Shadows.shadowOf(screen).getNextStartedActivity());
		right.performClick();
		waitForToast("删除收藏成功");
		assertEquals(1, rows(list));
		assertEquals("北京国贸快捷酒店", name(list, 0));
		// The server also reports the hotel as no longer collected, with data "0".
		assertEquals("0", JSON.parseObject(collect.isCollect("XQJD_1002001", user).getElement()).getString("data"));

		// the last one goes too: the empty view shows; the back key then leaves edit mode, not the screen
		tapRow(list, 0);
		right.performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return rows(list) == 0;
			}
		});
		assertTrue(screen.findViewById(com.app.frame.R.id.tvMessage).isShown());
		// onKeyDown is called directly on the screen, so its own back handling decides what
		// happens.
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("编辑", right.getText().toString());
		assertFalse(screen.isFinishing());
	}

	@Test
	public void deleteRefusedByTheServerKeepsTheRow() {
		String user = register("13933330102");
		collect.add("XQJD_1001003", user);
		ListView list = openCollections("13933330102", 1);
		Activity screen = (Activity) list.getContext();
		TextView right = (TextView) screen.findViewById(com.app.frame.R.id.btnTitleRight);
		right.performClick();
		// 删除 with no row selected asks nothing
		String before = toast();
		// The latest toast is captured before the press so any message shown by deleting with
		// nothing selected would change it.
		right.performClick();
		settle();
		assertEquals(before, toast());
		// removed meanwhile elsewhere: the server answers data "0"
		collect.del("XQJD_1001003", user);
		tapRow(list, 0);
		right.performClick();
		waitForToast("删除收藏失败,请重试");
		// A refused delete keeps the row and stays in edit mode.
		assertEquals(1, rows(list));
		assertEquals("删除", right.getText().toString());
	}
}
