/*
 * Checks a hotel's comment screens against the test server. seed() makes the account and, only
 * while the hotel has no comments yet, a fixed set of 25 comments, so the tests in one JVM share
 * them. The comments screen is reached through the hotel detail, opened with the extras a results
 * row passes. Its grade tabs are fragments whose visible list is found by type. Counts, likes and
 * uploaded pictures are also read back through the web APIs to confirm what the screens did.
 */
package com.solrofen.activity;

import static com.solrofen.AppDriver.click;
import static com.solrofen.AppDriver.find;
import static com.solrofen.AppDriver.logIn;
import static com.solrofen.AppDriver.newUser;
import static com.solrofen.AppDriver.next;
import static com.solrofen.AppDriver.server;
import static com.solrofen.AppDriver.settle;
import static com.solrofen.AppDriver.smsCode;
import static com.solrofen.AppDriver.start;
import static com.solrofen.AppDriver.toast;
import static com.solrofen.AppDriver.type;
import static com.solrofen.AppDriver.waitFor;
import static com.solrofen.AppDriver.waitForRows;
import static com.solrofen.AppDriver.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.solrofen.entity.CommentImgEntity;
import com.solrofen.entity.request.OrderCommitRequestEntity;
import com.solrofen.entity.request.PageRequestEntity;
import com.solrofen.entity.response.CommentInfoEntity;
import com.solrofen.entity.response.CommentResponseEntity;
import com.solrofen.entity.response.CommentUploadImgEntity;
import com.solrofen.entity.response.RoomParcentInfoEntity;
import com.solrofen.entity.response.SearchHotelInfo;
import com.solrofen.utils.DefaultSelectedDateUtil;
import com.solrofen.utils.JsonTools;
import com.solrofen.webapi.CommentWebApi;
import com.solrofen.webapi.CommentWebApi.CommentStatus;
import com.solrofen.webapi.CommentWebApi.MemberStatus;
import com.solrofen.webapi.OrderWebApi;
import com.solrofen.webapi.SelectedRoomNoWebApi;
import com.solrofen.webapi.UserWebApi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.LocalDate;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 10 and 13: a hotel's comments (grades, paging, pictures, praise); comment on a stay with a picture; mine. */
@RunWith(RobolectricTestRunner.class)
public class HotelCommentActivityTest {
	private static final String HOTEL = "XQJD_1002003", STAYED = "XQJD_1002002", PHONE = "13911110002", PWD = "det002";

	/** My account and HOTEL's comments, made once per server: 22 good (the last with two pictures), 2 normal, 1 bad of mine. */
	private static String seed() {
		server();
		// The login is tried first, so the account is registered only once per server.
		if (!new UserWebApi().login(PHONE, PWD).isSuccess()) {
			newUser(PHONE, PWD);
		}
		String me = JSON.parseObject(new UserWebApi().login(PHONE, PWD).getElement()).getString("customerId");
		CommentWebApi api = new CommentWebApi();
		// The comment count guards the seeding, so the comments are added only once per server.
		if (count(HOTEL) == 0) {
			String png = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==";
			// The same image string is uploaded twice, and the two returned URLs are joined with a
			// comma as the picture list.
			String pics = ((CommentUploadImgEntity) api.uploadImg(png, ".png").getExtera()).getPicUrl() + ","
					+ ((CommentUploadImgEntity) api.uploadImg(png, ".png").getExtera()).getPicUrl();
			for (int i = 1; i <= 22; i++) {
				// Only the 22nd good comment carries the pictures. All but the last, bad comment
				// are posted under another customer id, so that bad comment is this account's own.
				api.sendComment("E10000000000002", HOTEL, i == 22 ? pics : "", CommentStatus.GOOD, "好评" + i);
			}
			api.sendComment("E10000000000002", HOTEL, "", CommentStatus.NORMAL, "中评1");
			api.sendComment("E10000000000002", HOTEL, "", CommentStatus.NORMAL, "中评2");
			api.sendComment(me, HOTEL, "", CommentStatus.BAD, "差评");
		}
		return me;
	}

	private static int count(String hotel) {
		// The server returns the count as a string, so it is parsed here.
		return Integer.parseInt(((CommentInfoEntity) new CommentWebApi().getCommentInfo(hotel).getExtera()).getChatCount());
	}

