/*
 * Shows the order form for a room type picked on the previous screen, and submits the order before
 * opening the pay screen. onCreate reads three serialized extras and fills the header. The room
 * picker's callback keeps the room count, room numbers and price on screen in step with the
 * choice. The order button checks the form and starts httpTask: its runTask builds the request
 * from those fields, and its completion hands the order on to HotelPayDetailActivity. The code
 * button starts httpGetPhoneCodeTask; on success a 60-second TimeCount locks that button.
 */
package com.solrofen.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.common.AppInputCheckUtil;
import com.app.common.AppUtil;
import com.app.dialog.ToastView;
import com.app.view.ioc.UIIocView;
import com.solrofen.MyApplication;
import com.solrofen.R;
import com.solrofen.entity.SelectDateEntity;
import com.solrofen.entity.request.OrderCommitRequestEntity;
import com.solrofen.entity.response.AjaxResult;
import com.solrofen.entity.response.HotelInfoEntity;
import com.solrofen.entity.response.OrderCommitIdEntity;
import com.solrofen.entity.response.RoomItemEntity;
import com.solrofen.entity.response.RoomTypeEntity;
import com.solrofen.entity.response.UserEntity;
import com.solrofen.http.HttpTask;
import com.solrofen.utils.JsonTools;
import com.solrofen.view.UISelectedRoomView;
import com.solrofen.webapi.OrderWebApi;
import com.solrofen.webapi.SmsWebApi;

import java.util.List;

/**
 * <p>文件描述：订单提交界面<p>
 */
