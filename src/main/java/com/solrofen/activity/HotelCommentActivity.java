/*
 * Shows one hotel's comments under four tabs (all, good, normal and bad), each backed by its own
 * HotelCommentFragment placed in the same container. onCreate reads the HotelInfoEntity from the
 * intent, titles the screen with the hotel name, loads the hotel picture and clicks the all tab in
 * code so a list appears at once. Each tab click goes through changeCommentList, which hides every
 * cached fragment, shows or creates the one for that tab, and moves the highlight colours from the
 * last tab to the new one. bindCommentNum fills the count labels and is public so the counts can
 * be set from outside this activity.
 */
package com.solrofen.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.view.UINetImageView;
import com.app.view.ioc.UIIocView;
import com.solrofen.entity.response.HotelInfoEntity;
import com.solrofen.fragment.HotelCommentFragment;
import com.solrofen.utils.HttpImageHandler;
import com.solrofen.webapi.CommentWebApi.CommentStatus;
import com.solrofen.webapi.CommentWebApi.MemberStatus;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * @describe:对酒店的点评列表。包括所有点评，好评，中评，差评。
 */
public class HotelCommentActivity extends AppBaseActivity implements OnClickListener{
	private LinearLayout llayAllCommentLayout;
	private LinearLayout llayGoodCommentLayout;
	private LinearLayout llayNormalCommentLayout;
	private LinearLayout llayBadCommentLayout;
	private TextView tvAllCommentNum;
	private TextView tvGoodCommentNum;
	private TextView tvNormalCommentNum;
	private TextView tvBadCommentNum;
	
	private TextView tvAllCommentLabel;
	private TextView tvGoodCommentLabel;
	private TextView tvNormalCommentLabel;
	private TextView tvBadCommentLabel;
	
	//记录上一次点击的标签视图
	private View beforeClickBarView;
	//记录上一次点击的标签视图中文本视图
	private TextView tvBeforeCommentLabel;
	/**
	 * Number label of the previously selected tab, reset to white together with it.
	 */
	private TextView tvBeforeCommentNum;
	/**
	 * Keyed by the tab view's id as a string, it holds one fragment per tab; each is added on its
	 * tab's first selection and kept afterwards.
	 */
	private HashMap<String,HotelCommentFragment> commentFragmentList;
	private LinearLayout llayHeadLayout;
	
	private UINetImageView netImageView;
	
