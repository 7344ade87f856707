/*
 * Shows one hotel's detail screen. It reads the chosen dates and the hotel picked from a search
 * list out of the intent extras, and sets up a title bar with the hotel name and share and
 * collection buttons. It then loads the full hotel record through HotelInfoWebApi inside an
 * HttpTask. When that record holds a hotel, it is stored and handed, with the dates and the
 * collection button, to a HotelDetailFragment added into the container. The share button reads
 * that stored record, so sharing does nothing until a load has succeeded. The "hotelInfo" extra
 * must be present, because both the title and the request read it.
 */
package com.solrofen.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.app.view.titlebar.UITitleBarView;
import com.solrofen.entity.SelectDateEntity;
import com.solrofen.entity.ShareData;
import com.solrofen.entity.response.AjaxResult;
import com.solrofen.entity.response.HotelInfoApiEntity;
import com.solrofen.entity.response.SearchHotelInfo;
import com.solrofen.fragment.HotelDetailFragment;
import com.solrofen.http.HttpTask;
import com.solrofen.utils.JsonTools;
import com.solrofen.view.actionbar.FadingActionBarHelper;
import com.solrofen.webapi.HotelInfoWebApi;

/**
 * 酒店详情
 */
@SuppressLint("ResourceAsColor")
public class HotelDatailActivity extends AppBaseActivity implements View.OnClickListener {
	
	/**
	 * Built over titleView with the actionbar_bg drawable and handed out only through
	 * getFadingActionBarHelper.
	 */
	private FadingActionBarHelper mFadingActionBarHelper;
	
	/**
	 * Stays null when the "selectDateEntity" extra is missing; the request then sends empty dates
	 * and sharing is skipped.
	 */
	private SelectDateEntity selectDateEntity = null;
	
	/**
	 * Supplies the hotel id for the request, and fallback coordinates when the loaded record has
	 * no latitude.
	 */
	private SearchHotelInfo hotelInfo = null;
	
	private HotelInfoWebApi hotelInfoWebApi;
	
	/**
	 * Null until a load returns a record with a hotel; onClick checks it before sharing.
	 */
	private HotelInfoApiEntity hotelInfoApiEntity = null;
	
