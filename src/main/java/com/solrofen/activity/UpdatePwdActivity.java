/*
 * Changes the password for either a logged-in user or a user who came in by phone number. onCreate
 * takes the customer ID and phone from the application's user entity when one exists; otherwise it
 * takes only the phone from the launching intent, and userid stays null. onClick checks both
 * fields before starting the single update task. On a "true" reply, notifyTaskCompleted saves the
 * new password to preferences and to the user entity, clears the exit flag, and closes the screen.
 */
package com.solrofen.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.dialog.ToastView;
import com.solrofen.contants.DefaultConstant;
import com.solrofen.contants.HealthSharedPreferences;
import com.solrofen.entity.response.AjaxResult;
import com.solrofen.webapi.UserWebApi;

/*
 * 修改密码界面
 * */
public class UpdatePwdActivity extends AppBaseActivity implements View.OnClickListener{

	private EditText etPwd,etRePwd;
	private TextView tvOk;

	private String userid,phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_updatepwd);
		super.initTitle("修改密码");
		etPwd = (EditText) findViewById(R.id.et_update_pwd);
		etRePwd = (EditText) findViewById(R.id.et_update_repwd);

		tvOk = (TextView) findViewById(R.id.tv_ok);
		tvOk.setOnClickListener(this);

		if(getMyApplication().getUserEntity() != null){
			userid = getMyApplication().getUserEntity().getCustomerId();
			phone = getMyApplication().getUserEntity().getPhoneNumber();
		}else{
			// On this path the intent must carry the phone under DefaultConstant.BUNDLE_PHONE.
			phone = getIntent().getExtras().getString(DefaultConstant.BUNDLE_PHONE);
		}
	}
	@Override
	protected AjaxResult runTask(int taskId, AjaxResult resp) {
		UserWebApi api = new UserWebApi();
		return api.updatePwd(userid, phone, etRePwd.getText().toString());
	}



	@Override
	protected void notifyTaskCompleted(int taskId, AjaxResult resp) {
		super.notifyTaskCompleted(taskId, resp);
		if(resp.isSuccess()){
			if("true".equals(resp.getElement())){
				//成功
				HealthSharedPreferences preferences = new HealthSharedPreferences(getApplicationContext());
				// Clears the exit flag that UserInfoActivity sets on logout, so the stored
				// credentials count as active again.
				preferences.setIsExit(false);
				preferences.setPwd(etRePwd.getText().toString());
				// 未登录（通过手机号进入）时没有用户对象
				if(getMyApplication().getUserEntity() != null){
					getMyApplication().getUserEntity().setPwd(etRePwd.getText().toString());
				}
				finish();
			}else{
				//失败
				ToastView.showToast("修改密码失败!", this);
			}
		}
	}

	@Override
	public void onClick(View v) {
		String pwd = null,repwd = null;
		if(!TextUtils.isEmpty(etPwd.getText())){
			pwd = etPwd.getText().toString();
		}else{
			// Both checks always run, so with both fields empty the user sees two messages in a
			// row. The task starts only when both fields are filled and equal.
			ToastView.showToast("请输入新密码", this);
		}
		if(!TextUtils.isEmpty(etRePwd.getText())){
			repwd = etRePwd.getText().toString();
		}else{
			ToastView.showToast("请输入确认密码", this);
		}
		if(pwd != null && repwd != null){
			if(!pwd.equals(repwd)){
				ToastView.showToast("两次密码不一致", this);
			}else{
				startTask(1,R.string.loading);
			}
		}


	}
}
