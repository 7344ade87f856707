/*
 * Hotel search list adapter that passes the layout, view ids, entity class and property names to
 * ListPowerAdapter and registers a ViewBinder that handles only the ivHotelImg view.
 */
package com.solrofen.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.app.adapter.ListPowerAdapter;
import com.app.imageload.display.ImageLoader;
import com.solrofen.activity.R;
import com.solrofen.entity.response.SearchHotelInfo;
import com.solrofen.utils.HttpImageHandler;

public class HotelListAdapter extends ListPowerAdapter<SearchHotelInfo> {
	public HotelListAdapter(Context context, int layoutId, int[] colId,
			Class<?> entityCla, String[] entityProNames ) {
		super(context, layoutId, colId, entityCla, entityProNames);

		setViewBinder(new ViewBinder() {

			@Override
			public void binderViewValue(View parentView, View itemView,
					int position) {
				SearchHotelInfo hotel = getItem(position);

				switch (itemView.getId()) {
				case R.id.ivHotelImg:

					ImageView ivHotelImg = (ImageView) itemView;

					// An empty picture string skips loading. Otherwise the URL that
					// HttpImageHandler.handlerUrl builds from the hotel id and picture is loaded,
					// with bg_default_img passed as the default image.
					if (!TextUtils.isEmpty(hotel.getHotelPic())) {
						ImageLoader.getInstance(ivHotelImg.getContext())
								.display(ivHotelImg,
										HttpImageHandler.handlerUrl(hotel.getHotelId(), hotel
												.getHotelPic()),
										R.drawable.bg_default_img);
					}

					break;
				default:
					break;
				}

			}
		});
	}

}
