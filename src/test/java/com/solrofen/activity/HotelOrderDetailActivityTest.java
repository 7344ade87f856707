/*
 * Books rooms through the order form that a hotel's first room row opens, then pays on the screen
 * the order leads to, checking both the form and what the order API stored. orderForm starts the
 * detail screen with a hand-built intent and taps the first room row. roomsDialog and tapRoom pick
 * rooms floor by floor in the rooms dialog. The pay stub's answer is shared between tests and is
 * reset after each one.
 */
package com.solrofen.activity;

import static com.solrofen.AppDriver.click;
import static com.solrofen.AppDriver.logIn;
import static com.solrofen.AppDriver.newUser;
import static com.solrofen.AppDriver.next;
import static com.solrofen.AppDriver.server;
import static com.solrofen.AppDriver.start;
import static com.solrofen.AppDriver.toast;
import static com.solrofen.AppDriver.type;
import static com.solrofen.AppDriver.waitFor;
import static com.solrofen.AppDriver.waitForRows;
import static com.solrofen.AppDriver.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.solrofen.entity.response.MyOrderInfoEntity;
import com.solrofen.entity.response.OrderIdQueryEntity;
import com.solrofen.entity.response.RoomItemEntity;
import com.solrofen.entity.response.SearchHotelInfo;
import com.solrofen.utils.DefaultSelectedDateUtil;
import com.solrofen.utils.JsonTools;
import com.solrofen.webapi.OrderWebApi;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import paystub.PayService;

/** Job 11: book rooms from a hotel's room row (rooms dialog, form, checks), then pay. */
@RunWith(RobolectricTestRunner.class)
public class HotelOrderDetailActivityTest {

	@After
	public void unpaid() {
		// Tests rely on an unpaid answer by default; the booking test switches the stub to PAID
		// partway through, so it is put back after every test.
		PayService.setAnswer(PayService.CANCELLED);
	}

