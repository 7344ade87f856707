/*
 * Stand-in for the app framework's device helpers (com.app.common.AppUtil), which no registry serves:
 * only the members the app calls.
 */
package com.app.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.DisplayMetrics;

import com.app.dialog.ToastView;

public class AppUtil {
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** As {@link #isNetworkAvailable(Context)}, showing the message msgResId when offline. */
	public static boolean isNetworkAvailableMsg(Context context, int msgResId) {
		boolean available = isNetworkAvailable(context);
		if (!available) {
			ToastView.showToast(msgResId, context);
		}
		return available;
	}

	/** Opens the dialer with the number filled in. */
	public static void dialPhone(Context context, String phone) {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	public static DisplayMetrics getScreenSize(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm;
	}
}
