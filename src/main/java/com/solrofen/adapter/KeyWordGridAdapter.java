/*
 * Draws the cells of one keyword group's grid. When canState is anything but NONE, the last
 * position is an arrow cell rather than a keyword: an up arrow for VISIABLE and a down arrow
 * otherwise. KeyWordAdapter sets the list and the state before it attaches this adapter.
 */
package com.solrofen.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.adapter.BaseListAdapter;
import com.solrofen.activity.R;
import com.solrofen.entity.KeyWordItemEntity;
import com.solrofen.utils.CanState;

public class KeyWordGridAdapter extends BaseListAdapter<KeyWordItemEntity> {
	/**
	 * Null until setCanState is called; null is not NONE, so the last cell is then drawn as a down
	 * arrow.
	 */
	private CanState canState;

	public KeyWordGridAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = ((Activity) parent.getContext()).getLayoutInflater()
					.inflate(R.layout.list_item_grid_keyword, null);
			viewHolder = new ViewHolder();
			viewHolder.tvKey = (TextView) convertView.findViewById(R.id.tvKey);
			viewHolder.flayArrow = convertView.findViewById(R.id.flayArrow);
			viewHolder.ivArrow = (ImageView) convertView.findViewById(R.id.ivArrow);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		KeyWordItemEntity keyWordItemEntity = getItem(position);
		// The item at the arrow position is fetched but its name is never shown.
		if (position == getCount() - 1 && canState != CanState.NONE) {
			// Each branch sets both views' visibility, because a recycled cell may have been drawn
			// by the other branch.
			viewHolder.tvKey.setVisibility(View.GONE);
			viewHolder.flayArrow.setVisibility(View.VISIBLE);
			if (canState == CanState.VISIABLE) {
				viewHolder.ivArrow.setImageResource(R.drawable.top_enter);
			} else {
				viewHolder.ivArrow.setImageResource(R.drawable.bottom_enter);
			}
		}else{
			viewHolder.tvKey.setVisibility(View.VISIBLE);
			viewHolder.flayArrow.setVisibility(View.GONE);
			String name = keyWordItemEntity.getName();
			// Only non-empty names are trimmed, so a null name goes to setText as it is.
			if(!TextUtils.isEmpty(name)){
				name = name.trim();
			}
			viewHolder.tvKey.setText(name);
		}

		return convertView;
	}

	public static class ViewHolder {
		public TextView tvKey;
		public View flayArrow;
		public ImageView ivArrow;
	}

	public void setCanState(CanState canState) {
		this.canState = canState;
	}

	
}
