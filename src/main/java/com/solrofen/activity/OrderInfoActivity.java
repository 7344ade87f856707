/*
 * Shows the details of one order, identified by the order id in the launching intent, using two
 * HttpTasks. orderInfoTask fills the hotel, date and price texts and sets up the bottom action
 * button. orderRoomInfoTask fills the bed, broadband and breakfast line and the per-room list. The
 * parsed results are kept in fields that the click handlers read later: paying with AliPay,
 * refunding through OrderRefundActivity, and commenting through CommentSendActivity. The activity
 * registers on EventBus in onCreate and unregisters in onDestroy, and the
 * update_order_status_result post that OrderRefundActivity sends reloads both tasks.
 */
package com.solrofen.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.common.AppUtil;
import com.app.view.empty.UIEmptyLayout;
import com.solrofen.adapter.OrderRoomListAdapter;
import com.solrofen.contants.DefaultConstant;
import com.solrofen.entity.response.AjaxResult;
import com.solrofen.entity.response.MyOrderInfoEntity;
import com.solrofen.entity.response.OrderIdQueryEntity;
import com.solrofen.entity.response.OrderRoomInfoEntity;
import com.solrofen.entity.response.OrderRoomListEntity;
import com.solrofen.http.HttpTask;
import com.solrofen.pay.ali.AliPay;
import com.solrofen.pay.ali.PayOrderEntity;
import com.solrofen.utils.JsonTools;
import com.solrofen.utils.TimeUtils;
import com.solrofen.webapi.OrderWebApi;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

/**
 * 订单详情
 * 
 */
public class OrderInfoActivity extends AppBaseActivity implements View.OnClickListener {
    private TextView tv_order_paytype;// 支付方式
    private TextView tv_order_hotelname;// 酒店名称
    private TextView tv_order_add;// 酒店地址
    private TextView tv_order_in_date;// 入住时间和天数
    private TextView tv_order_roomtype;
    private TextView tv_order_otherinfo;
    private TextView tv_order_price;
    /**
     * Bottom action view: its label comes from the loaded order, and it only gets a click listener
     * when the order allows it.
     */
    private TextView btn;

    /**
     * Read from the intent extras; both web requests and the refund bundle use it.
     */
    private String orderid;
    // 订单对象
    private MyOrderInfoEntity orderEntity;
    /**
     * Assigned only when orderInfoTask succeeds; the tv_button handler reads the first entry of
     * its list.
     */
    private OrderIdQueryEntity orderEntityQuery;
    
    /**
     * Opens the comment screen, but only once orderEntity has been loaded.
     */
    private Button btnComment;

