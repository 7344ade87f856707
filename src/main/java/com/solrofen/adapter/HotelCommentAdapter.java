/*
 * Builds hotel comment rows with text, nickname, formatted date, like count, praise button state
 * and an optional image grid. Each row with images gets a new CommentImgGridAdapter on every bind,
 * and in HIDE state that adapter is given only the first SHOW_NUM images. Taps on the praise
 * button go to the IArgeeListener with the row's entity and position, and grid taps go to
 * OnClickCommentImgListener with the cell position. updateArgeeStatus flips an entity's praise
 * flag and like count locally and redraws. Both listeners are read at tap time, so they must be
 * set before the user taps.
 */
package com.solrofen.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.app.adapter.BaseListAdapter;
import com.app.common.AppDateUtil;
import com.solrofen.activity.R;
import com.solrofen.entity.CommentImgEntity;
import com.solrofen.entity.CommentParentEntity;
import com.solrofen.utils.CanState;

import java.util.List;

public class HotelCommentAdapter extends BaseListAdapter<CommentParentEntity> {

	/**
	 * Number of images handed to the grid while a comment is collapsed.
	 */
	public final static int SHOW_NUM = 4;

	public HotelCommentAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder = null;
		if (convertView == null) {
			LayoutInflater layoutInflater = ((Activity) parent.getContext())
					.getLayoutInflater();
			convertView = layoutInflater.inflate(R.layout.list_item_my_comment,
					null);

			viewHolder = new ViewHolder();
			viewHolder.tvContent = (TextView) convertView
					.findViewById(R.id.tvContent);

			viewHolder.tvNikeName = (TextView) convertView
					.findViewById(R.id.tvNikeName);

			viewHolder.tvCreateDate = (TextView) convertView
					.findViewById(R.id.tvCreateDate);

			viewHolder.tvCommentNum = (TextView) convertView
					.findViewById(R.id.tvCommentNum);

			viewHolder.tvPraise = (TextView) convertView
					.findViewById(R.id.tvPraise);

			viewHolder.gridView = (GridView) convertView
					.findViewById(R.id.gridView);

			viewHolder.btnPraise = (Button) convertView
					.findViewById(R.id.btnPraise);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		CommentParentEntity commentParentEntity = getItem(position);

		viewHolder.tvContent.setText("总体评价："
				+ commentParentEntity.getChatContent());
		viewHolder.tvNikeName.setText(commentParentEntity.getSjhm());

		// The date is shown only when chatTime is non-empty. If formatting throws, the raw string is
		// shown instead.
		if (!TextUtils.isEmpty(commentParentEntity.getChatTime())) {

			try {
				viewHolder.tvCreateDate.setText(AppDateUtil.getStringByFormat(
						commentParentEntity.getChatTime(),
						AppDateUtil.dateFormatYMD));
			} catch (Exception e) {
				viewHolder.tvCreateDate.setText(commentParentEntity
						.getChatTime());
			}

		} else {
			viewHolder.tvCreateDate.setText("");
		}

		viewHolder.tvPraise.setText("(" + commentParentEntity.getLikeNum()
				+ ")");

		String ispraise = commentParentEntity.getIsPraise();
		// An empty isPraise shows the button as not praised.
		if (!TextUtils.isEmpty(ispraise)) {
			if (isArgee(commentParentEntity)) {
				viewHolder.btnPraise
						.setBackgroundResource(R.drawable.icon_details_praise_p);
			} else {
				viewHolder.btnPraise
						.setBackgroundResource(R.drawable.icon_details_praise);
			}
		} else {
			viewHolder.btnPraise
					.setBackgroundResource(R.drawable.icon_details_praise);
		}

		// A new listener is made on each bind and captures the current position, so a recycled
		// view always reports the row it now shows.
		viewHolder.tvCommentNum.setOnClickListener(new BtnClickListener(
				position));

		viewHolder.btnPraise.setOnClickListener(new BtnClickListener(position));
		List<CommentImgEntity> commentImgs = commentParentEntity
				.getCommentImgs();

		if (commentImgs != null) {

			CommentImgGridAdapter gridAdapter = new CommentImgGridAdapter(
					parent.getContext());

			if (commentParentEntity.getCanState() == CanState.HIDE) {
				// Only the first SHOW_NUM images are passed, and the grid's HIDE mode replaces the
				// last of them with the more cell, so a comment with ten images shows three images
				// plus "more".
				gridAdapter.setList(commentImgs.subList(0, SHOW_NUM), false);

				gridAdapter.setCanState(CanState.HIDE);
			} else {
				gridAdapter.setList(commentImgs, false);
			}

			// When the grid adapter reports no items, the grid is hidden rather than shown empty.
			if (gridAdapter.getCount() > 0) {
				viewHolder.gridView.setVisibility(View.VISIBLE);
				viewHolder.gridView.setAdapter(gridAdapter);

				viewHolder.gridView
						.setOnItemClickListener(new OnGridClickListener(
								commentParentEntity));
			} else {
				viewHolder.gridView.setVisibility(View.GONE);
			}

		} else {
			viewHolder.gridView.setVisibility(View.GONE);

		}
		return convertView;
	}