public class HotelOrderDetailActivity extends AppBaseActivity implements View.OnClickListener {
    private Button btnOrder;
    private LinearLayout llayRoomNumLayout;
    private LinearLayout llaySelectedRoomLayout;
    private TextView tvRoomNum;
    private TextView tvRoomNo;
    private LinearLayout llayFapiaoLayout;
    private ImageView ivSlidingButton;
    private EditText etPhone;
    /**
     * Flipped by each tap on llayFapiaoLayout, and sent in the order request as "1" or "0".
     */
    private boolean hasInvoice = false;//是否需要发票
    private EditText etPeople;
    private TextView tvPrice;
    private Button btnAddPeople;
    private TextView tvHotelName, tvHotelDate, tvHotelStyle, tvRoomStyle;
    private EditText etCheckCode;
    private Button btnGetYzm;
    //上一页面传递过来的数据
    private SelectDateEntity selectDateEntity;
    private RoomTypeEntity roomTypeEntity = null;
    private HotelInfoEntity hotelInfoEntity;
    private UISelectedRoomView selectedRoomView;
    /**
     * Created once in onCreate and reused for every code request; onDestroy cancels it.
     */
    private TimeCount timeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_order_detail);
        // The "date" extra may be missing, and later uses of selectDateEntity are guarded. "room"
        // and "hotelInfo" are dereferenced without a check, so they must be present.
        selectDateEntity = (SelectDateEntity) getIntent().getSerializableExtra("date");
        roomTypeEntity = (RoomTypeEntity) getIntent().getSerializableExtra("room");
        hotelInfoEntity = (HotelInfoEntity) getIntent().getSerializableExtra("hotelInfo");
        super.initTitle("订单提交");
        // The comma-separated names match the view fields declared above. Those fields must be
        // bound here, before the listener calls below use them.
        UIIocView.findView(this, "btnOrder,llayRoomNumLayout,llaySelectedRoomLayout,tvRoomNum,tvRoomNo," +
                "llayFapiaoLayout,ivSlidingButton,etPhone,etPeople,tvPrice,btnAddPeople," +
                "tvHotelName,tvHotelDate,tvHotelStyle,tvRoomStyle,etCheckCode,btnGetYzm");
        btnOrder.setOnClickListener(this);
        llayRoomNumLayout.setOnClickListener(this);
        llaySelectedRoomLayout.setOnClickListener(this);
        llayFapiaoLayout.setOnClickListener(this);
        btnAddPeople.setOnClickListener(this);
        btnGetYzm.setOnClickListener(this);
        // The picker is given the stay dates, room type and hotel id only when dates were passed.
        selectedRoomView = new UISelectedRoomView(this);
        if (selectDateEntity != null) {
            selectedRoomView.setParams(selectDateEntity.getDateStart(), selectDateEntity.getDateEnd(),
                    roomTypeEntity.getHotelType(), hotelInfoEntity.getHotelId());
        }
        selectedRoomView.setOnSelectedRoomCallBack(new UISelectedRoomView.OnSelectedRoomCallBack() {

            @Override
            public void selected(List<RoomItemEntity> roomItemEntities) {
                if (roomItemEntities != null) {
                    int size = roomItemEntities.size();
                    // an emptied choice shows too, or the commit would send the rooms shown before
                        tvRoomNum.setText(size + "间");
                        StringBuilder sb = new StringBuilder("");
                        // Joins the house ids with " | ", so ids 101 and 102 give "101 | 102".
                        // runTask later turns that back into "101,102" for the request.
                        for (int i = 0; i < size; i++) {
                            if (!TextUtils.isEmpty(sb.toString())) {
                                sb.append(" | ");
                            }
                            sb.append(roomItemEntities.get(i).getHouseId());
                        }
                        tvRoomNo.setText(sb.toString());
                        // The price shown is lowPrice times the room count: "268" with 2 rooms
                        // shows "536.0". An empty price counts as 0. runTask repeats the same
                        // formula for the order total.
                        String price = roomTypeEntity.getLowPrice();
                        if (TextUtils.isEmpty(price)) {
                            price = "0";
                        }
                        tvPrice.setText(String.valueOf(Double.parseDouble(price) * size));
                }
            }
        });
        // Prefills the contact name and phone from the logged-in user when there is one; the user
        // can still edit both.
        UserEntity userEntity = ((MyApplication) getApplication()).getUserEntity();
        if (userEntity != null) {
            etPeople.setText(userEntity.getName());//设置入住人默认为当前用户名员
            etPhone.setText(userEntity.getPhoneNumber());//设置手机号默认为当前用户手机号
        }
        tvHotelName.setText(hotelInfoEntity.getHotelName());
        if (selectDateEntity != null) {
            tvHotelDate.setText(selectDateEntity.getSearchStartStr() + " " + selectDateEntity.getSearchendStr());
        }
        tvHotelStyle.setText("房型：" + roomTypeEntity.getHotelTypeName());
        tvRoomStyle.setText("床型：" + roomTypeEntity.getCx());
        // 60000 ms in all with a tick every 1000 ms, so the resend lock lasts 60 seconds.
        timeCount = new TimeCount(60000, 1000);//总时间，间隔时间
    }

    private OrderWebApi orderWebApi;
    private OrderCommitRequestEntity orderCommitRequestEntity;
    private double totalPrice;
    /**
     * Order submission task, started only from the order button after its checks pass. It creates
     * the web API and the request object lazily; that one request object is reused and overwritten
     * on every later submit.
     */
    HttpTask httpTask = new HttpTask(this) {
        @Override
        protected AjaxResult runTask(int taskId, AjaxResult result) {
            if (orderWebApi == null) {
                orderWebApi = new OrderWebApi();
            }
            if (orderCommitRequestEntity == null) {
                orderCommitRequestEntity = new OrderCommitRequestEntity();
            }

            if (selectDateEntity != null) {
                orderCommitRequestEntity.setOrderInDate(selectDateEntity.getOrderDateStart());
                orderCommitRequestEntity.setOrderOutDate(selectDateEntity.getOrderDateEnd());
                orderCommitRequestEntity.setDay(String.valueOf(selectDateEntity.getDaynum()));//间夜数
            }
            // The room count comes from the picker's current list, not from the text of tvRoomNum.
            orderCommitRequestEntity.setOrderJS(String.valueOf(selectedRoomView.getSelectRoomeInfos().size()));//房间数
            orderCommitRequestEntity.setOrderFx(roomTypeEntity.getHotelType());
            orderCommitRequestEntity.setOrderFxMc(roomTypeEntity.getHotelTypeName());
            if (!TextUtils.isEmpty(tvRoomNo.getText().toString())) {
                orderCommitRequestEntity.setRmon(tvRoomNo.getText().toString().replace(" | ", ","));//房间号
            }
            orderCommitRequestEntity.setOrderInBM(hotelInfoEntity.getHotelId());//酒店编码
            orderCommitRequestEntity.setOrderFdMc(hotelInfoEntity.getHotelName());//酒店名称
            orderCommitRequestEntity.setPhone(hotelInfoEntity.getHotelPhone());
            orderCommitRequestEntity.setAddress(hotelInfoEntity.getHotelAddress());
            // getUserEntity() is dereferenced here. This relies on onClick having checked isLogin
            // before it started this task.
            orderCommitRequestEntity.setCommentHY(String.valueOf(((MyApplication) getApplication()).getUserEntity().getCustomerId()));//会员号

            UserEntity userEntity = ((MyApplication) getApplication()).getUserEntity();
            orderCommitRequestEntity.setOrderLXName(etPeople.getText().toString());//联系人姓名
            orderCommitRequestEntity.setOrderLXPhone(etPhone.getText().toString());//联系人电话
            orderCommitRequestEntity.setVerifi(etCheckCode.getText().toString());//发到联系人电话的验证码
            orderCommitRequestEntity.setOrderLXMail(userEntity.getEmail());//联系人邮件

            // The total is computed again here rather than read from tvPrice. It is kept in
            // totalPrice so the completion handler passes the same value to the pay screen.
            String price = roomTypeEntity.getLowPrice();
            if (TextUtils.isEmpty(price)) {
                price = "0";
            }
            totalPrice = Double.parseDouble(price) * selectedRoomView.getSelectRoomeInfos().size();
            orderCommitRequestEntity.setOrderTotal(String.valueOf(totalPrice));//订单总额
            orderCommitRequestEntity.setInvoice(String.valueOf(hasInvoice ? 1 : 0));//是否开票
            return orderWebApi.commitOrder(orderCommitRequestEntity);
        }

        @Override
        protected void notifyTaskCompleted(int taskId, AjaxResult result) {
            // The dialog is hidden first, so every branch below leaves the screen usable.
            hideProgressDialog();
            if (result != null) {
                if (result.isSuccess()) {
                    ToastView.showToast("订单提交成功！", HotelOrderDetailActivity.this);
                    // These keys are exactly the ones HotelPayDetailActivity reads in its
                    // onCreate; renaming a key on one side breaks the other.
                    Bundle extras = new Bundle();
                    extras.putSerializable("date", selectDateEntity);
                    extras.putSerializable("room", roomTypeEntity);
                    extras.putString("roomNo", tvRoomNo.getText().toString());
                    extras.putString("roomNum", String.valueOf(selectedRoomView.getSelectRoomeInfos().size()));
                    extras.putSerializable("hotelInfo", hotelInfoEntity);
                    extras.putDouble("totalPrice", totalPrice);
                    extras.putString("userName", etPeople.getText().toString().trim());
                    extras.putString("userPhone", etPhone.getText().toString().trim());
                    // The new order's id is parsed from the result element as OrderCommitIdEntity.
                    // It becomes the order number shown on the pay screen.
                    extras.putString("orderId", JsonTools.getBean(result.getElement(), OrderCommitIdEntity.class).getOrderId());
                    launcher(HotelPayDetailActivity.class, extras);
                    // The form is closed once the pay screen has been launched.
                    finishActivity();
                } else {
                    ToastView.showToast(result.getMsg(), HotelOrderDetailActivity.this);
                }
            } else {
                ToastView.showToast("提交失败，请重试！", HotelOrderDetailActivity.this);
            }
        }
    };
    /**
     * Requests an SMS verification code for the number in etPhone. The user types the code into
     * etCheckCode, and httpTask sends it as verifi.
     */
    HttpTask httpGetPhoneCodeTask = new HttpTask(this) {

        @Override
        protected AjaxResult runTask(int taskId, AjaxResult result) {
            SmsWebApi smsWebApi = new SmsWebApi();
            return smsWebApi.getSMS(etPhone.getText().toString());
        }

        @Override
        protected void notifyTaskCompleted(int taskId, AjaxResult result) {
            hideProgressDialog();
            if (result.isSuccess()) {
                ToastView.showToast(R.string.msg_code_send, HotelOrderDetailActivity.this);
                // The button stays disabled until TimeCount.onFinish enables it, which allows one
                // request per 60 seconds.
                btnGetYzm.setEnabled(false);
                timeCount.start();
            } else {
                ToastView.showToast(result.getMsg(), HotelOrderDetailActivity.this);
            }
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The checks run in order and stop at the first failure, so only one toast shows. Only
            // a null room list counts as no choice here.
            case R.id.btnOrder://提交订单
                if (((MyApplication) getApplication()).isLogin()) {
                    if (selectedRoomView.getSelectRoomeInfos() == null) {//房间数
                        ToastView.showToast("请选择房间", this);
                    } else if (TextUtils.isEmpty(etPeople.getText().toString())) {
                        ToastView.showToast("请选择联系人", this);
                    } else if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                        ToastView.showToast("请输入联系方式", this);
                    } else if (!AppInputCheckUtil.isMobileNo(etPhone.getText().toString().trim())) {
                        ToastView.showToast("请输入正确的联系方式", this);
                    } else if (TextUtils.isEmpty(etCheckCode.getText().toString())) {
                        ToastView.showToast("请输入验证码", this);
                    } else {
                        httpTask.startTask(0, R.string.msg_commit_order);
                    }
                } else {
                    ToastView.showToast("请登录", this);
                    // When not logged in, the form stays open and the login screen is started on
                    // top of it.
                    launcher(LoginActivity.class);
                }
                break;
            case R.id.llayRoomNumLayout:
            case R.id.llaySelectedRoomLayout:
                selectedRoomView.show();
                break;
            case R.id.llayFapiaoLayout://开发票
                // The icon is set for the new state before the flag flips: off shows icon_on, and
                // on shows icon_off.
                if (hasInvoice) {
                    ivSlidingButton.setImageResource(R.drawable.icon_off);
                } else {
                    ivSlidingButton.setImageResource(R.drawable.icon_on);
                }
                hasInvoice = !hasInvoice;
                break;
            case R.id.btnGetYzm://获取验证码
                // Only the length of 11 is checked here, on the untrimmed text. The stricter
                // isMobileNo check runs on the trimmed text when the order is submitted.
                if (!TextUtils.isEmpty(etPhone.getText()) && etPhone.getText().toString().length() == 11) {
                    if (AppUtil.isNetworkAvailableMsg(this, R.string.network_error)) {
                        httpGetPhoneCodeTask.startTask(1, R.string.msg_get_yzm);
                    }
                } else {
                    ToastView.showToast("请输入正确的手机号码!", this);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its callbacks no longer touch btnGetYzm once the screen is gone.
        timeCount.cancel();
    }

    /**
     * Drives the resend label. Each tick shows the whole seconds left, and the finish restores the
     * label and enables the button again.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            btnGetYzm.setEnabled(true);
            btnGetYzm.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the remainder, so 59500 ms left shows "(59秒)后重发".
            btnGetYzm.setText("(" + millisUntilFinished / 1000 + "秒)后重发");
        }
    }
}
