/*
 * Stand-in for the app framework's confirm dialog (com.app.dialog.UIDialogView), which no registry serves:
 * a message with Cancel and OK (layout dialog_view).
 */
package com.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.app.frame.R;

public class UIDialogView {
	/** OK calls confirm() (the listener closes the dialog); Cancel closes it, then calls cancel(). */
	public interface IBtnconfirm {
		void confirm();

		void cancel();
	}

	private final Dialog dialog;
	private final TextView message;
	private IBtnconfirm btnconfirm;

	public UIDialogView(Context context) {
		dialog = new Dialog(context, R.style.dialog_style);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_view, null);
		message = (TextView) view.findViewById(R.id.tvMessage);
		view.findViewById(R.id.btnDialogConfirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (btnconfirm != null) {
					btnconfirm.confirm();
				} else {
					dimiss();
				}
			}
		});
		view.findViewById(R.id.btnDialogCancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dimiss();
				if (btnconfirm != null) {
					btnconfirm.cancel();
				}
			}
		});
		dialog.setContentView(view);
	}

	public void setBtnconfirm(IBtnconfirm btnconfirm) {
		this.btnconfirm = btnconfirm;
	}

	public void show(String text) {
		message.setText(text);
		dialog.show();
	}

	/** Closes the dialog; does nothing if it is not showing. */
	public void dimiss() {
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
