/*
 * Builds a scrolling page for subclasses. onCreateView nests a vertical LinearLayout in a
 * ScrollView inside a FrameLayout root, fills it with the subclass's header and then its content,
 * and lays any overlay over the root. Every scroll change reaches onNewScroll, which moves the
 * header in the parallax and fixed modes and reports to the listener how far the header has
 * scrolled away. The mode and listener are read on each scroll, so they can be set before or after
 * the view is created.
 */
package com.solrofen.view.actionbar;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * 带头部的滚动页面: 纵向 ScrollView 中先放头部视图, 再放内容视图, 可选的浮层盖在最上面。
 * 滚动时把进度 (0..1)、头部高度和滚动距离报告给 OnHeaderScrollChangedListener。
 */
public abstract class HeaderFragment extends Fragment {
	/** 头部随内容一起滚动 */
	private static final int HEADER_BACKGROUND_SCROLL_NORMAL = 0;
	/** 头部以一半的速度滚动(视差) */
	private static final int HEADER_BACKGROUND_SCROLL_PARALLAX = 1;
	/** 头部固定不动, 被内容盖住 */
	private static final int HEADER_BACKGROUND_SCROLL_FIXED = 2;

	/**
	 * Compared with the three constants in onNewScroll; any other value behaves like NORMAL.
	 */
	private int headerBackgroundScrollMode = HEADER_BACKGROUND_SCROLL_NORMAL;
	private OnHeaderScrollChangedListener onHeaderScrollChangedListener;
	/**
	 * Read for the header height on every scroll; onNewScroll relies on onCreateView having set
	 * it.
	 */
	private FrameLayout headerContainer;
	private View headerView;

	public interface OnHeaderScrollChangedListener {
		/**
		 * progress runs from 0 to 1 across the header height, height is the header container's
		 * height and scroll is the raw scroll offset.
		 */
		void onHeaderScrollChanged(float progress, int height, int scroll);
	}

	public void setOnHeaderScrollChangedListener(OnHeaderScrollChangedListener listener) {
		this.onHeaderScrollChangedListener = listener;
	}

	/**
	 * 头部滚动方式: 0 跟随, 1 视差, 2 固定
	 */
	public void setHeaderBackgroundScrollMode(int scrollMode) {
		this.headerBackgroundScrollMode = scrollMode;
	}

	public abstract View onCreateHeaderView(LayoutInflater inflater, ViewGroup container);

	public abstract View onCreateContentView(LayoutInflater inflater, ViewGroup container);

	/**
	 * 可返回 null
	 */
	public abstract View onCreateContentOverlayView(LayoutInflater inflater, ViewGroup container);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The root holds the scroll view and, drawn above it, the optional overlay, so the overlay
		// stays put while the content scrolls.
		FrameLayout root = new FrameLayout(inflater.getContext());

		// An anonymous subclass so that each vertical scroll offset t is forwarded to onNewScroll.
		ScrollView scrollView = new ScrollView(inflater.getContext()) {
			@Override
			protected void onScrollChanged(int l, int t, int oldl, int oldt) {
				super.onScrollChanged(l, t, oldl, oldt);
				onNewScroll(t);
			}
		};
		// Fill viewport stretches short content to the scroll view's height.
		scrollView.setFillViewport(true);
		root.addView(scrollView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		LinearLayout scrollContent = new LinearLayout(inflater.getContext());
		scrollContent.setOrientation(LinearLayout.VERTICAL);
		scrollView.addView(scrollContent, new ScrollView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		// The header is created first: the content callback may use views bound from the header.
		headerContainer = new FrameLayout(inflater.getContext());
		scrollContent.addView(headerContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		headerView = onCreateHeaderView(inflater, headerContainer);
		// A view that already has a parent is not added again, since addView would throw for it.
		if (headerView != null && headerView.getParent() == null) {
			headerContainer.addView(headerView);
		}

		FrameLayout contentContainer = new FrameLayout(inflater.getContext());
		scrollContent.addView(contentContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		View contentView = onCreateContentView(inflater, contentContainer);
		if (contentView != null && contentView.getParent() == null) {
			contentContainer.addView(contentView);
		}

		// The overlay gets root as its container and is added last, so it draws above the scroll
		// view.
		View overlayView = onCreateContentOverlayView(inflater, root);
		if (overlayView != null && overlayView.getParent() == null) {
			root.addView(overlayView);
		}
		return root;
	}

	private void onNewScroll(int scrollY) {
		// The container height is read at scroll time, so a header whose height changes is
		// measured fresh; before layout it is 0.
		int headerHeight = headerContainer.getHeight();
		if (headerView != null) {
			// Negative offsets from overscroll count as 0. Parallax shifts the header down by half
			// the scroll, so scroll 200 translates it by 100 and it appears to move up at half
			// speed.
			if (headerBackgroundScrollMode == HEADER_BACKGROUND_SCROLL_PARALLAX) {
				headerView.setTranslationY(Math.max(scrollY, 0) / 2f);
			} else if (headerBackgroundScrollMode == HEADER_BACKGROUND_SCROLL_FIXED) {
				// Fixed mode shifts the header down by the full scroll, which cancels the scroll
				// so it stays in place while the later content draws over it.
				headerView.setTranslationY(Math.max(scrollY, 0));
			}
		}
		if (onHeaderScrollChangedListener != null) {
			// Progress is the scroll clamped to 0..header height, divided by that height: header
			// 400 with scroll 100 gives 0.25, and scroll 600 gives 1. A zero height gives 0
			// instead of dividing by zero.
			float progress = headerHeight > 0
					? (float) Math.min(Math.max(scrollY, 0), headerHeight) / headerHeight : 0f;
			onHeaderScrollChangedListener.onHeaderScrollChanged(progress, headerHeight, scrollY);
		}
	}
}
