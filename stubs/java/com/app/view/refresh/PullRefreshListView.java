/*
 * Stand-in for the app framework's pull-to-refresh list (used by com.app.fragment.refresh.ListRefreshFragment),
 * which no registry serves. Pulling the top down past the header's height, or startRefresh(), refreshes;
 * the footer "加载更多" loads more when tapped, when the list stops scrolling at its end, or on loadMore().
 */
package com.app.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.frame.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PullRefreshListView extends ListView implements AbsListView.OnScrollListener {
	/** Receives the refresh and load-more requests. */
	public interface OnRefreshListener {
		void onRefresh();

		void onLoadMore();
	}

	private final View headerContent;
	private final View headerProgress;
	private final TextView headerHint;
	private final TextView headerTime;
	private final View footerContent;
	private final View footerProgress;
	private final TextView footerHint;
	private final int refreshHeight;
	private OnRefreshListener refreshListener;
	private OnScrollListener scrollListener;
	private boolean pullRefreshEnable = true;
	private boolean pullLoadEnable;
	private boolean refreshing;
	private boolean loading;
	private int scrollState = SCROLL_STATE_IDLE;
	private float lastY = -1;

	public PullRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		View header = inflater.inflate(R.layout.pull_header_view, this, false);
		headerContent = header.findViewById(R.id.xlistview_header_content);
		headerProgress = header.findViewById(R.id.pull_listview_header_progressbar);
		headerHint = (TextView) header.findViewById(R.id.pull_listview_header_hint_textview);
		headerTime = (TextView) header.findViewById(R.id.xlistview_header_time);
		refreshHeight = headerContent.getLayoutParams().height;
		View footer = inflater.inflate(R.layout.pull_footer_view, this, false);
		footerContent = footer.findViewById(R.id.pull_listview_footer_content);
		footerProgress = footer.findViewById(R.id.pull_listview_footer_progressbar);
		footerHint = (TextView) footer.findViewById(R.id.pull_listview_footer_hint_textview);
		footerContent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				loadMore();
			}
		});
		addHeaderView(header, null, false);
		addFooterView(footer, null, false);
		setHeaderDividersEnabled(false);
		setFooterDividersEnabled(false);
		super.setOnScrollListener(this);
		setHeaderHeight(0);
		footerContent.setVisibility(GONE);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.refreshListener = listener;
	}

	/** Whether pulling the top down refreshes. */
	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
	}

	/** Whether the footer "加载更多" is shown and loads more. */
	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		footerContent.setVisibility(enable ? VISIBLE : GONE);
	}

	/** Shows the refreshing header and asks the listener to refresh. */
	public void startRefresh() {
		refreshing = true;
		setHeaderHeight(refreshHeight);
		headerProgress.setVisibility(VISIBLE);
		headerHint.setText(R.string.xlistview_header_hint_loading);
		setSelection(0);
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}

	/** Hides the header and notes the time of the refresh. */
	public void stopRefresh() {
		if (refreshing) {
			refreshing = false;
			headerTime.setText(getContext().getString(R.string.xlistview_header_last_time)
					+ new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(new Date()));
		}
		headerProgress.setVisibility(GONE);
		headerHint.setText(R.string.xlistview_header_hint_normal);
		setHeaderHeight(0);
	}

	/** Asks the listener for more rows, unless load-more is off or a load is running. */
	public void loadMore() {
		if (!pullLoadEnable || loading || refreshing || refreshListener == null) {
			return;
		}
		loading = true;
		footerProgress.setVisibility(VISIBLE);
		footerHint.setText(R.string.xlistview_header_hint_loading);
		refreshListener.onLoadMore();
	}

	public void stopLoadMore() {
		loading = false;
		footerProgress.setVisibility(GONE);
		footerHint.setText(R.string.xlistview_footer_hint_normal);
	}

	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams params = headerContent.getLayoutParams();
		params.height = height;
		headerContent.setLayoutParams(params);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int pulled = headerContent.getLayoutParams().height;
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = lastY < 0 ? 0 : ev.getRawY() - lastY;
			lastY = ev.getRawY();
			if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0 && (pulled > 0 || dy > 0)) {
				int height = Math.max(0, pulled + (int) (dy / 2));
				setHeaderHeight(height);
				headerHint.setText(height >= refreshHeight ? R.string.xlistview_header_hint_ready
						: R.string.xlistview_header_hint_normal);
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			lastY = -1;
			if (!refreshing && pulled > 0) {
				if (ev.getActionMasked() == MotionEvent.ACTION_UP && pulled >= refreshHeight) {
					startRefresh();
				} else {
					setHeaderHeight(0);
				}
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(cancel); // the pull is not a tap on a row
				cancel.recycle();
				return true;
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}

	/** Other scroll listeners are chained behind the list's own. */
	@Override
	public void setOnScrollListener(OnScrollListener l) {
		scrollListener = l;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int state) {
		scrollState = state;
		if (state == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
			loadMore();
		}
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, state);
		}
	}

	@Override
	public void onScroll(AbsListView view, int first, int visibleCount, int totalCount) {
		if (scrollState != SCROLL_STATE_IDLE && first + visibleCount >= totalCount) {
			loadMore();
		}
		if (scrollListener != null) {
			scrollListener.onScroll(view, first, visibleCount, totalCount);
		}
	}
}
