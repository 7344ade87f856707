/*
 * Drives the hotel detail screen through the app as a user would, reached either by searching from
 * the home screen or by starting it with a hand-built intent. The screen's contents are checked
 * against answers fetched straight from the web APIs: address, pictures, room rows, comment counts
 * and services. The tests then follow each page the detail screen opens: pictures, services with
 * dialling, the map with its three route modes, the share text, collecting, and the date picker.
 * Collecting needs a user created and logged in through the APIs before the UI logs in, so that
 * the server state is known.
 */
package com.solrofen.activity;

import static com.solrofen.AppDriver.click;
import static com.solrofen.AppDriver.find;
import static com.solrofen.AppDriver.logIn;
import static com.solrofen.AppDriver.newUser;
import static com.solrofen.AppDriver.next;
import static com.solrofen.AppDriver.server;
import static com.solrofen.AppDriver.start;
import static com.solrofen.AppDriver.toast;
import static com.solrofen.AppDriver.waitFor;
import static com.solrofen.AppDriver.waitForRows;
import static com.solrofen.AppDriver.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.map.MapView;
import com.solrofen.entity.SelectDateEntity;
import com.solrofen.entity.response.CommentInfoEntity;
import com.solrofen.entity.response.HotelInfoApiEntity;
import com.solrofen.entity.response.HotelInfoEntity;
import com.solrofen.entity.response.RoomTypeEntity;
import com.solrofen.entity.response.SearchHotelInfo;
import com.solrofen.utils.DefaultSelectedDateUtil;
import com.solrofen.utils.JsonTools;
import com.solrofen.webapi.CollectWebApi;
import com.solrofen.webapi.CommentWebApi;
import com.solrofen.webapi.HotelInfoWebApi;
import com.solrofen.webapi.BareAnswerTest;
import com.solrofen.webapi.UserWebApi;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Job 9: a hotel's details from the results, its pictures, services, map, share, collect. */
@RunWith(RobolectricTestRunner.class)
public class HotelDatailActivityTest {

