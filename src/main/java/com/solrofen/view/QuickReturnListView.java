/*
 * Hides or reveals a header view by watching touch gestures on a list. An upward drag slides the
 * header out, and a downward drag at the top of the list brings it back. The constructor installs
 * a touch listener whose fields keep gesture state between events. animateView runs the expand
 * animation and clears isAnimating when it ends, which is what allows the next animation.
 */
package com.solrofen.view;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ListView;

import com.app.common.AppUtil;
import com.app.common.AppViewUtil;
import com.solrofen.utils.ExpandAnimation;

/**
 * 自定义ListView超出边界的时候隐藏标题
 * 
 */
public class QuickReturnListView {

	private float lastY = 0;
	private boolean mIsTitleHide = false;
	private boolean down = false;
	private boolean isAnimating = false;
	private boolean canScroll = false;

	/**
	 * After the swap below, this holds the smaller display dimension, and it is the bound that
	 * decides canScroll.
	 */
	private int screenHeight = 0;
	private int screenWidth = 0;

	public QuickReturnListView(final ListView listview,
			final View quickreturnView) {
		DisplayMetrics dm = AppUtil.getScreenSize((Activity) listview
				.getContext());
		// The larger side always goes into screenWidth and the smaller into screenHeight, whatever
		// the orientation.
		if (dm.widthPixels > dm.heightPixels) {
			screenWidth = dm.widthPixels;
			screenHeight = dm.heightPixels;
		} else {
			screenWidth = dm.heightPixels;
			screenHeight = dm.widthPixels;
		}
		listview.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				float y = 0;
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					lastY = event.getY();
					Log.i("tag",
							"==============tag: "
									+ (quickreturnView.getHeight() + AppViewUtil
											.getAbsListViewHeight(listview, 1,
													0)));
					// Recomputed on every touch-down: gestures move the header only when header
					// height plus list content height exceeds screenHeight.
					canScroll = (quickreturnView.getHeight() + AppViewUtil
							.getAbsListViewHeight(listview, 1, 0)) > screenHeight ? true
							: false;
					break;
				case MotionEvent.ACTION_MOVE:
					y = event.getY();
					float dY = Math.abs(y - lastY);
					// down ? 下拉 : 上拉
					down = y > lastY;
					lastY = y;
					// isAnimating is true from the start of animateView until onAnimationEnd, so no
					// second animation starts while one runs.
					if (!isAnimating && canScroll) {
						// Only a move of more than 8 px counts, so small jitter is ignored. The
						// header comes back only while the first list item is visible, so
						// scrolling down mid-list leaves it hidden.
						if (dY > 8 && !mIsTitleHide && !down) {
							animateView(quickreturnView, 1);
							mIsTitleHide = true;
						} else if (dY > 8 && mIsTitleHide && down
								&& listview.getFirstVisiblePosition() == 0) {
							animateView(quickreturnView, 0);
							mIsTitleHide = false;
						}
					}
					break;
				}
				// Returning false leaves the event to the ListView, so the list keeps scrolling
				// while the header animates.
				return false;
			}
		});
	}

	private void animateView(View target, int type) {
		isAnimating = true;
		Animation anim = new ExpandAnimation(target, type);
		// isAnimating stays true for these 300 ms, so a gesture in that window changes nothing.
		anim.setDuration(300);
		anim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				isAnimating = false;
			}
		});
		target.startAnimation(anim);
	}
}
