/*
 * Shows one hotel's details: a header with its first picture, picture count and phone, and a body
 * with star rating, address, service icons, room types, stay dates and comment counts, each
 * tappable to open a related screen. The host hands in the hotel data, the chosen dates and the
 * collect button through the setters, and these must be set before the views are built and filled.
 * onActivityCreated registers for EventBus events, fills every view from the hotel data in
 * setData, and starts the comment-count request when a network is available. Date-choice and login
 * events later refresh the shown dates and the collect state.
 */
package com.solrofen.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.base.BaseActivity;
import com.app.common.AppUtil;
import com.app.imageload.display.ImageLoader;
import com.app.view.UINetImageView;
import com.app.view.ioc.UIIocView;
import com.solrofen.activity.AppBaseActivity;
import com.solrofen.activity.DateSelectActiviy;
import com.solrofen.activity.HotelCommentActivity;
import com.solrofen.activity.HotelDatailActivity;
import com.solrofen.activity.HotelImgListActivity;
import com.solrofen.activity.HotelLocationMapActivity;
import com.solrofen.activity.HotelOrderDetailActivity;
import com.solrofen.activity.HotelServerDetailActivity;
import com.solrofen.activity.R;
import com.solrofen.adapter.HotelServerEntity;
import com.solrofen.contants.DefaultConstant;
import com.solrofen.entity.SelectDateEntity;
import com.solrofen.entity.response.AjaxResult;
import com.solrofen.entity.response.CommentInfoEntity;
import com.solrofen.entity.response.HotelInfoApiEntity;
import com.solrofen.entity.response.HotelInfoEntity;
import com.solrofen.entity.response.HotelInfoPictureEntity;
import com.solrofen.entity.response.RoomTypeEntity;
import com.solrofen.http.HttpTask;
import com.solrofen.utils.HotelCollectionUtil;
import com.solrofen.utils.HttpImageHandler;
import com.solrofen.view.UIProgressWheel;
import com.solrofen.view.actionbar.HeaderFragment;
import com.solrofen.webapi.CommentWebApi;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

/**
 * Also acts as the single click listener for the section layouts, the phone text and the header
 * image, and tells them apart by view id in onClick.
 */
public class HotelDetailFragment extends HeaderFragment implements View.OnClickListener {

    /**
     * Source of everything shown; setData does nothing until this is set, and the click handlers
     * read it again at click time.
     */
    private HotelInfoApiEntity hotelInfoApiEntity;
    /**
     * Comes from the host through setBtnCollection and is only passed to HotelCollectionUtil, so
     * it must be set before onCreateContentView runs.
     */
    private Button btnCollection;
    /**
     * 房间
     */
    private LinearLayout roomListView;
    private TextView tvGoodCommentNum;
    private TextView tvBadCommentNum;
    private LinearLayout llayServerLayout;
    private LinearLayout llayCommentLayout;
    private LinearLayout llayHotelServerLayout;
    private LinearLayout llayDateLayout;
    private LinearLayout llayLocationLayout;
    private UIProgressWheel starProgress;
    private TextView tvAddress;
    private TextView tvPictureSize;
    private TextView tvHotelPhone;
    private TextView tvSelectDate;
    /**
     * Dates passed on to the order, map and date screens; replaced by the setter or by a
     * date_choice_result event.
     */
    private SelectDateEntity selectDateEntity;

