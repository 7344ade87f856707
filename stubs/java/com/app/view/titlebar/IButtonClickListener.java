/*
 * Stand-in for the app framework's title-bar click listener (com.app.view.titlebar), which no registry
 * serves. A class, not an interface: overrides call super.
 */
package com.app.view.titlebar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

public class IButtonClickListener {
	/** Left (back) button: closes the screen the bar is on. */
	public void left(View view) {
		Context context = view.getContext();
		while (!(context instanceof Activity) && context instanceof ContextWrapper) {
			context = ((ContextWrapper) context).getBaseContext();
		}
		if (context instanceof Activity) {
			((Activity) context).finish();
		}
	}

	/** Right button: does nothing by default. */
	public void right(View view) {
	}
}