    // 房间列表
    private FrameLayout flayRoomLayout;
    /**
     * Wraps the room list view; its retry callback reruns only the room task.
     */
    private UIEmptyLayout roomEmptyLayout;
    private ListView lvRoomView;
    // 订单房间列表适配器
    private OrderRoomListAdapter orderRoomListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_info);
        EventBus.getDefault().register(this);
        // Read before initView, because initView ends by calling startLoadData and both tasks send
        // this id.
        this.orderid = getIntent().getExtras().getString(DefaultConstant.BUNDLE_ORDERID);
        super.initTitle("订单详情");
        initView();
    }

    private void initView() {
        this.tv_order_add = (TextView) findViewById(R.id.order_info_tv_add);
        this.tv_order_hotelname = (TextView) findViewById(R.id.order_info_tv_name);
        this.tv_order_in_date = (TextView) findViewById(R.id.order_info_tv_date);
        this.tv_order_roomtype = (TextView) findViewById(R.id.order_info_tv_fx);
        this.tv_order_otherinfo = (TextView) findViewById(R.id.order_info_tv_othreinfo);
        this.tv_order_price = (TextView) findViewById(R.id.order_info_tv_price);
        this.tv_order_paytype = (TextView) findViewById(R.id.order_info_tv_paytype);
        this.flayRoomLayout = (FrameLayout) findViewById(R.id.flayRoomLayout);
        this.lvRoomView = (ListView) findViewById(R.id.lvRoomView);
        this.btn = (TextView) findViewById(R.id.tv_button);
        this.btnComment = (Button) findViewById(R.id.btnComment);
        this.btnComment.setOnClickListener(this);
        
        super.initEmptyView(findViewById(R.id.rlayContentLayout));

        // View ids and entity field names are passed as parallel arrays to bind each row.
        orderRoomListAdapter = new OrderRoomListAdapter(this, R.layout.list_item_order_room_info, new int[] {
                R.id.tvOrderNo, R.id.tvRoomNo, R.id.tvPrice, R.id.tvOrderState, R.id.btnRefund, R.id.tvOrderUser,
                R.id.tvHotelPhone, R.id.btnOrderShare },OrderRoomInfoEntity.class,
                new String[] { "accid", "rmon", "orderTotal", "orderPayStatusValue","orderPayButtonValue", });
        lvRoomView.setAdapter(orderRoomListAdapter);
        // Clicks on buttons inside a row arrive here together with that row's entity.
        orderRoomListAdapter.setBtnClickListener(new OrderRoomListAdapter.IBtnClickListener() {
            @Override
            public void btnClick(View view, OrderRoomInfoEntity roomInfoEntity) {
                switch (view.getId()) {
                case R.id.btnRefund:
                    // Only a room whose pay status is "F" starts a refund; for any other status
                    // the click does nothing.
                    if(roomInfoEntity.getOrderPayStatus().equals("F")){
                        List<OrderRoomInfoEntity> orderRoomList = new ArrayList<OrderRoomInfoEntity>();
                        orderRoomList.add(roomInfoEntity);
                        // The refund covers part of the order ("1") unless the list holds a single
                        // room, in which case refunding it covers the whole order ("0"). For
                        // example, 3 rows gives "1" and 1 row gives "0".
                        String refundType = "1";
                        if(orderRoomListAdapter.getCount()==1){
                            refundType = "0";
                        }
                        skipToRefundPage(orderRoomList,refundType);
                    }
                    break;
                case R.id.btnOrderShare:
                    
                    break;
                default:
                    break;
                }
            }
        });
        // Retrying from the room list's error view reloads only the rooms, not the header.
        roomEmptyLayout = new UIEmptyLayout(this) {
            public void onLoadData() {
                orderRoomInfoTask.startTask(1);
            }
        };
        roomEmptyLayout.initEmptyLayoutView(lvRoomView);
        startLoadData();
    }

    /**
     * Runs when OrderRefundActivity posts this tag after a successful refund; both tasks are
     * reloaded, but only while the network is reachable.
     */
    @Subcriber(tag = "update_order_status_result")
    private void updateOrderState(String tag) {
        if (AppUtil.isNetworkAvailable(OrderInfoActivity.this)) {
            orderInfoTask.startTask(1);
            orderRoomInfoTask.startTask(1);
        }
    }

    /**
     * The header is always reloaded, but the room list only when the adapter is empty, so a
     * refresh keeps rows that are already shown. The EventBus path reloads both regardless.
     */
    @Override
    public void onLoadData() {
        super.onLoadData();
        orderInfoTask.startTask(1);
        if (orderRoomListAdapter.getCount() == 0) {
            orderRoomInfoTask.startTask(1);
        }
    }

    HttpTask orderInfoTask = new HttpTask(this) {
        protected AjaxResult runTask(int taskId, AjaxResult resp) {
            OrderWebApi webApi = new OrderWebApi();
            return webApi.orderNo(orderid);
        }

        protected void notifyTaskCompleted(int taskId, AjaxResult resp) {
            super.notifyTaskCompleted(taskId, resp);
            if (resp.isSuccess()) {
                // The response element is parsed into OrderIdQueryEntity, and only the first entry
                // of orderChooseList is displayed.
                orderEntityQuery = JsonTools.getBean(resp.getElement(), OrderIdQueryEntity.class);
                if (orderEntityQuery.getOrderChooseList() != null
                        && orderEntityQuery.getOrderChooseList().size() > 0) {
                    orderEntity = orderEntityQuery.getOrderChooseList().get(0);
                    if (orderEntity != null) {
                        tv_order_add.setText(orderEntity.getAddress());
                        tv_order_hotelname.setText(orderEntity.getOrderFdMc());
                        // With day = 2 this gives "<in date>——<out date>   共 2晚(目的地时间)", with both
                        // dates formatted by TimeUtils.
                        tv_order_in_date.setText(TimeUtils.orderTimeToShow(orderEntity.getOrderInDate()) + "——"
                                + TimeUtils.orderTimeToShow(orderEntity.getOrderOutDate()) + "   共 "
                                + orderEntity.getDay() + "晚(目的地时间)");
                        tv_order_price.setText("￥" + orderEntity.getOrderTotal());
                        // The contact name and phone are handed to the adapter so that each room
                        // row can show them.
                        orderRoomListAdapter.setOrderLXName(orderEntity.getOrderLXName());
                        orderRoomListAdapter.setOrderLXPhone(orderEntity.getOrderLXPhone());
                    }
                    orderEntity.getOrderPayStatusValue();
                    btn.setText(orderEntity.getOrderPayButtonValue());
                    // When clicks are allowed, the activity becomes the listener; otherwise the
                    // view is recoloured and gets no listener, so taps on it do nothing.
                    if (orderEntity.isSetOnclick()) {
                        btn.setOnClickListener(OrderInfoActivity.this);
                        btn.setText(orderEntity.getOrderPayButtonValue());
                    } else {
                        btn.setBackgroundColor(Color.rgb(223, 223, 221));
                        btn.setTextColor(Color.rgb(179, 179, 179));
                    }
                }
            }
            // Called on every completion, whether or not the request succeeded, with whatever
            // orderEntityQuery currently holds.
            OrderInfoActivity.this.stopRefresh(orderEntityQuery);
        };
    };

    /**
     * Parsing happens in runTask and the room list is stored in the result's extera, so the
     * completion handler only reads it. If the request fails or nothing parses, extera stays null
     * and the error view is shown.
     */
    HttpTask orderRoomInfoTask = new HttpTask(this) {
        protected AjaxResult runTask(int taskId, AjaxResult resp) {
            OrderWebApi webApi = new OrderWebApi();
            AjaxResult result = webApi.findOrderRoomList(orderid);
            if (result != null && result.isSuccess()) {
                OrderRoomListEntity orderRoomListEntity = JsonTools.getBean(result.getElement(),OrderRoomListEntity.class);
                if (orderRoomListEntity != null) {
                    result.setExtera(orderRoomListEntity.getOrderChooseList());
                }
            }
            return result;
        }

        protected void notifyTaskCompleted(int taskId, AjaxResult resp) {
            super.notifyTaskCompleted(taskId, resp);
            if (resp.getExtera() != null) {
                List<OrderRoomInfoEntity> orderChooseList = (List<OrderRoomInfoEntity>) resp.getExtera();
                // The summary line is taken from the first room only; an empty list still shows
                // the content view, just with no rows.
                if (!orderChooseList.isEmpty()) {
                    tv_order_roomtype.setText(orderChooseList.get(0).getBedType());
                    tv_order_otherinfo.setText("宽带："+orderChooseList.get(0).getBroadband()+"  早餐："+orderChooseList.get(0).getBreakfast());
                }
                roomEmptyLayout.showContentView();
                // The cast requires the frame's parent to be a LinearLayout; the frame is reset to
                // full width and content height once data arrives.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) flayRoomLayout.getLayoutParams();
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                flayRoomLayout.setLayoutParams(layoutParams);
                // The list is cleared first, so each load replaces the rows instead of appending
                // to them.
                orderRoomListAdapter.clear();
                orderRoomListAdapter.addAll(orderChooseList, true);
            } else {
                roomEmptyLayout.showErrorView();
            }
        }
    };

    /**
     * These bundle keys must match the ones OrderRefundActivity reads: orderId, orderEntity,
     * orderRoomInfos and refundType.
     */
    private void skipToRefundPage(List<OrderRoomInfoEntity> orderRoomList,String refundType){
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderid);
        bundle.putSerializable("orderEntity", orderEntity);
        // putSerializable needs the list object itself to be Serializable; the ArrayList built in
        // the row handler is.
        bundle.putSerializable("orderRoomInfos", (Serializable)orderRoomList);
        bundle.putString("refundType", refundType);
        AppBaseActivity.launcher(this, OrderRefundActivity.class, bundle);
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tv_button:// 去付款
            // Status "O" starts an AliPay payment, and status "F" requests a whole-order refund
            // ("0") for every listed room. Any other status does nothing.
            MyOrderInfoEntity myOrderInfoEntity = orderEntityQuery.getOrderChooseList().get(0);
            if(myOrderInfoEntity.getOrderPayStatus().equals("O")){
                PayOrderEntity payOrderEntity = new PayOrderEntity();

                // Payment uses the entity's chgtoid as the order number, not the orderid passed in
                // the intent.
                payOrderEntity.setOrderNo(myOrderInfoEntity.getChgtoid());
                payOrderEntity.setProductName(myOrderInfoEntity.getOrderFdMc());
                // parseDouble throws NumberFormatException if the total is not numeric text.
                payOrderEntity.setTotalFee(Double.parseDouble(myOrderInfoEntity.getOrderTotal()));
                // Produces "<hotel name> <order type> ", with a trailing space.
                payOrderEntity.setProductBody(myOrderInfoEntity.getOrderFdMc() + " " + myOrderInfoEntity.getOrderType()
                        + " ");
                new AliPay(OrderInfoActivity.this).pay(payOrderEntity);
            }else if(myOrderInfoEntity.getOrderPayStatus().equals("F")){
                //申请退款
                skipToRefundPage(orderRoomListAdapter.getAllList(),"0");
            }
            break;
        case R.id.btnComment:
            // Before the order loads, tapping comment is ignored.
            if (orderEntity == null) {
                break;
            }
            Bundle bundle = new Bundle();
            bundle.putString("hotelId", orderEntity.getOrderInBM());
            bundle.putString("hotelName", orderEntity.getOrderFdMc());
            bundle.putString("hotelImg", orderEntity.getOrderOtherQue());//预留字段传图片URL
            launcher(CommentSendActivity.class,bundle);
            break;
        default:
            break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so posts no longer reach a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

}
