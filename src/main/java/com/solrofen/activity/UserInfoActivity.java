/*
 * Shows the logged-in user's nickname, name, email, phone and sex, read once from the
 * application's user entity when the screen is built. Tapping the password row opens
 * UpdatePwdActivity. Logging out marks the exit flag in preferences, clears the user entity from
 * the application and closes the screen.
 */
package com.solrofen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrofen.contants.HealthSharedPreferences;
import com.solrofen.entity.response.UserEntity;

/*
 * 用户信息界面
 * */
public class UserInfoActivity extends AppBaseActivity implements View.OnClickListener {

	private TextView tv_nickname, tv_name, tv_email, tv_phone,tv_exit,tv_sex;
	private RelativeLayout layout_name,layout_sex,layout_email,layout_pwd_c,layout_phone_c;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_info);
		super.initTitle("个人信息");
		initView();
	}


	private void initView(){
		tv_nickname = (TextView) findViewById(R.id.tv_userinfo_nickname);
		tv_name = (TextView) findViewById(R.id.tv_userinfo_name);
		tv_email = (TextView) findViewById(R.id.tv_userinfo_email);
		tv_phone = (TextView) findViewById(R.id.tv_userinfo_phone);
		tv_exit = (TextView) findViewById(R.id.tv_user_exit);
		tv_sex = (TextView) findViewById(R.id.tv_userinfo_sex);

		layout_name = (RelativeLayout) findViewById(R.id.uinfo_layout_xm);
		layout_sex = (RelativeLayout) findViewById(R.id.uinfo_layout_sex);
		layout_email = (RelativeLayout) findViewById(R.id.uinfo_layout_email);
		layout_pwd_c = (RelativeLayout) findViewById(R.id.uinfo_layout_pwd_c);
		layout_phone_c = (RelativeLayout) findViewById(R.id.uinfo_layout_phone_c);

		layout_name.setOnClickListener(this);
		layout_sex.setOnClickListener(this);
		layout_email.setOnClickListener(this);
		layout_pwd_c.setOnClickListener(this);
		layout_phone_c.setOnClickListener(this);

		tv_exit.setOnClickListener(this);


		// With no user entity, the text views keep whatever the layout defines.
		UserEntity user = getMyApplication().getUserEntity();
		if(user != null){
			tv_nickname.setText(user.getNickname());
			tv_name.setText(user.getName());
			tv_email.setText(user.getEmail());
			tv_phone.setText(user.getPhoneNumber());
			// A sex value of "1" shows 女; any other value, including null, shows 男.
			tv_sex.setText("1".equals(user.getSex())?"女":"男");
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.uinfo_layout_pwd_c:{
				Intent intent = new Intent(this,UpdatePwdActivity.class);
				startActivity(intent);
				break;
			}
			case R.id.tv_user_exit:{
				// Logout first sets the stored exit flag, which UpdatePwdActivity clears after a
				// password change. It then drops the in-memory user, so screens that check
				// getUserEntity see no one logged in.
				new HealthSharedPreferences(getApplicationContext()).setIsExit(true);
				getMyApplication().setUserEntity(null);
				finishActivity();
				break;
			}
		}
	}

}
