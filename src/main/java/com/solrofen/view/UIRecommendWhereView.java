/*
 * Builds a one-list picker of three sort options. Clicking a row marks it selected in the adapter
 * and reports the row's entity to the listener. It also records the matching SortType, which
 * getSortType returns afterwards.
 */
package com.solrofen.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.solrofen.activity.R;
import com.solrofen.adapter.RecommendWhereAdapter;
import com.solrofen.entity.RecommendWhereEntity;

import java.util.ArrayList;
import java.util.List;

public class UIRecommendWhereView implements AdapterView.OnItemClickListener {

	private View contentView;
	private RecommendWhereAdapter recommendWhereAdapter;
	private OnWhereItemClickListener onWhereItemClickListener;
	/**
	 * Runs parallel to the where labels: index i here is the sort for label i, so both arrays must
	 * keep the same order.
	 */
	private SortType[] sortTypes;
	private SortType sortType;

	public UIRecommendWhereView(Context context,
			OnWhereItemClickListener onWhereItemClickListener) {
		this.onWhereItemClickListener = onWhereItemClickListener;
		contentView = ((Activity) context).getLayoutInflater().inflate(
				R.layout.layout_listview, null);
		ListView listview = (ListView) contentView.findViewById(R.id.listview);
		recommendWhereAdapter = new RecommendWhereAdapter(context,
				R.layout.layout_item_recommend, new int[] { R.id.tvName,
						R.id.ivSelected }, RecommendWhereEntity.class,
				new String[] { "name" });
		String[] where = new String[] { "价格  低->高", "价格  高->低", "评分排序" };
		sortTypes = new SortType[] { SortType.PRICE_LOW_TO_HIGH,
				SortType.PRICE_HIGH_TO_LOW, SortType.SCORE };

		List<RecommendWhereEntity> whereList = new ArrayList<RecommendWhereEntity>();
		for (int i = 0; i < where.length; i++) {
			RecommendWhereEntity recommendWhereEntity = new RecommendWhereEntity();
			recommendWhereEntity.setName(where[i]);
			whereList.add(recommendWhereEntity);
		}
		// Rows are loaded once here, and the list does not change after construction.
		recommendWhereAdapter.addAll(whereList, false);
		listview.setAdapter(recommendWhereAdapter);
		listview.setOnItemClickListener(this);
	}

	public static enum SortType {
		PRICE_HIGH_TO_LOW, // 价格高到低
		PRICE_LOW_TO_HIGH, // 价格低到高
		SCORE // 评分排序
	}

	public static interface OnWhereItemClickListener {
		public void click(RecommendWhereEntity recommendWhereEntity);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		recommendWhereAdapter.setSelection(position);
		onWhereItemClickListener.click(recommendWhereAdapter.getItem(position));
		// sortType is null until the first click. The listener is called before this line, so a
		// listener that calls getSortType sees the previous value.
		sortType = sortTypes[position];
	}

	public View getContentView() {
		return contentView;
	}

	public SortType getSortType() {
		return sortType;
	}
}
