/*
 * Logs a user in with phone and password, then loads the full profile. A tap on tv_login_next
 * validates the fields and runs task 1 (login). On success the customer id and credentials go into
 * the application's UserEntity and HealthSharedPreferences. Task 2 then fetches the profile by
 * that id, and the activity closes when task 2 completes, whether or not it succeeded. The title
 * bar's right button opens registration, and tv_login_pwd opens password recovery.
 */
package com.solrofen.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.dialog.ToastView;
import com.app.view.titlebar.IButtonClickListener;
import com.app.view.titlebar.UITitleBarView;
import com.solrofen.contants.HealthSharedPreferences;
import com.solrofen.entity.response.AjaxResult;
import com.solrofen.entity.response.UserEntity;
import com.solrofen.utils.JsonTools;
import com.solrofen.webapi.UserWebApi;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class LoginActivity extends AppBaseActivity implements View.OnClickListener {
    private UITitleBarView uiTitleBarView;
    private EditText et_login_pwd,et_login_phone;
    private TextView tv_login_next,tv_login_get_pwd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initView();
    }

    void initView(){
        // initTitle returns the bar, which is kept so its right button can be labelled "注册" and
        // wired to registration.
        uiTitleBarView = super.initTitle(this.getWindow(), getResources().getString(R.string.login));
        uiTitleBarView.setButtonClickListener(new IButtonClickListener() {
			@Override
            public void right(View view) {
                super.right(view);
                launcher(RegistractionActivity.class);
            }
        });
        uiTitleBarView.setRightText("注册");
        uiTitleBarView.setRightTextSize(18);
        et_login_phone = (EditText) findViewById(R.id.et_login_phone);
        et_login_pwd = (EditText) findViewById(R.id.et_login_pwd);
        tv_login_next = (TextView) findViewById(R.id.tv_login_next);
        tv_login_get_pwd = (TextView) findViewById(R.id.tv_login_pwd);
        tv_login_next.setOnClickListener(this);
        tv_login_get_pwd.setOnClickListener(this);
    }
    /**
     * Tests only that the trimmed phone and password are non-empty. The first empty field shows
     * its toast and stops the check, so at most one message appears.
     */
    boolean check(){
        String phone = et_login_phone.getText().toString().trim();
        String pwd = et_login_pwd.getText().toString().trim();
        if(TextUtils.isEmpty(phone)){
            ToastView.showToast("请输入11位手机号码",this);
            return false;
        }
        if(TextUtils.isEmpty(pwd)){
            ToastView.showToast("请输入密码",this);
            return false;
        }
        return true;
    }
    @Override
    protected AjaxResult runTask(int taskId, AjaxResult resp) {
        UserWebApi userwebapi=new UserWebApi(this);
        if(taskId==1){
            // The fields are read again here, at request time, so the values sent are the ones
            // present when the task thread runs.
            String phone = et_login_phone.getText().toString().trim();
            String pwd = et_login_pwd.getText().toString().trim();
            resp=userwebapi.login(phone,pwd);
        }else if(taskId==2){
            resp=userwebapi.getUserInfo(getMyApplication().getUserEntity().getCustomerId());
        }
        return resp;
    }
    @Override
    protected void notifyTaskCompleted(int taskId, AjaxResult resp) {
        super.notifyTaskCompleted(taskId,resp);
        if(taskId==1){
            // isSuccess reflects the request itself; the login outcome comes from the "success"
            // field inside the element.
            if(resp.isSuccess()){
                try {
                    JSONObject obj = new JSONObject(resp.getElement());
                    // Boolean.valueOf on the string form treats only "true", in any letter case,
                    // as success.
                    boolean success = Boolean.valueOf(obj.get("success").toString());
                    if(success){
                        UserEntity userEntity = new UserEntity();
                        // customerId comes from the response, while phone and password are the
                        // trimmed values typed into the fields.
                        userEntity.setCustomerId(obj.get("customerId").toString());
                        userEntity.setPhoneNumber(et_login_phone.getText().toString().trim());
                        userEntity.setPwd(et_login_pwd.getText().toString().trim());
                        getMyApplication().setUserEntity(userEntity);
                        ToastView.showToast("登录成功!",this);
                        HealthSharedPreferences preferences = new HealthSharedPreferences(getApplicationContext());
                        // Stores the account, password and user id, and clears the exit flag, so
                        // the login is kept beyond this screen.
                        preferences.setIsExit(false);
                        preferences.setAccount(userEntity.getPhoneNumber());
                        preferences.setPwd(userEntity.getPwd());
                        preferences.setUserid(userEntity.getCustomerId());
                        // The profile fetch is started before "login_success_result" is posted
                        // with an empty payload, so subscribers hear of the login before the
                        // profile arrives.
                        startTask(2,R.string.login);
                        EventBus.getDefault().post("", "login_success_result");
                    }else{
                        ToastView.showToast("登录失败!", this);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastView.showToast("登录失败!", this);
                }
            }else{
                ToastView.showToast(resp.getMsg(), this);
            }
        }else if(taskId==2){
            if(resp.isSuccess()){
                try {
                    JSONObject jsonObject = new JSONObject(resp.getElement());
                    String customerStr = jsonObject.getString("customerBean");
                    UserEntity user = JsonTools.getBean(customerStr, UserEntity.class);
                    // The password typed at login is copied onto the parsed user before it
                    // replaces the stored one, so the application entity keeps it.
                    user.setPwd(getMyApplication().getUserEntity().getPwd());
                    getMyApplication().setUserEntity(user);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Closes even when the profile fetch fails; in that case the UserEntity built in task
            // 1 stays in place.
            finishActivity();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_login_next:
                if(check()){
                    startTask(1,R.string.login);
                }
                break;
            case R.id.tv_login_pwd:
                launcher(GetPwdSmsActivity.class);
                break;
        }
    }
}
