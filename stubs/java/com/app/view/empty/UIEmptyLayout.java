/*
 * Stand-in for the app framework's loading/empty/error layout (com.app.view.empty.UIEmptyLayout), which no
 * registry serves. Not a View itself: it wraps a content view and shows the state views over it.
 */
package com.app.view.empty;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.frame.R;

import java.util.Collection;

public abstract class UIEmptyLayout {
	private final Context context;
	private View content;
	private View loadingView;
	private View emptyView;
	private View errorView;

	public UIEmptyLayout(Context context) {
		this.context = context;
	}

	/** Loads the data; called by {@link #showLoading()} and by a tap on the error view. */
	public abstract void onLoadData();

	/**
	 * Puts content into a frame, in its place and with its layout params, together with the loading, empty
	 * and error views. The content keeps its id. Shows the content; loads nothing.
	 */
	public void initEmptyLayoutView(View content) {
		this.content = content;
		FrameLayout frame = new FrameLayout(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		loadingView = inflater.inflate(R.layout.view_loading, frame, false);
		emptyView = inflater.inflate(R.layout.view_empty, frame, false);
		errorView = inflater.inflate(R.layout.view_error, frame, false);
		errorView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showLoading();
			}
		});
		ViewGroup parent = (ViewGroup) content.getParent();
		ViewGroup.LayoutParams params = content.getLayoutParams();
		if (parent != null) {
			int index = parent.indexOfChild(content);
			parent.removeViewAt(index);
			parent.addView(frame, index, params);
		}
		frame.addView(content, new FrameLayout.LayoutParams(fill(params, true), fill(params, false)));
		frame.addView(loadingView);
		frame.addView(emptyView);
		frame.addView(errorView);
		show(null);
	}

	/** Shows the loading view and calls {@link #onLoadData()}. */
	public void showLoading() {
		show(loadingView);
		onLoadData();
	}

	public void showContentView() {
		show(null);
	}

	/** Shows the error view; a tap on it retries. */
	public void showErrorView() {
		show(errorView);
	}

	/** null shows the error view, an empty collection the empty view, anything else the content. */
	public void stopRefresh(Object data) {
		if (data == null) {
			show(errorView);
		} else if (data instanceof Collection && ((Collection<?>) data).isEmpty()) {
			show(emptyView);
		} else {
			show(null);
		}
	}

	/** The content fills the frame, which took over its size, unless it wrapped its content. */
	private static int fill(ViewGroup.LayoutParams params, boolean width) {
		int size = params == null ? 0 : width ? params.width : params.height;
		return size == ViewGroup.LayoutParams.WRAP_CONTENT ? size : ViewGroup.LayoutParams.MATCH_PARENT;
	}

	/** Shows one state view over the hidden content, or (null) the content alone. */
	private void show(View state) {
		if (content == null) {
			return;
		}
		content.setVisibility(state == null ? View.VISIBLE : View.GONE);
		for (View v : new View[] { loadingView, emptyView, errorView }) {
			v.setVisibility(v == state ? View.VISIBLE : View.GONE);
		}
	}
}
