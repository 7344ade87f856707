/*
 * Shows a hotel's comments as a paged pull-to-refresh list inside HotelCommentActivity, and lets
 * the user like comments and browse their images. Loading is lazy: onResume and setUserVisibleHint
 * both go through showData, which starts the first refresh once, and only while the fragment is
 * visible. After that, onLoadData moves a page counter and starts httpTask. The host sets the
 * comment and member status filters, which are read each time a page loads, and the quick-return
 * view, which is read in onActivityCreated. Each like runs its own CommentPraiseTask. A login
 * event on the EventBus reloads page 1, with registration in onActivityCreated and removal in
 * onDestroy.
 */
package com.solrofen.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.app.common.AppUtil;
import com.app.dialog.ToastView;
import com.app.fragment.refresh.ListRefreshFragment;
import com.solrofen.MyApplication;
import com.solrofen.activity.AppBaseActivity;
import com.solrofen.activity.HotelCommentActivity;
import com.solrofen.activity.HotelImgListActivity;
import com.solrofen.activity.LoginActivity;
import com.solrofen.activity.R;
import com.solrofen.adapter.HotelCommentAdapter;
import com.solrofen.entity.CommentParentEntity;
import com.solrofen.entity.request.PageRequestEntity;
import com.solrofen.entity.response.AjaxResult;
import com.solrofen.entity.response.CommentResponseEntity;
import com.solrofen.entity.response.HotelInfoPictureEntity;
import com.solrofen.entity.response.UserEntity;
import com.solrofen.http.HttpTask;
import com.solrofen.view.QuickReturnListView;
import com.solrofen.webapi.CommentWebApi;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

public class HotelCommentFragment extends ListRefreshFragment {
    private HotelCommentAdapter commentAdapter;
    private HotelCommentActivity commentActivity;
    private View mQuickReturnView;
    private CommentWebApi commentWebApi;
    private CommentWebApi.CommentStatus commentStatus;
    private CommentWebApi.MemberStatus memberStatus;
    private PageRequestEntity pageRequestEntity;
    private boolean firstLoad = true;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // When the host is another activity, commentActivity stays null; then the hotel id is sent
        // empty and the comment counts are not bound.
        if (activity instanceof HotelCommentActivity) {
            commentActivity = (HotelCommentActivity) activity;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
        commentAdapter = new HotelCommentAdapter(getActivity());
        super.setAdapter(commentAdapter);
        commentAdapter.setArgeeListener(argeeListener);
        commentAdapter.setClickCommentImgListener(clickCommentImgListener);
        commentWebApi = new CommentWebApi();
        // The quick-return behaviour is attached only if setmQuickReturnView was called before the
        // activity finished creating.
        if (mQuickReturnView != null) {
            new QuickReturnListView(getRefreshListView(), mQuickReturnView);
        }


    }

