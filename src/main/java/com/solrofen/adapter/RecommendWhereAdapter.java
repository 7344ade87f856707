/*
 * A single-choice list: the ivSelected mark shows only on the row whose position equals selection.
 * setSelection moves the mark by storing the new position and refreshing.
 */
package com.solrofen.adapter;

import android.content.Context;
import android.view.View;

import com.app.adapter.ListPowerAdapter;
import com.solrofen.activity.R;
import com.solrofen.entity.RecommendWhereEntity;

public class RecommendWhereAdapter extends ListPowerAdapter<RecommendWhereEntity> {
	/** 选中的位置 */
	private int selection = 0;

	public RecommendWhereAdapter(Context context, int resource, int[] resId, Class<?> cla, String[] columnName) {
		super(context, resource, resId, cla, columnName);
		setViewBinder(new ViewBinder() {		
			@Override
			public void binderViewValue(View parentView, View itemView, int position) {
				if(itemView.getId() == R.id.ivSelected){
					if (selection == position) {
						itemView.setVisibility(View.VISIBLE);
					} else {
						// INVISIBLE, not GONE, so rows keep the same layout whether marked or not.
						itemView.setVisibility(View.INVISIBLE);
					}
				}
			}
		});
	}

	public int getSelection() {
		return selection;
	}

	public void setSelection(int selection) {
		this.selection = selection;
		// Refreshes so every row's mark is bound again.
		notifyDataSetChanged();
	}
}
