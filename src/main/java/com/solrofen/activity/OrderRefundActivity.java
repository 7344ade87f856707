/*
 * Requests a refund for the rooms handed over by OrderInfoActivity, after the user supplies a
 * phone number and an SMS code. onCreate unpacks the bundle, binds views by field name, fills the
 * header from the order and its first room, and lists the rooms. The code button sends the SMS and
 * locks itself for a one-minute countdown run by TimeCount. The refund button validates the input
 * and calls orderRefund. On success, the rooms are marked "R", the input area is swapped for a
 * message, and update_order_status_result is posted so the order screen reloads.
 */
package com.solrofen.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.adapter.ListPowerAdapter;
import com.app.common.AppUtil;
import com.app.dialog.ToastView;
import com.app.view.ioc.UIIocView;
import com.app.view.titlebar.UITitleBarView;
import com.solrofen.entity.response.AjaxResult;
import com.solrofen.entity.response.MyOrderInfoEntity;
import com.solrofen.entity.response.OrderRoomInfoEntity;
import com.solrofen.http.HttpTask;
import com.solrofen.webapi.OrderWebApi;
import com.solrofen.webapi.SmsWebApi;

import java.util.List;

import org.simple.eventbus.EventBus;

public class OrderRefundActivity extends AppBaseActivity implements View.OnClickListener {
    private TextView tvHotelName;
    private TextView tvHoteAddress;
    private TextView tvHoteInDate;
    private TextView tvHoteStyle;
    private TextView tvHoteOther;

    private Button btnRefund;

    private ListView lvRoomView;

    // 手机号验证码
    private EditText etPhone;
    private EditText etYzm;
    private Button btnGetYzm;

    private LinearLayout llayInputLayout;
    private LinearLayout llayRefundMsgLayout;

