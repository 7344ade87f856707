/*
 * Stand-in for the app framework's toast (com.app.dialog.ToastView), which no registry serves: a short
 * toast with the framework's own look (layout common_toast).
 */
package com.app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.app.frame.R;

public class ToastView {
	public static void showToast(String msg, Context context) {
		String text = msg == null ? "" : msg;
		Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		Toast toast = Toast.makeText(app, text, Toast.LENGTH_SHORT);
		View view = LayoutInflater.from(context).inflate(R.layout.common_toast, null);
		((TextView) view.findViewById(R.id.tv_toast)).setText(text);
		toast.setView(view);
		toast.show();
	}

	public static void showToast(int msgResId, Context context) {
		showToast(context.getString(msgResId), context);
	}
}
