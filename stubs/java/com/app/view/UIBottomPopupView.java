/*
 * Stand-in for the app framework's bottom popup (com.app.view), which no registry serves:
 * a dimmed overlay whose content slides up from the bottom.
 */
package com.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

public class UIBottomPopupView extends FrameLayout {
	private static final int DURATION = 250;
	private final FrameLayout contentLayout;
	private boolean showing;

	public UIBottomPopupView(Context context, AttributeSet attrs) {
		super(context, attrs);
		contentLayout = new FrameLayout(context);
		// Touches on the content must not reach the backdrop, whose click hides the popup.
		contentLayout.setClickable(true);
		addView(contentLayout, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		if (getBackground() == null)
			setBackgroundColor(0x80000000);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				hiden();
			}
		});
		setVisibility(GONE);
	}

	/** Replaces the content; the view may still sit in another parent (or in this one). */
	public void setContentView(View view) {
		contentLayout.removeAllViews();
		if (view.getParent() instanceof ViewGroup)
			((ViewGroup) view.getParent()).removeView(view);
		ViewGroup.LayoutParams p = view.getLayoutParams();
		contentLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT,
				p != null ? p.height : LayoutParams.WRAP_CONTENT));
	}

	public void show() {
		setVisibility(VISIBLE);
		if (showing)
			return;
		showing = true;
		Animation fade = new AlphaAnimation(0f, 1f);
		fade.setDuration(DURATION);
		startAnimation(fade);
		Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1,
				Animation.RELATIVE_TO_SELF, 0);
		slide.setDuration(DURATION);
		contentLayout.startAnimation(slide);
	}

	public void hiden() {
		if (!showing)
			return;
		showing = false;
		// With an animation set, the parent keeps drawing the view until it ends.
		Animation fade = new AlphaAnimation(1f, 0f);
		fade.setDuration(DURATION);
		startAnimation(fade);
		setVisibility(GONE);
	}

	public boolean isShow() {
		return showing;
	}

	/** Back key: hides the popup and consumes the key. */
	public boolean back() {
		hiden();
		return true;
	}
}
