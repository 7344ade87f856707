/*
 * Marks one selected row in a list of CrsHtlDmResponse items. setSelection stores the index and
 * refreshes the list, and the binder then styles the vLine view and the row background from it.
 */
package com.solrofen.adapter;

import android.content.Context;
import android.view.View;

import com.app.adapter.ListPowerAdapter;
import com.solrofen.activity.R;
import com.solrofen.entity.response.CrsHtlDmResponse;

public class ZongheParcentWhereAdapter extends ListPowerAdapter<CrsHtlDmResponse> {

	/**
	 * Starts at 0, so the first row shows as selected. An index with no matching row leaves every
	 * row unselected.
	 */
	private int selection = 0;
	
	
	public ZongheParcentWhereAdapter(final Context context, final int resource,
			final int[] mTo, final Class<?> cl, final String[] columnName) {

		super(context, resource, mTo, cl, columnName);
		setViewBinder(new ViewBinder() {
			@Override
			public void binderViewValue(View parentView, View view, int position) {

				switch (view.getId()) {
				case R.id.vLine:
					// The selected row hides its line and gets a white background. Every other row
					// shows its line on a tab_3 background.
					if (selection == position) {
						view.setVisibility(View.INVISIBLE);
						parentView.setBackgroundColor(context.getResources().getColor(com.app.frame.R.color.white));
					}else{
						view.setVisibility(View.VISIBLE);
						parentView.setBackgroundColor(context.getResources().getColor(R.color.tab_3));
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
