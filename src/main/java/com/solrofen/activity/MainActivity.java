/*
 * Hosts the app's three-tab home screen: onCreate adds a search fragment, a nearby-search
 * HotelInfoFragmentManager and a MyHotelFragment to one container, and clicking a bottom tab
 * recolours its icon and label and shows just that fragment. Tab clicks share the
 * fragmentTransaction field with initRadio, so each click begins a fresh transaction before
 * initRadio adds its hides to it. onCreate also starts task 1, and notifyTaskCompleted turns a
 * response into a new-version dialog that can download the update or, when it is mandatory, end
 * the process.
 */
package com.solrofen.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.common.AppExitEventUtil;
import com.solrofen.entity.response.AjaxResult;
import com.solrofen.entity.response.AppVersionEntity;
import com.solrofen.fragment.HotelInfoFragmentManager;
import com.solrofen.fragment.MyHotelFragment;
import com.solrofen.fragment.SearchHotelFragment;
import com.solrofen.utils.DialogUtils;

public class MainActivity extends AppBaseActivity implements View.OnClickListener {
	private FragmentManager fragmentManager = null;
	private FragmentTransaction fragmentTransaction = null;
	private SearchHotelFragment searchHotelFragment;
	private MyHotelFragment myHotelFragment;
	private HotelInfoFragmentManager fujinFragment;

	private TextView tv_bg_0, tv_bg_1, tv_bg_2, tv_tx_0, tv_tx_1, tv_tx_2;
	private LinearLayout main_layout_0, main_layout_1, main_layout_2;
	/**
	 * Tracks the selected tab: 1, 2 or 3 for main_layout_0, main_layout_1 and main_layout_2, set
	 * in onClick.
	 */
	private int showView = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The tab fragments are made anew below, so none is restored from a saved state to overlap them.
		super.onCreate(null);

		setContentView(R.layout.activity_main);
		fragmentManager = getSupportFragmentManager();
		// This first transaction is committed at the end of onCreate; onClick replaces the field
		// with a new one for each tab change.
		fragmentTransaction = fragmentManager.beginTransaction();

		searchHotelFragment = new SearchHotelFragment();
		myHotelFragment = new MyHotelFragment();
		fujinFragment = new HotelInfoFragmentManager();
		fujinFragment
				.setSearchType(HotelInfoFragmentManager.SearchType.NEARBY_SEARCH);

		// All three fragments go into the same main_content container and stay added; switching
		// tabs only hides and shows them, so each keeps its state.
		fragmentTransaction.add(R.id.main_content, searchHotelFragment,
				"searchHotelFragment");
		fragmentTransaction
				.add(R.id.main_content, myHotelFragment, "myHotelFragment");
		fragmentTransaction.add(R.id.main_content, fujinFragment,
				"reordFragment");
		fragmentTransaction.commit();

		initView();
		// Runs onClick for the first tab at once so that only the search fragment is visible;
		// without it all three added fragments would show in main_content together.
		main_layout_0.performClick();

		// notifyTaskCompleted ignores taskId and reads any response it gets as version
		// information.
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
	 * Resets every tab to its grey label and normal icon and queues hides for all three fragments
	 * on the current fragmentTransaction, so it must only run after onClick has begun that
	 * transaction, because the one from onCreate is already committed.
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
		// A committed transaction can't be committed again, so every click needs a new one.
		fragmentTransaction = fragmentManager.beginTransaction();
		switch (view.getId()) {
		case R.id.main_layout_0: {
			initRadio();
			tv_tx_0.setTextColor(Color.argb(255, 37, 140, 185));
			tv_bg_0.setBackgroundResource(R.drawable.ico_bar_search_pressed);
			// Transaction operations run in order, so this show overrides the hide that initRadio
			// queued for the same fragment.
			fragmentTransaction.show(searchHotelFragment);
			fragmentTransaction.hide(fujinFragment);
			fragmentTransaction.hide(myHotelFragment);
			showView = 1;
			break;
		}
		case R.id.main_layout_1: {
			initRadio();
			tv_tx_1.setTextColor(Color.argb(255, 37, 140, 185));
			tv_bg_1.setBackgroundResource(R.drawable.ico_bar_find_pressed);
			fragmentTransaction.show(fujinFragment);
			fragmentTransaction.hide(searchHotelFragment);
			fragmentTransaction.hide(myHotelFragment);
			showView = 2;
			break;
		}
		case R.id.main_layout_2: {
			initRadio();
			tv_tx_2.setTextColor(Color.argb(255, 37, 140, 185));
			tv_bg_2.setBackgroundResource(R.drawable.ico_bar_user_pressed);
			fragmentTransaction.show(myHotelFragment);
			fragmentTransaction.hide(searchHotelFragment);
			fragmentTransaction.hide(fujinFragment);
			showView = 3;
			break;
		}
		default:
			break;
		}
		// An id that matches no tab still commits the transaction, which is empty.
		fragmentTransaction.commit();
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
		super.notifyTaskCompleted(taskId, resp);
		// Any return code other than 601 with a non-null element is treated as version information
		// and opens the update dialog.
		if (resp.getReturnCode() != 601
				&& resp.getElement() != null) {
			final AppVersionEntity appVersionEntity = resp
					.getData(AppVersionEntity.class);
			boolean cancelable;
			// cancelable is the inverse of getIsMust: true for an optional update, false for a
			// mandatory one.
			if (appVersionEntity.getIsMust())
				cancelable = false;
			else
				cancelable = true;
			String log = "";
			if (!TextUtils.isEmpty(appVersionEntity.getUpdateLog()))
				log = appVersionEntity.getUpdateLog().replace("\\n", "\n");
			DialogUtils.showMenuDialog(this, cancelable, "检测到新版本", log, "下载",
					"取消", new DialogUtils.OnClickLeftListener() {

						@Override
						public void onClick() {
							download(appVersionEntity.getDownloadUrl());
							// After the download intent is started, a mandatory update finishes
							// the activity and ends the whole process.
							if (appVersionEntity.getIsMust()) {
								finish();
								System.exit(0);
							}
						}
					}, new DialogUtils.OnClickRightListener() {

						@Override
						public void onClick() {
						}
					});
		}
	}

	/**
	 * A null url does nothing. Html.fromHtml decodes entities before parsing, so "&amp;" in the
	 * url becomes "&".
	 */
	public void download(String url) {
		if (url != null) {
			// ACTION_VIEW hands the URI to whichever installed app handles it.
			Intent webIntent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(Html.fromHtml(url).toString()));
			startActivity(webIntent);
		}
	}

	@Override
	public boolean onKeyBack(int keyCode, KeyEvent event) {
		// The back key is always consumed; the activity finishes only when AppExitEventUtil.exit
		// returns true, and the prompt passed to it ends with the app name.
		if (AppExitEventUtil.exit(this, "再按一次，退出" + getString(R.string.app_name)))
			finish();
		return true;
	}

}
