/*
 * Runs a two-step password recovery: it requests an SMS code for the entered phone number, then
 * checks the entered code and opens UpdatePwdActivity with the phone number. Both requests pass
 * through the base class's runTask and notifyTaskCompleted hooks, with task id 1 for sending and
 * task id 2 for checking. Once a send is accepted, TimeCount disables the send label for 60
 * seconds while it counts down, then restores it.
 */
package com.solrofen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.app.dialog.ToastView;
import com.app.view.titlebar.UITitleBarView;
import com.solrofen.contants.DefaultConstant;
import com.solrofen.entity.response.AjaxResult;
import com.solrofen.webapi.SmsWebApi;

/**
 * 获取短信验证码，忘记密码
 */
public class GetPwdSmsActivity extends AppBaseActivity implements OnClickListener{
	private TextView tv_getsms;
	private TextView tv_ok;
	
	private EditText etPhone;
	private EditText etSms;
	private UITitleBarView uiTitleBarView;
	private TimeCount timeCount;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_getpwd_sms);
		initView();
	}
	private void initView(){
		uiTitleBarView = initTitle(getWindow(), "找回密码");
		etPhone = (EditText) findViewById(R.id.et_getpwd_sms_phone);
		etSms = (EditText) findViewById(R.id.et_getpwd_yzm);
		tv_ok = (TextView) findViewById(R.id.tv_getpwd_next);
		tv_getsms = (TextView) findViewById(R.id.tv_getpwd_get_yzm);
		tv_getsms.setOnClickListener(this);
		tv_ok.setOnClickListener(this);
		// The timer runs 60000 ms in total and ticks every 1000 ms, so the send label is
		// re-enabled one minute after a send is accepted.
		timeCount = new TimeCount(60000, 1000);
	}
	
	@Override
	protected AjaxResult runTask(int taskId, AjaxResult resp) {
		SmsWebApi smsWebApi = new SmsWebApi();
		switch (taskId) {
		case 1:
			resp = smsWebApi.getSMS(etPhone.getText().toString());
			break;
		case 2:
			resp = smsWebApi.checkSMS(etSms.getText().toString());
			break;
		default:
			break;
		}
		return resp;
	}

	@Override
	protected void notifyTaskCompleted(int taskId, AjaxResult resp) {
		super.notifyTaskCompleted(taskId, resp);
		switch (taskId) {
		case 1:
			// The send counts as accepted when the response succeeds or its trimmed element is
			// "99"; otherwise the label stays enabled for another try.
			if (resp.isSuccess() || (resp.getElement() != null && resp.getElement().trim().equals("99"))) {
				tv_getsms.setEnabled(false);
				timeCount.start();
			}
			break;
		case 2:
			// The check passes on success or on a trimmed element of "true", and the next screen
			// receives the phone number, not the code.
			if (resp.isSuccess() || (resp.getElement() != null && resp.getElement().trim().equals("true"))) {
				Intent intent = new Intent(this, UpdatePwdActivity.class);
				intent.putExtra(DefaultConstant.BUNDLE_PHONE, etPhone.getText().toString());
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_getpwd_get_yzm:
			// The phone number must be exactly 11 characters long; its characters themselves are
			// not checked.
			if (etPhone.getText().toString() == null||etPhone.getText() == null||"".equals(etPhone.getText().toString())||etPhone.getText().toString().length()!= 11) {
				ToastView.showToast("请输入正确的手机号码", this);
			}else {
				startTask(1, R.string.loading);
			}
			break;
		case R.id.tv_getpwd_next:
			// The code only has to be non-empty before it is sent for checking.
			if (etSms.getText().toString() == null||etSms.getText() == null||"".equals(etSms.getText().toString())) {
				ToastView.showToast("请输入正确的验证码", this);
			}else {
				startTask(2, R.string.loading);
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops pending ticks from updating the label after the activity is destroyed.
		timeCount.cancel();
	}

	/* 定义一个倒计时的内部类 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {
			// 计时完毕时触发
			tv_getsms.setEnabled(true);
			tv_getsms.setText("获取验证码");
		}

		/**
		 * Seconds come from integer division; for example, 45500 ms left shows "(45秒)后重发".
		 */
		@Override
		public void onTick(long millisUntilFinished) {
			// 计时过程显示
			tv_getsms.setText("(" + millisUntilFinished / 1000 + "秒)" + "后重发");
		}
	}
}
