/*
 * List adapter for saved hotel entries with an edit mode and one selected row. edit toggles
 * whether each row shows its checkbox, and setSelection picks the row whose checkbox appears
 * checked. removeItem, removeSelected and clear drop rows while keeping selection on the same
 * entry or resetting it to -1. getView fills the hotel text fields and loads the hotel picture
 * through the shared ImageLoader.
 */
package com.solrofen.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.adapter.BaseListAdapter;
import com.app.imageload.display.ImageLoader;
import com.app.view.shape.imageview.RoundedImageView;
import com.solrofen.activity.R;
import com.solrofen.entity.response.CollectInfoEntity;
import com.solrofen.utils.HttpImageHandler;

public class CollectionAdapter extends BaseListAdapter<CollectInfoEntity> {

	private boolean isEdit;
	/**
	 * Index of the chosen entry in the list, or -1 for none.
	 */
	private int selection = -1;

	/**
	 * After the removal the selection is shifted so it still names the same entry: with selection
	 * 3, removing 1 gives 2, removing 3 gives -1, and removing 5 leaves 3.
	 */
	public void removeItem(int index) {
		getList().remove(index);
		if (index == selection) {
			selection = -1;
		} else if (index < selection) {
			selection--;
		}
		notifyDataSetChanged();
	}

	public CollectionAdapter(Context context) {
		super(context);
	}

	@Override
	public void clear() {
		getList().clear();
		selection = -1;
		notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {

			convertView = ((LayoutInflater) parent.getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.list_item_collection_layout, null);

			holder = new ViewHolder();

			holder.tvHotelName = (TextView) convertView
					.findViewById(R.id.tvHotelName);
			holder.tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
			holder.tvStar = (TextView) convertView.findViewById(R.id.tvStar);
			holder.tvCommentNum = (TextView) convertView
					.findViewById(R.id.tvCommentNum);
			holder.tvBuyNum = (TextView) convertView.findViewById(R.id.tvBuyNum);
			holder.tvAddress = (TextView) convertView
					.findViewById(R.id.tvAddress);
			holder.tvServer = (TextView) convertView.findViewById(R.id.tvServer);
			holder.ivHotelImg = (RoundedImageView) convertView
					.findViewById(R.id.ivHotelImg);
			holder.ibtnDel = (ImageView) convertView.findViewById(R.id.ibtnDel);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final CollectInfoEntity collection = getItem(position);

		// With no hotel object the text fields and the image are not set, so the view keeps
		// whatever it showed before.
		if (collection.getHotel() != null) {
			holder.tvHotelName.setText(collection.getHotel().getHotelName());
			holder.tvPrice.setText(collection.getHotel().getLowPrice());
			holder.tvStar.setText(collection.getHotel().getStar());
			holder.tvCommentNum.setText(collection.getHotel().getCommentCount());
			holder.tvBuyNum.setText(collection.getHotel().getTotalCount());
			holder.tvAddress.setText(collection.getHotel().getHotelAddress());

			if (!TextUtils.isEmpty(collection.getHotel().getHotelPic())) {
				// The image is loaded only when the picture string contains "http"; otherwise the
				// image view is left as it was.
				if (collection.getHotel().getHotelPic().indexOf("http") != -1) {
					ImageLoader.getInstance(mContext).display(
							holder.ivHotelImg,
							HttpImageHandler.handlerUrl(collection.getHotel()
									.getHotelId(), collection.getHotel()
									.getHotelPic()),
							R.drawable.bg_default_img);
				}
			}
		}

		if (isEdit) {
			holder.ibtnDel.setVisibility(View.VISIBLE);
		} else {
			holder.ibtnDel.setVisibility(View.GONE);
		}
		// The checked image follows the selection even when edit mode is off and the button is
		// hidden.
		if (selection == position) {
			holder.ibtnDel.setImageResource(R.drawable.icon_checkbox_checked);
		} else {
			holder.ibtnDel.setImageResource(R.drawable.icon_checkbox_default);
		}

		return convertView;
	}

	public void edit() {
		isEdit = !isEdit;
		notifyDataSetChanged();
	}

	public boolean isEdit() {
		return isEdit;
	}

	public void setSelection(int selection) {
		this.selection = selection;
		notifyDataSetChanged();
	}

	/**
	 * Requires a selection: with selection -1, List.remove throws IndexOutOfBoundsException.
	 */
	public void removeSelected() {
		getList().remove(selection);
		selection = -1;
		notifyDataSetChanged();
	}

	public CollectInfoEntity getSelection() {
		return selection != -1 ? getItem(selection) : null;
	}

	public static class ViewHolder {
		TextView tvHotelName;
		TextView tvPrice;
		TextView tvStar;
		TextView tvCommentNum;
		TextView tvBuyNum;
		TextView tvAddress;
		TextView tvServer;

		RoundedImageView ivHotelImg;

		ImageView ibtnDel;
	}

}
