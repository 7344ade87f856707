/*
 * Runs phone registration in three server steps, each started through startTask with a task ID and
 * carried out in runTask. Task 1 checks whether the phone number is free, task 2 requests an SMS
 * code, and task 3 registers the account. notifyTaskCompleted reads each result and chains onward:
 * a free number from task 1 starts task 2 automatically, and a successful task 2 starts a
 * 60-second resend countdown. The countdown disables the resend button, shows the seconds left
 * while it runs, and restores the button when it ends.
 */
package com.solrofen.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.dialog.ToastView;
import com.app.view.titlebar.UITitleBarView;
import com.solrofen.entity.response.AjaxResult;
import com.solrofen.webapi.RegUserWebApi;
import com.solrofen.webapi.SmsWebApi;

/**
 * 注册界面
 */
public class RegistractionActivity extends AppBaseActivity implements View.OnClickListener {

	private EditText et_phone, et_sms, et_pwd, et_repwd;

	private TextView tv_re_sms, tv_get_sms, tv_ok;

	private UITitleBarView uiTitleBarView;

	/**
	 * Lives as long as the activity; onDestroy cancels it so its callbacks stop touching tv_re_sms
	 * after the screen is gone.
	 */
	private TimeCount timeCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registraction);
		initView();

	}

	void initView()
	{
		uiTitleBarView = initTitle(getWindow(), getResources().getString(R.string.registaction));
		et_phone = (EditText) findViewById(R.id.et_registr_phone);
		et_sms = (EditText) findViewById(R.id.et_registr_yzm);
		et_pwd = (EditText) findViewById(R.id.et_registr_pwd);
		et_repwd = (EditText) findViewById(R.id.et_registr_repwd);
		tv_re_sms = (TextView) findViewById(R.id.tv_registr_get_yzm);
		tv_get_sms = (TextView) findViewById(R.id.tv_registr_get_sms);
		tv_ok = (TextView) findViewById(R.id.tv_registr_ok);
		tv_ok.setOnClickListener(this);
		tv_re_sms.setOnClickListener(this);
		tv_get_sms.setOnClickListener(this);

		// The countdown lasts 60000 ms and ticks every 1000 ms, so the resend label counts down
		// about 60 seconds.
		timeCount = new TimeCount(60000, 1000);
	}

	@Override
	protected AjaxResult runTask(int taskId, AjaxResult resp) {
		switch (taskId) {
		case 1: {
			RegUserWebApi regUserWebApi = new RegUserWebApi();
			resp = regUserWebApi.checkPhone(et_phone.getText().toString());
			break;
		}
		case 2: {
			SmsWebApi smsWebApi = new SmsWebApi();
			resp = smsWebApi.getSMS(et_phone.getText().toString());
			break;
		}
		case 3:{
			RegUserWebApi regUserWebApi = new RegUserWebApi();
			// Argument order is phone, password, then SMS code; the confirm-password field is not
			// sent because onClick has already required it to match.
			resp = regUserWebApi.Register(et_phone.getText().toString(),et_pwd.getText().toString(),et_sms.getText().toString());
			break;
		}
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
				if (resp.isSuccess()){
					// The phone counts as already taken when the element is empty or is "0" after
					// trimming; any other value counts as free and goes straight on to requesting
					// the code.
					if(TextUtils.isEmpty(resp.getElement()) || "0".equals(resp.getElement().trim())){
						ToastView.showToast("手机号码已存在!",this);
					}else{
						startTask(2,R.string.loading);
					}
				}else{
					ToastView.showToast(resp.getMsg(),this);
				}
				break;
				case 2:
					if(resp.isSuccess()){
						// 倒计时期间禁止重复获取，计时完毕后恢复
						tv_re_sms.setEnabled(false);
						timeCount.start();
					}
					break;
			case 3:
				// Registration counts as done only when the call succeeds and the element is
				// exactly "true". Otherwise the server message is shown.
				if(resp.isSuccess() && "true".equals(resp.getElement())){
					ToastView.showToast("注册成功!",this);
				}else{
					ToastView.showToast(resp.getMsg(),this);
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		timeCount.cancel();
	}

	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			tv_re_sms.setEnabled(true);
			tv_re_sms.setText("获取验证码");
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// Integer division truncates: 59500 ms left shows as 59 seconds.
			tv_re_sms.setText("(" + millisUntilFinished / 1000 + "秒)后重发");
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		// 返回
		case R.id.app_title_left_button: {
			finish();
			break;
		}
		// The resend button skips the availability check and asks for a code directly. A number
		// counts as valid only when it has exactly 11 characters.
		case R.id.tv_registr_get_yzm: {
			if(!TextUtils.isEmpty(et_phone.getText()) && et_phone.getText().toString().length() == 11){
				 startTask(2,R.string.loading);
			}else{
				ToastView.showToast("请输入正确的手机号码!",this);
			}
			break;
		}
			// The first request runs the phone check (task 1) first, and only a free number leads
			// on to the SMS request.
			case R.id.tv_registr_get_sms:{
				if(!TextUtils.isEmpty(et_phone.getText()) && et_phone.getText().toString().length() == 11){
					startTask(1, R.string.loading);
				}else{
					ToastView.showToast("请输入正确的手机号码!",this);
					return;
				}
				break;
			}

		case R.id.tv_registr_ok:{
			// Checks run in a fixed order: phone length, code, password, confirm password, then
			// equality. The first failure shows its message and stops before task 3 starts.
			if(!TextUtils.isEmpty(et_phone.getText()) && et_phone.getText().toString().length() == 11){
				if(TextUtils.isEmpty(et_sms.getText())){
					ToastView.showToast("请输入验证码!",this);
					return;
				}
				if(TextUtils.isEmpty(et_pwd.getText())){
					ToastView.showToast("请输入密码!",this);
					return;
				}
				if(TextUtils.isEmpty(et_repwd.getText())){
					ToastView.showToast("请输入确认密码!",this);
					return;
				}
				if(!et_pwd.getText().toString().equals(et_repwd.getText().toString())){
					ToastView.showToast("两次密码不一致!",this);
					return;
				}
				startTask(3,R.string.loading);
			}else{
				ToastView.showToast("请输入正确的手机号码!",this);
				return;
			}
			break;
		}

		}
	}
}
