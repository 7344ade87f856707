/*
 * Lists a user's orders through ListPowerAdapter's column binding and adds a binder for two views.
 * The hotel image is loaded from a URL that HttpImageHandler builds from two order fields, with a
 * default picture. A tap on the hotel name passes the row position to the listener given to
 * setOnItemClickListener, which must be set before any tap.
 */
package com.solrofen.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.app.adapter.ListPowerAdapter;
import com.app.imageload.display.ImageLoader;
import com.solrofen.activity.R;
import com.solrofen.entity.response.MyOrderInfoEntity;
import com.solrofen.utils.HttpImageHandler;

public class MyOrderListAdapter extends ListPowerAdapter<MyOrderInfoEntity> {
	private OnItemClickListener onItemClickListener;
	public MyOrderListAdapter(Context context, int resource, int[] resId, Class<?> cla, String[] columnName) {
		super(context, resource, resId, cla, columnName);

		setViewBinder(new ViewBinder() {
			@Override
			public void binderViewValue(View parentView, View itemView, int position) {
				if(itemView.getId() == R.id.ivHotelImg){
					ImageView ivHotelImg = (ImageView)itemView;
					// The image is requested only when getOrderOtherQue is non-empty.
					if(!TextUtils.isEmpty(getItem(position).getOrderOtherQue())){
						// bg_default_img is passed to the loader together with the image URL.
						ImageLoader.getInstance(ivHotelImg.getContext()).display(ivHotelImg, HttpImageHandler.handlerUrl(getItem(position).getOrderInBM(), getItem(position).getOrderOtherQue()), R.drawable.bg_default_img);
					}
				}else if(itemView.getId() == R.id.tvHotelName){
					// The position is kept as a string tag and parsed back on click, so the tap
					// reports the position from this view's latest bind.
					itemView.setTag(position+"");
					itemView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Called without a null check.
							onItemClickListener.onClick(R.id.tvHotelName,Integer.parseInt(v.getTag()+""));
						}	
					});
				}
			}
		});

	}

	public void setOnItemClickListener(OnItemClickListener itemClickListener) {
		this.onItemClickListener = itemClickListener;
	}
	public interface OnItemClickListener{
		public void onClick(int viewId,int position);
	}
}
