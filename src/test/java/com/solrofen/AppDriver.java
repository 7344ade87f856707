/*
 * Helpers that tests call to act as a user on Robolectric: start screens with the shared test
 * server running, follow the screen a click opens, type and click by view id, and read toasts.
 * Waiting works by draining the main looper between short real sleeps until a condition holds, so
 * background tasks have time to post their results back to the UI thread. The web API helpers call
 * the server directly, which lets tests create SMS codes and accounts before their UI steps.
 */
package com.solrofen;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.solrofen.activity.R;
import com.solrofen.webapi.RegUserWebApi;
import com.solrofen.webapi.SmsWebApi;

import hotelserver.HotelServer;

import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/**
 * Drives the app in tests as a user would: starts screens, follows the screens they open, and waits while
 * tasks run against the replacement server (TestServer).
 */
public class AppDriver {

	/**
	 * Getting the one shared server also sets hotel.server, so every helper that reaches the app
	 * calls this first.
	 */
	public static HotelServer server() {
		return TestServer.get();
	}

	/** Runs the main looper until the condition holds (20 s at most). */
	public static void waitFor(Callable<Boolean> condition) {
		try {
			// If the condition throws, the wait ends at once as an AssertionError and is not
			// retried. The 20 ms sleep lets task threads make progress between polls.
			for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end;) {
				Shadows.shadowOf(Looper.getMainLooper()).idle();
				if (Boolean.TRUE.equals(condition.call())) {
					return;
				}
				Thread.sleep(20);
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		throw new AssertionError("timed out waiting");
	}

	/** Runs the main looper for a while, for work that should not happen. */
	public static void settle() {
		// This runs 25 rounds of idling with 20 ms sleeps, roughly half a second, with no
		// condition to meet. Callers then assert that nothing changed in that time.
		for (int i = 0; i < 25; i++) {
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	public static <T extends Activity> T start(Class<T> activity, Intent intent) {
		// This call is made for its side effect: the server address must be set before the
		// activity makes its first network call.
		server();
		// what the app posted at its start (the location fix) arrives first, as during the welcome pages
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		return Robolectric.buildActivity(activity, intent).setup().get();
	}

	public static <T extends Activity> T start(Class<T> activity) {
		return start(activity, null);
	}

	/** The screen that `from` opens next, started as the system would. */
	public static Activity next(final Activity from) {
		// A one-element array lets the anonymous Callable hand back the intent it polled, because
		// captured locals must be final.
		final Intent[] intent = new Intent[1];
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// getNextStartedActivity removes the intent it returns, so each started screen is
				// followed only once.
				intent[0] = Shadows.shadowOf(from).getNextStartedActivity();
				return intent[0] != null;
			}
		});
		try {
			// The named class is built with the intent that started it, so the extras reach the
			// new screen.
			return start(Class.forName(intent[0].getComponent().getClassName()).asSubclass(Activity.class), intent[0]);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	public static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		assertNotNull(view);
		view.performClick();
		// Idling after the click runs whatever the click listener posted before the caller goes
		// on.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Sets the text directly, so no key events are sent.
	 */
	public static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The first view of that type under root, depth first, or null. */
	public static <T extends View> T find(View root, Class<T> type) {
		// The root itself is checked first, so a root of the wanted type is returned at once.
		if (type.isInstance(root)) {
			return type.cast(root);
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				T found = find(((ViewGroup) root).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Waits until the list shows at least `rows` rows (headers and footers not counted). */
	public static void waitForRows(final ListView list, final int rows) {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null && rows(list) >= rows;
			}
		});
	}

	/** The rows a list shows, without its header and footer. */
	public static int rows(ListView list) {
		// getCount includes header and footer views, so they are subtracted. For example, a count
		// of 22 with one header and one footer gives 20 rows.
		return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** Waits until the latest toast shows text. */
	public static void waitForToast(final String text) {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Only the latest toast is compared, so a matching toast that was followed by
				// another one does not end the wait.
				return text.equals(toast());
			}
		});
	}

	/** The SMS code the server sends to phone when asked. */
	public static String smsCode(String phone) {
		// The server is fetched first so the request goes to it; the code is then read from the
		// server's record of what it sent to that phone.
		HotelServer server = server();
		new SmsWebApi().getSMS(phone);
		return server.lastSmsCode(phone);
	}

	/** A new account for phone with the given password, registered through the server's API. */
	public static void newUser(String phone, String password) {
		// smsCode runs first, as an argument, so the code already exists on the server when
		// Register sends it.
		new RegUserWebApi().Register(phone, password, smsCode(phone));
	}

	/** Logs in on the login screen (LoginActivity) and waits until it closes. */
	public static void logIn(final Activity login, String phone, String password) {
		// A failed login leaves the screen open, so waiting for isFinishing only passes once the
		// login has succeeded.
		type(login, R.id.et_login_phone, phone);
		type(login, R.id.et_login_pwd, password);
		click(login, R.id.tv_login_next);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return login.isFinishing();
			}
		});
	}
}
