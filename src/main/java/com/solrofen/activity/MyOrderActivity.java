/*
 * Shows the user's orders under segmented tabs, creating one fragment per tab on its first
 * selection and then hiding every cached fragment and showing the selected one. The query tab gets
 * an OrderQueryFragment, the history tab a MyOrderListFragment with recentDay set, and any other
 * tab a plain MyOrderListFragment. The activity stays registered on the default EventBus from
 * onCreate to onDestroy, so an order status event reloads the visible list.
 */
package com.solrofen.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.app.common.AppUtil;
import com.app.view.ioc.UIIocView;
import com.app.view.tab.SegmentedRadioGroup;
import com.solrofen.fragment.MyOrderListFragment;
import com.solrofen.fragment.OrderQueryFragment;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

public class MyOrderActivity extends AppBaseActivity {
	private SegmentedRadioGroup segmentTabOrder;
	private HashMap<String, Fragment> orderHashMap;
	/**
	 * Key of the selected tab in orderHashMap, the checked button id as a string; first set when
	 * onCreate checks the first tab.
	 */
	private String currTab;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The tab fragments are made anew below, so none is restored from a saved state to overlap them.
		super.onCreate(null);
		setContentView(R.layout.activity_hotel_my_order);
		EventBus.getDefault().register(this);
		super.initTitle("我的订单");
		UIIocView.findView(this, "segmentTabOrder");
		orderHashMap = new HashMap<String, Fragment>();
		segmentTabOrder = (SegmentedRadioGroup) findViewById(R.id.segmentTabOrder);
		segmentTabOrder.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				currTab = checkedId + "";
				FragmentManager fManager = getSupportFragmentManager();
				FragmentTransaction ft = fManager.beginTransaction();
				Set<String> set = orderHashMap.keySet();
				Iterator<String> keys = set.iterator();
				while (keys.hasNext()) {
					ft.hide(orderHashMap.get(keys.next()));
				}
				if (orderHashMap.containsKey(currTab)) {
					ft.show(orderHashMap.get(currTab));
				} else {
					if (checkedId == R.id.btnOrderQuery) {
						OrderQueryFragment orderQueryFragment = new OrderQueryFragment();
						ft.add(R.id.flayOrderLayout, (orderQueryFragment));
						orderHashMap.put(currTab, orderQueryFragment);
					}else if (checkedId == R.id.btnHistoryOrder) {
						MyOrderListFragment orderListFragment = new MyOrderListFragment();
						Bundle bundle = new Bundle();
						// Only the history tab's list gets recentDay set to true.
						bundle.putBoolean("recentDay", true);
						orderListFragment.setArguments(bundle);
						ft.add(R.id.flayOrderLayout, (orderListFragment));
						orderHashMap.put(currTab, orderListFragment);
					}
					 else {
						MyOrderListFragment orderListFragment = new MyOrderListFragment();
						ft.add(R.id.flayOrderLayout, (orderListFragment));
						orderHashMap.put(currTab, orderListFragment);
					}
				}
				ft.commit();
			}
		});
		RadioButton btnCurr = (RadioButton) segmentTabOrder.getChildAt(0);
		// Checking the first button fires the listener, so currTab is set and its fragment is
		// created.
		btnCurr.setChecked(true);
	}

	@Subcriber(tag = "update_order_status_result")
	private void updateOrderState(String tag) {
		// Without a network this event is dropped and does not reload the list.
		if (AppUtil.isNetworkAvailable(this)) {
			Fragment currFragment = orderHashMap.get(currTab);
			// the order query tab holds no order list to reload
			if (currFragment instanceof MyOrderListFragment) {
				((MyOrderListFragment) currFragment).onLoadData(true);
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the register in onCreate, so the bus stops delivering order status events to
		// this destroyed activity.
		EventBus.getDefault().unregister(this);
	}

}
