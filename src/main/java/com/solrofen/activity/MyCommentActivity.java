/*
 * Shows the user's comments in three segmented tabs, each backed by a HotelCommentFragment
 * filtered by a comment status. The tab listener maps the checked button to a status and calls
 * changeCommentList, which creates each tab's fragment on its first selection and afterwards only
 * hides and shows the cached ones, keyed by the button id.
 */
package com.solrofen.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.app.view.tab.SegmentedRadioGroup;
import com.solrofen.fragment.HotelCommentFragment;
import com.solrofen.webapi.CommentWebApi;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class MyCommentActivity extends AppBaseActivity {
	/**
	 * Keys are the checked RadioButton id as a string; entries are added once and never removed.
	 */
	private HashMap<String, HotelCommentFragment> commentFragmentList;
	private SegmentedRadioGroup commentTab;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The tab fragments are made anew below, so none is restored from a saved state to overlap them.
		super.onCreate(null);
		setContentView(R.layout.activity_my_comment);
		super.initTitle("我的点评");
		commentFragmentList = new HashMap<String, HotelCommentFragment>();
		commentTab = (SegmentedRadioGroup) findViewById(R.id.commentTab);
		// Checking the first child at the end of onCreate fires this listener, so the first tab's
		// fragment is created during onCreate.
		commentTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				CommentWebApi.CommentStatus commentStatus;
				if (checkedId == R.id.btnGoodComment) {
					commentStatus = CommentWebApi.CommentStatus.GOOD;
				} else if (checkedId == R.id.btnNormalComment) {
					commentStatus = CommentWebApi.CommentStatus.NORMAL;
				} else {
					// Any id other than the good and normal buttons maps to BAD.
					commentStatus = CommentWebApi.CommentStatus.BAD;
				}
				changeCommentList(checkedId, commentStatus);

			}
		});
		((RadioButton) commentTab.getChildAt(0)).setChecked(true);
	}

	private void changeCommentList(int tabId,
			CommentWebApi.CommentStatus commentStatus) {
		String key = tabId + "";
		FragmentManager fManager = getSupportFragmentManager();
		FragmentTransaction ft = fManager.beginTransaction();
		Set<String> set = commentFragmentList.keySet();
		Iterator<String> keys = set.iterator();
		// Hiding every cached fragment first leaves only the one shown or added below visible;
		// moving from good to normal hides the good fragment and adds a new normal one, and going
		// back hides both and shows the good one again.
		while (keys.hasNext()) {
			ft.hide(commentFragmentList.get(keys.next()));
		}
		if (commentFragmentList.containsKey(key)) {
			ft.show(commentFragmentList.get(key));
		} else {
			HotelCommentFragment commentFragment = new HotelCommentFragment();
			commentFragment.setCommentStatus(commentStatus);
			commentFragment
					.setMemberStatus(CommentWebApi.MemberStatus.YES);
			ft.add(R.id.flayCommentLayout, commentFragment);
			commentFragmentList.put(key, commentFragment);
		}
		ft.commit();
	}
}
