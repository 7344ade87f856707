/*
 * Shows a list of orders, passed in the "order" intent extra, by adding a MyOrderListFragment into
 * flayContentLayout.
 */
package com.solrofen.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.solrofen.entity.response.MyOrderInfoEntity;
import com.solrofen.fragment.MyOrderListFragment;

import java.util.List;

/**
 * 我的订单列表
 * 
 */
public class OrderQueryResultActivity extends AppBaseActivity {
	private List<MyOrderInfoEntity> order;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collection);
		super.initTitle("订单查询");
		
		// getSerializableExtra returns null when the extra is absent, and that null is handed
		// straight to the fragment.
		order = (List<MyOrderInfoEntity>) getIntent().getSerializableExtra("order");
		MyOrderListFragment orderListFragment = new MyOrderListFragment();
		orderListFragment.setOrder(order);
		FragmentManager fManager = getSupportFragmentManager();
        FragmentTransaction ft = fManager.beginTransaction();
        ft.add(R.id.flayContentLayout, orderListFragment);
        ft.commit();
     
	}

}
