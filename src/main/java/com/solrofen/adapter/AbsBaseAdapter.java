/*
 * Generic list adapter that keeps its own ArrayList of items, inflates one layout resource per row
 * and leaves filling the row to the subclass through newView. Each mutator (append, replace,
 * prepend, clear, select) changes the list or the selection and then calls notifyDataSetChanged so
 * attached list views redraw.
 */
package com.solrofen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsBaseAdapter<T> extends BaseAdapter {

	protected LayoutInflater inflater;
	protected List<T> listData;

	protected int layoutResID;

	/**
	 * -1 means no row is selected; setSelectIndex stores any value without a range check.
	 */
	protected int selectIndex = -1;

	protected AbsBaseAdapter(Context context, List<T> data, int layoutID) {

		// Items are copied into a fresh ArrayList, so later adds or removes on the caller's list
		// do not change the adapter; a null list gives an empty adapter.
		List<T> list = data == null ? new ArrayList<T>() : data;

		this.inflater = LayoutInflater.from(context);
		this.listData = new ArrayList<T>();
		this.listData.addAll(list);

		this.layoutResID = layoutID;
	}

	protected AbsBaseAdapter(Context context, List<T> data, int layoutID,
			AbsListView lv) {

		List<T> list = data == null ? new ArrayList<T>() : data;

		this.inflater = LayoutInflater.from(context);
		this.listData = new ArrayList<T>();
		this.listData.addAll(list);

		this.layoutResID = layoutID;
	}

	/**
	 * Null or empty input is ignored and no redraw happens; otherwise the items go after the
	 * current ones.
	 */
	public void addMoreData(List<T> temp) {

		if (temp != null && temp.size() >= 1) {

			this.listData.addAll(temp);

			notifyDataSetChanged();
		}
	}

	/**
	 * An empty list clears every row, while null leaves the data as it is.
	 */
	public void updateALLData(List<T> temp) {

		if (temp != null) {

			this.listData.clear();

			this.listData.addAll(temp);

			notifyDataSetChanged();
		}
	}

	/**
	 * Items are inserted in their given order before the existing ones: head [a, b] onto [c, d]
	 * gives [a, b, c, d].
	 */
	public void addHeadData(List<T> temp) {

		if (temp != null && temp.size() >= 1) {

			if (this.listData == null) {
				this.listData = new ArrayList<T>();
			}

			this.listData.addAll(0, temp);

			notifyDataSetChanged();
		}
	}

	public void clearData() {
		if (this.listData == null) {
			this.listData = new ArrayList<T>();
		}
		this.listData.clear();
		notifyDataSetChanged();
	}

	/**
	 * Returns the backing list itself, so changes made through it are not followed by
	 * notifyDataSetChanged.
	 */
	public List<T> getList() {
		return listData;
	}

	public int getCount() {

		return this.listData == null ? 0 : this.listData.size();

	}

	public T getItem(int position) {

		return this.listData.get(position);

	}

	public long getItemId(int position) {

		return position;
	}

	public int getSelectIndex() {
		return selectIndex;
	}

	public boolean sizeisNullOrZero() {
		if (listData == null || listData.size() < 1) {
			return true;
		}
		return false;
	}

	public void setSelectIndex(int selectIndex) {
		this.selectIndex = selectIndex;
		notifyDataSetChanged();

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = null;

		if (convertView == null) {

			rowView = this.inflater.inflate(this.layoutResID, null);
		} else {
			rowView = convertView;
		}

		T t = null;

		// With an empty list the bean passed to newView is null, so subclasses must accept a null
		// bean.
		if (this.listData != null && this.listData.size() >= 1) {
			t = this.listData.get(position);
		}

		rowView = newView(rowView, t, position);

		return rowView;
	}

	protected abstract View newView(View convertView, T bean, int position);

}
