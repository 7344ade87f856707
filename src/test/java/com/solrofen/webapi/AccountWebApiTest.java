/*
 * Calls the account web APIs against the shared test server. One phone goes through code request,
 * registration, login, user info and password change, and another phone through reset by SMS
 * check. The version check is also covered. The server supplies the last SMS code sent, so the
 * tests can pass real codes.
 */
package com.solrofen.webapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solrofen.TestServer;
import com.solrofen.contants.NetIOHandlerConfig;
import com.solrofen.entity.response.AjaxResult;
import com.solrofen.entity.response.UserEntity;
import com.solrofen.utils.JsonTools;

import hotelserver.HotelServer;

import org.junit.BeforeClass;
import org.junit.Test;

/** Accounts and SMS codes: register, log in, user info, password change and reset; the version check. */
public class AccountWebApiTest {
	/**
	 * Shared across tests; also reads back the last SMS code sent to a phone.
	 */
	private static HotelServer server;

	@BeforeClass
	public static void startServer() {
		server = TestServer.get();
	}

	@Test
	public void registerThenLogIn() {
		String phone = "13912340001";
		RegUserWebApi reg = new RegUserWebApi();
		// checkPhone answers 1 for an unregistered phone and 0 once it is registered, as the check
		// after registration shows.
		assertEquals("1", reg.checkPhone(phone).getElement());
		SmsWebApi sms = new SmsWebApi();
		assertTrue(sms.getSMS(phone).isSuccess());
		// A second code request right after the first is refused with element 99.
		AjaxResult again = sms.getSMS(phone);
		assertFalse(again.isSuccess());
		assertEquals("99", again.getElement());
		// A wrong code refuses registration with element false.
		assertEquals("false", reg.Register(phone, "pw1234", "wrong").getElement());
		AjaxResult registered = reg.Register(phone, "pw1234", server.lastSmsCode(phone));
		assertTrue(registered.isSuccess());
		assertEquals("true", registered.getElement());
		assertEquals("0", reg.checkPhone(phone).getElement());

		UserWebApi users = new UserWebApi();
		AjaxResult wrong = users.login(phone, "nope");
		assertFalse(wrong.isSuccess());
		// A failed login still carries an element, whose JSON success flag is false.
		assertEquals(false, JSON.parseObject(wrong.getElement()).getBoolean("success"));
		AjaxResult login = users.login(phone, "pw1234");
		JSONObject element = JSON.parseObject(login.getElement());
		assertTrue(element.getBoolean("success"));
		// The customerId from the login answer keys the user-info and password calls below.
		String customerId = element.getString("customerId");
		String bean = JSON.parseObject(users.getUserInfo(customerId).getElement()).getString("customerBean");
		UserEntity user = JsonTools.getBean(bean, UserEntity.class);
		assertEquals(phone, user.getPhoneNumber());
		assertEquals(customerId, user.getCustomerId());

		// After the change the old password fails, and login also accepts the customerId in place
		// of the phone.
		assertEquals("true", users.updatePwd(customerId, phone, "newpw").getElement());
		assertFalse(users.login(phone, "pw1234").isSuccess());
		assertTrue(users.login(customerId, "newpw").isSuccess());
	}

	@Test
	public void registeredPhoneCannotRegisterAgain() {
		// Registration must fail for this phone even with a valid code, so the server's data must
		// already hold it.
		String phone = "13800000001";
		new SmsWebApi().getSMS(phone);
		AjaxResult result = new RegUserWebApi().Register(phone, "123", server.lastSmsCode(phone));
		assertFalse(result.isSuccess());
		assertEquals("false", result.getElement());
	}

	@Test
	public void forgottenPasswordIsResetAfterSmsCheck() {
		String phone = "13800000002";
		UserWebApi users = new UserWebApi();
		// A reset with an empty customerId is refused until checkSMS passes, and one pass allows
		// only one reset, as the last line shows.
		assertEquals("false", users.updatePwd("", phone, "reset1").getElement());
		SmsWebApi sms = new SmsWebApi();
		assertTrue(sms.getSMS(phone).isSuccess());
		String code = server.lastSmsCode(phone);
		assertEquals("false", sms.checkSMS("wrong").getElement());
		assertEquals("true", sms.checkSMS(code).getElement());
		assertEquals("true", users.updatePwd("", phone, "reset1").getElement());
		assertTrue(users.login(phone, "reset1").isSuccess());
		assertEquals("false", users.updatePwd("", phone, "reset2").getElement());
	}

	@Test
	public void versionCheckOffersOnlyANewerVersion() {
		String request = "{\"versionCode\":\"1\"}";
		AjaxResult latest = new ApplicationWebApi().requestNS(NetIOHandlerConfig.version_check, request);
		// 601 is the answer while no version newer than 1 is known.
		assertEquals(601, latest.getReturnCode());
		server.setLatestVersion(2, false, "修复已知问题", server.getBaseUrl() + "hotel.apk");
		try {
			AjaxResult update = new ApplicationWebApi().requestNS(NetIOHandlerConfig.version_check, request);
			assertTrue(update.isSuccess());
			JSONObject version = JSON.parseObject(update.getElement());
			assertFalse(version.getBoolean("isMust"));
			assertEquals("修复已知问题", version.getString("updateLog"));
		} finally {
			// Restores version 1 even if an assertion fails, so other tests on the shared server
			// see no update.
			server.setLatestVersion(1, false, "", "");
		}
	}
}
