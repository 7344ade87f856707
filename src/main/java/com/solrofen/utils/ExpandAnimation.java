/*
 * Animates a view's top margin from its current value to either minus its height (type 1, sliding
 * it out above) or 0 (type 0). The constructor captures both ends once, and each frame writes the
 * interpolated margin and requests a layout.
 */
package com.solrofen.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 标题栏收起/展开动画: 通过负的上边距把 target 整体移出(type 1),
 * 或把上边距恢复为 0 (type 0)。
 */
public class ExpandAnimation extends Animation {
	private View target;
	private ViewGroup.MarginLayoutParams layoutParams;
	private int marginStart;
	private int marginEnd;

	/**
	 * @param target 要收起或展开的视图
	 * @param type 1 收起, 0 展开
	 */
	public ExpandAnimation(View target, int type) {
		this.target = target;
		// A view whose layout params carry no margins is never moved: layoutParams stays null and
		// every frame returns early.
		if (target.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
			layoutParams = (ViewGroup.MarginLayoutParams) target.getLayoutParams();
			marginStart = layoutParams.topMargin;
			if (type == 1) {
				int height = target.getHeight();
				// A view not yet laid out reports height 0, so it is measured with unspecified
				// specs to get a height to hide.
				if (height == 0) {
					target.measure(0, 0);
					height = target.getMeasuredHeight();
				}
				marginEnd = -height;
			} else {
				marginEnd = 0;
			}
		}
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		super.applyTransformation(interpolatedTime, t);
		if (layoutParams == null) {
			return;
		}
		// The last frame sets marginEnd exactly, so int truncation cannot leave the margin a pixel
		// short. For example, going from 0 to -120, time 0.5 gives -60.
		if (interpolatedTime < 1.0f) {
			layoutParams.topMargin = marginStart + (int) ((marginEnd - marginStart) * interpolatedTime);
		} else {
			layoutParams.topMargin = marginEnd;
		}
		target.requestLayout();
	}
}
