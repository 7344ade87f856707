/*
 * Welcome screen that builds a pager of full-screen images from DefaultConstant.welcomeIcon, with
 * four indicator dots, then leaves on its own. A background thread sleeps 300 ms and posts
 * startIntent to the UI thread. startIntent either asks before continuing on a non-wifi connection
 * or goes straight to MainActivity. Tapping into_app opens LoginActivity instead. Both exits call
 * finish, so this screen does not stay in the back stack.
 */
package com.solrofen.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrofen.adapter.MyPagerAdapter;
import com.solrofen.contants.DefaultConstant;

import java.util.ArrayList;
import java.util.List;

public class IndexActivity extends AppBaseActivity  implements View.OnClickListener {
	private ViewPager viewPager1;
	private View loginView;
	private TextView intoApp;
	private RelativeLayout layouthide = null;
    private TextView tv_one;
	private TextView tv_two;
	private TextView tv_three;
	private TextView tv_four;

	/**
	 * One inflated page per welcome image, in array order; MyPagerAdapter serves these views to
	 * viewPager1.
	 */
	private List<View> alViews;
	private AlertDialog dialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		// Window features must be requested before content is added, so this call has to stay
		// ahead of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_index);

		loginView = findViewById(R.id.login_view);
		intoApp=(TextView) findViewById(R.id.into_app);
		intoApp.setOnClickListener(this);

        tv_one=(TextView) findViewById(R.id.tv_index_one);
		tv_two=(TextView)findViewById(R.id.tv_index_two);
		tv_three=(TextView)findViewById(R.id.tv_index_three);
		tv_four=(TextView)findViewById(R.id.tv_index_four);
		InitData();
		new GetUserId().start();
		// The 300 ms delay keeps the welcome pager on screen briefly before startIntent runs.
		new sendThread().start();

	}

	class sendThread extends Thread {

		@Override
		public void run() {
			super.run();
			try {
				sleep(300);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			jump();
		}
	}

	private void jump() {
		// Dialogs and startActivity must run on the main thread, so the delayed worker thread
		// hands the work off here.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				startIntent();
			}
		});
	}

	/**
	 * Resets all four dots to the normal drawable, then marks only the selected one; an index
	 * outside 0 to 3 leaves every dot unmarked.
	 */
	private void initPostion(int seleIndex) {
		tv_one.setBackgroundResource(R.drawable.banner_posiont);
		tv_two.setBackgroundResource(R.drawable.banner_posiont);
		tv_three.setBackgroundResource(R.drawable.banner_posiont);
		tv_four.setBackgroundResource(R.drawable.banner_posiont);
		switch (seleIndex) {
		case 0:
			tv_one.setBackgroundResource(R.drawable.banner_posiont_on);
			break;
		case 1:
			tv_two.setBackgroundResource(R.drawable.banner_posiont_on);
			break;
		case 2:
			tv_three.setBackgroundResource(R.drawable.banner_posiont_on);
			break;
		case 3:
			tv_four.setBackgroundResource(R.drawable.banner_posiont_on);
			break;
		}

	}

	public void InitData() {
		viewPager1 = (ViewPager) findViewById(R.id.viewPager1);
		alViews = new ArrayList<View>();
		LayoutInflater layoutInflater = LayoutInflater.from(this);

		int size = DefaultConstant.welcomeIcon.length;
		for (int i = 0; i < size; i++) {
			int imageId = DefaultConstant.welcomeIcon[i];
			View view = layoutInflater.inflate(R.layout.welcom_img_item, null);
			// Each page is tagged with its index as a string, for example "0" for the first image.
			view.setTag(i + "");
			view.setBackgroundResource(imageId);
			alViews.add(view);
		}

		MyPagerAdapter myAdapter = new MyPagerAdapter(alViews);
		viewPager1.setAdapter(myAdapter);
		viewPager1.setCurrentItem(0);
		
		viewPager1.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				int i = position;
				// Positions 0 to 2 map to themselves; larger positions wrap by the image count,
				// e.g. with four images position 5 gives 5 % 4 = 1 and lights the second dot.
				if (position > 2)
					i = position % DefaultConstant.welcomeIcon.length;
				initPostion(i);
			};

			@Override
			public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {

				if (state > 2) {
					state = state % DefaultConstant.welcomeIcon.length;
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.into_app:
				Intent intent = new Intent();  
				intent.setClass(this, LoginActivity.class);
				startActivity(intent);
				finish();
				break;
		}
	}

	/**
	 * Asks before continuing only when three things hold: the "more_listenenvironment_set" flag in
	 * the private "more_set" preferences is true, the active network is connected, and that
	 * network is not wifi. In every other case it jumps to MainActivity at once.
	 */
	private void startIntent() {

		ConnectivityManager connectionManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectionManager.getActiveNetworkInfo();
		int type = networkInfo.getType();

		boolean more_listenenvironment_set = this
				.getSharedPreferences("more_set", MODE_PRIVATE).getBoolean(
						"more_listenenvironment_set", false);
		boolean askWhenNotWifi = more_listenenvironment_set
				&& networkInfo.getState() == NetworkInfo.State.CONNECTED
				&& type != ConnectivityManager.TYPE_WIFI;

		if (askWhenNotWifi) {
			// Reuses the check so a second call cannot stack another dialog while one is still
			// showing.
			if (dialog == null || !dialog.isShowing()) {
				dialog = new AlertDialog.Builder(this)
						.setTitle("温馨提醒")
						.setMessage("当前网络类型不是wifi模式，是否继续？")
						.setPositiveButton("继续收听",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
												int which) {
										// "继续收听" (continue listening) dismisses the dialog and
										// proceeds to MainActivity.
										dialog.dismiss();
										dealJump();
									}
								})
						.setNegativeButton("设置",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
												int which) {
										// "设置" opens the system wifi settings without finishing or
										// jumping, so the user comes back to this screen; a
										// failure to start settings is only printed.
										dialog.dismiss();
										try {
											Intent intent = new Intent(
													Settings.ACTION_WIFI_SETTINGS);
											IndexActivity.this
													.startActivity(intent);
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								}).create();
				dialog.show();
			}
		} else {
			dealJump();
		}
	}

	private void dealJump() {

		// Shared exit for both the no-prompt path and the confirm button; finish() removes the
		// welcome screen from the back stack.
		Intent intents = new Intent(IndexActivity.this, MainActivity.class);
		startActivity(intents);
		finish();

	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
	}
	class GetUserId extends Thread {

		@Override
		public void run() {
			super.run();
			try {
				sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
