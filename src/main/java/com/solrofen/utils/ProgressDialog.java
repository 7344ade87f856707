/*
 * A title-less dialog showing the given string resource in dialog_progress_view. It cannot be
 * cancelled by the user, so the code that shows it must dismiss it.
 */
package com.solrofen.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.solrofen.activity.R;

/**
 * 加载中对话框
 */
public class ProgressDialog extends Dialog {

	public ProgressDialog(Context context, int messageResId) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_progress_view);
		((TextView) findViewById(R.id.id_tv_loadingmsg)).setText(messageResId);
		setCancelable(false);
	}
}
