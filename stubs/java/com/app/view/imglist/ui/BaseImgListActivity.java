/*
 * Stand-in for the app framework's full-screen picture pager screen (com.app.view.imglist.ui),
 * which no registry serves. Subclasses fill it in onCreateView() and load each page's picture.
 */
package com.app.view.imglist.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.frame.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseImgListActivity<T> extends FragmentActivity {
	private ViewPager viewPager;
	private ViewGroup bottomLayout;
	private final List<T> listData = new ArrayList<T>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.img_list_activity);
		viewPager = (ViewPager) findViewById(R.id.prictureBrowseViewPager);
		bottomLayout = (ViewGroup) findViewById(R.id.llBottomLayout);
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				BaseImgListActivity.this.onPageSelected(position);
			}
		});
		onCreateView();
		// The pager reports no selection for its first page.
		if (!listData.isEmpty())
			onPageSelected(viewPager.getCurrentItem());
	}

	/** Called from onCreate once the pager layout is set. */
	protected void onCreateView() {
	}

	/** Page i shows item i. */
	protected void setListData(List<T> list) {
		listData.clear();
		if (list != null)
			listData.addAll(list);
		viewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return listData.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				View page = getLayoutInflater().inflate(R.layout.img_list_item, container, false);
				T item = listData.get(position);
				loadImageBitmap(position, item instanceof String ? (String) item : null,
						(ImageView) page.findViewById(R.id.ivPicBrowser));
				container.addView(page);
				return page;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
	}

	/** Adds view to the bar at the bottom of the screen. */
	protected void setBottomView(View view) {
		bottomLayout.addView(view, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	/** Called when a page becomes the current one, and for the first page after onCreateView(). */
	protected void onPageSelected(int position) {
	}

	/** Loads the picture of item position into iv; imgUrl is the item itself when it is a String, else null. */
	protected abstract void loadImageBitmap(int position, String imgUrl, ImageView iv);
}
