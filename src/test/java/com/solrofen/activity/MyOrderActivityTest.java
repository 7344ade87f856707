/*
 * Walks the my-orders flow end to end against the test server. A helper logs a new user in and
 * books orders through OrderWebApi, and the tests then read the recent, history and query-by-phone
 * lists, open an order's room list, pay and refund. PayService's answer is static state that the
 * tests switch to PAID and the @After hook turns back to CANCELLED. Rows are read through the
 * adapter, and the polling helpers wait for states the app sets asynchronously after server
 * replies.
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
import static com.solrofen.AppDriver.smsCode;
import static com.solrofen.AppDriver.start;
import static com.solrofen.AppDriver.toast;
import static com.solrofen.AppDriver.type;
import static com.solrofen.AppDriver.waitFor;
import static com.solrofen.AppDriver.waitForRows;
import static com.solrofen.AppDriver.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solrofen.MyApplication;
import com.solrofen.contants.DefaultConstant;
import com.solrofen.entity.request.OrderCommitRequestEntity;
import com.solrofen.entity.response.MyOrderInfoEntity;
import com.solrofen.webapi.BareAnswerTest;
import com.solrofen.webapi.OrderWebApi;

import java.time.LocalDate;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import paystub.PayService;

/** Job 12: my orders (recent, history, query by phone), an order's detail, pay, refund. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {

	/**
	 * Runs after every test, so a test that switched PayService to PAID cannot make the next
	 * test's payments succeed.
	 */
	@After
	public void unpaid() {
		PayService.setAnswer(PayService.CANCELLED);
	}

	/** Logs in from the mine tab's "my orders" and books (in 40 days) through the server's API: contact, rooms, ... */
	private static MainActivity logInAndBook(String phone, String... contactAndRooms) {
		// Arguments come in pairs of contact phone and comma-separated room list. For example
		// ("13922220202", "201,202", "13922220201", "203") commits two orders: rooms 201 and 202
		// for the first phone, and room 203 for the second.
		newUser(phone, "pw1234");
		MainActivity main = start(MainActivity.class);
		click(main, R.id.main_layout_2);
		click(main, R.id.myhotel_layout_order);
		// The first tap on my orders leads to the login screen, because the user is not logged in
		// yet.
		logIn(next(main), phone, "pw1234");
		for (int i = 0; i < contactAndRooms.length; i += 2) {
			OrderCommitRequestEntity order = new OrderCommitRequestEntity();
			// Check-in is 40 days ahead and check-out 42 days ahead, so each order covers two
			// nights; the first test checks for this through the "共 2晚" date text.
			order.setOrderInDate(LocalDate.now().plusDays(40) + " 00:00:00");
			order.setOrderOutDate(LocalDate.now().plusDays(42) + " 00:00:00");
			order.setOrderFx("DBR");
			order.setRmon(contactAndRooms[i + 1]);
			order.setOrderInBM("XQJD_1002005");
			order.setCommentHY(((MyApplication) main.getApplication()).getUserEntity().getCustomerId());
			order.setOrderLXName("赵六");
			order.setOrderLXPhone(contactAndRooms[i]);
			// Every order needs the SMS code that the server issued for its own contact phone.
			order.setVerifi(smsCode(contactAndRooms[i]));
			assertTrue(new OrderWebApi().commitOrder(order).isSuccess());
		}
		// Tapping my orders again after the bookings opens the orders screen, so callers take it
		// with next(main) and it lists the orders just committed.
		click(main, R.id.myhotel_layout_order);
		return main;
	}

	/** Row i of a list as the list draws it (the order screen's room list may be scrolled out of a small screen). */
	private static View row(ListView list, int i) {
		// With a null convertView the adapter builds a fresh row from its data, so the text can be
		// read even when the row is not laid out. The header count turns the data index i into an
		// adapter position.
		return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static ListView orderList(Activity activity) {
		ListView list = find(activity.getWindow().getDecorView(), ListView.class);
		// Blocks until at least one row has arrived, so callers can read or click row 0 straight
		// away.
		waitForRows(list, 1);
		return list;
	}

	private static OrderInfoActivity openOrder(Activity from, ListView orders) {
		// Clicks the first data row, just below any headers, with no row view. It then waits for
		// the order screen's room list to load at least one row.
		orders.performItemClick(null, orders.getHeaderViewsCount(), 0);
		OrderInfoActivity info = (OrderInfoActivity) next(from);
		waitForRows((ListView) info.findViewById(R.id.lvRoomView), 1);
		return info;
	}

	/** Waits until row i of the list shows state. */
	private static void waitForState(final ListView list, final int i, final String state) {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Rebuilds the row from the adapter on every poll, so it sees the new state once
				// the adapter's data changes, even if the row is not on screen.
				return state.equals(text(row(list, i), R.id.tvOrderState));
			}
		});
	}

	/** Asks for the refund on the refund screen with the server's SMS code for phone. */
	private static void refund(Activity refund, String phone) {
		type(refund, R.id.etPhone, phone);
		click(refund, R.id.btnGetYzm);
		waitForToast("验证码已发送");
		// The code comes from the server's record of the last SMS sent to this phone, which is why
		// the "sent" toast is awaited first.
		type(refund, R.id.etYzm, server().lastSmsCode(phone));
		click(refund, R.id.btnRefund);
		waitForToast("申请退款已成功提交，请耐心等候");
	}

	@Test
	public void bookedOrderInMyOrdersAndQueryThenPayAndRefundOneRoom() {
		// The first order (rooms 201 and 202) goes to contact 13922220202, and the second (room
		// 203) to the logged-in user's own phone.
		MainActivity main = logInAndBook("13922220201", "13922220202", "201,202", "13922220201", "203");
		MyOrderActivity orders = (MyOrderActivity) next(main);
		View recent = row(orderList(orders), 0);
		assertEquals("上海南京路国际酒店", text(recent, R.id.tvHotelName));
		assertEquals("未支付", text(recent, R.id.tvOrderState));
		click(orders, R.id.btnHistoryOrder);
		assertEquals("上海南京路国际酒店", text(row(orderList(orders), 0), R.id.tvHotelName));

		click(orders, R.id.btnOrderQuery);
		type(orders, R.id.etPhone, "13922220202");
		click(orders, R.id.btnGetYzm);
		// the code sent for the booking a moment ago is still good
		waitForToast("验证码已发送,请稍后再试");
		type(orders, R.id.etYzm, server().lastSmsCode("13922220202"));
		click(orders, R.id.btnQuery);
		Activity result = next(orders);
		ListView found = orderList(result);
		settle();
		// settle() lets any late replies land first, so exactly one order must match the queried
		// contact, and it is the one with two rooms.
		assertEquals(1, rows(found));
		assertEquals("13922220202", ((MyOrderInfoEntity) found.getItemAtPosition(found.getHeaderViewsCount())).getOrderLXPhone());

		OrderInfoActivity info = openOrder(result, found);
		ListView rooms = (ListView) info.findViewById(R.id.lvRoomView);
		waitForRows(rooms, 2);
		assertEquals("201", text(row(rooms, 0), R.id.tvRoomNo));
		assertEquals("202", text(row(rooms, 1), R.id.tvRoomNo));
		assertTrue(text(info.getWindow().getDecorView(), R.id.order_info_tv_date).endsWith("共 2晚(目的地时间)"));
		assertEquals("支付", text(info.getWindow().getDecorView(), R.id.tv_button));

		// From here payment succeeds. Paying completes room 0, and room 1's own refund button
		// opens the refund screen for that room alone.
		PayService.setAnswer(PayService.PAID);
		click(info, R.id.tv_button);
		waitForToast("支付成功");
		waitForState(rooms, 0, "预订完成");
		row(rooms, 1).findViewById(R.id.btnRefund).performClick();
		refund(next(info), "13922220205");
		waitForState(rooms, 1, "退款中");
		// reopened, the order shows what the server refunded
		ListView again = (ListView) openOrder(result, found).findViewById(R.id.lvRoomView);
		waitForRows(again, 2);
		assertEquals("预订完成", text(row(again, 0), R.id.tvOrderState));
		assertEquals("退款中", text(row(again, 1), R.id.tvOrderState));
	}

	@Test
	public void queryChecksAndPayOrRefundByStatus() {
		// Books one order, room 301, with contact 13922220204, so the query and status checks
		// below run against a single unpaid room.
		MainActivity main = logInAndBook("13922220203", "13922220204", "301");
		MyOrderActivity orders = (MyOrderActivity) next(main);
		ListView recent = orderList(orders);
		click(orders, R.id.btnOrderQuery);
		// A 10-digit number is refused both when asking for a code and when querying. A valid
		// number with no code asks for the code, and a wrong code returns no orders.
		type(orders, R.id.etPhone, "1392222020");
		click(orders, R.id.btnGetYzm);
		assertEquals("请输入正确的手机号码!", toast());
		click(orders, R.id.btnQuery);
		assertEquals("请输入正确的手机号码!", toast());
		type(orders, R.id.etPhone, "13922220204");
		click(orders, R.id.btnQuery);
		assertEquals("请输入验证码!", toast());
		type(orders, R.id.etYzm, "123456");
		click(orders, R.id.btnQuery);
		waitForToast("没有查到相关订单信息哦");

		click(orders, R.id.btnNewOrder);
		OrderInfoActivity info = openOrder(orders, recent);
		ListView rooms = (ListView) info.findViewById(R.id.lvRoomView);
		// Neither the refund button of the unpaid room nor the cancelled payment may start a
		// screen; getNextStartedActivity returning null confirms that both clicks started nothing.
		row(rooms, 0).findViewById(R.id.btnRefund).performClick();
		click(info, R.id.tv_button);
		waitForToast("支付未完成");
		assertEquals("未支付", text(row(rooms, 0), R.id.tvOrderState));
		assertNull(Shadows.shadowOf(info).getNextStartedActivity());

		PayService.setAnswer(PayService.PAID);
		click(info, R.id.tv_button);
		waitForToast("支付成功");
		waitForState(rooms, 0, "预订完成");
		// Once the room is paid, the same bottom button opens the refund screen instead of paying.
		// The checks below go through the empty phone, the missing code and the wrong code before
		// the real refund.
		click(info, R.id.tv_button);
		Activity refund = next(info);
		click(refund, R.id.btnRefund);
		assertEquals("请输入正确的手机号码!", toast());
		type(refund, R.id.etPhone, "13922220203");
		click(refund, R.id.btnRefund);
		assertEquals("请输入验证码!", toast());
		type(refund, R.id.etYzm, "1");
		click(refund, R.id.btnRefund);
		waitForToast("验证码错误");
		refund(refund, "13922220203");
		// After a successful request the input fields hide and the refund message shows. The room
		// row, the recent-orders row and the bottom button all move to 退款中, and the button then
		// opens nothing.
		assertEquals(View.GONE, refund.findViewById(R.id.llayInputLayout).getVisibility());
		assertEquals(View.VISIBLE, refund.findViewById(R.id.llayRefundMsgLayout).getVisibility());
		waitForState(rooms, 0, "退款中");
		waitForState(recent, 0, "退款中");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "退款中".equals(text(info.getWindow().getDecorView(), R.id.tv_button));
			}
		});
		click(info, R.id.tv_button);
		assertNull(Shadows.shadowOf(info).getNextStartedActivity());
	}

	/** An order answered with empty lists (no order, no room): the screen shows no room, and its comment button opens nothing. */
	@Test
	public void anOrderAnsweredWithoutRoomsShowsNoneAndCommentOpensNothing() throws Exception {
		// The stub answers every request with a success head and an empty orderChooseList until
		// try-with-resources closes it at the end of the block.
		try (AutoCloseable server = BareAnswerTest.answering("{\"head\":{\"state\":\"10\"},\"element\":{\"orderChooseList\":[]}}")) {
			OrderInfoActivity info = start(OrderInfoActivity.class, new Intent().putExtra(DefaultConstant.BUNDLE_ORDERID, "W000"));
			// Waiting until the room list is shown and then settling makes sure the empty answer
			// has been applied before the row count is read.
			waitFor(() -> info.findViewById(R.id.lvRoomView).isShown());
			settle();
			assertEquals(0, rows((ListView) info.findViewById(R.id.lvRoomView)));
			click(info, R.id.btnComment);
			assertNull(Shadows.shadowOf(info).getNextStartedActivity());
		}
	}
}