    /**
     * 点击评论图片: 从点击的图片起浏览这条评论的图片
     */
    private HotelCommentAdapter.OnClickCommentImgListener clickCommentImgListener = new HotelCommentAdapter.OnClickCommentImgListener() {
        @Override
        public void clickCommentImg(int position, CommentParentEntity commentParentEntity) {
            ArrayList<HotelInfoPictureEntity> pictureList = new ArrayList<HotelInfoPictureEntity>();
            // Starts at the tapped image, so the viewer opens there; with 5 images and position 2,
            // images 2, 3 and 4 are passed, 3 pictures in all.
            for (int i = position; i < commentParentEntity.getCommentImgs().size(); i++) {
                HotelInfoPictureEntity picture = new HotelInfoPictureEntity();
                picture.setHotelPicMc(commentParentEntity.getCommentImgs().get(i).getImgUrl());
                // Every picture gets the comment's text as its description.
                picture.setHotelPicDesc(commentParentEntity.getChatContent());
                pictureList.add(picture);
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("pictureList", pictureList);
            AppBaseActivity.launcher(getActivity(), HotelImgListActivity.class, bundle);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // A fragment created off-screen, such as in a pager, does not load here; it waits for
        // setUserVisibleHint(true).
        if (getUserVisibleHint()) {
            showData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            showData();
        }
    }

    /**
     * 显示数据
     */
    private void showData() {
        // firstLoad starts true and is cleared on the first call, so later visibility changes do not
        // reload.
        if (firstLoad) {
            firstLoad = false;
            startRefresh();
        }
    }

    /**
     * 登陆后更新评论列表
     */
    @Subcriber(tag = "login_success_result")
    private void loginUpdateCommentEvent(String update) {
        // The event's string is ignored; forcing a refresh reloads from page 1 so the list
        // reflects the logged-in user, for example their own likes.
        isRefresh = true;
        onLoadData(isRefresh);
    }

    public void setCommentStatus(CommentWebApi.CommentStatus commentStatus) {
        this.commentStatus = commentStatus;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position) {

    }

    @Override
    public void onLoadData(boolean isRefresh) {
        // Created on the first load with a fixed page size of 20.
        if (pageRequestEntity == null) {
            pageRequestEntity = new PageRequestEntity();
            pageRequestEntity.setPageSize("20");
        }
        if (isRefresh) {
            pageRequestEntity.setPageNo("1");
        } else {
            // The page number is kept as a string, so it is parsed and rebuilt: "3" becomes 3 + 1
            // = "4".
            pageRequestEntity.setPageNo(Integer.parseInt(pageRequestEntity.getPageNo()) + 1 + "");
        }
        httpTask.startTask(1);
    }

    /**
     * Only task id 1 is ever started, and runTask ignores the id; each run fetches one page using
     * the current filters and pageRequestEntity.
     */
    HttpTask httpTask = new HttpTask(getActivity()) {
        @Override
        protected AjaxResult runTask(int taskId, AjaxResult resp) {
            // A guest still gets the list, with an empty member id.
            String memberId = "";
            UserEntity userEntity = ((MyApplication) getActivity().getApplication()).getUserEntity();
            if (userEntity != null) {
                memberId = userEntity.getCustomerId();
            }
            String hotelid = "";
            if (commentActivity != null) {
                hotelid = commentActivity.getHotelinfo().getHotelId();
            }
            return commentWebApi.getHotelCommentList(memberId, hotelid, commentStatus, memberStatus, pageRequestEntity);
        }

        @Override
        protected void notifyTaskCompleted(int taskId, AjaxResult resp) {
            List<CommentParentEntity> chatList = null;
            // The parsed CommentResponseEntity arrives through getExtera rather than getElement.
            if (resp.getExtera() != null) {
                CommentResponseEntity commentResponseEntity = (CommentResponseEntity) resp.getExtera();
                chatList = commentResponseEntity.getChatList();
                // An empty or missing page leaves the adapter untouched, even on refresh, and the
                // counts are bound only when a page has rows.
                if (chatList != null && chatList.size() > 0) {
                    if (isRefresh) {
                        commentAdapter.clear();
                    }
                    if (commentActivity != null) {
                        commentActivity.bindCommentNum(commentResponseEntity.getHpcount(), commentResponseEntity.getZhpcount(), commentResponseEntity.getChpcount());
                    }
                    commentAdapter.setList(chatList, true);
                }
            }
            // Passing null or the page lets the base class end the refresh or load-more for either
            // outcome.
            stopRefresh(chatList);
            // Pull-to-refresh is turned off after every completed load, so later reloads come only
            // from load-more or the login event.
            getRefreshListView().setPullRefreshEnable(false);
        }
    };

    public void setmQuickReturnView(View mQuickReturnView) {
        this.mQuickReturnView = mQuickReturnView;
    }


    /**
     * 点赞监听器
     */
    HotelCommentAdapter.IArgeeListener argeeListener = new HotelCommentAdapter.IArgeeListener() {
        @Override
        public void argee(CommentParentEntity commentParentEntity, int position) {
            //已经点赞的不再处理
            if (!commentAdapter.isArgee(commentParentEntity)) {
                if (AppUtil.isNetworkAvailableMsg(getActivity(), R.string.network_error)) {
                    UserEntity userEntity = ((MyApplication) getActivity().getApplication()).getUserEntity();
                    if (userEntity != null) {
                        //判断该用户是否为自己，自己不能为自己点赞
                        if (userEntity.getCustomerId().equals(commentParentEntity.getMemberId())) {
                            ToastView.showToast("不能为自己点赞哦", getActivity());
                        } else {
                            // A new task per tap keeps the comment and its row position, so the
                            // completion updates that row even if others are tapped meanwhile.
                            new CommentPraiseTask(getActivity(), commentParentEntity, position).startTask(1, R.string.msg_send_comment);
                        }
                    } else {
                        //跳转到登录界面
                        ToastView.showToast("请登录", getActivity());
                        // Without a logged-in user the like is dropped and the login screen opens;
                        // the login_success_result event later reloads the list.
                        AppBaseActivity.launcher(getActivity(), LoginActivity.class);
                    }

                }
            }
        }
    };

    public void setMemberStatus(CommentWebApi.MemberStatus memberStatus) {
        this.memberStatus = memberStatus;
    }

    /**
     * Sends one like request for a single comment and, on success, updates that row's like state
     * in the adapter.
     */
    public class CommentPraiseTask extends HttpTask {
        private CommentParentEntity commentParentEntity;
        private int position;

        public CommentPraiseTask(Context context, CommentParentEntity commentParentEntity, int position) {
            super(context);
            this.commentParentEntity = commentParentEntity;
            this.position = position;
        }

        @Override
        protected AjaxResult runTask(int taskId, AjaxResult resp) {
            UserEntity userEntity = ((MyApplication) getActivity().getApplication()).getUserEntity();
            // The listener starts this task only when a user entity exists, and it is read again
            // here at run time.
            return commentWebApi.commentPraise(userEntity.getCustomerId(), commentParentEntity.getId());
        }

        @Override
        protected void notifyTaskCompleted(int taskId, AjaxResult resp) {
            hideProgressDialog();
            // The message is picked from the liked state read before updateArgeeStatus is called
            // for the row; on failure the row is left unchanged.
            if (resp.isSuccess()) {
                if (commentAdapter.isArgee(commentParentEntity)) {
                    ToastView.showToast("成功取消赞", getActivity());
                    commentAdapter.updateArgeeStatus(position);
                } else {
                    ToastView.showToast("赞成功", getActivity());
                    commentAdapter.updateArgeeStatus(position);
                }
            } else {
                if (commentAdapter.isArgee(commentParentEntity)) {
                    ToastView.showToast("取消赞失败，请重试", getActivity());
                } else {
                    ToastView.showToast("点赞失败，请重试", getActivity());
                }
            }


        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onActivityCreated, so login events stop reaching a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);

    }
}
