/*
 * Shows the logged-in customer's saved hotels in a pull-to-refresh list, and loads or deletes them
 * through one HttpTask whose task id picks the request: 1 fetches the whole list, and 2 deletes
 * the entry the adapter has selected. onActivityCreated builds the adapter, web API and task, then
 * starts a refresh, which reaches onLoadData and task 1. The adapter also holds the edit mode and
 * the selection that delCollection and onItemClick share. In edit mode a tap selects a row;
 * otherwise the tap opens that hotel's detail screen with a default date.
 */
package com.solrofen.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.app.dialog.ToastView;
import com.app.fragment.refresh.ListRefreshFragment;
import com.solrofen.activity.AppBaseActivity;
import com.solrofen.activity.HotelDatailActivity;
import com.solrofen.activity.R;
import com.solrofen.adapter.CollectionAdapter;
import com.solrofen.entity.response.AjaxResult;
import com.solrofen.entity.response.CollectInfoEntity;
import com.solrofen.entity.response.CollectListEntity;
import com.solrofen.entity.response.CollectionStateEntity;
import com.solrofen.entity.response.SearchHotelInfo;
import com.solrofen.http.HttpTask;
import com.solrofen.utils.DefaultSelectedDateUtil;
import com.solrofen.utils.JsonTools;
import com.solrofen.webapi.CollectWebApi;

/**
 * 收藏列表
 *
 */
public class CollectionFragment extends ListRefreshFragment {

    private CollectionAdapter collectionAdapter;
    private HttpTask httpTask;

    private CollectWebApi collectWebApi;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        collectionAdapter = new CollectionAdapter(getActivity());
        super.setAdapter(collectionAdapter);
        collectWebApi = new CollectWebApi();
        // The adapter and collectWebApi are created before the task, because runTask reads both on
        // every run.
        httpTask = new HttpTask(getActivity()) {
            @Override
            protected AjaxResult runTask(int taskId, AjaxResult resp) {
                if (taskId == 1) {
                    // The customer id is read from the application's user entity each time the
                    // task runs, not cached.
                    resp = collectWebApi.collectList(((AppBaseActivity) getActivity()).getMyApplication().getUserEntity().getCustomerId());
                } else if (taskId == 2) {
                    // Deletes whichever row is selected when the task runs; the completion handler
                    // then calls removeSelected, so the selection must not change while the
                    // request is in flight.
                    resp = collectWebApi.del(collectionAdapter.getSelection().getCollectId(), ((AppBaseActivity) getActivity()).getMyApplication().getUserEntity().getCustomerId());
                }
                return resp;
            }

            @Override
            protected void notifyTaskCompleted(int taskId, AjaxResult resp) {
                super.notifyTaskCompleted(taskId, resp);
                // Task 1 replaces the whole list; a failed response skips the adapter update and
                // leaves the old rows in place.
                if (taskId == 1) {
                    CollectListEntity collectListEntity = null;
                    if (resp.isSuccess()) {
                        collectListEntity = JsonTools.getBean(resp.getElement(), CollectListEntity.class);
                        // Every load brings the whole list, so the old rows are dropped first
                        // (a load-more would otherwise show each hotel twice).
                        collectionAdapter.clear();
                        collectionAdapter.setList(collectListEntity.getMyList(), true);
                        if (collectListEntity.getMyList() != null && collectListEntity.getMyList().size() != 0) {
                            stopRefresh(collectListEntity.getMyList());
                        } else {
                            stopRefresh(null);
                        }
                    }
                    // On a failed response collectListEntity stays null, so the list stops refreshing with no
                    // items.
                    if (collectListEntity != null) {
                        stopRefresh(collectListEntity.getMyList());
                    } else {
                        stopRefresh(null);
                    }


                } else if (taskId == 2) {
                    // Success is signalled only by a data value of "1"; any other value, or an
                    // unparsable element, shows the failure toast and keeps the row.
                    CollectionStateEntity collectionStateEntity = JsonTools.getBean(resp.getElement(), CollectionStateEntity.class);
                    if (collectionStateEntity != null && "1".equals(collectionStateEntity.getData())) {
                        ToastView.showToast("删除收藏成功", getActivity());
                        collectionAdapter.removeSelected();
                        // No reload follows a delete, so removing the last row must switch to the
                        // empty view here.
                        if (collectionAdapter.getCount() == 0) {
                            showEmptyView();
                        }
                    } else {
                        ToastView.showToast("删除收藏失败,请重试", getActivity());
                    }
                }
            }
        };
        // Issued last, once httpTask exists, since the refresh ends in onLoadData and task 1.
        startRefresh();
    }

    @Override
    public void onLoadData(boolean isRefresh) {
        httpTask.startTask(1);
    }

    /**
     * Calls the adapter's edit() and returns the mode it reports afterwards, so the caller can
     * update its own controls.
     */
    public boolean edit() {
        collectionAdapter.edit();
        return isEdit();
    }

    public boolean isEdit() {
        return collectionAdapter.isEdit();
    }

    /**
     * 删除收藏
     */
    public void delCollection() {
        // Does nothing without a selection; otherwise it starts task 2 with a string resource
        // passed along.
        if (collectionAdapter.getSelection() != null) {
            httpTask.startTask(2, R.string.msg_del_collection);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position) {
        CollectInfoEntity collectInfoEntity = collectionAdapter.getItem(position);
        // In edit mode a tap only moves the selection that delCollection later deletes.
        if (collectionAdapter.isEdit()) {
            collectionAdapter.setSelection(position);
        } else {
            Bundle bundle = new Bundle();
            SearchHotelInfo hotelInfo = new SearchHotelInfo();
            hotelInfo.setHotelName(collectInfoEntity.getHotel().getHotelName());
            hotelInfo.setHotelId(collectInfoEntity.getHotel().getHotelId());
            bundle.putSerializable("hotelInfo", hotelInfo);
            // A saved hotel carries no stay dates, so the detail screen gets the default selected
            // date.
            bundle.putSerializable("selectDateEntity", DefaultSelectedDateUtil.getDefaultDate());
            AppBaseActivity.launcher(getActivity(), HotelDatailActivity.class, bundle);
        }

    }


}
