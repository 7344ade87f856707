/*
 * Stand-in for the app framework's view helper (com.app.common), which no registry serves.
 */
package com.app.common;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;

public class AppViewUtil {
	/**
	 * Height of all the list's rows measured one by one, with lineNumber items per row (the columns of a
	 * grid) and verticalSpace between rows.
	 */
	public static int getAbsListViewHeight(AbsListView listView, int lineNumber, int verticalSpace) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return 0;
		}
		int columns = Math.max(1, lineNumber);
		int widthSpec = listView.getWidth() > 0
				? View.MeasureSpec.makeMeasureSpec(listView.getWidth() / columns, View.MeasureSpec.AT_MOST)
				: View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int height = 0;
		int rows = 0;
		for (int i = 0; i < adapter.getCount(); i += columns) {
			View item = adapter.getView(i, null, listView);
			item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			height += item.getMeasuredHeight();
			rows++;
		}
		return height + Math.max(0, rows - 1) * verticalSpace;
	}
}
