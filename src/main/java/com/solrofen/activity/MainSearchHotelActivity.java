/*
 * Shows the same three-tab home layout as MainActivity but gates the middle tab behind login. Each
 * tab click begins a fresh transaction in the shared fragmentTransaction field, lets initRadio
 * reset the tabs and hide every fragment, then shows the chosen one and commits with state loss
 * allowed. Its HotelInfoFragmentManager gets no search type, and this class adds no handling of
 * task 1's response.
 */
package com.solrofen.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrofen.entity.response.AjaxResult;
import com.solrofen.fragment.HotelInfoFragmentManager;
import com.solrofen.fragment.MyHotelFragment;
import com.solrofen.fragment.SearchHotelFragment;

public class MainSearchHotelActivity extends AppBaseActivity implements
		View.OnClickListener {
	private FragmentManager fragmentManager = null;
	private FragmentTransaction fragmentTransaction = null;
	private SearchHotelFragment searchHotelFragment;
	private MyHotelFragment myHotelFragment;
	private HotelInfoFragmentManager fujinFragment;

	private TextView tv_bg_0, tv_bg_1, tv_bg_2, tv_tx_0, tv_tx_1, tv_tx_2;
	private LinearLayout main_layout_0, main_layout_1, main_layout_2;
	private int showView = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The tab fragments are made anew below, so none is restored from a saved state to overlap them.
		super.onCreate(null);

		setContentView(R.layout.activity_main);
		fragmentManager = getSupportFragmentManager();
		fragmentTransaction = fragmentManager.beginTransaction();

		searchHotelFragment = new SearchHotelFragment();
		myHotelFragment = new MyHotelFragment();
		// Unlike in MainActivity, no search type is set on this fragment.
		fujinFragment = new HotelInfoFragmentManager();

		fragmentTransaction.add(R.id.main_content, searchHotelFragment,
				"searchHotelFragment");
		fragmentTransaction
				.add(R.id.main_content, myHotelFragment, "myHotelFragment");
		fragmentTransaction.add(R.id.main_content, fujinFragment,
				"reordFragment");
		fragmentTransaction.commit();

		initView();
		// Selects the first tab so that only the search fragment shows out of the three just
		// added.
		main_layout_0.performClick();

		startTask(1);
	}

	private void initView() {
		tv_bg_0 = (TextView) findViewById(R.id.tv_bg_0);
		tv_bg_1 = (TextView) findViewById(R.id.tv_bg_1);
		tv_bg_2 = (TextView) findViewById(R.id.tv_bg_2);
		tv_tx_0 = (TextView) findViewById(R.id.tv_tx_0);
		tv_tx_1 = (TextView) findViewById(R.id.tv_tx_1);
		tv_tx_2 = (TextView) findViewById(R.id.tv_tx_2);
		main_layout_0 = (LinearLayout) findViewById(R.id.main_layout_0);
		main_layout_1 = (LinearLayout) findViewById(R.id.main_layout_1);
		main_layout_2 = (LinearLayout) findViewById(R.id.main_layout_2);
		main_layout_0.setOnClickListener(this);
		main_layout_1.setOnClickListener(this);
		main_layout_2.setOnClickListener(this);
	}

	/**
	 * Must follow the beginTransaction in onClick, since it queues hides on whatever transaction
	 * the field holds.
	 */
	private void initRadio() {
		tv_tx_0.setTextColor(getResources().getColor(R.color.gray_2));
		tv_tx_1.setTextColor(getResources().getColor(R.color.gray_2));
		tv_tx_2.setTextColor(getResources().getColor(R.color.gray_2));
		tv_bg_0.setBackgroundResource(R.drawable.ico_bar_search_normal);
		tv_bg_1.setBackgroundResource(R.drawable.ico_bar_find_normal);
		tv_bg_2.setBackgroundResource(R.drawable.ico_bar_user_normal);
		fragmentTransaction.hide(searchHotelFragment);
		fragmentTransaction.hide(myHotelFragment);
		fragmentTransaction.hide(fujinFragment);
	}

	@Override
	public void onClick(View view) {
		fragmentTransaction = fragmentManager.beginTransaction();
		switch (view.getId()) {
		case R.id.main_layout_0: {
			initRadio();
			tv_tx_0.setTextColor(Color.argb(255, 37, 140, 185));
			tv_bg_0.setBackgroundResource(R.drawable.ico_bar_search_pressed);
			// initRadio already queued hides for all three fragments, and this later show wins,
			// leaving only the search fragment visible.
			fragmentTransaction.show(searchHotelFragment);
			showView = 1;
			break;
		}
		case R.id.main_layout_1: {
			// Without a login the tab opens LoginActivity and breaks before initRadio, so labels,
			// icons, showView and the visible fragment stay as they were and the empty transaction
			// is committed.
			if (!isLogin()) {
				Intent intent = new Intent();
				intent.setClass(this, LoginActivity.class);
				startActivity(intent);
				break;
			}
			initRadio();
			tv_tx_1.setTextColor(Color.argb(255, 37, 140, 185));
			tv_bg_1.setBackgroundResource(R.drawable.ico_bar_find_pressed);
			fragmentTransaction.show(fujinFragment);
			showView = 2;
			break;
		}
		case R.id.main_layout_2: {
			initRadio();
			tv_tx_2.setTextColor(Color.argb(255, 37, 140, 185));
			tv_bg_2.setBackgroundResource(R.drawable.ico_bar_user_pressed);
			fragmentTransaction.show(myHotelFragment);
			showView = 3;
			break;
		}
		default:
			break;
		}
		// commitAllowingStateLoss doesn't throw when a click arrives after the activity's state is
		// saved; the tab change may then be missing if the activity is restored.
		fragmentTransaction.commitAllowingStateLoss();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (showView != 2) {

		}
	}

	@Override
	protected AjaxResult runTask(int taskId, AjaxResult resp) {
		return super.runTask(taskId, resp);
	}

	@Override
	protected void notifyTaskCompleted(int taskId, AjaxResult resp) {
		// Adds nothing to the base handling, so no update dialog is built from the response here.
		super.notifyTaskCompleted(taskId, resp);
	}
}
