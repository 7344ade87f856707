/*
 * Looks up orders by phone number in two steps: the user asks for an SMS code for an 11-character
 * number, then submits the number with the code. A single HttpTask serves both requests, with task
 * id 1 sending the SMS and task id 2 running the query, and that id picks the branch in both
 * runTask and notifyTaskCompleted. A successful query with a result opens OrderQueryResultActivity
 * with the order list under the "order" key. After a code is sent, the get-code button stays
 * disabled for 60 seconds while TimeCount shows the remaining seconds. The views are bound in
 * onCreateView and httpTask and timeCount are created in onActivityCreated, and both buttons
 * depend on that setup.
 */
package com.solrofen.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.app.common.AppUtil;
import com.app.dialog.ToastView;
import com.app.view.ioc.UIIocView;
import com.solrofen.activity.AppBaseActivity;
import com.solrofen.activity.OrderQueryResultActivity;
import com.solrofen.activity.R;
import com.solrofen.entity.response.AjaxResult;
import com.solrofen.entity.response.MyOrderResponseEntity;
import com.solrofen.http.HttpTask;
import com.solrofen.utils.JsonTools;
import com.solrofen.webapi.OrderWebApi;
import com.solrofen.webapi.SmsWebApi;

import java.io.Serializable;

public class OrderQueryFragment extends Fragment implements View.OnClickListener {
    private EditText etPhone;
    private EditText etYzm;
    private Button btnQuery;
    private Button btnGetYzm;

    private OrderWebApi orderWebApi;
    private HttpTask httpTask;
    /**
     * Created once in onActivityCreated and started only after a successful SMS send.
     */
    private TimeCount timeCount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_query, null);
        // These four fields are never assigned elsewhere, so this call must fill them from the
        // view by the names listed; renaming a field means editing this string too.
        UIIocView.findView(this, "etPhone,etYzm,btnQuery,btnGetYzm", view);
        btnQuery.setOnClickListener(this);
        btnGetYzm.setOnClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        orderWebApi = new OrderWebApi();
        // Runs 60,000 ms in total and ticks about every 1,000 ms.
        timeCount = new TimeCount(60000, 1000);
        httpTask = new HttpTask(getActivity()) {
            @Override
            protected AjaxResult runTask(int taskId, AjaxResult resp) {
                switch (taskId) {
                    case 1:
                        SmsWebApi smsWebApi = new SmsWebApi();
                        resp = smsWebApi.getSMS(etPhone.getText().toString());

                        break;
                    case 2:
                        resp = orderWebApi.queryPhoneOrder(etPhone.getText().toString().trim(), etYzm.getText().toString().trim());
                        if (resp != null) {
                            // The element JSON is parsed into the response entity and only its
                            // order list is kept in the extra; a null parse result leaves the
                            // extra null, which task 2 reports as no orders found.
                            MyOrderResponseEntity myOrderResponseEntity = JsonTools.getBean(resp.getElement(), MyOrderResponseEntity.class);
                            resp.setExtera(myOrderResponseEntity == null ? null : myOrderResponseEntity.getOrderChooseList());
                        }
                        break;
                }
                return resp;
            }

            @Override
            protected void notifyTaskCompleted(int taskId, AjaxResult resp) {
                super.notifyTaskCompleted(taskId, resp);
                switch (taskId) {
                    case 1:
                        if (resp.isSuccess()) {

                            ToastView.showToast(R.string.msg_code_send, getActivity());
                            // 倒计时结束前不能重复获取验证码
                            btnGetYzm.setEnabled(false);
                            timeCount.start();
                        } else {
                            ToastView.showToast(resp.getMsg(), getActivity());
                        }
                        break;
                    case 2:
                        // 跳转到查到的页面
                        if (resp.isSuccess() && resp.getExtera() != null) {
                            Bundle bundle = new Bundle();
                            // The list is cast to Serializable so it can go into the bundle.
                            bundle.putSerializable("order", (Serializable) resp.getExtera());
                            AppBaseActivity.launcher(getActivity(), OrderQueryResultActivity.class, bundle);
                        } else {
                            ToastView.showToast("没有查到相关订单信息哦", getActivity());
                        }
                        break;
                }
            }
        };
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnGetYzm:
                // Only emptiness and a length of exactly 11 characters are checked, not whether
                // the characters are digits.
                if (TextUtils.isEmpty(etPhone.getText()) || etPhone.getText().toString().length() != 11) {
                    ToastView.showToast("请输入正确的手机号码!", getActivity());
                } else {
                    // The request starts only when AppUtil.isNetworkAvailableMsg returns true.
                    if (AppUtil.isNetworkAvailableMsg(getActivity(), R.string.network_error)) {
                        httpTask.startTask(1, R.string.msg_get_yzm);
                    }
                }
                break;
            case R.id.btnQuery:
                if (TextUtils.isEmpty(etPhone.getText()) || etPhone.getText().toString().length() != 11) {
                    ToastView.showToast("请输入正确的手机号码!", getActivity());
                } else {
                    // The code only has to be non-empty; its length is not checked.
                    if (TextUtils.isEmpty(etYzm.getText())) {
                        ToastView.showToast("请输入验证码!", getActivity());
                    } else {
                        if (AppUtil.isNetworkAvailableMsg(getActivity(), R.string.network_error)) {
                            httpTask.startTask(2, R.string.msg_query);
                        }
                    }
                }
                break;
        }
    }

    /**
     * An inner, non-static class, so the callbacks can reach btnGetYzm of the enclosing fragment.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            // Re-enables the button disabled after the SMS was sent and restores its normal label.
            btnGetYzm.setEnabled(true);
            btnGetYzm.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59,400 ms remaining shows "(59秒)后重发".
            btnGetYzm.setText("(" + millisUntilFinished / 1000 + "秒)后重发");
        }

    }

}
