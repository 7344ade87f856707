/*
 * Shows one hotel on a Baidu map, re-centres the map on the hotel or on the user, and can plan a
 * driving, transit or walking route to the hotel or run a nearby search. The HotelInfoEntity must
 * be set before onActivityCreated, because the marker, the re-centring and the marker tap all read
 * it without a null check. A plan type set before the view exists is searched in
 * onActivityCreated, and one set later is searched straight away. Each finished search adds the
 * hotel marker again, and tapping a marker opens the hotel's detail screen.
 */
package com.solrofen.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.app.view.ioc.UIIocView;
import com.baidu.mapapi.model.LatLng;
import com.solrofen.activity.AppBaseActivity;
import com.solrofen.activity.HotelDatailActivity;
import com.solrofen.activity.HotelLocationMapActivity;
import com.solrofen.activity.R;
import com.solrofen.entity.response.HotelInfoEntity;
import com.solrofen.entity.response.SearchHotelInfo;

/**
 * 百度地图，显示酒店定位
 */
public class HotelLocationMapFragment extends MapBaseFragment implements View.OnClickListener {
    private HotelInfoEntity hotelInfoEntity;
    /**
     * Null means onActivityCreated makes no route or nearby search.
     */
    private HotelLocationMapActivity.PlanLineType planLineType;

    private Button btnMyLocation, btnMapHotel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_hotel_map, null);
        FrameLayout flayMapLayout = (FrameLayout) contentView.findViewById(R.id.flayMapLayout);
        // The map view comes from the base class's createMapView and is placed into the layout's
        // map frame.
        flayMapLayout.addView(createMapView(inflater));
        UIIocView.findView(this, "btnMyLocation,btnMapHotel", contentView);
        btnMyLocation.setOnClickListener(this);
        btnMapHotel.setOnClickListener(this);
        setOnMarkerListener(new OnMarkerListener() {
            @Override
            public void onMarkerClick(Bundle bundle) {
                // The bundle from the tapped marker is not read, so every tap opens this one
                // hotel, and the detail screen gets only its id and name, with no selected date.
                Bundle iBundle = new Bundle();
                SearchHotelInfo hotelInfo = new SearchHotelInfo();
                hotelInfo.setHotelId(hotelInfoEntity.getHotelId());
                hotelInfo.setHotelName(hotelInfoEntity.getHotelName());
                iBundle.putSerializable("hotelInfo", hotelInfo);
                AppBaseActivity.launcher(getActivity(), HotelDatailActivity.class, iBundle);
            }
        });
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The marker is added first, then the camera moves to it, and only then does the optional
        // search run.
        addHotelPoint();
        moveToHotelPoint();
        if (planLineType != null) {
            search();
        }

    }

    private void addHotelPoint() {
        Bundle bundle = new Bundle();
        bundle.putString("title", hotelInfoEntity.getHotelName());
        bundle.putString("star", hotelInfoEntity.getStar());
        // Both coordinates must be non-empty or no marker is added; a non-empty string that isn't
        // a number makes Float.parseFloat throw NumberFormatException.
        if (!TextUtils.isEmpty(hotelInfoEntity.getLat()) && !TextUtils.isEmpty(hotelInfoEntity.getLng())) {
            addPoint(Float.parseFloat(hotelInfoEntity.getLat()), Float.parseFloat(hotelInfoEntity.getLng()), bundle);
        }
    }

    private void moveToHotelPoint() {
        if (!TextUtils.isEmpty(hotelInfoEntity.getLat()) && !TextUtils.isEmpty(hotelInfoEntity.getLng()))
            moveToPoint(Float.parseFloat(hotelInfoEntity.getLat()), Float.parseFloat(hotelInfoEntity.getLng()));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnMyLocation:
                resetLocation();
                break;
            case R.id.btnMapHotel:
                moveToHotelPoint();
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing until myLocation is known and the hotel has coordinates, and this method
     * doesn't retry by itself when a location fix arrives later.
     */
    private void search() {
        //路线
        if (myLocation != null && hotelInfoEntity != null
                && !TextUtils.isEmpty(hotelInfoEntity.getLat()) && !TextUtils.isEmpty(hotelInfoEntity.getLng())) {
            LatLng startLatlng = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
            LatLng endLatlng = new LatLng(Float.parseFloat(hotelInfoEntity.getLat()), Float.parseFloat(hotelInfoEntity.getLng()));
            // Each plan type runs exactly one search; transit also needs the hotel's city name.
            if (planLineType == HotelLocationMapActivity.PlanLineType.SEARCH_LINE_DRIVING) {
                searchDriving(startLatlng, endLatlng);
            } else if (planLineType == HotelLocationMapActivity.PlanLineType.SEARCH_LINE_TRANSIT) {
                searchTransit(startLatlng, endLatlng, hotelInfoEntity.getHotelInCityName());
            } else if (planLineType == HotelLocationMapActivity.PlanLineType.SEARCH_LINE_WALKING) {
                searchWalking(startLatlng, endLatlng);
            }
            //周边
            else if (planLineType == HotelLocationMapActivity.PlanLineType.SEARCH_NEBARY) {
                // A nearby search centres on the user's location; the hotel's stored coordinates
                // stay, so the marker and "move to hotel" keep the hotel's position.
                String lat = hotelInfoEntity.getLat(), lng = hotelInfoEntity.getLng();
                // The outer condition already requires myLocation, so this branch always uses the
                // user's coordinates.
                if (myLocation != null) {
                    // The double coordinates become strings and are then parsed as floats, so they
                    // lose precision, just like the hotel's own coordinates do.
                    lat = myLocation.getLatitude() + "";
                    lng = myLocation.getLongitude() + "";
                }
                if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng))
                    searchNearby(Float.parseFloat(lat), Float.parseFloat(lng));
            }

        }
    }

    public void setHotelInfoEntity(HotelInfoEntity hotelInfoEntity) {
        this.hotelInfoEntity = hotelInfoEntity;
    }

    public void setPlanLineType(HotelLocationMapActivity.PlanLineType planLineType) {
        this.planLineType = planLineType;
        // getView is non-null only after onCreateView has returned; before that, onActivityCreated
        // runs the search for the stored type.
        if (getView() != null)
            search();
    }

    /**
     * Re-adds the hotel marker after each search, at the hotel's position.
     */
    @Override
    public void searchFinish() {
        super.searchFinish();
        addHotelPoint();
    }
}
