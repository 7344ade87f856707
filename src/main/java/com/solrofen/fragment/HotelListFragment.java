/*
 * Shows hotel search results as a list that can be refreshed, and opens a hotel's detail screen
 * when a row is tapped. The first rows come from the "hotelInfo" argument or from setHotelInfos.
 * If neither gives any rows, a refresh starts, and onLoadData passes the load to the
 * HotelInfoFragmentManager. Results handed to setData either replace the rows or are appended to
 * them, depending on the inherited isRefresh flag. The setters are plain field writes, so their
 * values only count if they are set before the step that reads them.
 */
package com.solrofen.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.app.base.BaseActivity;
import com.app.fragment.refresh.ListRefreshFragment;
import com.solrofen.activity.HotelDatailActivity;
import com.solrofen.activity.R;
import com.solrofen.adapter.HotelListAdapter;
import com.solrofen.entity.SelectDateEntity;
import com.solrofen.entity.response.SearchHotelInfo;
import com.solrofen.utils.DefaultSelectedDateUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 酒店列表展示
 */
public class HotelListFragment extends ListRefreshFragment {
    private HotelListAdapter hotelListAdapter;
    /**
     * Read only once, in onActivityCreated, so setHotelInfos has an effect only if it is called
     * before that; a non-null "hotelInfo" argument replaces whatever was set.
     */
    private List<SearchHotelInfo> hotelInfos = null;
    /**
     * Without a manager, onLoadData does nothing, so neither a refresh nor a load-more produces
     * data.
     */
    private HotelInfoFragmentManager hotelInfoFragmentManager;

    /**
     * Null until setSelectDateEntity is called; a row tap then sends DefaultSelectedDateUtil's
     * default date instead.
     */
    private SelectDateEntity selectDateEntity;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is only created here, so setData must not run before onActivityCreated;
        // getCount guards against the null adapter, but setData does not.
        hotelListAdapter = new HotelListAdapter(getActivity(), R.layout.list_item_hotel, new int[]{
                R.id.tvHotelName, R.id.tvPrice, R.id.tvStar, R.id.tvCommentNum, R.id.tvBuyNum,
                R.id.tvAddress, R.id.tvServer, R.id.ivHotelImg
        }, SearchHotelInfo.class, new String[]{
                "hotelName", "lowPrice", "star", "countPL", "fj2", "hotelAddress", "server"
        });
        super.setAdapter(hotelListAdapter);
        if (getArguments() != null) {
            Serializable serializableObject = getArguments().getSerializable("hotelInfo");
            if (serializableObject != null) {
                // Unchecked cast: the argument is taken to be a List of SearchHotelInfo.
                hotelInfos = (List<SearchHotelInfo>) serializableObject;
            }
        }
        if (hotelInfos != null && hotelInfos.size() > 0) {
            hotelListAdapter.addAll(hotelInfos, true);
        }
        // Whether the argument was missing or held an empty list, no rows means a first load
        // through startRefresh.
        if (hotelListAdapter.getCount() == 0)
            startRefresh();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position) {
        // The clicked position is used directly as the adapter index.
        SearchHotelInfo hotelInfo = hotelListAdapter.getItem(position);
        Bundle bundle = new Bundle();
        if (selectDateEntity == null) {
            bundle.putSerializable("selectDateEntity", DefaultSelectedDateUtil.getDefaultDate());
        } else {
            bundle.putSerializable("selectDateEntity", selectDateEntity);
        }
        bundle.putSerializable("hotelInfo", hotelInfo);
        BaseActivity.launcher(getActivity(), HotelDatailActivity.class, bundle);
    }

    @Override
    public void onLoadData(boolean isRefresh) {
        if (hotelInfoFragmentManager != null) {
            hotelInfoFragmentManager.startLoadData(isRefresh);
        }
    }

    public void setSelectDateEntity(SelectDateEntity selectDateEntity) {
        this.selectDateEntity = selectDateEntity;
    }

    public void setHotelInfos(List<SearchHotelInfo> hotelInfos) {
        this.hotelInfos = hotelInfos;
    }

    /**
     * A refresh replaces the rows and a load-more appends. A null or empty load-more leaves the
     * rows as they were, but the refresh state is still ended.
     */
    public void setData(List<SearchHotelInfo> hotelInfos) {
        // Clearing before adding means a refresh that returns no rows leaves the list empty.
        if (isRefresh)
            hotelListAdapter.clear();
        if (hotelInfos != null && hotelInfos.size() > 0) {
            hotelListAdapter.addAll(hotelInfos, true);
        }
        stopRefresh(hotelInfos);
    }

    public void pullRefreshView() {
        this.getRefreshListView().startRefresh();
    }

    public void setHotelInfoFragmentManager(HotelInfoFragmentManager hotelInfoFragmentManager) {
        this.hotelInfoFragmentManager = hotelInfoFragmentManager;
    }

    public int getCount() {
        // Returns 0 before onActivityCreated has created the adapter.
        return hotelListAdapter != null ? hotelListAdapter.getCount() : 0;
    }
}
