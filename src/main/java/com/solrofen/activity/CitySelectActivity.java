/*
 * Hosts CityListFragment in the activity_collection layout's flayContentLayout under a title bar;
 * all city-list behavior lives in the fragment.
 */
package com.solrofen.activity;

import android.os.Bundle;

import com.solrofen.fragment.CityListFragment;

/**
 * 选择城市: 城市列表在 CityListFragment 中
 */
public class CitySelectActivity extends AppBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collection);
		super.initTitle("选择城市");
		getSupportFragmentManager().beginTransaction().add(R.id.flayContentLayout, new CityListFragment()).commit();
	}
}
