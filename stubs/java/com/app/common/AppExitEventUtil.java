/*
 * Stand-in for the app framework's "press back again to exit" helper (com.app.common), which no registry
 * serves.
 */
package com.app.common;

import android.app.Activity;
import android.os.SystemClock;

import com.app.dialog.ToastView;

public class AppExitEventUtil {
	private static final long INTERVAL = 2000;
	private static long lastPress = -1;

	/** First call shows msg and returns false; a second call within two seconds returns true. */
	public static boolean exit(Activity activity, String msg) {
		long now = SystemClock.uptimeMillis();
		if (lastPress >= 0 && now - lastPress <= INTERVAL) {
			lastPress = -1;
			return true;
		}
		lastPress = now;
		ToastView.showToast(msg, activity);
		return false;
	}
}