	public class BtnClickListener implements OnClickListener {

		int position = 0;

		public BtnClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View view) {
			// The entity is fetched at click time, so it reflects the list as it is when the user
			// taps.
			CommentParentEntity entity = getItem(position);
			switch (view.getId()) {

			case R.id.btnPraise:
				argeeListener.argee(entity, position);
				break;
			default:
				break;
			}

		}

	}

	public class OnGridClickListener implements OnItemClickListener {

		/**
		 * Captured per row so that a grid tap reports the comment that owns the grid.
		 */
		CommentParentEntity commentParentEntity;

		public OnGridClickListener(CommentParentEntity commentParentEntity) {
			this.commentParentEntity = commentParentEntity;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// position is the cell position within the grid. clickCommentImgListener must be set
			// before an image is tapped.
			clickCommentImgListener.clickCommentImg(position, commentParentEntity);
		}

	}

	public interface OnClickCommentImgListener {
		void clickCommentImg(int position,
				CommentParentEntity commentParentEntity);
	}

	private OnClickCommentImgListener clickCommentImgListener;

	public void setClickCommentImgListener(
			OnClickCommentImgListener clickCommentImgListener) {
		this.clickCommentImgListener = clickCommentImgListener;
	}

	public static class ViewHolder {
		public TextView tvContent;
		public TextView tvNikeName;
		public TextView tvCreateDate;
		public TextView tvCommentNum;
		public TextView tvPraise;
		public Button btnPraise;
		public GridView gridView;

	}

	public interface IArgeeListener {

		public void argee(CommentParentEntity entity, int position);
	}

	/**
	 * Only the exact string "1" counts as praised; "0", null or any other value does not.
	 */
	public boolean isArgee(CommentParentEntity entity) {

		if ("1".equals(entity.getIsPraise())) {
			return true;
		}

		return false;
	}

	public void updateArgeeStatus(int position) {
		// Positions at or past the end of the list are ignored.
		if (position < getCount()) {

			CommentParentEntity entity = getItem(position);

			// An empty like count counts as 0. A praised entity with likeNum "5" becomes isPraise
			// "0" and likeNum "4"; an unpraised one with an empty count becomes "1" and "1". A
			// non-numeric count makes Integer.parseInt throw NumberFormatException.
			String likenum = TextUtils.isEmpty(entity.getLikeNum()) ? "0"
					: entity.getLikeNum();

			if (isArgee(entity)) {
				entity.setIsPraise("0");
				entity.setLikeNum(Integer.parseInt(likenum) - 1 + "");
			} else {
				entity.setIsPraise("1");
				entity.setLikeNum(Integer.parseInt(likenum) + 1 + "");
			}

			notifyDataSetChanged();
		}

	}

	private IArgeeListener argeeListener;

	public void setArgeeListener(IArgeeListener argeeListener) {
		this.argeeListener = argeeListener;
	}
}
