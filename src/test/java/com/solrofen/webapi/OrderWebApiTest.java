/*
 * Walks one hotel's booking life cycle against the shared test server. It reads the free rooms per
 * floor, commits an order with an SMS code, and finds the order in the lists, by id and by phone
 * plus code. It then runs the pay flow against the PayService stub and refunds first one room and
 * then the whole order. Each commit takes a fresh code for CONTACT through smsCode. The free-room
 * list is read again after booking and after refunds to show which rooms stay taken.
 */
package com.solrofen.webapi;

import static com.solrofen.AppDriver.smsCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.solrofen.TestServer;
import com.solrofen.entity.request.OrderCommitRequestEntity;
import com.solrofen.entity.response.AjaxResult;
import com.solrofen.entity.response.MyOrderInfoEntity;
import com.solrofen.entity.response.OrderIdQueryEntity;
import com.solrofen.entity.response.OrderRoomInfoEntity;
import com.solrofen.entity.response.OrderRoomListEntity;
import com.solrofen.entity.response.RoomItemEntity;
import com.solrofen.entity.response.RoomLCEntity;
import com.solrofen.entity.response.RoomParcentInfoEntity;
import com.solrofen.utils.JsonTools;

import hotelserver.HotelServer;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import paystub.PayService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Rooms free per floor, order commit, lists, lookups by id and by phone + SMS code, pay and refund. Run under
 * Robolectric because the refund call logs through android.util.Log; the app object is not needed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrderWebApiTest {
	private static final String HOTEL = "XQJD_2002005";
	private static final String USER = "E10000000000001";
	private static final String CONTACT = "13700000077";
	/**
	 * Days 30 and 32 ahead keep the stay in the future and give the two nights that commit sends
	 * as day 2.
	 */
	private static final String IN = LocalDate.now().plusDays(30).toString(), OUT = LocalDate.now().plusDays(32).toString();
	private static HotelServer server;
	private final OrderWebApi api = new OrderWebApi();

	@BeforeClass
	public static void startServer() {
		server = TestServer.get();
	}

	/**
	 * Flattens the floors into house ids; every room's floor field must match the floor it is
	 * listed under.
	 */
	private static List<String> freeRooms(String type) {
		String element = new SelectedRoomNoWebApi().getRoomNo(IN, OUT, type, HOTEL).getElement();
		List<String> rooms = new ArrayList<String>();
		for (RoomLCEntity floor : JsonTools.getBean(element, RoomParcentInfoEntity.class).getFloorList()) {
			for (RoomItemEntity room : floor.getWroomList()) {
				assertEquals(floor.getRno(), room.getLc());
				rooms.add(room.getHouseId());
			}
		}
		return rooms;
	}

	private AjaxResult commit(String rooms) {
		return commit(rooms, smsCode(CONTACT));
	}

	private AjaxResult commit(String rooms, String code) {
		OrderCommitRequestEntity order = new OrderCommitRequestEntity();
		order.setOrderInDate(IN + " 00:00:00");
		order.setOrderOutDate(OUT + " 00:00:00");
		order.setDay("2");
		// The room count is the number of comma-separated ids; for example, two ids joined by a
		// comma give 2.
		order.setOrderJS(String.valueOf(rooms.split(",").length));
		order.setOrderFx("DBR");
		order.setOrderFxMc("大床房");
		order.setRmon(rooms);
		order.setOrderInBM(HOTEL);
		order.setCommentHY(USER);
		order.setOrderLXName("王明");
		order.setOrderLXPhone(CONTACT);
		order.setVerifi(code);
		order.setOrderTotal("1000.0");
		order.setInvoice("0");
		return api.commitOrder(order);
	}

	private MyOrderInfoEntity byId(String orderId) {
		// Takes the first order the id lookup returns.
		return JsonTools.getBean(api.orderNo(orderId).getElement(), OrderIdQueryEntity.class).getOrderChooseList().get(0);
	}

	private List<OrderRoomInfoEntity> rooms(String orderId) {
		return JsonTools.getBean(api.findOrderRoomList(orderId).getElement(), OrderRoomListEntity.class).getOrderChooseList();
	}

	private static boolean listed(List<MyOrderInfoEntity> orders, String orderId) {
		for (MyOrderInfoEntity order : orders) {
			// chgtoid is the field that holds the order id in list answers.
			if (order.getChgtoid().equals(orderId)) {
				return true;
			}
		}
		return false;
	}

	@SuppressWarnings("unchecked")
	@Test
	public void bookPayAndRefund() {
		List<String> free = freeRooms("DBR");
		// Books the first two free rooms in one order.
		String booked = free.get(0) + "," + free.get(1);
		AjaxResult committed = commit(booked);
		assertTrue(committed.getMsg(), committed.isSuccess());
		String orderId = JSON.parseObject(committed.getElement()).getString("orderId");
		// Booked rooms leave the free list, which shrinks by exactly 2.
		assertFalse(freeRooms("DBR").contains(free.get(0)));
		assertEquals(free.size() - 2, freeRooms("DBR").size());
		// A room already booked cannot be booked again, even with a fresh code.
		AjaxResult taken = commit(free.get(1));
		assertFalse(taken.isSuccess());
		assertEquals("验证码错误", commit(free.get(2), "wrong").getMsg());

		// The order appears whether orderList is given its second argument or its third.
		assertTrue(listed((List<MyOrderInfoEntity>) api.orderList(USER, "12", null).getExtera(), orderId));
		assertTrue(listed((List<MyOrderInfoEntity>) api.orderList(USER, null, "90").getExtera(), orderId));
		MyOrderInfoEntity order = byId(orderId);
		// Status O right after commit; payFlow alone leaves it unchanged.
		assertEquals("O", order.getOrderPayStatus());
		assertEquals(booked, order.getRmon());
		assertEquals(HOTEL, order.getOrderInBM());
		assertTrue(order.isSetOnclick());

		assertTrue(new PayWebApi().payFlow(orderId).isSuccess());
		assertEquals("O", byId(orderId).getOrderPayStatus());
		PayService.setAnswer(PayService.PAID);
		assertEquals(PayService.PAID, PayService.pay(orderId, 0.01));
		PayService.setAnswer(PayService.CANCELLED);
		// With the stub set to cancel, payFlow fails; the order text then reads 预订完成 and its rooms
		// show F.
		assertFalse(new PayWebApi().payFlow(orderId).isSuccess());
		assertEquals("预订完成", byId(orderId).getOrderPayStatusValue());
		List<OrderRoomInfoEntity> paid = rooms(orderId);
		assertEquals(2, paid.size());
		assertEquals("F", paid.get(1).getOrderPayStatus());

		// Type 1 refunds the single room named by accid; a wrong code is refused with its message.
		assertEquals("验证码错误", api.orderRefund(orderId, "1", paid.get(1).getAccid(), CONTACT, "wrong").getMsg());
		String code = smsCode(CONTACT);
		assertTrue(api.orderRefund(orderId, "1", paid.get(1).getAccid(), CONTACT, code).isSuccess());
		assertEquals("F", rooms(orderId).get(0).getOrderPayStatus());
		assertEquals("R", rooms(orderId).get(1).getOrderPayStatus());
		// With one room refunding, the order itself still shows F.
		assertEquals("F", byId(orderId).getOrderPayStatus());
		// Refunding the same room twice fails.
		assertFalse(api.orderRefund(orderId, "1", paid.get(1).getAccid(), CONTACT, code).isSuccess());
		// Type 0 refunds the whole order without an accid; the code used above is accepted again
		// here.
		assertTrue(api.orderRefund(orderId, "0", null, CONTACT, code).isSuccess());
		assertEquals("R", rooms(orderId).get(0).getOrderPayStatus());
		assertEquals("退款中", byId(orderId).getOrderPayStatusValue());
		assertFalse(api.orderRefund(orderId, "0", null, CONTACT, code).isSuccess());
		// Refunded rooms do not go back on the free list.
		assertFalse(freeRooms("DBR").contains(free.get(0)));
	}

	@SuppressWarnings("unchecked")
	@Test
	public void visitorFindsOrdersByPhoneAndCode() {
		String orderId = JSON.parseObject(commit(freeRooms("DBR").get(0)).getElement()).getString("orderId");
		new SmsWebApi().getSMS(CONTACT);
		// A wrong code fails with element {} rather than no element.
		AjaxResult wrong = api.queryPhoneOrder(CONTACT, "wrong");
		assertFalse(wrong.isSuccess());
		assertEquals("{}", wrong.getElement());
		String element = api.queryPhoneOrder(CONTACT, server.lastSmsCode(CONTACT)).getElement();
		assertTrue(listed(JsonTools.getBean(element, OrderIdQueryEntity.class).getOrderChooseList(), orderId));
	}

	@Test
	public void unknownOrderGivesEmptyAnswers() {
		// An unknown order gives a failed room list with no getExtera, a failed id lookup and a
		// refused refund.
		AjaxResult rooms = api.findOrderRoomList("W000");
		assertFalse(rooms.isSuccess());
		assertNull(rooms.getExtera());
		assertFalse(api.orderNo("W000").isSuccess());
		assertFalse(api.orderRefund("W000", "0", null, CONTACT, smsCode(CONTACT)).isSuccess());
	}
}