	/**
	 * No click listener is set here; the button is passed to HotelDetailFragment once data
	 * arrives.
	 */
	private Button btnCollection;
	private Button btnShare;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hotel_detail);
		
		Bundle bundle = this.getIntent().getExtras();
		if(bundle != null){
			if(bundle.getSerializable("selectDateEntity") != null){
				selectDateEntity = (SelectDateEntity) bundle.getSerializable("selectDateEntity");
			}
			
			if(bundle.getSerializable("hotelInfo") != null){
				hotelInfo = (SearchHotelInfo) bundle.getSerializable("hotelInfo");
			}
			
		}
		UITitleBarView titleBarView = super.initTitle("");
		titleBarView.setLeftDrawable(R.drawable.btn_back_n);
		titleBarView.setLeftText(hotelInfo.getHotelName());
		titleBarView.setLeftTextSize(20);
		titleBarView.setLeftMargin(30);
		titleBarView.setLeftTextColor("#FFFFFF");
		// Inflated with no parent and then attached through setRightView.
		View rightView = this.getLayoutInflater().inflate(R.layout.layout_title_share_collection, null);
		
		btnCollection = (Button) rightView.findViewById(R.id.btnCollection);
		btnShare = (Button) rightView.findViewById(R.id.btnShare);
		btnShare.setOnClickListener(this);
		titleBarView.setRightView(rightView, null);
		
		
		mFadingActionBarHelper = new FadingActionBarHelper(findViewById(R.id.titleView),this.getResources().getDrawable(R.drawable.actionbar_bg));
		
		hotelInfoWebApi = new HotelInfoWebApi();
		
		// The empty view is set up on the container before loading starts, and the detail fragment
		// is later added into that same container.
		super.initEmptyView(findViewById(R.id.container));
		startLoadData();
	}
	
	HttpTask httpTask = new HttpTask(this) {
		@Override
		public AjaxResult runTask(int taskId,AjaxResult result) {
			// Empty strings are sent as the dates when no date entity was passed in.
			String dateStart = "";
			String dateEnd = "";
			if(selectDateEntity != null){
				dateStart = selectDateEntity.getDateStart();
				dateEnd = selectDateEntity.getDateEnd();
			}
			AjaxResult ajaxResult = hotelInfoWebApi.hotelInfo(hotelInfo.getHotelId(), dateStart, dateEnd);
			if(ajaxResult != null){
				// The parsed entity travels back in the result's extra slot so notifyTaskCompleted
				// can pick it up, but only when it holds the hotel.
				HotelInfoApiEntity hotelInfoApiEntity = JsonTools.getBean(ajaxResult.getElement(), HotelInfoApiEntity.class);
				// A record without a hotel counts as a failure, so notifyTaskCompleted never reads
				// a null hotel.
				ajaxResult.setExtera(hotelInfoApiEntity == null || hotelInfoApiEntity.getHotel() == null ? null : hotelInfoApiEntity);
			}
			return ajaxResult;
		}
		
		@Override
		protected void notifyTaskCompleted(int taskId, AjaxResult result) {
			super.notifyTaskCompleted(taskId, result);
			// A null extra means the request failed or had no hotel, so no fragment is added.
			if(result.getExtera() != null){
				hotelInfoApiEntity = (HotelInfoApiEntity)result.getExtera();
				// If the detail record has no latitude, for example an empty string, both latitude
				// and longitude are copied from the list entry so the pair stays consistent.
				if(TextUtils.isEmpty(hotelInfoApiEntity.getHotel().getLat())){
					hotelInfoApiEntity.getHotel().setLat(hotelInfo.getLat());
					hotelInfoApiEntity.getHotel().setLng(hotelInfo.getLng());
				}
				HotelDetailFragment hotelDetailFragment = new HotelDetailFragment();
				hotelDetailFragment.setBtnCollection(btnCollection);
				hotelDetailFragment.setSelectDateEntity(selectDateEntity);
				hotelDetailFragment.setHotelInfoApiEntity(hotelInfoApiEntity);
				// commitAllowingStateLoss lets the add go through even if the activity's state was
				// already saved, instead of throwing.
				getSupportFragmentManager().beginTransaction().add(R.id.container, hotelDetailFragment).commitAllowingStateLoss();
			}
			
			// Runs on both success and failure and receives the entity or null.
			stopRefresh(result.getExtera());
		}
	};
	
	@Override
	public void onLoadData() {
		super.onLoadData();
		// Task id 0 is passed, but runTask ignores the id.
		httpTask.startTask(0);
	}

	public FadingActionBarHelper getFadingActionBarHelper() {
		return mFadingActionBarHelper;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnShare:
			// Sharing needs both a loaded hotel and dates; otherwise the click does nothing.
			if(hotelInfoApiEntity != null && selectDateEntity != null){
				ShareData shareData = new ShareData();
				shareData.setPicture(hotelInfoApiEntity.getHotel().getHotelPic());
				shareData.setTitle(hotelInfoApiEntity.getHotel().getHotelName());
				
				// The format arguments are the hotel id, the start date, the end date and the
				// start date again, in that order.
				String url = String.format(shareHotelUrl,
						hotelInfoApiEntity.getHotel().getHotelId(),
						selectDateEntity.getDateStart(),
						selectDateEntity.getDateEnd(),
						selectDateEntity.getDateStart()
						);
				shareData.setJumpUrl(url);
				shareData.setContent(hotelInfoApiEntity.getHotel().getHotelInfo());
				showShare(shareData);
			}
			
			break;

		default:
			break;
		}
	}
	
}