	/** The order form of the hotel's first room row, the hotel opened as the hotel list opens it. */
	private static HotelOrderDetailActivity orderForm(String hotelId) {
		SearchHotelInfo hotel = new SearchHotelInfo();
		hotel.setHotelId(hotelId);
		hotel.setHotelName("酒店");
		Intent intent = new Intent();
		intent.putExtra("selectDateEntity", DefaultSelectedDateUtil.getDefaultDate());
		intent.putExtra("hotelInfo", hotel);
		// The detail screen is started with the same extras the results list sends: the default
		// dates and a SearchHotelInfo that carries only an id and a name.
		final HotelDatailActivity detail = start(HotelDatailActivity.class, intent);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				ViewGroup rooms = (ViewGroup) detail.findViewById(R.id.roomListView);
				return rooms != null && rooms.getChildCount() > 0;
			}
		});
		((ViewGroup) detail.findViewById(R.id.roomListView)).getChildAt(0).performClick();
		return (HotelOrderDetailActivity) next(detail);
	}

	/** Opens the rooms dialog once the floors have come. */
	private static Dialog roomsDialog(HotelOrderDetailActivity form) {
		click(form, R.id.llayRoomNumLayout);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Floors arrive asynchronously; at least two floor rows are needed because the tests tap
		// rooms on floor rows 0 and 1.
		waitForRows((ListView) dialog.findViewById(R.id.roomListview), 2);
		return dialog;
	}

	/** Taps the room at cell of the floor row. */
	private static void tapRoom(Dialog dialog, int floor, int cell) {
		ListView floors = (ListView) dialog.findViewById(R.id.roomListview);
		// floor is a row index in the floor list, not a floor number; cell is the room's position
		// within that row's grid.
		GridView grid = (GridView) floors.getChildAt(floor).findViewById(R.id.selectedGridRoom);
		grid.performItemClick(null, cell, 0);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void bookTwoRoomsThenPayUnpaidAndPaid() {
		newUser("13922220101", "pw1234");
		// Logging in first makes the form prefill the contact phone with the account's number.
		logIn(start(LoginActivity.class), "13922220101", "pw1234");
		HotelOrderDetailActivity form = orderForm("XQJD_1002004");
		assertEquals("房型：大床房", text(form, R.id.tvHotelStyle));
		Dialog dialog = roomsDialog(form);
		tapRoom(dialog, 0, 0);
		tapRoom(dialog, 1, 1);
		dialog.findViewById(R.id.btnRoomConfirm).performClick();
		// Choosing a room on each of two floors gives "2间". The form joins room numbers with " |
		// ", while the stored order joins them with ",".
		assertEquals("2间", text(form, R.id.tvRoomNum));
		assertEquals("201 | 302", text(form, R.id.tvRoomNo));
		assertEquals("576.0", text(form, R.id.tvPrice));
		assertEquals("13922220101", text(form, R.id.etPhone));
		type(form, R.id.etPeople, "张三");
		click(form, R.id.llayFapiaoLayout);
		click(form, R.id.btnGetYzm);
		waitForToast("验证码已发送");
		// A wrong code is rejected with a toast; the real code comes from the server's record of
		// the last SMS sent to that number.
		type(form, R.id.etCheckCode, "1");
		click(form, R.id.btnOrder);
		waitForToast("验证码错误");
		type(form, R.id.etCheckCode, server().lastSmsCode("13922220101"));
		click(form, R.id.btnOrder);
		Activity pay = next(form);
		assertEquals("订单提交成功！", toast());
		String orderId = text(pay, R.id.tvOrderNo);
		assertEquals("201,302", order(orderId).getRmon());
		assertEquals("张三", order(orderId).getOrderLXName());
		// Tapping the invoice layout earlier marks the stored order's invoice as "1".
		assertEquals("1", order(orderId).getInvoice());
		assertEquals("201 | 302", text(pay, R.id.tvRoomNo));

		click(pay, R.id.btnPay);
		waitForToast("支付未完成");
		// A cancelled payment leaves the stored status "O"; a paid one sets it to "F".
		assertEquals("O", order(orderId).getOrderPayStatus());
		PayService.setAnswer(PayService.PAID);
		click(pay, R.id.llayWXPayLayout);
		click(pay, R.id.btnPay);
		waitForToast("支付成功");
		assertEquals("F", order(orderId).getOrderPayStatus());
		assertTrue(pay.findViewById(R.id.btnPay).isClickable());

		ListView floors = (ListView) roomsDialog(orderForm("XQJD_1002004")).findViewById(R.id.roomListview);
		GridView floor2 = (GridView) floors.getChildAt(0).findViewById(R.id.selectedGridRoom);
		// Room 201, booked above, is no longer offered, so the first room of floor row 0 on a
		// fresh form is 202.
		assertEquals("202", ((RoomItemEntity) floor2.getItemAtPosition(0)).getHouseId());
	}

	private static MyOrderInfoEntity order(String orderId) {
		String element = new OrderWebApi().orderNo(orderId).getElement();
		// Looks the order up by number and takes the first entry of its choose list.
		return (MyOrderInfoEntity) JsonTools.getBean(element, OrderIdQueryEntity.class).getOrderChooseList().get(0);
	}

	@Test
	public void formChecksInOrderAndAtMostFiveRooms() {
		newUser("13922220102", "pw1234");
		HotelOrderDetailActivity form = orderForm("XQJD_1002003");
		// Checks run in order: login before rooms, then rooms before any contact field.
		click(form, R.id.btnOrder);
		assertEquals("请登录", toast());
		logIn(next(form), "13922220102", "pw1234");
		click(form, R.id.btnOrder);
		assertEquals("请选择房间", toast());

		Dialog dialog = roomsDialog(form);
		for (int cell = 0; cell < 4; cell++) {
			tapRoom(dialog, 0, cell);
		}
		tapRoom(dialog, 1, 0);
		tapRoom(dialog, 1, 1);
		// Four rooms on floor row 0 and one on row 1 make five; the sixth tap is refused with a
		// toast. Removing a chosen room frees a place, so the same room can then be taken.
		assertEquals("最多选择5个房间", toast());
		GridView chosen = (GridView) dialog.findViewById(R.id.selectedGridRoom);
		assertEquals(5, chosen.getCount());
		chosen.performItemClick(null, 0, 0);
		assertEquals(4, chosen.getCount());
		tapRoom(dialog, 1, 1);
		dialog.findViewById(R.id.btnRoomConfirm).performClick();
		assertEquals("5间", text(form, R.id.tvRoomNum));

		// Each step fixes one more field and expects the next message: contact name, phone, a
		// valid phone (one starting 12 is rejected), then the code.
		String[][] steps = { { "", "", "请选择联系人" }, { "李四", "", "请输入联系方式" },
				{ "李四", "12922220102", "请输入正确的联系方式" }, { "李四", "13922220102", "请输入验证码" } };
		for (String[] step : steps) {
			type(form, R.id.etPeople, step[0]);
			type(form, R.id.etPhone, step[1]);
			click(form, R.id.btnOrder);
			assertEquals(step[2], toast());
		}
		// A 10-digit number is refused before any code is sent.
		type(form, R.id.etPhone, "1392222010");
		click(form, R.id.btnGetYzm);
		assertEquals("请输入正确的手机号码!", toast());

		// rooms chosen and then all taken off again: the form shows none and the server takes no order
		dialog = roomsDialog(form);
		chosen = (GridView) dialog.findViewById(R.id.selectedGridRoom);
		while (chosen.getCount() > 0) {
			chosen.performItemClick(null, 0, 0);
		}
		dialog.findViewById(R.id.btnRoomConfirm).performClick();
		assertEquals("0间", text(form, R.id.tvRoomNum));
		type(form, R.id.etPhone, "13922220102");
		type(form, R.id.etCheckCode, "1");
		click(form, R.id.btnOrder);
		// With no rooms left, the form shows "0间" and the order is refused with a message that
		// asks for both rooms and a contact, even though a contact and a code are filled in.
		waitForToast("请选择房间并填写联系人");
	}
}