	/** Searches from the home screen and opens the first hotel of the results, once its rooms show. */
	private static HotelDatailActivity openHotel() {
		MainActivity main = start(MainActivity.class);
		click(main, R.id.btnSearch);
		final Activity results = next(main);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return find(results.getWindow().getDecorView(), ListView.class) != null;
			}
		});
		ListView list = find(results.getWindow().getDecorView(), ListView.class);
		waitForRows(list, 1);
		// The clicked position and the child index both skip the list's header views, so the first
		// real hotel row is tapped and not a header.
		int row = list.getHeaderViewsCount();
		list.performItemClick(list.getChildAt(row), row, 0);
		final HotelDatailActivity detail = (HotelDatailActivity) next(results);
		// Rooms load after the screen opens, so the helper blocks until at least one room row has
		// been added; callers can then read the room list straight away.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				LinearLayout rooms = (LinearLayout) detail.findViewById(R.id.roomListView);
				return rooms != null && rooms.getChildCount() > 0;
			}
		});
		return detail;
	}

	private static String hotelId(Activity detail) {
		// The hotel id comes from the "hotelInfo" extra that the results list put on the intent,
		// so it always matches the hotel that is shown.
		return ((SearchHotelInfo) detail.getIntent().getSerializableExtra("hotelInfo")).getHotelId();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	/** The text a share hands to the platform's share sheet. */
	private static String shared(Activity activity) {
		click(activity, R.id.btnShare);
		// The share is expected to start a chooser, and the text being checked is carried by the
		// intent wrapped inside it under EXTRA_INTENT.
		Intent chooser = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
	}

	private static int collectIcon(Activity activity) {
		// Reports the resource id the collect button's background was built from, which is either
		// icon_colleciton_n or icon_colleciton_p.
		return Shadows.shadowOf(activity.findViewById(R.id.btnCollection).getBackground()).getCreatedFromResId();
	}

	@Test
	public void hotelFromResultsShowsTheServersDetailsAndOpensItsPages() {
		HotelDatailActivity detail = openHotel();
		String id = hotelId(detail);
		// Expected values are fetched from the same API with empty strings for the two other
		// arguments, independently of what the screen requested.
		HotelInfoApiEntity expected = JsonTools.getBean(new HotelInfoWebApi().hotelInfo(id, "", "").getElement(),
				HotelInfoApiEntity.class);
		HotelInfoEntity hotel = expected.getHotel();
		assertEquals(hotel.getHotelAddress(), text(detail, R.id.tvAddress));
		assertEquals(expected.getPictureList().size() + "张", text(detail, R.id.tvPictureSize));
		// Only the first entry of the tree map is compared, and its room types must match the room
		// rows one to one, in order.
		List<RoomTypeEntity> rooms = expected.getTreeMap().get(0).getRoomType();
		LinearLayout roomList = (LinearLayout) detail.findViewById(R.id.roomListView);
		assertEquals(rooms.size(), roomList.getChildCount());
		for (int i = 0; i < rooms.size(); i++) {
			assertEquals(rooms.get(i).getHotelTypeName(), text(roomList.getChildAt(i), R.id.tvHotelDesc));
			assertEquals(rooms.get(i).getLowPrice(), text(roomList.getChildAt(i), R.id.tvPrice));
		}
		// Comment counts come from a separate call, so the good-comment count is polled until the
		// screen shows it before the bad count is compared.
		final CommentInfoEntity counts = (CommentInfoEntity) new CommentWebApi().getCommentInfo(id).getExtera();
		final Activity shown = detail;
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return counts.getHpcount().equals(text(shown, R.id.tvGoodCommentNum));
			}
		});
		assertEquals(counts.getChpcount(), text(detail, R.id.tvBadCommentNum));

		click(detail, R.id.hotelImgView);
		Activity pictures = next(detail);
		// The picture pager opens on the first picture: with 5 pictures the counter reads "1/5",
		// and the title is the first picture's description.
		assertEquals("1/" + expected.getPictureList().size(), text(pictures, R.id.tvPageNum));
		assertEquals(expected.getPictureList().get(0).getHotelPicDesc(), text(pictures, R.id.tvtitle));

		click(detail, R.id.llayServerLayout);
		Activity services = next(detail);
		// Each of the six service fields counts only when it is exactly "T". For example, wifi
		// "T", meeting "T" and the rest "F" give 2 grid cells, and a null field counts as 0.
		int flags = 0;
		for (String flag : Arrays.asList(hotel.getWifi(), hotel.getCar(), hotel.getCt(), hotel.getJsf(), hotel.getYyc(), hotel.getMeeting())) {
			flags += "T".equals(flag) ? 1 : 0;
		}
		assertEquals(flags, ((GridView) services.findViewById(R.id.serverGridView)).getAdapter().getCount());
		assertEquals("酒店电话: " + hotel.getHotelPhone(), text(services, R.id.btnPhone));
		click(services, R.id.btnPhone);
		// Tapping the phone button must start a dial intent whose data is "tel:" plus the hotel
		// phone, not a direct call.
		Intent dial = Shadows.shadowOf(services).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:" + hotel.getHotelPhone(), dial.getDataString());

		click(detail, R.id.llayLocationLayout);
		Activity map = next(detail);
		MapView mapView = find(map.getWindow().getDecorView(), MapView.class);
		assertEquals(hotel.getHotelName(), mapView.getMarkers().get(0).getTitle());
		// The route summary starts in walking mode; the bus mode adds the hotel's city in
		// brackets, and the driving mode follows. The summary is passed as the assertion message
		// to aid failures.
		assertTrue(mapView.getSummary(), mapView.getSummary().startsWith("步行 "));
		click(map, R.id.btnGongjiao);
		assertTrue(mapView.getSummary(), mapView.getSummary().startsWith("公交(" + hotel.getHotelInCityName() + ") "));
		click(map, R.id.btnZijia);
		assertTrue(mapView.getSummary(), mapView.getSummary().startsWith("驾车 "));

		SelectDateEntity dates = (SelectDateEntity) detail.getIntent().getSerializableExtra("selectDateEntity");
		// The share link ends with the hotel id and the dates from the "selectDateEntity" extra,
		// and the start date is repeated as quotaBeginDate.
		assertTrue(shared(detail).endsWith("hotel/share?hotelId=" + id + "&startDate=" + dates.getDateStart()
				+ "&endDate=" + dates.getDateEnd() + "&quotaBeginDate=" + dates.getDateStart()));
	}

	@Test
	public void collectAsksToLogInFirstAndTheStateFollowsTheServer() {
		String phone = "13911110001";
		server();
		newUser(phone, "det001");
		// The customer id comes from a direct API login, and the collection is added through the
		// API before the UI logs in, so the icon still shows uncollected at first.
		String customerId = JSON.parseObject(new UserWebApi().login(phone, "det001").getElement()).getString("customerId");
		HotelDatailActivity detail = openHotel();
		String id = hotelId(detail);
		new CollectWebApi().add(id, customerId);
		assertEquals(R.drawable.icon_colleciton_n, collectIcon(detail));

		click(detail, R.id.btnCollection);
		// A collect tap while logged out only shows the login toast and opens the login screen;
		// after logging in there, the icon turns to collected from the server state.
		assertEquals("请登录", toast());
		logIn(next(detail), phone, "det001");
		waitFor(collected(detail));
		click(detail, R.id.btnCollection);
		waitForToast("已取消收藏");
		assertEquals(R.drawable.icon_colleciton_n, collectIcon(detail));
		click(detail, R.id.btnCollection);
		waitForToast("收藏成功");

		// Opening the hotel afresh must show it as collected, and the server must answer "1" for
		// it.
		HotelDatailActivity again = openHotel();
		waitFor(collected(again));
		assertEquals("1", JSON.parseObject(new CollectWebApi().isCollect(id, customerId).getElement()).getString("data"));
	}

	private static Callable<Boolean> collected(final Activity activity) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return collectIcon(activity) == R.drawable.icon_colleciton_p;
			}
		};
	}

	@Test
	public void datesChosenOnTheDetailGoThroughToTheMapScreen() {
		HotelDatailActivity detail = openHotel();
		click(detail, R.id.llayDateLayout);
		Activity dates = next(detail);
		click(dates, R.id.rightButton);
		GridView days = (GridView) dates.findViewById(R.id.gridView);
		int first = 0;
		// Leading null items in the day grid pad the days before the first of the month, so first
		// is the index of day 1. first + 9 is therefore the 10th and first + 11 the 12th, giving
		// "10日" to "12日" and 2 nights.
		while (days.getAdapter().getItem(first) == null) {
			first++;
		}
		days.performItemClick(null, first + 9, 0);
		days.performItemClick(null, first + 11, 0);
		click(dates, R.id.btnSubmit);
		Calendar day = Calendar.getInstance();
		// Day items hold epoch milliseconds as Long values; the month is zero-based, hence the +
		// 1.
		day.setTimeInMillis((Long) days.getAdapter().getItem(first + 9));
		String month = (day.get(Calendar.MONTH) + 1) + "月";
		assertEquals(month + "10日 入住 \n" + month + "12日 离店 共2晚", text(detail, R.id.tvSelectDate));

		// %tF gives yyyy-MM-dd. Check-out is check-in plus 2 days, and the share made on the map
		// screen must carry these new dates rather than the original ones.
		String start = String.format("%tF", day);
		day.add(Calendar.DAY_OF_MONTH, 2);
		String end = String.format("%tF", day);
		click(detail, R.id.llayLocationLayout);
		assertTrue(shared(next(detail)).endsWith("&startDate=" + start + "&endDate=" + end + "&quotaBeginDate=" + start));
	}

	/** A hotel answered without its record: the screen shows the error view. */
	@Test
	public void aHotelAnsweredWithoutItsRecordShowsTheErrorView() throws Exception {
		SearchHotelInfo hotel = new SearchHotelInfo();
		hotel.setHotelId("XQJD_1002004");
		Intent intent = new Intent().putExtra("selectDateEntity", DefaultSelectedDateUtil.getDefaultDate()).putExtra("hotelInfo", hotel);
		// While the stub answers every request with state "10" and an empty element, the screen
		// must reveal its error layout. Closing the stub at the end of the try block stops the
		// canned answers.
		try (AutoCloseable server = BareAnswerTest.answering("{\"head\":{\"state\":\"10\"},\"element\":{}}")) {
			HotelDatailActivity detail = start(HotelDatailActivity.class, intent);
			waitFor(() -> detail.findViewById(com.app.frame.R.id.flayErrorLayout).isShown());
		}
	}
}