	/** The hotel's detail (opened as a results row opens it), then its comments. */
	private static Activity openComments(String hotelId) {
		SearchHotelInfo hotel = new SearchHotelInfo();
		hotel.setHotelId(hotelId);
		hotel.setHotelName(hotelId);
		// The detail screen is given the extras a results row passes: the hotel info and the
		// default dates.
		final HotelDatailActivity detail = start(HotelDatailActivity.class, new Intent().putExtra("hotelInfo", hotel)
				.putExtra("selectDateEntity", DefaultSelectedDateUtil.getDefaultDate()));
		// The test waits until the comment area can be found before clicking it.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return detail.findViewById(R.id.llayCommentLayout) != null;
			}
		});
		click(detail, R.id.llayCommentLayout);
		return next(detail);
	}

	/** The list of the tab shown, once it has rows. */
	private static ListView tab(Activity activity, int rows) {
		// Several tab fragments may exist; only a visible one holding a list is used, and its rows
		// are awaited before returning.
		for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
			if (f.isVisible() && f.getView() != null && find(f.getView(), ListView.class) != null) {
				waitForRows(find(f.getView(), ListView.class), rows);
				return find(f.getView(), ListView.class);
			}
		}
		throw new AssertionError("no list shown");
	}

	private static View row(ListView list, int i) {
		// The row is built from the adapter instead of read from a laid-out child, so it works for
		// rows that are not on screen; the index is offset by the header count.
		return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	/** Likes of HOTEL's newest comment of that grade, as the server counts them. */
	private static String likes(CommentStatus grade) {
		PageRequestEntity page = new PageRequestEntity();
		page.setPageNo("1");
		page.setPageSize("20");
		// Page 1 of size 20 is read, and its first entry is taken as the newest comment.
		return ((CommentResponseEntity) new CommentWebApi().getHotelCommentList("", HOTEL, grade, MemberStatus.NO, page)
				.getExtera()).getChatList().get(0).getLikeNum();
	}

	@Test
	public void commentsByGradeWithPagingPicturesAndAPraise() {
		seed();
		logIn(start(LoginActivity.class), PHONE, PWD);
		Activity comments = openComments(HOTEL);
		// The all tab starts with one page: 20 of the 25 comments.
		ListView all = tab(comments, 20);
		assertEquals("25条", text(comments, R.id.tvAllCommentNum));
		assertEquals("22条", text(comments, R.id.tvGoodCommentNum));
		assertEquals("2条", text(comments, R.id.tvNormalCommentNum));
		assertEquals("1条", text(comments, R.id.tvBadCommentNum));
		// The adapter count includes the header and footer, hence minus two.
		assertEquals(20, all.getAdapter().getCount() - 2);
		// Tapping the footer loads the next page, bringing the rows to all 25.
		all.findViewById(com.app.frame.R.id.pull_listview_footer_content).performClick();
		waitForRows(all, 25);

		click(comments, R.id.llayNormalCommentLayout);
		// Newest first, so the second normal comment is row 0.
		assertEquals("总体评价：中评2", text(row(tab(comments, 2), 0), R.id.tvContent));
		click(comments, R.id.llayBadCommentLayout);
		assertEquals("总体评价：差评", text(row(tab(comments, 1), 0), R.id.tvContent));
		click(comments, R.id.llayGoodCommentLayout);
		ListView good = tab(comments, 20);
		assertEquals(20, good.getAdapter().getCount() - 2);
		View first = good.getChildAt(good.getHeaderViewsCount());
		assertEquals("总体评价：好评22", text(first, R.id.tvContent));

		((GridView) first.findViewById(R.id.gridView)).performItemClick(null, 1, 0);
		// Clicking a picture in the row's grid opens the picture screen, titled with the comment
		// text.
		Activity pager = next(comments);
		assertEquals("1/1", text(pager, R.id.tvPageNum));
		assertEquals("好评22", text(pager, R.id.tvtitle));

		// The praise updates the row's count in place and the server's count.
		first.findViewById(R.id.btnPraise).performClick();
		waitForToast("赞成功");
		assertEquals("(1)", text(good.getChildAt(good.getHeaderViewsCount()), R.id.tvPraise));
		assertEquals("1", likes(CommentStatus.GOOD));
	}

	@Test
	public void praiseAsksToLogInAndSkipsOwnAndPraisedComments() {
		seed();
		Activity comments = openComments(HOTEL);
		click(comments, R.id.llayNormalCommentLayout);
		ListView normal = tab(comments, 2);
		normal.getChildAt(normal.getHeaderViewsCount()).findViewById(R.id.btnPraise).performClick();
		// Without a login, praise only toasts and opens the login screen, which next then follows.
		assertEquals("请登录", toast());
		logIn(next(comments), PHONE, PWD);
		// Settling lets the comments screen react to the login before the next praise.
		settle();
		normal.getChildAt(normal.getHeaderViewsCount()).findViewById(R.id.btnPraise).performClick();
		waitForToast("赞成功");
		int toasts = ShadowToast.shownToastCount();
		// Praising the same comment again shows no toast and leaves the server count at 1.
		normal.getChildAt(normal.getHeaderViewsCount()).findViewById(R.id.btnPraise).performClick();
		settle();
		assertEquals(toasts, ShadowToast.shownToastCount());
		assertEquals("1", likes(CommentStatus.NORMAL));

		click(comments, R.id.llayBadCommentLayout);
		ListView bad = tab(comments, 1);
		bad.getChildAt(bad.getHeaderViewsCount()).findViewById(R.id.btnPraise).performClick();
		// The bad comment is this account's own, so praise is refused and its count stays 0.
		assertEquals("不能为自己点赞哦", toast());
		assertEquals("0", likes(CommentStatus.BAD));
	}

	@Test
	public void commentOnAStayWithAPictureThenFindItInTheHotelsCommentsAndMine() throws Exception {
		String me = seed();
		// The stay is one night, fifty days ahead.
		String in = LocalDate.now().plusDays(50).toString(), out = LocalDate.now().plusDays(51).toString();
		OrderCommitRequestEntity order = new OrderCommitRequestEntity();
		order.setOrderInDate(in + " 00:00:00");
		order.setOrderOutDate(out + " 00:00:00");
		order.setOrderFx("DBR");
		// The room is the first room of the first floor the server lists for this room type and
		// these dates.
		order.setRmon(JsonTools.getBean(new SelectedRoomNoWebApi().getRoomNo(in, out, "DBR", STAYED).getElement(),
				RoomParcentInfoEntity.class).getFloorList().get(0).getWroomList().get(0).getHouseId());
		order.setOrderInBM(STAYED);
		order.setCommentHY(me);
		order.setOrderLXName("孙七");
		order.setOrderLXPhone(PHONE);
		// The order needs an SMS code, taken from the server for the contact phone.
		order.setVerifi(smsCode(PHONE));
		assertTrue(new OrderWebApi().commitOrder(order).isSuccess());

		MainActivity main = start(MainActivity.class);
		click(main, R.id.main_layout_2);
		click(main, R.id.myhotel_layout_order);
		// The orders row first asks for a login; after that screen closes, the row is tapped again
		// to open the orders.
		logIn(next(main), PHONE, PWD);
		click(main, R.id.myhotel_layout_order);
		Activity orders = next(main);
		ListView orderList = tab(orders, 1);
		orderList.performItemClick(null, orderList.getHeaderViewsCount(), 0);
		final Activity orderInfo = next(orders);
		// The test waits until the order detail shows its name before tapping comment.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text(orderInfo, R.id.order_info_tv_name).length() > 0;
			}
		});
		click(orderInfo, R.id.btnComment);
		final Activity send = next(orderInfo);
		assertEquals("上海南京路假日酒店", text(send, R.id.tvHotelName));
		// The hotel's count before sending, which the send screen should show.
		final int count = count(STAYED);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text(send, R.id.tvChatCount).equals(count + "条评论");
			}
		});

		int toasts = ShadowToast.shownToastCount();
		// Submitting with no grade chosen does nothing visible: no toast, the screen stays open,
		// and the server count does not change.
		click(send, R.id.btnSubmit);
		settle();
		assertEquals(toasts, ShadowToast.shownToastCount());
		assertFalse(send.isFinishing());
		assertEquals(count, count(STAYED));

		click(send, R.id.btnNormalComment);
		type(send, R.id.etContent, "房间安静");
		// The counter shows 1000 minus the four characters typed, that is 996.
		assertEquals("还可以输入996/1000字", text(send, R.id.tvFontNum));
		File png = new File(send.getCacheDir(), "stay.png");
		// A 40 by 60 red PNG in the cache dir is the picked file, so its pixels can be checked
		// after the upload.
		Bitmap red = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
		red.eraseColor(Color.RED);
		try (FileOutputStream file = new FileOutputStream(png)) {
			red.compress(Bitmap.CompressFormat.PNG, 100, file);
		}
		click(send, R.id.btnAddImg);
		// Item 1 of the picture dialog starts an ACTION_GET_CONTENT pick, and the result is fed
		// back with the file's Uri.
		Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		ShadowActivity.IntentForResult pick = Shadows.shadowOf(send).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
		Shadows.shadowOf(send).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
		// The add button's background becoming a bitmap shows that the picked picture was loaded.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return send.findViewById(R.id.btnAddImg).getBackground() instanceof BitmapDrawable;
			}
		});
		click(send, R.id.btnSubmit);
		waitForToast("发表评论成功！");
		assertTrue(send.isFinishing());

		View sent = row(tab(openComments(STAYED), 1), 0);
		assertEquals("总体评价：房间安静", text(sent, R.id.tvContent));
		GridView grid = (GridView) sent.findViewById(R.id.gridView);
		assertEquals(1, grid.getAdapter().getCount());
		String url = ((CommentImgEntity) grid.getAdapter().getItem(0)).getImgUrl();
		// The uploaded picture is fetched from its URL and decoded. Width 40 and a red pixel at
		// (20, 30), the centre of 40 by 60, show that the same image came back.
		try (InputStream picture = new URL(url).openStream()) {
			Bitmap got = BitmapFactory.decodeStream(picture);
			int pixel = got.getPixel(20, 30);
			assertTrue(got.getWidth() == 40 && Color.red(pixel) > 240 && Color.green(pixel) < 16);
		}

		// The home screen is still logged in, so the my-comments row opens directly; the new
		// comment appears in its normal tab with the same picture URL.
		click(main, R.id.myhotel_layout_review);
		Activity mine = next(main);
		click(mine, R.id.btnNormalComment);
		View mineRow = row(tab(mine, 1), 0);
		assertEquals("总体评价：房间安静", text(mineRow, R.id.tvContent));
		assertEquals(url, ((CommentImgEntity) ((GridView) mineRow.findViewById(R.id.gridView)).getAdapter().getItem(0)).getImgUrl());
	}
}
