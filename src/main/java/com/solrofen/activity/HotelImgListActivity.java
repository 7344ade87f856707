/*
 * Full-screen gallery for hotel pictures passed in the "pictureList" extra. The list feeds the
 * base gallery. On each page change a bottom bar shows a counter and the picture's description.
 * Each image is loaded with ImageLoader from a URL built from the picture's id and its Mc value.
 */
package com.solrofen.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.imageload.display.ImageLoader;
import com.app.view.imglist.ui.BaseImgListActivity;
import com.app.view.ioc.UIIocView;
import com.solrofen.entity.response.HotelInfoPictureEntity;
import com.solrofen.utils.HttpImageHandler;

import java.util.List;

public class HotelImgListActivity extends BaseImgListActivity<HotelInfoPictureEntity> {

	private List<HotelInfoPictureEntity> pictureList;
	
	private TextView tvPageNum;
	
	private TextView tvtitle;
	
	@Override
	protected void onCreateView() {
		super.onCreateView();
		// The list must be present, because onPageSelected and loadImageBitmap both index into it.
		pictureList = (List<HotelInfoPictureEntity>) getIntent().getSerializableExtra("pictureList");
		setListData(pictureList);
		
		
		View bottomView = this.getLayoutInflater().inflate(R.layout.layout_img_list_bottom_view, null);
		super.setBottomView(bottomView);
		
		// Fields are bound by name
		UIIocView.findView(this, "tvPageNum,tvtitle");
	}

	@Override
	protected void onPageSelected(int position) {
		super.onPageSelected(position);
		HotelInfoPictureEntity pictureEntity = pictureList.get(position);
		// The position is zero-based, so page 0 of 5 pictures shows "1/5".
		tvPageNum.setText((position + 1) + "/" + pictureList.size());
		tvtitle.setText(pictureEntity.getHotelPicDesc());
	}

	@Override
	protected void loadImageBitmap(int position, String imgUrl,
			ImageView imgImageView) {
		HotelInfoPictureEntity pictureEntity = pictureList.get(position);
		// The imgUrl argument is not used; the URL comes from HttpImageHandler.handlerUrl with the
		// picture's id and Mc value.
		ImageLoader.getInstance(this).display(imgImageView, HttpImageHandler.handlerUrl(pictureEntity.getHotelPicId(), pictureEntity.getHotelPicMc()));

	}

}
