/*
 * Shows the account screen, which has either a panel with the logged-in user's nickname and phone
 * or a login prompt, plus rows that open other activities. onCreateView inflates the layout and
 * calls initView. initView caches the views, registers this fragment as the click listener on each
 * of them and sets which panel is visible. onStart repeats that visibility check each time the
 * fragment starts, so returning from login swaps the panels on a view that already exists. onClick
 * switches on the clicked view's id, and the order, review and favourites rows send a logged-out
 * user to LoginActivity instead.
 */
package com.solrofen.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrofen.activity.AppBaseActivity;
import com.solrofen.activity.CollectionActivity;
import com.solrofen.activity.LoginActivity;
import com.solrofen.activity.MyCommentActivity;
import com.solrofen.activity.MyNoteActivity;
import com.solrofen.activity.MyOrderActivity;
import com.solrofen.activity.R;
import com.solrofen.activity.UserInfoActivity;
import com.solrofen.activity.camera.CaptureActivity;
import com.solrofen.widget.CircleImageView;

public class MyHotelFragment extends BaseFragment implements
		View.OnClickListener {

	private RelativeLayout layout_user;// 点击进入个人信息界面
	private CircleImageView imagehead;// 头像
	private TextView tv_nickname;// 昵称
	private TextView tv_msg_count;// 系统消息数量

	//登陆成功进入
		private LinearLayout layout_quan, layout_hongbao, layout_money;//优惠券,红包,现金券
		private TextView tv_phone;
		
		//未登录显示
		private LinearLayout layout_login;//登陆
		private TextView tv_login;

	private RelativeLayout layout_sys, layout_msg, layout_order, layout_review,
			layout_collect, layout_setting;//扫一扫，系统消息，我的订单，我的评价，收藏夹，设置

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_myhotel, null);
		initView(view);
		return view;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// The logged-in state is whether the application holds a user entity; this relies on the
		// fields already set by initView, which onCreateView runs before onStart can be reached.
		if (getMyApplication().getUserEntity() == null) {
			layout_user.setVisibility(View.GONE);
			layout_login.setVisibility(View.VISIBLE);
		}else{
			// The nickname and phone are read from the entity again on each start, so profile
			// changes made elsewhere show up when the user comes back to this screen.
			tv_nickname.setText(getMyApplication().getUserEntity()
					.getNickname());
			tv_phone.setText(getMyApplication().getUserEntity()
					.getPhoneNumber());
			layout_user.setVisibility(View.VISIBLE);
			layout_login.setVisibility(View.GONE);
		}
	}

	/**
	 * Looks up every view used later, so this must run before onStart or onClick touch any field.
	 */
	private void initView(View view) {
		layout_user = (RelativeLayout) view.findViewById(R.id.layout_user);
		layout_login = (LinearLayout) view.findViewById(R.id.layout_login);
		tv_login = (TextView) view.findViewById(R.id.tv_myhotel_login);
		imagehead = (CircleImageView) view.findViewById(R.id.user_icon);
		layout_money = (LinearLayout) view.findViewById(R.id.myhotel_layout_money);
		layout_hongbao = (LinearLayout) view
				.findViewById(R.id.myhotel_layout_hongbao);
		layout_quan = (LinearLayout) view.findViewById(R.id.myhotel_layout_quan);

		tv_nickname = (TextView) view.findViewById(R.id.myhotel_nickname);
		tv_phone = (TextView) view.findViewById(R.id.myhotel_phone);
		tv_msg_count = (TextView) view.findViewById(R.id.tv_myhotel_msg_count);

		layout_sys = (RelativeLayout) view.findViewById(R.id.myhotel_layout_sys);
		layout_msg = (RelativeLayout) view.findViewById(R.id.myhotel_layout_msg);
		layout_order = (RelativeLayout) view
				.findViewById(R.id.myhotel_layout_order);
		layout_review = (RelativeLayout) view
				.findViewById(R.id.myhotel_layout_review);
		layout_collect = (RelativeLayout) view
				.findViewById(R.id.myhotel_layout_collect);
		layout_setting = (RelativeLayout) view
				.findViewById(R.id.myhotel_layout_setting);

		// Each view registered here reaches the single onClick below, where the view's id picks
		// the action.
		layout_user.setOnClickListener(this);
		layout_login.setOnClickListener(this);
		tv_login.setOnClickListener(this);
		layout_sys.setOnClickListener(this);
		layout_msg.setOnClickListener(this);
		layout_order.setOnClickListener(this);
		layout_review.setOnClickListener(this);
		layout_collect.setOnClickListener(this);
		layout_setting.setOnClickListener(this);
		layout_money.setOnClickListener(this);
		layout_hongbao.setOnClickListener(this);
		layout_quan.setOnClickListener(this);
		// Same check as in onStart, so the view returned from onCreateView already shows the right
		// panel.
		if (getMyApplication().getUserEntity() == null) {
			layout_user.setVisibility(View.GONE);
			layout_login.setVisibility(View.VISIBLE);
		}else{
			tv_nickname.setText(getMyApplication().getUserEntity()
					.getNickname());
			tv_phone.setText(getMyApplication().getUserEntity()
					.getPhoneNumber());
			layout_user.setVisibility(View.VISIBLE);
			layout_login.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// Only the login-text branch uses this explicit intent; the other branches go through
		// AppBaseActivity.launcher.
		Intent intent = new Intent();
		switch (v.getId()) {
		// No login check is needed here because initView and onStart show layout_user only when a
		// user entity exists.
		case R.id.layout_user: // 进入用户信息
			AppBaseActivity.launcher(getActivity(), UserInfoActivity.class);
			break;
            case R.id.tv_myhotel_login:
                intent.setClass(getActivity(), LoginActivity.class);
                startActivity(intent);
                break;
		// Scan and messages open without any login check.
		case R.id.myhotel_layout_sys: // 扫一扫
			AppBaseActivity.launcher(getActivity(), CaptureActivity.class);
			break;
		case R.id.myhotel_layout_msg: // 我的消息
			AppBaseActivity.launcher(getActivity(), MyNoteActivity.class);
			break;
		case R.id.myhotel_layout_order: // 我的订单
			// isLogin decides between the target screen and the login screen; the same pattern
			// repeats for reviews and favourites.
			if (isLogin()) {
				AppBaseActivity.launcher(getActivity(), MyOrderActivity.class);
			} else {
				AppBaseActivity.launcher(getActivity(), LoginActivity.class);
			}

			break;
		case R.id.myhotel_layout_review: // 我的评价
			if (isLogin()) {
				AppBaseActivity.launcher(getActivity(),
						MyCommentActivity.class);
			} else {
				AppBaseActivity.launcher(getActivity(), LoginActivity.class);
			}
			break;
		case R.id.myhotel_layout_collect: // 收藏夹
			if (isLogin()) {
				AppBaseActivity.launcher(getActivity(),
						CollectionActivity.class);
			} else {
				AppBaseActivity.launcher(getActivity(), LoginActivity.class);
			}
			break;
		}

	}
}
