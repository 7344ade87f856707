/*
 * Grid adapter for a comment's images. When canState is HIDE the last cell shows a "more" view
 * instead of an image; otherwise every cell loads its image URL into a UINetImageView.
 */
package com.solrofen.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.adapter.BaseListAdapter;
import com.app.view.UINetImageView;
import com.solrofen.activity.R;
import com.solrofen.entity.CommentImgEntity;
import com.solrofen.utils.CanState;

public class CommentImgGridAdapter extends BaseListAdapter<CommentImgEntity> {

	private CanState canState;

	public CommentImgGridAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;

		if (convertView == null) {
			// The cast requires the grid's context to be an Activity.
			LayoutInflater layoutInflater = ((Activity) parent.getContext())
					.getLayoutInflater();
			convertView = layoutInflater.inflate(
					R.layout.list_item_comment_img_grid, null);

			viewHolder = new ViewHolder();
			viewHolder.tvMore = convertView.findViewById(R.id.tvMore);
			viewHolder.netImageView = (UINetImageView) convertView
					.findViewById(R.id.netImageView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		CommentImgEntity entity = getItem(position);

		if (canState == CanState.HIDE) {
			// With four items in HIDE state, positions 0 to 2 show images and position 3 shows the
			// more view.
			if (position == getCount() - 1) {
				viewHolder.netImageView.setVisibility(View.GONE);
				viewHolder.tvMore.setVisibility(View.VISIBLE);
			} else {
				viewHolder.netImageView.setVisibility(View.VISIBLE);
				viewHolder.tvMore.setVisibility(View.GONE);
				viewHolder.netImageView.setLoadImageUrl(entity.getImgUrl());
			}
		} else {
			// A null canState also takes this branch and shows every image.
			viewHolder.netImageView.setVisibility(View.VISIBLE);
			viewHolder.tvMore.setVisibility(View.GONE);
			viewHolder.netImageView.setLoadImageUrl(entity.getImgUrl());
		}

		return convertView;
	}

	public static class ViewHolder {
		public UINetImageView netImageView;
		public View tvMore;
	}

	public void setCanState(CanState canState) {
		this.canState = canState;
	}
}
