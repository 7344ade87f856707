/*
 * Makes a title view's background fade in. The constructor gives the view a mutated copy of the
 * drawable, set fully transparent. setActionBarAlpha later changes only that drawable's alpha and
 * redraws the view. With a null background, both do nothing.
 */
package com.solrofen.view.actionbar;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * 渐变标题栏: 标题栏背景开始时透明, 随页面滚动通过 setActionBarAlpha 逐渐显示。
 */
public class FadingActionBarHelper {
	private View titleView;
	private Drawable background;

	public FadingActionBarHelper(View titleView, Drawable background) {
		this.titleView = titleView;
		// mutate() keeps the alpha change off other users of the same drawable resource.
		this.background = background == null ? null : background.mutate();
		if (this.background != null) {
			this.background.setAlpha(0);
			if (titleView != null) {
				titleView.setBackgroundDrawable(this.background);
			}
		}
	}

	public View getTitleView() {
		return titleView;
	}

	/**
	 * 设置标题栏背景透明度, 0 (透明) .. 255 (不透明)
	 */
	public void setActionBarAlpha(int alpha) {
		if (background != null) {
			// Values are clamped, so 300 becomes 255 and -20 becomes 0; callers can pass a
			// scroll-derived alpha without clamping it themselves.
			background.setAlpha(Math.max(0, Math.min(255, alpha)));
			if (titleView != null) {
				titleView.invalidate();
			}
		}
	}
}
