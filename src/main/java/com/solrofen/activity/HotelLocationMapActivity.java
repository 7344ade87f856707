/*
 * Shows a hotel on a map with a choice of route modes. It reads the required "hotelinfo" extra and
 * optional dates, then builds a title with share and collection buttons, with collection state
 * loaded by HotelCollectionUtil for the hotel id. It adds a HotelLocationMapFragment that starts
 * in walking mode. A segmented radio group switches the fragment's PlanLineType. Share builds a
 * link from the hotel id and dates, using empty strings when no dates were passed.
 */
package com.solrofen.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.app.view.ioc.UIIocView;
import com.app.view.tab.SegmentedRadioGroup;
import com.app.view.titlebar.UITitleBarView;
import com.solrofen.contants.DefaultConstant;
import com.solrofen.entity.SelectDateEntity;
import com.solrofen.entity.ShareData;
import com.solrofen.entity.response.HotelInfoEntity;
import com.solrofen.fragment.HotelLocationMapFragment;
import com.solrofen.utils.HotelCollectionUtil;

import java.io.Serializable;

@SuppressLint("ResourceAsColor")
public class HotelLocationMapActivity extends AppBaseActivity implements View.OnClickListener {

	/**
	 * Bound by UIIocView by field name, so renaming the field breaks that lookup; it must be bound
	 * before the listener is set.
	 */
	private SegmentedRadioGroup segment_text; // 交通工具
	private HotelInfoEntity hotelInfoEntity;
	
	private SelectDateEntity selectDateEntity = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hotel_location_map);
		
		// "hotelinfo" is required. The title, collection state and map all read from it below.
		// The dates (DefaultConstant.BUNDLE_SELECT_DATE) are optional.
		hotelInfoEntity = (HotelInfoEntity) this.getIntent().getSerializableExtra("hotelinfo");
		Serializable selectDateObject = this.getIntent().getSerializableExtra(DefaultConstant.BUNDLE_SELECT_DATE);
		if(selectDateObject != null){
			selectDateEntity = (SelectDateEntity) selectDateObject;
		}
		
		UITitleBarView titleBarView = super.initTitle(hotelInfoEntity.getHotelName());
		View rightView = this.getLayoutInflater().inflate(R.layout.layout_title_share_collection, null);
		
		Button btnCollection = (Button) rightView.findViewById(R.id.btnCollection);
		Button btnShare = (Button) rightView.findViewById(R.id.btnShare);
		btnShare.setOnClickListener(this);
		
		titleBarView.setRightView(rightView, null);
		
		// The util is built around the collection button and loads its state for this hotel's id.
		HotelCollectionUtil hotelCollectionUtil = new HotelCollectionUtil(btnCollection);
		hotelCollectionUtil.initCollectionState(hotelInfoEntity.getHotelId());
		
		// Field is bound by name
		UIIocView.findView(this, "segment_text");
		FragmentManager fManager = this.getSupportFragmentManager();
		FragmentTransaction ft = fManager.beginTransaction();
		final HotelLocationMapFragment hotelLocationMapFragment = new HotelLocationMapFragment();
		// Walking is set before the fragment is committed, so the fragment starts with a mode even
		// before any radio change.
		hotelLocationMapFragment.setPlanLineType(PlanLineType.SEARCH_LINE_WALKING);
		hotelLocationMapFragment.setHotelInfoEntity(hotelInfoEntity);
		ft.add(R.id.flayMapLayout, hotelLocationMapFragment);
		// The fragment is committed before the radio listener exists, so the listener can refer to
		// the final fragment instance.
		ft.commit();
		
		segment_text.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// An id not matched below leaves the mode null, and null is passed to the
				// fragment.
				PlanLineType planLineType = null;
				if(checkedId == R.id.btnBuxing){
					planLineType = PlanLineType.SEARCH_LINE_WALKING;
				}else if(checkedId == R.id.btnGongjiao){
					planLineType = PlanLineType.SEARCH_LINE_TRANSIT;
				}else if(checkedId == R.id.btnZijia){
					planLineType = PlanLineType.SEARCH_LINE_DRIVING;
				}else if(checkedId == R.id.btnNebary){
					// btnNebary maps to SEARCH_NEBARY, which sits beside the three route kinds in
					// the enum.
					planLineType = PlanLineType.SEARCH_NEBARY;
				}
				hotelLocationMapFragment.setPlanLineType(planLineType);
			}
		});
		
		((RadioButton)segment_text.getChildAt(0)).setChecked(true);// 步行
	}

	/**
	 * Route modes passed to HotelLocationMapFragment through setPlanLineType.
	 */
	public enum PlanLineType {
		SEARCH_LINE_DRIVING, // 开车
		SEARCH_LINE_TRANSIT, // 换乘
		SEARCH_LINE_WALKING, // 步行
		SEARCH_NEBARY
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnShare:
			if(hotelInfoEntity != null){
				// Empty strings replace the dates when none were passed, so the link still
				// formats.
				String dateStart = "";
				String dateEnd = "";
				if(selectDateEntity != null){
					dateStart = selectDateEntity.getDateStart();
					dateEnd = selectDateEntity.getDateEnd();
				}
				
				ShareData shareData = new ShareData();
				shareData.setPicture(hotelInfoEntity.getHotelPic());
				shareData.setTitle(hotelInfoEntity.getHotelName());
				
				// The format arguments are the hotel id, the start date, the end date and the
				// start date again, in that order.
				String url = String.format(shareHotelUrl,
						hotelInfoEntity.getHotelId(),
						dateStart,
						dateEnd,
						dateStart
						);
				shareData.setJumpUrl(url);
				shareData.setContent(hotelInfoEntity.getHotelInfo());
				showShare(shareData);
			}
			
			break;

		default:
			break;
		}
	}

}
