/*
 * Stand-in for the app framework's content dialog (com.app.dialog.SimpleDialogShow), which no registry
 * serves: shows any view in a plain dialog a given share of the screen wide.
 */
package com.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.app.frame.R;

public class SimpleDialogShow {
	private Dialog dialog;
	private float widthWeight = 0.9f;

	/** Width of the dialog as a share of the screen width. */
	public void setWidthWeight(float widthWeight) {
		this.widthWeight = widthWeight;
	}

	/** Shows contentView in a new dialog, closing the one shown before. */
	public void showDialog(Context context, View contentView) {
		dimissDialog();
		if (contentView.getParent() instanceof ViewGroup) {
			((ViewGroup) contentView.getParent()).removeView(contentView);
		}
		dialog = new Dialog(context, R.style.dialog_style);
		dialog.setContentView(contentView);
		dialog.show();
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * widthWeight);
		dialog.getWindow().setAttributes(params);
	}

	public void dimissDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	public boolean isShowing() {
		return dialog != null && dialog.isShowing();
	}
}
