/*
 * Checkout screen for an order just created by HotelOrderDetailActivity. onCreate copies the
 * order's details from the intent extras onto the screen, and the three pay rows set which method
 * the pay button uses. The pay button builds a PayOrderEntity from the order id, hotel name and
 * total. For Alipay, a server call runs first through this activity's own runTask, and
 * notifyTaskCompleted then starts AliPay with the entity built on the click. WeChat Pay starts
 * directly, and the bank-card choice does nothing.
 */
package com.solrofen.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.common.AppUtil;
import com.app.dialog.ToastView;
import com.app.view.ioc.UIIocView;
import com.solrofen.R;
import com.solrofen.entity.SelectDateEntity;
import com.solrofen.entity.response.AjaxResult;
import com.solrofen.entity.response.HotelInfoEntity;
import com.solrofen.entity.response.RoomTypeEntity;
import com.solrofen.pay.ali.AliPay;
import com.solrofen.pay.ali.PayOrderEntity;
import com.solrofen.pay.wx.WXPay;
import com.solrofen.webapi.PayWebApi;

/**
 * 文件描述：支付收银台
 */
public class HotelPayDetailActivity extends AppBaseActivity implements View.OnClickListener {
    private TextView tvHotelName, tvHotelStyle, tvHotelDate, tvOrderNo, tvRoomNum, tvRoomNo, tvUserName, tvPhone;
    private Button btnPay;
    private TextView tvPrice;
    private LinearLayout llayYHKPayLayout;//银行卡支付按钮
    private LinearLayout llayWXPayLayout;//微信支付按钮
    private LinearLayout llayZFBLPayayout;//支付宝支付按钮
    private ImageView ivYHK;
    private ImageView ivWX;
    private ImageView ivZFB;
    //上一页面传递过来的数据
    private SelectDateEntity selectDateEntity;
    private RoomTypeEntity roomTypeEntity = null;
    private HotelInfoEntity hotelInfoEntity;
    /**
     * Stays 0 when the extra is missing.
     */
    private double totalPrice = 0;
    private String userName;//联系人姓名
    private String userPhone;//联系人电话
    private String roomNo;
    private String roomNum;
    private String orderId;//订单号
    public enum PayType {
        ZFB_PAY,
        YHK_PAY,
        WX_PAY,
    }

    /**
     * Alipay stays the choice until another pay row is tapped.
     */
    private PayType currPayType = PayType.ZFB_PAY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_pay_detail);
        super.initTitle("收银台");
        // All of these extras are written by HotelOrderDetailActivity after a successful commit.
        // date, room and hotelInfo are dereferenced below, so they must be present.
        selectDateEntity = (SelectDateEntity) getIntent().getSerializableExtra("date");
        roomTypeEntity = (RoomTypeEntity) getIntent().getSerializableExtra("room");
        hotelInfoEntity = (HotelInfoEntity) getIntent().getSerializableExtra("hotelInfo");
        totalPrice = getIntent().getDoubleExtra("totalPrice", 0);
        userName = getIntent().getStringExtra("userName");
        userPhone = getIntent().getStringExtra("userPhone");
        roomNo = getIntent().getStringExtra("roomNo");
        roomNum = getIntent().getStringExtra("roomNum");
        orderId = getIntent().getStringExtra("orderId");
        UIIocView.findView(this,
                "tvHotelName,tvHotelStyle,tvHotelDate,tvOrderNo,tvRoomNum,tvRoomNo,tvUserName," +
                "tvPhone,btnPay,tvPrice,llayYHKPayLayout,llayWXPayLayout,llayZFBLPayayout,ivYHK,ivWX,ivZFB");
        tvHotelName.setText(hotelInfoEntity.getHotelName());
        tvHotelDate.setText(selectDateEntity.getSearchStartStr() + " " + selectDateEntity.getSearchendStr());
        tvHotelStyle.setText(roomTypeEntity.getHotelTypeName() + " " + roomTypeEntity.getCx());
        tvRoomNum.setText(roomNum);
        tvRoomNo.setText(roomNo);
        tvUserName.setText(userName);
        tvPhone.setText(userPhone);
        tvPrice.setText(String.valueOf(totalPrice));
        tvOrderNo.setText(orderId);
        btnPay.setOnClickListener(this);
        llayYHKPayLayout.setOnClickListener(this);
        llayWXPayLayout.setOnClickListener(this);
        llayZFBLPayayout.setOnClickListener(this);
    }

    @Override
    protected AjaxResult runTask(int taskId, AjaxResult result) {
        PayWebApi payWebApi = new PayWebApi();
        return payWebApi.payFlow(orderId);
    }

    @Override
    protected void notifyTaskCompleted(int taskId, AjaxResult result) {
        // The pay button becomes clickable again on either outcome, undoing the lock set before
        // startTask.
        super.notifyTaskCompleted(taskId, result);
        btnPay.setClickable(true);
        // Only the response's success flag is used. The payment itself comes from payOrderEntity,
        // which onClick set before starting the task.
        if (result.isSuccess()) {
            AliPay alipay = new AliPay(this);//创建支付宝支付对象
            alipay.pay(payOrderEntity);
        } else {
            ToastView.showToast("下单失败请重新下单", this);
        }
    }

    private PayOrderEntity payOrderEntity;//支付订单实体
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnPay:
                // A fresh entity is built on every tap, so it carries the current order and total.
                // It is kept in a field because notifyTaskCompleted needs it later.
                payOrderEntity = new PayOrderEntity();//支付订单实体
                payOrderEntity.setOrderNo(orderId);
                payOrderEntity.setProductName(hotelInfoEntity.getHotelName());
                payOrderEntity.setTotalFee(totalPrice);
                payOrderEntity.setProductBody(hotelInfoEntity.getHotelName() + " " + roomTypeEntity.getHotelTypeName() + " " + roomTypeEntity.getCx());
                if (currPayType == PayType.YHK_PAY) {//银联：不做处理
                } else if (currPayType == PayType.WX_PAY) {//微信
                    if (AppUtil.isNetworkAvailableMsg(this, R.string.network_error)) {
                        WXPay wxPay = new WXPay(this);
                        wxPay.executePay(payOrderEntity);
                    }
                } else {//支付宝
                    if (AppUtil.isNetworkAvailableMsg(this, R.string.network_error)) {
                        // Locking the button stops a second tap from starting another task while
                        // this one runs.
                        btnPay.setClickable(false);
                        startTask(1, R.string.loading);
                    }
                }
                break;
            case R.id.llayYHKPayLayout://银联
                // Each pay row sets the choice and marks only its own icon as selected.
                currPayType = PayType.YHK_PAY;
                ivYHK.setImageResource(R.drawable.icon_pay_select);
                ivWX.setImageResource(R.drawable.icon_pay_defalut);
                ivZFB.setImageResource(R.drawable.icon_pay_defalut);
                break;
            case R.id.llayWXPayLayout://微信
                currPayType = PayType.WX_PAY;
                ivYHK.setImageResource(R.drawable.icon_pay_defalut);
                ivWX.setImageResource(R.drawable.icon_pay_select);
                ivZFB.setImageResource(R.drawable.icon_pay_defalut);
                break;
            case R.id.llayZFBLPayayout://支付宝支付
                currPayType = PayType.ZFB_PAY;
                ivYHK.setImageResource(R.drawable.icon_pay_defalut);
                ivWX.setImageResource(R.drawable.icon_pay_defalut);
                ivZFB.setImageResource(R.drawable.icon_pay_select);
                break;
        }
    }
}
