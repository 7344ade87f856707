/*
 * Checks that leaving the city screen while its list is still being prepared off the main thread
 * crashes nothing. A default uncaught-exception handler collects throwables from every thread for
 * the duration of the test and is restored afterwards.
 */
package com.solrofen.fragment;

import static com.solrofen.AppDriver.server;
import static com.solrofen.AppDriver.settle;
import static org.junit.Assert.assertEquals;

import com.solrofen.activity.CitySelectActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The city list, read and grouped off the main thread. */
@RunWith(RobolectricTestRunner.class)
public class CityListFragmentTest {

	@Test
	public void leavingBeforeTheCitiesAreGroupedCrashesNothing() throws Exception {
		final List<Throwable> crashes = new CopyOnWriteArrayList<Throwable>();
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		// The handler catches throws from the background thread as well as the main thread, which
		// an ordinary try block would miss.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
		try {
			// server() is called only for what it sets up before the screen is built.
			server();
			ActivityController<CitySelectActivity> city = Robolectric.buildActivity(CitySelectActivity.class).create().start();
			// city.txt is read; its list waits for the main thread, and the user leaves first
			Thread.sleep(1000);
			// The screen is torn down before settle() runs the posted main-thread work, so that
			// work lands on a destroyed screen. Comparing with "[]" prints any collected crashes
			// if the check fails.
			city.pause().stop().destroy();
			settle();
			assertEquals("[]", crashes.toString());
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
	}
}