    /**
     * Built in setData in the same order as the service icons, and sent as a whole to the service
     * detail screen.
     */
    private List<HotelServerEntity> hotelServers;
    private HotelCollectionUtil hotelCollectionUtil;
    private UINetImageView hotelImgView;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        setHeaderBackgroundScrollMode(1);
        // Fades the host activity's action bar in as the header scrolls away, which needs the
        // fragment to be attached to a HotelDatailActivity.
        setOnHeaderScrollChangedListener(new OnHeaderScrollChangedListener() {
            @Override
            public void onHeaderScrollChanged(float progress, int height, int scroll) {
                View titleView =((HotelDatailActivity) getActivity()).getFadingActionBarHelper().getTitleView();
                // Measuring with zero specs (unspecified, size 0) lets the title view report the
                // height it wants before its height is read.
                titleView.measure(0, 0);
                // Scroll as a share of the distance until the header is covered by the title bar;
                // with height 600, title 100 and scroll 250 this gives 0.5.
                final float ratio = ((float) scroll) / (height - titleView.getMeasuredHeight());
                // Cosine ease over 0..1, capped at 1 by Math.min: ratio 0.5 gives (1 - cos(pi/2))
                // * 0.5 = 0.5 and alpha 127, and ratio 1 or more gives (1 - cos(pi)) * 0.5 = 1 and
                // alpha 255.
                final float eased = (1f - (float) Math.cos(Math.min(ratio, 1) * Math.PI)) * 0.5f;
                ((HotelDatailActivity) getActivity()).getFadingActionBarHelper().setActionBarAlpha((int) (255 * eased));
            }
        });

    }

    @Override
    public View onCreateHeaderView(LayoutInflater inflater, ViewGroup container) {
        View headView = inflater.inflate(R.layout.layout_hotel_detal_head_view, container, false);
        // Looks up the header views for the named fields; each later use of these fields relies on
        // this call, as none is assigned anywhere else here.
        UIIocView.findView(this, "hotelImgView,tvHotelPhone,tvPictureSize", headView);
        return headView;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container) {
        View contentView = inflater.inflate(R.layout.layout_hotel_detail_content_view, container, false);
        // Each name in the list must match a field here and an id in the content layout;
        // llayHotelServerLayout appears twice.
        UIIocView.findView(
                this,
                "roomListView,tvGoodCommentNum,tvBadCommentNum,llayServerLayout,llayCommentLayout,llayLocationLayout,starProgress,tvAddress,tvSelectDate,llayHotelServerLayout,llayHotelServerLayout,llayDateLayout",
                contentView);

        llayServerLayout.setOnClickListener(this);
        llayCommentLayout.setOnClickListener(this);
        llayLocationLayout.setOnClickListener(this);
        tvHotelPhone.setOnClickListener(this);
        llayDateLayout.setOnClickListener(this);

        // Built with whatever button the host set before this point, and setData and the login
        // event use it to show the collect state.
        hotelCollectionUtil = new HotelCollectionUtil(btnCollection);
        return contentView;
    }

    @Override
    public View onCreateContentOverlayView(LayoutInflater inflater, ViewGroup container) {
        // No overlay view is placed over the content.
        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the two event handlers below only run
        // in between.
        EventBus.getDefault().register(this);
        setData();
        if (AppUtil.isNetworkAvailable(getActivity())) {
        	// Task id 1; without a network the good and bad comment counts keep their layout
        	// values.
        	initCommentTask.startTask(1);
        } 
    }

    /**
     * Fills header and content views from hotelInfoApiEntity; called once from onActivityCreated,
     * and adds views each time, so a second call would duplicate the service icons and room rows.
     */
    private void setData() {
        if (hotelInfoApiEntity != null) {
            HotelInfoEntity hotelInfoEntity = hotelInfoApiEntity.getHotel();
            if (hotelInfoEntity != null) {
                hotelCollectionUtil.initCollectionState(hotelInfoEntity.getHotelId());
                // The star value is parsed only when it is not blank; otherwise the wheel's text
                // is cleared and its progress is left alone.
                if (!TextUtils.isEmpty(hotelInfoEntity.getStar().trim()) && !" ".equals(hotelInfoEntity.getStar().trim())) {
                    // Maps a 0–5 rating to 0–360 degrees of the wheel, e.g. "4.5" gives 4.5 * 360
                    // / 5 = 324.
                    starProgress.setProgress((int) (Float.parseFloat(hotelInfoEntity.getStar()) * 360 / 5));
                    starProgress.setText(hotelInfoEntity.getStar());
                } else {
                    starProgress.setText("");
                }

                tvAddress.setText(hotelInfoEntity.getHotelAddress());
                // Two leading spaces keep the number apart from whatever sits left of it in the
                // layout.
                tvHotelPhone.setText("  " + hotelInfoEntity.getHotelPhone());
            }
            List<HotelInfoPictureEntity> pictureLists = hotelInfoApiEntity.getPictureList();
            // Only the first picture is loaded; the header image becomes clickable and the count
            // is shown, e.g. 8 pictures give "8张", only when the list is non-empty.
            if (pictureLists != null && pictureLists.size() > 0) {
            	hotelImgView.setLoadImageUrl(HttpImageHandler.handlerUrl(pictureLists.get(0).getHotelPicId(),
            			pictureLists.get(0).getHotelPicMc()));
                hotelImgView.setOnClickListener(this);
                tvPictureSize.setText(new StringBuilder().append(pictureLists.size()).append("张").toString());

            }

            hotelServers = new ArrayList<HotelServerEntity>();
            List<Integer> serverIcon = new ArrayList<Integer>();

            // Each service flag equal to "T" adds both an icon for the strip and an entity for the
            // detail screen, always in the order wifi, parking, restaurant, gym, pool, meeting.
            if (hotelInfoEntity.getWifi().equals("T")) {
                serverIcon.add(R.drawable.icon_wifi);

                HotelServerEntity hotelServerEntity = new HotelServerEntity();
                hotelServerEntity.setServerIcon(R.drawable.icon_wifi);
                hotelServerEntity.setServerName("免费WIFI");
                hotelServers.add(hotelServerEntity);
            }

            if (hotelInfoEntity.getCar().equals("T")) {
                serverIcon.add(R.drawable.icon_p);

                HotelServerEntity hotelServerEntity = new HotelServerEntity();
                hotelServerEntity.setServerIcon(R.drawable.icon_p);
                hotelServerEntity.setServerName("免费停车");
                hotelServers.add(hotelServerEntity);

            }

            if (hotelInfoEntity.getCt().equals("T")) {
                serverIcon.add(R.drawable.icon_canting);

                HotelServerEntity hotelServerEntity = new HotelServerEntity();
                hotelServerEntity.setServerIcon(R.drawable.icon_canting);
                hotelServerEntity.setServerName("餐厅");
                hotelServers.add(hotelServerEntity);

            }

            if (hotelInfoEntity.getJsf().equals("T")) {
                serverIcon.add(R.drawable.icon_jianshen);

                HotelServerEntity hotelServerEntity = new HotelServerEntity();
                hotelServerEntity.setServerIcon(R.drawable.icon_jianshen);
                hotelServerEntity.setServerName("健身房");
                hotelServers.add(hotelServerEntity);

            }

            if (hotelInfoEntity.getYyc().equals("T")) {
                serverIcon.add(R.drawable.icon_youyong);

                HotelServerEntity hotelServerEntity = new HotelServerEntity();
                hotelServerEntity.setServerIcon(R.drawable.icon_youyong);
                hotelServerEntity.setServerName("游泳池");
                hotelServers.add(hotelServerEntity);

            }

            if (hotelInfoEntity.getMeeting().equals("T")) {
                serverIcon.add(R.drawable.icon_huiyi);

                HotelServerEntity hotelServerEntity = new HotelServerEntity();
                hotelServerEntity.setServerIcon(R.drawable.icon_huiyi);
                hotelServerEntity.setServerName("会议中心");
                hotelServers.add(hotelServerEntity);
            }

            // Icons go in at index i, so they keep the order above, each with a 10 px right
            // margin.
            int serverSize = serverIcon.size();
            if (serverSize > 0) {
                for (int i = 0; i < serverSize; i++) {
                    ImageView imageView = new ImageView(getActivity());
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.rightMargin = 10;
                    imageView.setImageResource(serverIcon.get(i));
                    llayHotelServerLayout.addView(imageView, i, layoutParams);
                }
            }

            // Only the room types found by get(0) are listed, and a null list or empty list adds
            // no rows.
            if (hotelInfoApiEntity.getTreeMap() != null && hotelInfoApiEntity.getTreeMap().size() > 0) {
                List<RoomTypeEntity> roomTypeList = hotelInfoApiEntity.getTreeMap().get(0).getRoomType() ;
                if (roomTypeList != null) {
                    int size = roomTypeList.size();
                    if (size > 0) {
                        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
                        for (int i = 0; i < size; i++) {
                        	RoomTypeEntity hotelRoomEntity = roomTypeList.get(i);
                            // Inflated without a parent, so the row gets default layout params
                            // when added to roomListView.
                            View itemView = layoutInflater.inflate(R.layout.list_item_hotel_room, null);
                            ImageView ivRoomImg = (ImageView) itemView.findViewById(R.id.ivRoomImg);
                            TextView tvHotelName = (TextView) itemView.findViewById(R.id.tvHotelName);
                            TextView tvPrice = (TextView) itemView.findViewById(R.id.tvPrice);
                            TextView tvHotelDesc = (TextView) itemView.findViewById(R.id.tvHotelDesc);
                            // 显示图片
                            ImageLoader.getInstance(getActivity()).display(ivRoomImg,
                                                                           HttpImageHandler.handlerUrl(hotelRoomEntity.getHotelId(), hotelInfoEntity.getHotelPic()),
                                                                           R.drawable.bg_default_img);
                            tvHotelName.setText(hotelRoomEntity.getCx());
                            tvPrice.setText(hotelRoomEntity.getLowPrice());
                            tvHotelDesc.setText(hotelRoomEntity.getHotelTypeName());
                            roomListView.addView(itemView, i);
                            // The entity is stored on the row so the click handler can read back
                            // the room that was tapped.
                            itemView.setTag(hotelRoomEntity);
                            itemView.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View view) {
                                	RoomTypeEntity hotelRoomEntity = (RoomTypeEntity)view.getTag();
                                    HotelInfoEntity hotelInfoEntity = hotelInfoApiEntity.getHotel();
                                    Bundle bundle = new Bundle();
                                    // selectDateEntity is read when the row is clicked, so a date
                                    // chosen later is the one sent to the order screen.
                                    bundle.putSerializable("date", selectDateEntity);
                                    bundle.putSerializable("room", hotelRoomEntity);
                                    bundle.putSerializable("hotelInfo", hotelInfoEntity);
                                    AppBaseActivity.launcher(getActivity(), HotelOrderDetailActivity.class, bundle);
                                }
                            });
                        }
                    }
                }
            }
            // Shows the dates handed in through setSelectDateEntity before the views existed.
            setDate();
        }

    }

    /**
     * Handles date_choice_result events; a null entity is ignored and the previous dates stay
     * shown.
     */
    @Subcriber(tag = "date_choice_result")
    private void choiceDateEvent(SelectDateEntity selectDateEntity) {
        if (selectDateEntity != null) {
            this.selectDateEntity = selectDateEntity;
            setDate();
        }

    }

    /**
     * 当用户在登录页面登录完毕后更新当前的收藏状态。
     */
    @Subcriber(tag = "login_success_result")
    private void loginUpdateCollectEvent(String update) {
        // Asks the util again for this hotel's collect state, since logging in can change it.
        HotelInfoEntity hotelInfoEntity = hotelInfoApiEntity.getHotel();
        if (hotelInfoEntity != null) {
            hotelCollectionUtil.initCollectionState(hotelInfoEntity.getHotelId());
        }
    }

    /**
     * Shows the start and end date strings on two lines; with no dates set the text view is left
     * as it is.
     */
    private void setDate() {
        if (selectDateEntity != null) {
            tvSelectDate.setText(new StringBuilder().append(selectDateEntity.getSearchStartStr()).append(" \n")
                    .append(selectDateEntity.getSearchendStr()).toString());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.llayCommentLayout: {
            Bundle bundle = new Bundle();
            // The comment, map and service screens each get the hotel entity under the key
            // "hotelinfo".
            bundle.putSerializable("hotelinfo", hotelInfoApiEntity.getHotel());
            BaseActivity.launcher(getActivity(), HotelCommentActivity.class, bundle);
            break;
        }
        case R.id.llayLocationLayout: {
            Bundle bundle = new Bundle();
            bundle.putSerializable("hotelinfo", hotelInfoApiEntity.getHotel());
            bundle.putSerializable(DefaultConstant.BUNDLE_SELECT_DATE, selectDateEntity);
            BaseActivity.launcher(getActivity(), HotelLocationMapActivity.class, bundle);
            break;
        }
        case R.id.llayServerLayout: {
            Bundle bundle = new Bundle();
            bundle.putSerializable("server", (Serializable) hotelServers);
            bundle.putSerializable("hotelinfo", hotelInfoApiEntity.getHotel());
            BaseActivity.launcher(getActivity(), HotelServerDetailActivity.class, bundle);
            break;
        }

        case R.id.llayDateLayout:
            Bundle bundle = new Bundle();
            bundle.putSerializable(DefaultConstant.BUNDLE_SELECT_DATE, selectDateEntity);
            BaseActivity.launcher(getActivity(), DateSelectActiviy.class, bundle);
            break;

        case R.id.hotelImgView:
            List<HotelInfoPictureEntity> pictureList = hotelInfoApiEntity.getPictureList();
            // The click listener is only set when pictures exist, and the list is checked again
            // here before the gallery opens.
            if (pictureList != null && pictureList.size() > 0) {
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("pictureList", (Serializable) pictureList);
                AppBaseActivity.launcher(getActivity(), HotelImgListActivity.class, bundle2);
            }
            break;
        case R.id.tvHotelPhone:
            HotelInfoEntity hotelInfoEntity = hotelInfoApiEntity.getHotel();
            if (hotelInfoEntity != null) {
                // Dials the raw phone value, without the two spaces added for display.
                AppUtil.dialPhone(getActivity(), hotelInfoEntity.getHotelPhone());
            }
            break;
        }
    }

    /**
     * Created when the fragment object is constructed, with the activity as returned at that time,
     * and started from onActivityCreated.
     */
    HttpTask initCommentTask = new HttpTask(getActivity()) {

        @Override
        protected AjaxResult runTask(int taskId, AjaxResult resp) {
        	CommentWebApi commentWebApi = new CommentWebApi();
            // Requests comment info for the current hotel's id.
            return commentWebApi.getCommentInfo(hotelInfoApiEntity.getHotel().getHotelId());
        }

        @Override
        protected void notifyTaskCompleted(int taskId, AjaxResult resp) {
            hideProgressDialog();
            // Counts are written only for a successful response carrying extra data, which is cast
            // to CommentInfoEntity.
            if (resp != null && resp.isSuccess() && resp.getExtera() != null) {
                CommentInfoEntity commentInfoEntity = (CommentInfoEntity)resp.getExtera();
                // Appending to a StringBuilder turns the good-comment count into text; the bad
                // count is handled the same way below.
                tvGoodCommentNum.setText(new StringBuilder().append(commentInfoEntity.getHpcount()).toString());
                tvBadCommentNum.setText(new StringBuilder().append(commentInfoEntity.getChpcount()).toString());
            }
        }
    };

    /**
     * Can be called before the views exist; setData then shows these dates through setDate.
     */
    public void setSelectDateEntity(SelectDateEntity selectDateEntity) {
        this.selectDateEntity = selectDateEntity;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Must be called before onActivityCreated, as setData reads it only once there.
     */
    public void setHotelInfoApiEntity(HotelInfoApiEntity hotelInfoApiEntity) {
        this.hotelInfoApiEntity = hotelInfoApiEntity;
    }

    public void setBtnCollection(Button btnCollection) {
        this.btnCollection = btnCollection;
    }
}
