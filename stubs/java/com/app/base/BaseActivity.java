/*
 * Stand-in for the app framework's base activity (com.app.base.BaseActivity), which no registry serves:
 * launching and finishing screens, the title bar, the loading/empty/error layout and the back-key hook.
 */
package com.app.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.app.frame.R;
import com.app.view.empty.UIEmptyLayout;
import com.app.view.titlebar.UITitleBarView;

public class BaseActivity extends FragmentActivity {
	private UIEmptyLayout emptyLayout;

	public static void launcher(Context context, Class<?> cls) {
		launcher(context, cls, null);
	}

	/** Starts cls with the extras as plain intent extras. */
	public static void launcher(Context context, Class<?> cls, Bundle extras) {
		Intent intent = new Intent(context, cls);
		if (extras != null) {
			intent.putExtras(extras);
		}
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	public void launcher(Class<?> cls) {
		launcher(this, cls, null);
	}

	public void launcher(Class<?> cls, Bundle extras) {
		launcher(this, cls, extras);
	}

	public static void finishActivity(Activity activity) {
		activity.finish();
	}

	public void finishActivity() {
		finishActivity(this);
	}

	/** Sets up the title bar (@id/titleBarView) of the content view: the title, and a left button that closes the screen. */
	protected UITitleBarView initTitle(String title) {
		return setUpTitle((UITitleBarView) findViewById(R.id.titleBarView), title);
	}

	/** As {@link #initTitle(String)}, looking in the window's decor view. */
	protected UITitleBarView initTitle(Window window, String title) {
		return setUpTitle((UITitleBarView) window.getDecorView().findViewById(R.id.titleBarView), title);
	}

	private UITitleBarView setUpTitle(UITitleBarView titleBar, String title) {
		if (titleBar == null) {
			throw new IllegalStateException("the layout has no UITitleBarView with id titleBarView");
		}
		titleBar.setTitleText(title);
		titleBar.setLeftText("返回");
		return titleBar;
	}

	/** Puts loading, empty and error views over contentView; a retry calls {@link #onLoadData()}. */
	protected void initEmptyView(View contentView) {
		emptyLayout = new UIEmptyLayout(this) {
			@Override
			public void onLoadData() {
				BaseActivity.this.onLoadData();
			}
		};
		emptyLayout.initEmptyLayoutView(contentView);
	}

	/** Shows the loading view and calls {@link #onLoadData()}. */
	protected void startLoadData() {
		if (emptyLayout != null) {
			emptyLayout.showLoading();
		} else {
			onLoadData();
		}
	}

	/** Loads the screen's data; called by {@link #startLoadData()} and by a retry. */
	public void onLoadData() {
	}

	/** Ends loading: null shows the error view, an empty collection the empty view, anything else the content. */
	protected void stopRefresh(Object data) {
		if (emptyLayout != null) {
			emptyLayout.stopRefresh(data);
		}
	}

	/** Back-key hook: return true to consume the key; false lets the screen close as usual. */
	public boolean onKeyBack(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && onKeyBack(keyCode, event)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
