/*
 * Stand-in for the app framework's list adapter base (com.app.adapter.BaseListAdapter), which no registry
 * serves: holds the rows; subclasses build the views.
 */
package com.app.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
	protected Context mContext;
	private final List<T> list = new ArrayList<T>();

	public BaseListAdapter(Context context) {
		this.mContext = context;
	}

	/** The live list of rows. */
	public List<T> getList() {
		return list;
	}

	/** Appends the rows (null adds nothing), then refreshes the view if notify. */
	public void setList(List<T> rows, boolean notify) {
		if (rows != null) {
			list.addAll(rows);
		}
		if (notify) {
			notifyDataSetChanged();
		}
	}

	public void clear() {
		list.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public T getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
