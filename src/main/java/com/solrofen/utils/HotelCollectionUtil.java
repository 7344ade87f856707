/*
 * Drives a favourite button for one hotel. initCollectionState stores the hotel id, shows the
 * hotel as not collected and, for a logged-in user, queries the server. A click either sends the
 * user to login or adds or removes the favourite, depending on the collected flag. All three
 * requests go through one HttpTask: runTask picks the CollectWebApi call by task id, and
 * notifyTaskCompleted parses the reply and updates the flag and icon.
 */
package com.solrofen.utils;

import android.view.View;
import android.widget.Button;

import com.app.base.BaseActivity;
import com.app.dialog.ToastView;
import com.solrofen.MyApplication;
import com.solrofen.activity.LoginActivity;
import com.solrofen.activity.R;
import com.solrofen.entity.response.AjaxResult;
import com.solrofen.entity.response.CollectionStateEntity;
import com.solrofen.http.HttpTask;
import com.solrofen.webapi.CollectWebApi;

/**
 * 收藏按钮: 显示酒店是否已收藏, 点击收藏或取消收藏 (需登录)
 */
public class HotelCollectionUtil implements View.OnClickListener {
	/**
	 * Task ids shared by the startTask calls and the HttpTask callbacks; in runTask, any id other
	 * than the first two runs the delete request.
	 */
	private static final int TASK_STATE = 1;
	private static final int TASK_ADD = 2;
	private static final int TASK_DEL = 3;

	private Button btnCollection;
	private String hotelId;
	/**
	 * Mirrors the icon shown and decides whether the next click adds or deletes; only setCollected
	 * changes it.
	 */
	private boolean collected;
	private CollectWebApi collectWebApi = new CollectWebApi();

	private HttpTask httpTask;

	public HotelCollectionUtil(Button btnCollection) {
		this.btnCollection = btnCollection;
		btnCollection.setOnClickListener(this);
		httpTask = new HttpTask(btnCollection.getContext()) {
			@Override
			protected AjaxResult runTask(int taskId, AjaxResult resp) {
				// The customer id is read for each request, so a login after construction is
				// picked up.
				String customerId = getMyApplication().getUserEntity().getCustomerId();
				if (taskId == TASK_STATE) {
					return collectWebApi.isCollect(hotelId, customerId);
				} else if (taskId == TASK_ADD) {
					return collectWebApi.add(hotelId, customerId);
				}
				return collectWebApi.del(hotelId, customerId);
			}

			@Override
			protected void notifyTaskCompleted(int taskId, AjaxResult resp) {
				super.notifyTaskCompleted(taskId, resp);
				CollectionStateEntity state = JsonTools.getBean(resp.getElement(), CollectionStateEntity.class);
				// A reply counts only if the request succeeded, the element parses to
				// CollectionStateEntity and its data is exactly "1".
				boolean done = resp.isSuccess() && state != null && "1".equals(state.getData());
				// For the state query the result is the collected flag itself, so a failed query
				// shows not collected without a toast.
				if (taskId == TASK_STATE) {
					setCollected(done);
				} else if (done) {
					// A successful add shows collected and a successful delete shows not
					// collected. On failure the flag is left unchanged and the server message is
					// toasted.
					setCollected(taskId == TASK_ADD);
					ToastView.showToast(taskId == TASK_ADD ? "收藏成功" : "已取消收藏", btnCollection.getContext());
				} else {
					ToastView.showToast(resp.getMsg(), btnCollection.getContext());
				}
			}
		};
	}

	private MyApplication getMyApplication() {
		return (MyApplication) btnCollection.getContext().getApplicationContext();
	}

	private void setCollected(boolean collected) {
		this.collected = collected;
		btnCollection.setBackgroundResource(collected ? R.drawable.icon_colleciton_p : R.drawable.icon_colleciton_n);
	}

	/**
	 * 查询收藏状态; 未登录时显示未收藏
	 */
	public void initCollectionState(String hotelId) {
		this.hotelId = hotelId;
		// The button is reset first, so a previous hotel's state is not shown while the query runs
		// or when the user is logged out.
		setCollected(false);
		if (getMyApplication().isLogin()) {
			httpTask.startTask(TASK_STATE);
		}
	}

	@Override
	public void onClick(View v) {
		if (!getMyApplication().isLogin()) {
			ToastView.showToast("请登录", v.getContext());
			BaseActivity.launcher(v.getContext(), LoginActivity.class);
		} else if (hotelId != null) {
			httpTask.startTask(collected ? TASK_DEL : TASK_ADD,
					collected ? R.string.msg_cancel_collection : R.string.msg_add_collection);
		}
	}
}
