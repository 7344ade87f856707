/*
 * Hosts the hotel search results. It unpacks the keyword, dates, city, hotel list and "crsHtlDm"
 * list from the intent extras and passes them all to a HotelInfoFragmentManager. That fragment is
 * added to flayContentLayout from a background thread through runOnUiThread, about 30 ms after
 * onCreate. Back-key handling is delegated to the fragment.
 */
package com.solrofen.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.solrofen.contants.DefaultConstant;
import com.solrofen.entity.CityEntity;
import com.solrofen.entity.KeyWordItemEntity;
import com.solrofen.entity.SelectDateEntity;
import com.solrofen.entity.response.CrsHtlDmResponse;
import com.solrofen.entity.response.SearchHotelInfo;
import com.solrofen.fragment.HotelInfoFragmentManager;

import java.util.List;

public class HotelInfoActivity extends AppBaseActivity {
	
	private HotelInfoFragmentManager hotelInfoFragmentManager;
	
	private SelectDateEntity selectDateEntity = null;
	
	private KeyWordItemEntity keyWordItemEntity = null;
	
	private List<SearchHotelInfo> hotelInfos = null;
	
	private List<CrsHtlDmResponse> crsHtlDm = null;
	
	private CityEntity cityEntity;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hotel_info);
		
		Bundle bundle = this.getIntent().getExtras();
		if(bundle != null){
			if(bundle.getSerializable(DefaultConstant.BUNDLE_SELECT_KEY) != null){
				keyWordItemEntity = (KeyWordItemEntity) bundle.getSerializable(DefaultConstant.BUNDLE_SELECT_KEY);
			}else{
				// When extras exist but carry no keyword, an empty entity is used, so the fragment
				// gets a non-null keyword. With no extras at all, every field stays null.
				keyWordItemEntity = new KeyWordItemEntity();
			}
			
			if(bundle.getSerializable(DefaultConstant.BUNDLE_SELECT_DATE) != null){
				selectDateEntity = (SelectDateEntity) bundle.getSerializable(DefaultConstant.BUNDLE_SELECT_DATE);
			}
			
			if(bundle.getSerializable(DefaultConstant.BUNDLE_SELECT_LOCATION) != null){
				// This reads the same extras bundle again through the intent.
				cityEntity = (CityEntity) this.getIntent().getExtras().getSerializable(DefaultConstant.BUNDLE_SELECT_LOCATION);
			}
			if(bundle.getSerializable("hoteList") != null){
				hotelInfos = (List<SearchHotelInfo>) bundle.getSerializable("hoteList");
			}
			// This is cast without a check and is null when the extra is absent.
			crsHtlDm = (List<CrsHtlDmResponse>) bundle.getSerializable("crsHtlDm");
			
		}
		// The fragment is created and filled synchronously, so onKeyBack can call it even before
		// the delayed add runs.
		hotelInfoFragmentManager = new HotelInfoFragmentManager();
		hotelInfoFragmentManager.setSelectDateEntity(selectDateEntity);
		hotelInfoFragmentManager.setKeyWordItemEntity(keyWordItemEntity);
		hotelInfoFragmentManager.setHotelInfos(hotelInfos);
		hotelInfoFragmentManager.setCrsHtlDm(crsHtlDm);
		hotelInfoFragmentManager.setCityEntity(cityEntity);
		
		new Thread(){
			@Override
			public void run() {
				try {
					// If the sleep is interrupted, the trace is printed and the add still goes
					// ahead.
					Thread.sleep(30);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// This runs on the UI thread, as fragment transactions are posted there.
						getSupportFragmentManager().beginTransaction().add(R.id.flayContentLayout, hotelInfoFragmentManager).commit();
					}
				});
			}
		}.start();
	}
	

	@Override
	public boolean onKeyBack(int keyCode, KeyEvent event) {
		// The activity's back-key result is whatever the fragment returns.
		return hotelInfoFragmentManager.onKeyBack(keyCode, event);
	}

}
