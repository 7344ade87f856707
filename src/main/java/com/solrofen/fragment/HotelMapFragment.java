/*
 * Shows every hotel from a search result as a map marker, with a button that re-centres the map on
 * the user, and opens a hotel's detail screen when its marker is tapped. The hotel list comes from
 * the "hotelInfo" argument when the view is created, and setData can replace it later and redraw
 * the markers. Each marker stores its hotel's position in the list, so the tap handler looks the
 * hotel up in the list that is current at tap time. The shared map layout's hotel panel is hidden
 * on this screen.
 */
package com.solrofen.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.app.view.ioc.UIIocView;
import com.solrofen.activity.AppBaseActivity;
import com.solrofen.activity.HotelDatailActivity;
import com.solrofen.activity.R;
import com.solrofen.entity.SelectDateEntity;
import com.solrofen.entity.response.SearchHotelInfo;

import java.io.Serializable;
import java.util.List;

public class HotelMapFragment extends MapBaseFragment implements View.OnClickListener {
    /**
     * The marker listener reads this list at tap time, so any replacement must be followed by
     * redrawn markers, as setData does.
     */
    private List<SearchHotelInfo> hotelInfos = null;
    private Button btnMyLocation;
    private FrameLayout flayHotelLayout;

    /**
     * Put into the detail bundle as it is, so it is null if setSelectDateEntity was never called.
     */
    private SelectDateEntity selectDateEntity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_hotel_map, null);
        FrameLayout flayMapLayout = (FrameLayout) contentView.findViewById(R.id.flayMapLayout);
        flayMapLayout.addView(createMapView(inflater));
        UIIocView.findView(this, "btnMyLocation,flayHotelLayout", contentView);
        btnMyLocation.setOnClickListener(this);
        // The layout's single-hotel panel isn't used for a list of hotels.
        flayHotelLayout.setVisibility(View.GONE);

        if (getArguments() != null) {
            Serializable serializableObject = getArguments().getSerializable("hotelInfo");
            if (serializableObject != null) {
                // Unchecked cast: the argument is taken to be a List of SearchHotelInfo.
                hotelInfos = (List<SearchHotelInfo>) serializableObject;
            }
        }
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The logged size counts every hotel, including hotels without coordinates that got no
        // marker.
        int size = addHotelPoints();
        Log.i("tag", "================size: " + size);
        setOnMarkerListener(new OnMarkerListener() {
            @Override
            public void onMarkerClick(Bundle bundle) {
                // The index stored by addHotelPoints is the hotel's position in the full list, not
                // a marker count.
                int index = bundle.getInt("index");
                Bundle iBundle = new Bundle();
                iBundle.putSerializable("selectDateEntity", selectDateEntity);
                // setData redraws the markers, so the index refers to the list they were drawn from.
                iBundle.putSerializable("hotelInfo", hotelInfos.get(index));
                AppBaseActivity.launcher(getActivity(), HotelDatailActivity.class, iBundle);
            }
        });
    }

    /**
     * Clears the markers and adds one per hotel that has coordinates; returns the number of hotels.
     */
    private int addHotelPoints() {
        // Clearing first stops markers from piling up across repeated setData calls.
        clearPoints();
        int size = 0;
        if (hotelInfos != null) {
            size = hotelInfos.size();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    SearchHotelInfo hotelInfo = hotelInfos.get(i);
                    // Skipped hotels keep their place in the numbering: with 5 hotels where the
                    // second lacks a latitude, the markers carry indexes 0, 2, 3 and 4, and the
                    // method returns 5.
                    if (!TextUtils.isEmpty(hotelInfo.getLat()) && !TextUtils.isEmpty(hotelInfo.getLng())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", hotelInfo.getHotelName());
                        bundle.putString("star", hotelInfo.getStar());
                        bundle.putInt("index", i);
                        addPoint(Float.parseFloat(hotelInfo.getLat()), Float.parseFloat(hotelInfo.getLng()), bundle);
                    }
                }

            }
        }
        return size;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnMyLocation:
                resetLocation();
                break;

            default:
                break;
        }
    }

    /**
     * Replaces the hotels and redraws their markers once the map exists.
     */
    public void setData(List<SearchHotelInfo> hotelInfos) {
        this.hotelInfos = hotelInfos;
        addHotelPoints();
    }

    public void setSelectDateEntity(SelectDateEntity selectDateEntity) {
        this.selectDateEntity = selectDateEntity;
    }
}
