/*
 * Shows one hotel's services and details, using data passed in the launching Intent. The
 * "hotelinfo" extra supplies the title, the phone button text and the detail and date text. The
 * "server" extra fills a grid of icon-and-name cells. The phone button dials the number held in
 * hotelInfoEntity, which stays null when no "hotelinfo" extra was sent.
 */
package com.solrofen.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.adapter.ListPowerAdapter;
import com.app.common.AppUtil;
import com.app.view.ioc.UIIocView;
import com.solrofen.adapter.HotelServerEntity;
import com.solrofen.entity.response.HotelInfoEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 酒店服务详情页面
 */
public class HotelServerDetailActivity extends AppBaseActivity implements View.OnClickListener {

    private GridView serverGridView;
    private Button btnPhone;
    private TextView tvHotelDetail;
    private TextView tvDate;
    private ListPowerAdapter<HotelServerEntity> serverAdapter;
    /**
     * Null when the Intent has no "hotelinfo" extra, so both onCreate and onClick check it before
     * reading.
     */
    private HotelInfoEntity hotelInfoEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_server_detial);
        // Runs right after setContentView because the views it looks up belong to that layout, and
        // before any of these fields is used below.
        UIIocView.findView(this, "serverGridView,btnPhone,tvHotelDetail,tvDate");
        Serializable hotelObject = getIntent().getSerializableExtra("hotelinfo");
        if (hotelObject != null) {
            hotelInfoEntity = (HotelInfoEntity) hotelObject;
            super.initTitle(hotelInfoEntity.getHotelName());
        }
        // The "server" extra is read without a null check and size() is called on it at once, so
        // launchers must always supply it.
        List<HotelServerEntity> server = (List<HotelServerEntity>) getIntent().getSerializableExtra("server");
        // With an empty list no adapter is created and the grid is left without one.
        if (server.size() > 0) {
            serverAdapter = new ListPowerAdapter<HotelServerEntity>(this,
                    R.layout.list_item_server, new int[]{R.id.ivIcon, R.id.tvName},
                    HotelServerEntity.class, new String[]{"serverIcon", "serverName"}) {

            };
            // Only the icon cell gets custom binding: the entity's serverIcon value is used as a
            // drawable resource id on the ImageView.
            serverAdapter.setViewBinder(new ListPowerAdapter.ViewBinder() {
                @Override
                public void binderViewValue(View parentView, View itemView, int position) {
                    if (itemView.getId() == R.id.ivIcon) {
                        HotelServerEntity hotelServerEntity = (HotelServerEntity) serverAdapter.getItem(position);
                        ImageView ivIcon = (ImageView) itemView;
                        ivIcon.setImageResource(hotelServerEntity.getServerIcon());
                    }
                }
            });
            serverAdapter.addAll(server, false);
            serverGridView.setAdapter(serverAdapter);
        }
        btnPhone.setOnClickListener(this);
        if (hotelInfoEntity != null) {
            btnPhone.setText("酒店电话: " + hotelInfoEntity.getHotelPhone());
            // Hotel info and intro share one TextView, separated by a line break.
            tvHotelDetail.setText(hotelInfoEntity.getHotelInfo() + "\n" + hotelInfoEntity.getHotelIntro());
            // Appends the 年 (year) suffix to the date value.
            tvDate.setText(hotelInfoEntity.getHotelDate() + "年");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnPhone:
                // A click when no hotel info arrived does nothing.
                if (hotelInfoEntity != null) {
                    AppUtil.dialPhone(this, hotelInfoEntity.getHotelPhone());
                }
                break;
            default:
                break;
        }
    }
}