    // 订单对象
	private MyOrderInfoEntity orderEntity;
	// 房间列表
	private List<OrderRoomInfoEntity> orderRoomInfos;
	private String orderId;
	private String refundType;//是否申请整个订单的退款（0：整个订单　1：部分）
	// 订单房间列表适配器
	private ListPowerAdapter<OrderRoomInfoEntity> orderRoomListAdapter;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_refund);
        UITitleBarView titleBarView = super.initTitle("订单退款");
        titleBarView.setBackgroundColor(Color.parseColor("#FF7216"));
        Bundle bundle = getIntent().getExtras();
        // The code below reads orderEntity and the first entry of orderRoomInfos without checks,
        // so the bundle must carry both and the list must not be empty.
        if (bundle != null) {
            if (bundle.getSerializable("orderEntity") != null) {
                orderEntity = (MyOrderInfoEntity) bundle.getSerializable("orderEntity");
            }

            if (bundle.getSerializable("orderRoomInfos") != null) {
                orderRoomInfos = (List<OrderRoomInfoEntity>) bundle.getSerializable("orderRoomInfos");
            }
            orderId = bundle.getString("orderId");
            refundType = bundle.getString("refundType");
        }
        // 按字段名绑定视图
        final String findViewStr = "tvHotelName,tvHoteAddress,tvHoteInDate,tvHoteStyle,tvHoteOther,"+
        		"btnRefund,lvRoomView,"+
        		"llayInputLayout,llayRefundMsgLayout,"+
        		"etPhone,etYzm,btnGetYzm";
        // The names in findViewStr must match the field names exactly. This call has to run before
        // the listener and setText calls below, which use the fields it fills.
        UIIocView.findView(this, findViewStr);
        btnRefund.setOnClickListener(this);
        btnGetYzm.setOnClickListener(this);
        tvHotelName.setText(orderEntity.getOrderFdMc());
        tvHoteAddress.setText(orderEntity.getAddress());
        // The raw date strings are shown unformatted, as "<in>入住   <out>离开".
        tvHoteInDate.setText(orderEntity.getOrderInDate()+"入住   "+orderEntity.getOrderOutDate()+"离开");
        tvHoteStyle.setText(orderRoomInfos.get(0).getBedType());
        tvHoteOther.setText("宽带："+orderRoomInfos.get(0).getBroadband()+"  早餐："+orderRoomInfos.get(0).getBreakfast());
        orderRoomListAdapter = new ListPowerAdapter<OrderRoomInfoEntity>(OrderRefundActivity.this, R.layout.list_item_refound_order_room, new int[] {
                R.id.tvOrderNo, R.id.tvRoomNo, R.id.tvPrice, R.id.tvOrderState },OrderRoomInfoEntity.class,
                new String[] { "accid", "rmon", "orderTotal", "orderPayStatusValue"}){
		};
		orderRoomListAdapter.addAll(orderRoomInfos,false);
        lvRoomView.setAdapter(orderRoomListAdapter);
        
        // 60000 ms in total with 1000 ms ticks, so the code button counts down once per second for
        // one minute.
        timeCount = new TimeCount(60000, 1000);
    }
	
	@Override
	public void onClick(View v) {
	    switch (v.getId()) {
        case R.id.btnGetYzm:
            // The phone must be exactly 11 characters; returning here has the same effect as
            // break.
            if (TextUtils.isEmpty(etPhone.getText()) || etPhone.getText().toString().length() != 11) {
                ToastView.showToast("请输入正确的手机号码!", this);
                return;
            }
            // 获取验证码
            if (AppUtil.isNetworkAvailableMsg(this, R.string.network_error)) {
                httpGetPhoneCodeTask.startTask(1, R.string.msg_get_yzm);
            }
            break;
        case R.id.btnRefund:
            if (TextUtils.isEmpty(etPhone.getText()) || etPhone.getText().toString().length() != 11) {
                ToastView.showToast("请输入正确的手机号码!", this);
                return;
            }
            // The code is only checked for being non-empty on this side.
            if (TextUtils.isEmpty(etYzm.getText())) {
                ToastView.showToast("请输入验证码!", this);
                return;
            }
            if (AppUtil.isNetworkAvailableMsg(this, R.string.network_error)) {
                httpTask.startTask(1, R.string.msg_order_refund);
            }
            break;
        default:
            break;
        }
    }

	HttpTask httpTask = new HttpTask(this) {
		protected AjaxResult runTask(int taskId, AjaxResult resp) {
			OrderWebApi webApi = new OrderWebApi();
			// Only the first room's accid is sent, along with refundType; the phone and code are
			// read from the text fields at request time.
			AjaxResult ajaxResult = webApi.orderRefund(orderId,refundType,orderRoomInfos.get(0).getAccid(),etPhone.getText().toString(),etYzm.getText().toString());
			// 退款申请成功后，本地房间状态置为退款中
			if(ajaxResult != null && ajaxResult.isSuccess()){
			    // Every room in the passed list is marked "R" before the result is returned.
			    int size = orderRoomInfos.size();
		        for(int i=0;i<size;i++){
		            orderRoomInfos.get(i).setOrderPayStatus("R");
                }
			}
			return ajaxResult;
		}

		protected void notifyTaskCompleted(int taskId, AjaxResult resp) {
		    hideProgressDialog();
			if (resp.isSuccess()) {
				ToastView.showToast("申请退款已成功提交，请耐心等候",OrderRefundActivity.this);
				llayInputLayout.setVisibility(View.GONE);
				llayRefundMsgLayout.setVisibility(View.VISIBLE);
				// OrderInfoActivity subscribes to this tag and reloads its header and rooms when
				// it arrives.
				EventBus.getDefault().post("", "update_order_status_result");
			} else {
				ToastView.showToast(resp.getMsg(),OrderRefundActivity.this);
			}
		};
	};

    HttpTask httpGetPhoneCodeTask = new HttpTask(this) {
        protected AjaxResult runTask(int taskId, AjaxResult resp) {
            SmsWebApi smsWebApi = new SmsWebApi();
            return smsWebApi.getSMS(etPhone.getText().toString());
        }

        protected void notifyTaskCompleted(int taskId, AjaxResult resp) {
            hideProgressDialog();
            if (resp.isSuccess()) {
                ToastView.showToast(R.string.msg_code_send ,OrderRefundActivity.this);
                // The button stays disabled until TimeCount.onFinish enables it again.
                btnGetYzm.setEnabled(false);
                timeCount.start();
            } else {
                ToastView.showToast(resp.getMsg(), OrderRefundActivity.this);
            }
        };
    };
    
    TimeCount timeCount ;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops any later ticks from updating the button after the activity is
        // destroyed.
        timeCount.cancel();
    }
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            btnGetYzm.setEnabled(true);
            btnGetYzm.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Integer division drops the fraction, so 45300 ms left shows "(45秒)后重发".
            btnGetYzm.setText("(" + millisUntilFinished / 1000 + "秒)后重发");
        }
    }
}