	private HotelInfoEntity hotelinfo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hotel_comment);
		// The intent must carry this extra, because its hotel name is read on the next line.
		hotelinfo = (HotelInfoEntity) getIntent().getSerializableExtra("hotelinfo");
		super.initTitle(hotelinfo.getHotelName());
		
		UIIocView.findView(this,"netImageView,llayAllCommentLayout,llayGoodCommentLayout,llayNormalCommentLayout,llayBadCommentLayout,llayHeadLayout,"
				+ "tvAllCommentNum,tvGoodCommentNum,tvNormalCommentNum,tvBadCommentNum,"
				+ "tvAllCommentLabel,tvGoodCommentLabel,tvNormalCommentLabel,tvBadCommentLabel"
				);
		llayAllCommentLayout.setOnClickListener(this);
		llayGoodCommentLayout.setOnClickListener(this);
		llayNormalCommentLayout.setOnClickListener(this);
		llayBadCommentLayout.setOnClickListener(this);
		commentFragmentList = new HashMap<String,HotelCommentFragment>();
		
		netImageView.setLoadImageUrl(HttpImageHandler.handlerUrl(hotelinfo.getHotelId(), hotelinfo.getHotelPic()));
		
		// performClick runs onClick right away, so the listeners and the fragment map above must
		// already be set up.
		llayAllCommentLayout.performClick();
	}
	
	/**
	 * An empty count is read as "0"; for example, "5", "2" and "" show 7条, 5条, 2条 and 0条. A count
	 * that is not a whole number makes Integer.parseInt throw.
	 */
	public void bindCommentNum(String goodCommentNum,String normalCommentNum,String badCommentNum){
		if(TextUtils.isEmpty(goodCommentNum))
			goodCommentNum = "0";
		if(TextUtils.isEmpty(normalCommentNum))
			normalCommentNum = "0";
		if(TextUtils.isEmpty(badCommentNum))
			badCommentNum = "0";
		tvAllCommentNum.setText((Integer.parseInt(goodCommentNum)+Integer.parseInt(normalCommentNum)+Integer.parseInt(badCommentNum)) + "条");
		tvGoodCommentNum.setText(goodCommentNum + "条");
		tvNormalCommentNum.setText(normalCommentNum + "条");
		tvBadCommentNum.setText(badCommentNum + "条");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.llayAllCommentLayout:
			changeCommentList(llayAllCommentLayout, tvAllCommentLabel, tvAllCommentNum, CommentStatus.All);
			break;
		case R.id.llayGoodCommentLayout:
			changeCommentList(llayGoodCommentLayout, tvGoodCommentLabel, tvGoodCommentNum, CommentStatus.GOOD);
			break;
		case R.id.llayNormalCommentLayout:
			changeCommentList(llayNormalCommentLayout, tvNormalCommentLabel, tvNormalCommentNum, CommentStatus.NORMAL);
			break;
		case R.id.llayBadCommentLayout:
			changeCommentList(llayBadCommentLayout, tvBadCommentLabel, tvBadCommentNum, CommentStatus.BAD);
			break;
		default:
			break;
		}
	}
	
	//改变评论列表
	private void changeCommentList(View tabView,TextView tvCommentLabel,TextView tvCommentNum,CommentStatus commentStatus){
		// The clicked tab view's id serves as the key, so each tab maps to exactly one fragment.
		String key = tabView.getId() + "";
		FragmentManager fManager = getSupportFragmentManager();
		FragmentTransaction ft = fManager.beginTransaction();
		Set<String> set = commentFragmentList.keySet();
		// Every cached fragment is hidden, the target included; the show below, in the same
		// transaction, makes the target visible again.
		for (Iterator<String> it = set.iterator(); it.hasNext();) {
			String id = it.next();
			ft.hide(commentFragmentList.get(id));
		}
		if (commentFragmentList.containsKey(key))
			ft.show(commentFragmentList.get(key));
		else {
			// On a tab's first visit, a fragment is created for its rating with MemberStatus.NO
			// and the header layout as its quick-return view.
			HotelCommentFragment commentFragment = new HotelCommentFragment();
			commentFragment.setCommentStatus(commentStatus);
			commentFragment.setMemberStatus(MemberStatus.NO);
			commentFragment.setmQuickReturnView(llayHeadLayout);
			ft.add(R.id.flayCommentLayout, commentFragment);
			commentFragmentList.put(key, commentFragment);
		}
		ft.commit();
		
		// This is null only on the first call, when there is no earlier tab to restore to the
		// title colour with white text.
		if (beforeClickBarView != null) {
			beforeClickBarView.setBackgroundColor(getResources().getColor(R.color.title_main_bg));
			tvBeforeCommentLabel.setTextColor(getResources().getColor(R.color.white));
			tvBeforeCommentNum.setTextColor(getResources().getColor(R.color.white));
		}
		// The selected tab inverts the colours: a white background with the label and count in the
		// title colour.
		tabView.setBackgroundColor(getResources().getColor(R.color.white));
		tvCommentLabel.setTextColor(getResources().getColor(R.color.title_main_bg));
		tvCommentNum.setTextColor(getResources().getColor(R.color.title_main_bg));
		
		// The tab and its labels are remembered so the next call can restore their colours.
		beforeClickBarView = tabView;
		tvBeforeCommentLabel = tvCommentLabel;
		tvBeforeCommentNum = tvCommentNum;
	}

	/**
	 * Gives outside callers the hotel info that was read from the intent.
	 */
	public HotelInfoEntity getHotelinfo() {
		return hotelinfo;
	}
}
