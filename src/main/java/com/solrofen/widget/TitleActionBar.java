/*
 * Wraps an already inflated title-bar view and drives its left button, centre title and right
 * button, all TextViews. Each is looked up by id on first use and cached in a field, so later
 * calls skip findViewById. The button setters make the button visible and clickable, then set its
 * background or text and its click listener. The Gone and Visible methods only toggle visibility.
 * If the wrapped view is null or lacks an id, the getter returns null and the setter that uses it
 * throws a NullPointerException.
 */
package com.solrofen.widget;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.solrofen.activity.R;

public class TitleActionBar {
	/**
	 * Public copies of the two button ids, so a shared OnClickListener can compare the clicked
	 * View's getId() against them.
	 */
	public static final int LEFT_BUTTON_ID = R.id.app_title_left_button, RIGHT_BUTTON_ID = R.id.app_title_right_button;
	private View view;
	private TextView app_title_left_button;
	private TextView app_top_title, appTitleRightButton;

	public TitleActionBar(View view) {
		super();
		this.view = view;
	}

	private TextView getAppTitleLeftButton() {
		// A null result is not cached as found, so a failed lookup is retried on every call.
		if (this.app_title_left_button == null && this.view != null) {
			this.app_title_left_button = (TextView) view.findViewById(R.id.app_title_left_button);
		}
		return this.app_title_left_button;
	}

	public void setAppTitleLeftButton(int drawableId, OnClickListener listener) {
		this.getAppTitleLeftButton().setVisibility(View.VISIBLE);
		this.getAppTitleLeftButton().setClickable(true);
		this.getAppTitleLeftButton().setBackgroundResource(drawableId);
		this.getAppTitleLeftButton().setOnClickListener(listener);
	}

	public void setAppTitleLeftButtonGone() {
		this.getAppTitleLeftButton().setVisibility(View.GONE);
	}

	public void setAppTitleLeftButtonVisible() {
		this.getAppTitleLeftButton().setVisibility(View.VISIBLE);
	}

	/**
	 * @return the app_top_title
	 */
	private TextView getAppTopTitle() {
		if (this.app_top_title == null && this.view != null) {
			this.app_top_title = (TextView) view.findViewById(R.id.app_top_title);
		}
		return this.app_top_title;
	}

	/**
	 * @param title
	 *            the app_top_title to set
	 */
	public void setAppTopTitle(int title) {
		// The string resource is resolved through the title view's own Context, so callers pass
		// only the resource id.
		this.getAppTopTitle().setText(this.getAppTopTitle().getContext().getResources().getString(title));
	}

	/**
	 * @param title
	 *            the app_top_title to set
	 */
	public void setAppTopTitle(String title) {
		this.getAppTopTitle().setText(title);
	}

	/**
	 * @return the app_title_right_button
	 */
	public TextView getAppTitleRightButton() {
		if (this.appTitleRightButton == null && this.view != null) {
			this.appTitleRightButton = (TextView) view
					.findViewById(R.id.app_title_right_button);
		}
		return this.appTitleRightButton;
	}

	/**
	 * @param drawableId
	 *            the app_title_right_button to set
	 */
	public void setAppTitleRightButton(int drawableId, OnClickListener listener) {
		this.getAppTitleRightButton().setVisibility(View.VISIBLE);
		this.getAppTitleRightButton().setClickable(true);
		this.getAppTitleRightButton().setBackgroundResource(drawableId);
		this.getAppTitleRightButton().setOnClickListener(listener);
	}

	/**
	 * Only the text changes here, so a background set earlier by the drawable overload stays
	 * behind the text.
	 */
	public void setAppTitleRightButton(String text, OnClickListener listener) {
		this.getAppTitleRightButton().setVisibility(View.VISIBLE);
		this.getAppTitleRightButton().setClickable(true);
		this.getAppTitleRightButton().setText(text);
		this.getAppTitleRightButton().setOnClickListener(listener);
	}
	
	public void setAppTitleRightButtonGone() {
		this.getAppTitleRightButton().setVisibility(View.GONE);
	}

	public void setAppTitleRightButtonVisible() {
		this.getAppTitleRightButton().setVisibility(View.VISIBLE);
	}
}
