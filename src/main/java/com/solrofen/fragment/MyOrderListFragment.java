/*
 * Lists orders either from a list handed in through setOrder or, when none was given, from
 * OrderWebApi for the current customer. The "recentDay" argument, read in onCreate, picks which
 * window parameter the web request sends. onActivityCreated builds the adapter, shows any
 * handed-in orders, wires the per-row hotel-name click and starts the first refresh, which leads
 * to onLoadData. Tapping a whole row opens the order's details by id, and tapping the hotel name
 * inside a row opens that hotel with the order's stay dates.
 */
package com.solrofen.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.app.fragment.refresh.ListRefreshFragment;
import com.solrofen.MyApplication;
import com.solrofen.activity.AppBaseActivity;
import com.solrofen.activity.HotelDatailActivity;
import com.solrofen.activity.OrderInfoActivity;
import com.solrofen.activity.R;
import com.solrofen.adapter.MyOrderListAdapter;
import com.solrofen.contants.DefaultConstant;
import com.solrofen.entity.SelectDateEntity;
import com.solrofen.entity.response.AjaxResult;
import com.solrofen.entity.response.MyOrderInfoEntity;
import com.solrofen.entity.response.SearchHotelInfo;
import com.solrofen.http.HttpTask;
import com.solrofen.webapi.OrderWebApi;

import java.util.List;

public class MyOrderListFragment extends ListRefreshFragment {
    private MyOrderListAdapter myOrderListAdapter;
    private OrderWebApi orderWebApi;
    /**
     * Stays false when the fragment has no arguments or the "recentDay" key is absent, since
     * getBoolean defaults to false.
     */
    private boolean isDay = false;
    /**
     * When non-null, this list supplies the rows and onLoadData skips the web request.
     */
    private List<MyOrderInfoEntity> order;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isDay = getArguments().getBoolean("recentDay");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        orderWebApi = new OrderWebApi();
        // View ids and property names pair by position, for example orderFdMc goes to tvHotelName
        // and orderTotal to tvPrice.
        myOrderListAdapter = new MyOrderListAdapter(getActivity(), R.layout.list_item_my_order, new int[]{R.id.tvHotelName, R.id.tvPrice, R.id.tvOrderState, R.id.tvCreateDate, R.id.tvHotelPhone, R.id.ivHotelImg}, MyOrderInfoEntity.class, new String[]{"orderFdMc", "orderTotal", "orderPayStatusValue", "isCurrentDate", "phone"});
        super.setAdapter(myOrderListAdapter);
        // Orders handed over through setOrder before this point show at once, and a refresh keeps
        // them. A later setOrder call only replaces the field.
        if (order != null && order.size() > 0) {
            myOrderListAdapter.addAll(order, true);
        }
        // This listener handles taps on child views inside a row and is separate from onItemClick
        // for the whole row; the bundle is built for any viewId but used only for the hotel name.
        myOrderListAdapter.setOnItemClickListener(new MyOrderListAdapter.OnItemClickListener() {
            @Override
            public void onClick(int viewId, int position) {
                MyOrderInfoEntity myOrderInfoEntity = myOrderListAdapter.getItem(position);
                Bundle bundle = new Bundle();
                // 用于传入时间
                SelectDateEntity selectDateEntity = new SelectDateEntity();
                // The order's check-in and check-out dates become the search range, so the hotel
                // detail screen opens for the same stay.
                selectDateEntity.setSearchStartStr(myOrderInfoEntity.getOrderInDate());
                selectDateEntity.setSearchendStr(myOrderInfoEntity.getOrderOutDate());
                SearchHotelInfo hotelInfo = new SearchHotelInfo();
                hotelInfo.setHotelName(myOrderInfoEntity.getOrderFdMc());
                // The hotel id comes from the order's getOrderInBM value.
                hotelInfo.setHotelId(myOrderInfoEntity.getOrderInBM());
                hotelInfo.setHotelAddress(myOrderInfoEntity.getAddress());
                bundle.putSerializable("selectDateEntity", selectDateEntity);
                bundle.putSerializable("hotelInfo", hotelInfo);
                if (viewId == R.id.tvHotelName) {
                    AppBaseActivity.launcher(getActivity(), HotelDatailActivity.class, bundle);
                }
            }
        });
        startRefresh();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position) {
        MyOrderInfoEntity myOrderInfoEntity = myOrderListAdapter.getItem(position);
        Bundle bundle = new Bundle();
        // The details screen receives the order id from getChgtoid under
        // DefaultConstant.BUNDLE_ORDERID.
        bundle.putString(DefaultConstant.BUNDLE_ORDERID, myOrderInfoEntity.getChgtoid());
        AppBaseActivity.launcher(getActivity(), OrderInfoActivity.class, bundle);
    }

    @Override
    public void onLoadData(final boolean isRefresh) {
        // 查询结果只显示查到的订单, 不以会员订单列表替换
        if (order != null) {
            // The adapter already holds these orders from onActivityCreated, so this only ends the
            // refresh state and returns before any HttpTask is created.
            stopRefresh(order);
            return;
        }
        new HttpTask(getActivity()) {
            @Override
            protected AjaxResult runTask(int taskId, AjaxResult resp) {
                // With no logged-in user the request is still sent, with an empty customer id.
                String userid = "";
                if (((MyApplication) getActivity().getApplication()).getUserEntity() != null) {
                    userid = ((MyApplication) getActivity().getApplication()).getUserEntity().getCustomerId();
                }
                // isDay true sends orderList(userid, null, "90"); isDay false sends
                // orderList(userid, "12", null).
                resp = orderWebApi.orderList(userid, isDay ? null : "12", isDay ? "90" : null);
                return resp;
            }

            @Override
            protected void notifyTaskCompleted(int taskId, AjaxResult resp) {
                List<MyOrderInfoEntity> orderChooseList = null;
                // When the response carries no extra, the adapter is left untouched and
                // stopRefresh receives null.
                if (resp.getExtera() != null) {
                    // The cast relies on orderList storing a List of MyOrderInfoEntity in the
                    // response extra.
                    orderChooseList = (List<MyOrderInfoEntity>) resp.getExtera();
                    // A refresh replaces the existing rows, also with an empty list.
                    if (isRefresh) {
                        myOrderListAdapter.clear();
                    }
                    myOrderListAdapter.addAll(orderChooseList, true);
                }
                stopRefresh(orderChooseList);
                // Load-more is switched off after every load, leaving only pull-to-refresh to
                // fetch again.
                getRefreshListView().setPullLoadEnable(false);
            }
        }.startTask(1);
    }

    /**
     * Only takes effect if called before onActivityCreated, which copies the list into the
     * adapter.
     */
    public void setOrder(List<MyOrderInfoEntity> order) {
        this.order = order;
    }
}
