/*
 * Marks one selected row in a list of KeyWordItemEntity items. setSelection stores the index and
 * refreshes the list, and the binder shows the ivSelected view only on that row.
 */
package com.solrofen.adapter;

import android.content.Context;
import android.view.View;

import com.app.adapter.ListPowerAdapter;
import com.solrofen.activity.R;
import com.solrofen.entity.KeyWordItemEntity;

public class ZongheWhereAdapter extends ListPowerAdapter<KeyWordItemEntity> {

	/**
	 * Starts at 0, so the first row is marked. An index with no matching row leaves every
	 * ivSelected view hidden.
	 */
	private int selection = 0;
	
	
	public ZongheWhereAdapter(final Context context, final int resource,
			final int[] mTo, final Class<?> cl, final String[] columnName) {

		super(context, resource, mTo, cl, columnName);
		setViewBinder(new ViewBinder() {
			@Override
			public void binderViewValue(View parentView, View view, int position) {

				switch (view.getId()) {
				case R.id.ivSelected:
					if (selection == position) {
						view.setVisibility(View.VISIBLE);
					}else{
						view.setVisibility(View.INVISIBLE);
					}
					break;


				}
			}
		});

	}


	public int getSelection() {
		return selection;
	}


	public void setSelection(int selection) {
		this.selection = selection;
		notifyDataSetChanged();
		
	}


}
