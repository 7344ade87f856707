/*
 * Stand-in for the app framework's refreshable list screen (com.app.fragment.refresh.ListRefreshFragment),
 * which no registry serves: a pull-to-refresh list with load-more and an empty view; subclasses load the
 * rows in onLoadData and report them with stopRefresh.
 */
package com.app.fragment.refresh;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.app.frame.R;
import com.app.view.refresh.PullRefreshListView;

import java.util.List;

public abstract class ListRefreshFragment extends Fragment {
	/** True while a refresh (page one) is loading, false during load-more. */
	protected boolean isRefresh;
	private PullRefreshListView refreshListView;
	private View emptyView;
	private BaseAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FrameLayout root = (FrameLayout) inflater.inflate(R.layout.list_refresh_view, container, false);
		refreshListView = (PullRefreshListView) root.findViewById(R.id.lvRefreshList);
		emptyView = inflater.inflate(R.layout.view_empty, root, false);
		emptyView.setVisibility(View.GONE);
		emptyView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startRefresh();
			}
		});
		root.addView(emptyView);
		refreshListView.setOnRefreshListener(new PullRefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				isRefresh = true;
				emptyView.setVisibility(View.GONE);
				onLoadData(true);
			}

			@Override
			public void onLoadMore() {
				isRefresh = false;
				onLoadData(false);
			}
		});
		refreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				int row = position - refreshListView.getHeaderViewsCount();
				if (adapter != null && row >= 0 && row < adapter.getCount()) {
					ListRefreshFragment.this.onItemClick(parent, view, row);
				}
			}
		});
		return root;
	}

	protected void setAdapter(final BaseAdapter adapter) {
		this.adapter = adapter;
		refreshListView.setAdapter(adapter);
		// Rows put in without a load (a list handed in) can be followed by the next page too.
		adapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				if (adapter.getCount() > 0) {
					refreshListView.setPullLoadEnable(true);
				}
			}
		});
	}

	public PullRefreshListView getRefreshListView() {
		return refreshListView;
	}

	/** Refreshes: shows the refreshing header and calls onLoadData(true). */
	public void startRefresh() {
		refreshListView.startRefresh();
	}

	/**
	 * Ends the refresh or load-more. Load-more stays on while pages bring rows; with no rows and an empty
	 * list the empty view shows.
	 */
	public void stopRefresh(List<?> data) {
		boolean hasData = data != null && !data.isEmpty();
		refreshListView.stopRefresh();
		refreshListView.stopLoadMore();
		refreshListView.setPullLoadEnable(hasData);
		if (!hasData && (adapter == null || adapter.getCount() == 0)) {
			showEmptyView();
		} else {
			emptyView.setVisibility(View.GONE);
		}
	}

	/** Shows the "no data" view over the list; a tap on it refreshes. */
	public void showEmptyView() {
		emptyView.setVisibility(View.VISIBLE);
	}

	/** Loads a page: the first (isRefresh) or the next; the rows are reported with stopRefresh. */
	public abstract void onLoadData(boolean isRefresh);

	/** A tap on the row at this adapter position. */
	public abstract void onItemClick(AdapterView<?> parent, View view, int position);
}
