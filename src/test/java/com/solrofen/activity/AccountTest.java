/*
 * Drives the account screens from the home screen's mine tab against the test server: logging in,
 * registering with an SMS code and its 60-second resend countdown, resetting a password by SMS,
 * changing it from the profile, and logging out. It also covers the field checks and the server
 * refusals along the way. The home screen is kept as an ActivityController so backHome can cycle
 * the same instance back to resumed. The logged-in user is read from the application object and
 * the saved account from the health_user preferences. Accounts a test needs beforehand are made
 * straight through the web API, and ProbedLogin records which threads the login task runs and
 * reports on.
 */
package com.solrofen.activity;

import static com.solrofen.AppDriver.click;
import static com.solrofen.AppDriver.next;
import static com.solrofen.AppDriver.server;
import static com.solrofen.AppDriver.settle;
import static com.solrofen.AppDriver.toast;
import static com.solrofen.AppDriver.type;
import static com.solrofen.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.solrofen.MyApplication;
import com.solrofen.entity.response.AjaxResult;
import com.solrofen.entity.response.UserEntity;
import com.solrofen.webapi.RegUserWebApi;
import com.solrofen.webapi.SmsWebApi;
import com.solrofen.webapi.UserWebApi;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

/** Jobs 2-5 (log in, register, reset a password by SMS, profile and log out) from the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	/** The SMS button as the 60 s countdown starts. */
	private static final String COUNTDOWN = "\\((60|59)秒\\)后重发";
	/**
	 * Kept so backHome can drive the same home instance through pause, stop, restart and resume.
	 */
	private ActivityController<MainActivity> home;
	/**
	 * Counts login_success_result posts received while this test object is registered on the
	 * EventBus.
	 */
	private int loginPosts;

	/**
	 * EventBus finds this method by its annotation and tag; the posted string is not used, only
	 * counted.
	 */
	@Subcriber(tag = "login_success_result")
	private void loggedIn(String ignored) {
		loginPosts++;
	}

	/** The home screen, on its mine tab. */
	private MainActivity mineTab() {
		server();
		home = Robolectric.buildActivity(MainActivity.class).setup();
		// Clicking main_layout_2 switches the home screen to its mine tab.
		click(home.get(), R.id.main_layout_2);
		return home.get();
	}

	/** Back on the home screen once the screens it opened have closed. */
	private View backHome() {
		// This is the cycle the home screen goes through when the screens opened above it close.
		// The tests read the user area after it to see what the home screen shows on return.
		home.pause().stop().restart().resume();
		return home.get().findViewById(R.id.layout_user);
	}

	private static LoginActivity loginScreen(MainActivity main) {
		click(main, R.id.tv_myhotel_login);
		return (LoginActivity) next(main);
	}

	/** Taps the button and waits for the toast it shows. */
	private static void tap(Activity screen, int button, String expectedToast) {
		// The reset comes first so a toast with the same text from an earlier step cannot satisfy
		// the wait at once.
		ShadowToast.reset();
		click(screen, button);
		waitFor(() -> expectedToast.equals(toast()));
	}

	private static void logIn(LoginActivity login, String phone, String pwd) {
		type(login, R.id.et_login_phone, phone);
		type(login, R.id.et_login_pwd, pwd);
		click(login, R.id.tv_login_next);
		waitFor(login::isFinishing);
	}

	private static UserEntity user(Activity screen) {
		return ((MyApplication) screen.getApplication()).getUserEntity();
	}

	private static SharedPreferences prefs(Activity screen) {
		// Mode 0 is MODE_PRIVATE. The tests read the keys account, pwd, userid and isExit from
		// this file.
		return screen.getSharedPreferences("health_user", 0);
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** An account made straight through the web API. */
	private static void account(String phone, String pwd) {
		new SmsWebApi().getSMS(phone);
		// Register reports success as the element text "true". Requesting a code first gives
		// lastSmsCode a value for this phone.
		assertEquals("true", new RegUserWebApi().Register(phone, pwd, server().lastSmsCode(phone)).getElement());
	}

	private static boolean serverTakes(String phone, String pwd) {
		return new UserWebApi().login(phone, pwd).isSuccess();
	}

	@Test
	public void logInWrongThenRight() {
		MainActivity main = mineTab();
		// Before any login, the user area on the mine tab is gone.
		assertEquals(View.GONE, main.findViewById(R.id.layout_user).getVisibility());
		LoginActivity login = loginScreen(main);
		type(login, R.id.et_login_phone, "13800000001");
		type(login, R.id.et_login_pwd, "654321");
		// A wrong password only toasts; no user is stored in the application.
		tap(login, R.id.tv_login_next, "手机号或密码错误");
		assertNull(user(login));

		// Registration covers only the successful login, so the failed attempt above is not
		// counted and loginPosts must be exactly 1.
		EventBus.getDefault().register(this);
		logIn(login, "13800000001", "123456");
		EventBus.getDefault().unregister(this);
		assertTrue(ShadowToast.showedToast("登录成功!"));
		assertEquals(1, loginPosts);
		assertEquals("王明", user(login).getName());
		SharedPreferences prefs = prefs(login);
		// The four saved values are joined with slashes so one assertion checks them all, with
		// isExit false after a login.
		assertEquals("13800000001/123456/E10000000000001/false", prefs.getString("account", "") + "/"
				+ prefs.getString("pwd", "") + "/" + prefs.getString("userid", "") + "/" + prefs.getBoolean("isExit", true));

		assertEquals(View.VISIBLE, backHome().getVisibility());
		// After returning, the home screen shows the account's nickname and phone.
		assertEquals("小王 13800000001", text(main, R.id.myhotel_nickname) + " " + text(main, R.id.myhotel_phone));
	}

	@Test
	public void registerWithTheSmsCodeThenLogIn() {
		String phone = "13900000001";
		MainActivity main = mineTab();
		LoginActivity login = loginScreen(main);
		// The title bar's right button on the login screen opens registration.
		click(login, com.app.frame.R.id.btnTitleRight);
		Activity reg = next(login);
		type(reg, R.id.et_registr_phone, phone);
		click(reg, R.id.tv_registr_get_yzm);
		// The server has recorded the code once the request is done; the countdown text is checked
		// next.
		waitFor(() -> server().lastSmsCode(phone) != null);
		waitFor(() -> text(reg, R.id.tv_registr_get_yzm).matches(COUNTDOWN));
		assertFalse(reg.findViewById(R.id.tv_registr_get_yzm).isEnabled());
		// Advancing the looper clock by 60 s runs every tick of the countdown, after which the
		// button is enabled again and shows its label.
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertTrue(reg.findViewById(R.id.tv_registr_get_yzm).isEnabled());
		assertEquals("获取验证码", text(reg, R.id.tv_registr_get_yzm));

		type(reg, R.id.et_registr_yzm, server().lastSmsCode(phone));
		type(reg, R.id.et_registr_pwd, "pw1111");
		type(reg, R.id.et_registr_repwd, "pw1111");
		tap(reg, R.id.tv_registr_ok, "注册成功!");
		// A successful registration leaves the screen open, so the test finishes it itself to get
		// back to the login screen.
		assertFalse(reg.isFinishing());

		reg.finish();
		logIn(login, phone, "pw1111");
		backHome();
		// The nickname of a new account is its phone with the middle four digits masked, as
		// 139****0001 shows.
		assertEquals("139****0001 " + phone, text(main, R.id.myhotel_nickname) + " " + text(main, R.id.myhotel_phone));
	}

	@Test
	public void resetThePasswordBySmsThenLogIn() {
		String phone = "13900000002";
		account(phone, "old111");
		LoginActivity login = loginScreen(mineTab());
		click(login, R.id.tv_login_pwd);
		Activity sms = next(login);
		type(sms, R.id.et_getpwd_sms_phone, phone);
		click(sms, R.id.tv_getpwd_get_yzm);
		// The countdown starting shows that the code request went through.
		waitFor(() -> text(sms, R.id.tv_getpwd_get_yzm).matches(COUNTDOWN));
		type(sms, R.id.et_getpwd_yzm, server().lastSmsCode(phone));
		click(sms, R.id.tv_getpwd_next);
		Activity update = next(sms);
		type(update, R.id.et_update_pwd, "new222");
		type(update, R.id.et_update_repwd, "new222");
		click(update, R.id.tv_ok);
		// The update screen closing marks success; the new password is then saved under pwd.
		waitFor(update::isFinishing);
		assertEquals("new222", prefs(update).getString("pwd", ""));

		// Finishing the SMS screen returns to the login screen, where the old password is now
		// refused and the new one is accepted.
		sms.finish();
		type(login, R.id.et_login_phone, phone);
		type(login, R.id.et_login_pwd, "old111");
		tap(login, R.id.tv_login_next, "手机号或密码错误");
		logIn(login, phone, "new222");
	}

	@Test
	public void profileChangesThePasswordAndLogsOut() {
		String phone = "13900000003";
		account(phone, "old333");
		MainActivity main = mineTab();
		logIn(loginScreen(main), phone, "old333");
		backHome();
		click(main, R.id.layout_user);
		Activity info = next(main);
		// The profile shows the masked nickname, the phone and the sex set for a new account.
		assertEquals("139****0003 " + phone + " 男", text(info, R.id.tv_userinfo_nickname) + " "
				+ text(info, R.id.tv_userinfo_phone) + " " + text(info, R.id.tv_userinfo_sex));

		click(info, R.id.uinfo_layout_pwd_c);
		Activity update = next(info);
		type(update, R.id.et_update_pwd, "new333");
		type(update, R.id.et_update_repwd, "new333");
		click(update, R.id.tv_ok);
		waitFor(update::isFinishing);
		// Both the application's user object and the server hold the new password.
		assertEquals("new333", user(info).getPwd());
		assertTrue(serverTakes(phone, "new333"));

		click(info, R.id.tv_user_exit);
		// Logging out closes the profile at once, clears the user, sets isExit, and so hides the
		// user area on the home screen.
		assertTrue(info.isFinishing());
		assertNull(user(info));
		assertTrue(prefs(info).getBoolean("isExit", false));
		assertEquals(View.GONE, backHome().getVisibility());
	}

	@Test
	public void loginChecksOnlyThatBothFieldsAreFilled() {
		LoginActivity login = loginScreen(mineTab());
		// The checks run in order. An empty phone is refused first; any non-empty phone, even
		// "138", passes; and once both fields are filled the server refuses the pair.
		tap(login, R.id.tv_login_next, "请输入11位手机号码");
		type(login, R.id.et_login_phone, "138");
		tap(login, R.id.tv_login_next, "请输入密码");
		type(login, R.id.et_login_pwd, "123456");
		tap(login, R.id.tv_login_next, "手机号或密码错误");
	}

	@Test
	public void registerChecksItsFieldsInOrderAndTheServerRefusesABadCode() {
		String phone = "13900000004";
		LoginActivity login = loginScreen(mineTab());
		click(login, com.app.frame.R.id.btnTitleRight);
		Activity reg = next(login);
		type(reg, R.id.et_registr_phone, "1390000000");
		// A ten-digit phone is refused by both the code button and the register button, so the
		// phone check comes first on each.
		tap(reg, R.id.tv_registr_get_yzm, "请输入正确的手机号码!");
		tap(reg, R.id.tv_registr_ok, "请输入正确的手机号码!");
		type(reg, R.id.et_registr_phone, phone);
		// Each missing field is reported in turn, and the two passwords are compared last.
		tap(reg, R.id.tv_registr_ok, "请输入验证码!");
		type(reg, R.id.et_registr_yzm, "000000");
		tap(reg, R.id.tv_registr_ok, "请输入密码!");
		type(reg, R.id.et_registr_pwd, "pw4444");
		tap(reg, R.id.tv_registr_ok, "请输入确认密码!");
		type(reg, R.id.et_registr_repwd, "pw4445");
		tap(reg, R.id.tv_registr_ok, "两次密码不一致!");

		// a code the server never sent: refused with the server's message
		type(reg, R.id.et_registr_repwd, "pw4444");
		tap(reg, R.id.tv_registr_ok, "验证码错误");
		// The refused registration made no account, so a login with its password fails.
		assertFalse(serverTakes(phone, "pw4444"));
	}

	@Test
	public void resetChecksItsFieldsAndIsRefusedForAPhoneWhoseCodeWasNotChecked() {
		String phone = "13900000005";
		account(phone, "old555");
		LoginActivity login = loginScreen(mineTab());
		click(login, R.id.tv_login_pwd);
		Activity sms = next(login);
		type(sms, R.id.et_getpwd_sms_phone, "1390000000");
		tap(sms, R.id.tv_getpwd_get_yzm, "请输入正确的手机号码");
		// With the code empty, next is refused locally. With a code typed, next asks the server,
		// and after the refusal no screen follows.
		tap(sms, R.id.tv_getpwd_next, "请输入正确的验证码");
		type(sms, R.id.et_getpwd_yzm, "000000");
		click(sms, R.id.tv_getpwd_next);
		settle();
		assertNull(Shadows.shadowOf(sms).getNextStartedActivity());

		// a second request within the minute is refused with "99", which also starts the countdown
		type(sms, R.id.et_getpwd_sms_phone, phone);
		click(sms, R.id.tv_getpwd_get_yzm);
		waitFor(() -> text(sms, R.id.tv_getpwd_get_yzm).matches(COUNTDOWN));
		// This is the code from the first request. The second request made after the countdown
		// must leave it unchanged.
		String code = server().lastSmsCode(phone);
		// Only the looper clock moves here; this ends the countdown so the button can be tapped
		// again.
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertEquals("获取验证码", text(sms, R.id.tv_getpwd_get_yzm));
		click(sms, R.id.tv_getpwd_get_yzm);
		waitFor(() -> text(sms, R.id.tv_getpwd_get_yzm).matches(COUNTDOWN));
		// The server kept the first code, so no new code was sent.
		assertEquals(code, server().lastSmsCode(phone));

		// only the code goes to the server: the phone typed after it is the one the next screen resets
		type(sms, R.id.et_getpwd_sms_phone, "13900000006");
		type(sms, R.id.et_getpwd_yzm, code);
		click(sms, R.id.tv_getpwd_next);
		// The checked code opens the update screen.
		Activity update = next(sms);
		ShadowToast.reset();
		click(update, R.id.tv_ok);
		// One tap on the empty form shows two toasts, and the latest asks for the confirmation.
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals("请输入确认密码", toast());
		type(update, R.id.et_update_pwd, "new555");
		tap(update, R.id.tv_ok, "请输入确认密码");
		type(update, R.id.et_update_repwd, "new556");
		tap(update, R.id.tv_ok, "两次密码不一致");
		type(update, R.id.et_update_repwd, "new555");
		// The update is refused, the screen stays open, and the account whose code was checked
		// keeps its old password.
		tap(update, R.id.tv_ok, "修改密码失败!");
		assertFalse(update.isFinishing());
		assertTrue(serverTakes(phone, "old555"));
	}

	/** The login screen, noting on which thread its task runs and reports. */
	public static class ProbedLogin extends LoginActivity {
		/**
		 * runTask blocks on this latch, which keeps the task and its progress dialog running while
		 * the test inspects them.
		 */
		final CountDownLatch go = new CountDownLatch(1);
		/**
		 * These fields are volatile because the task and UI threads write them while the test
		 * thread polls them.
		 */
		volatile Thread runner, notifier;

		@Override
		protected AjaxResult runTask(int taskId, AjaxResult resp) {
			runner = Thread.currentThread();
			try {
				// The await result is ignored, so after 5 s the task goes on even without the
				// countdown.
				go.await(5, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			return super.runTask(taskId, resp);
		}

		@Override
		protected void notifyTaskCompleted(int taskId, AjaxResult resp) {
			notifier = Thread.currentThread();
			super.notifyTaskCompleted(taskId, resp);
		}
	}

	@Test
	public void taskRunsOffTheUiThreadUnderItsProgressDialogAndReportsOnIt() {
		server();
		// The subclass is built directly. server() runs before it so its task reaches the test
		// server.
		ProbedLogin login = Robolectric.buildActivity(ProbedLogin.class).setup().get();
		type(login, R.id.et_login_phone, "13800000001");
		type(login, R.id.et_login_pwd, "000000");
		click(login, R.id.tv_login_next);
		waitFor(() -> login.runner != null);
		Thread ui = Looper.getMainLooper().getThread();
		// The task runs on a thread other than the main looper's.
		assertNotSame(ui, login.runner);
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		assertEquals("登录", ((TextView) progress.findViewById(R.id.id_tv_loadingmsg)).getText().toString());
		settle();
		// While the task is held, nothing has been reported to the screen, even after settling.
		assertNull(login.notifier);

		login.go.countDown();
		waitFor(() -> "手机号或密码错误".equals(toast()));
		// Once released, the result is reported on the main looper's thread and the progress
		// dialog is dismissed.
		assertSame(ui, login.notifier);
		assertFalse(progress.isShowing());
	}
}
