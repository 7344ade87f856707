/*
 * Shows a title-less dialog built from the update_ver_dialog layout with a title, a message and
 * two buttons. The layout's btnUpdate acts as the left button and btnCancel as the right.
 */
package com.solrofen.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.solrofen.activity.R;

/**
 * 两个按钮的提示对话框
 */
public class DialogUtils {

	public interface OnClickLeftListener {
		void onClick();
	}

	public interface OnClickRightListener {
		void onClick();
	}

	/**
	 * Each button dismisses the dialog first and then runs its listener if one was given, so a
	 * null listener simply closes the dialog. When cancelable is true, the back key can close it
	 * without calling either listener.
	 */
	public static void showMenuDialog(Context context, boolean cancelable, String title, String message,
			String leftText, String rightText, final OnClickLeftListener leftListener,
			final OnClickRightListener rightListener) {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.update_ver_dialog);
		dialog.setCancelable(cancelable);
		((TextView) dialog.findViewById(R.id.tvUpdateTitle)).setText(title);
		((TextView) dialog.findViewById(R.id.tvUpdateContent)).setText(message);
		Button btnLeft = (Button) dialog.findViewById(R.id.btnUpdate);
		btnLeft.setText(leftText);
		btnLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissing before the callback lets the listener open another dialog or finish
				// the activity without this one still showing.
				dialog.dismiss();
				if (leftListener != null) {
					leftListener.onClick();
				}
			}
		});
		Button btnRight = (Button) dialog.findViewById(R.id.btnCancel);
		btnRight.setText(rightText);
		btnRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (rightListener != null) {
					rightListener.onClick();
				}
			}
		});
		dialog.show();
	}
}
