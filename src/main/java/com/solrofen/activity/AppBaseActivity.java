/*
 * Base activity that gives subclasses one shared background task, a login check through the
 * application object and the system share sheet. startTask passes a task id to the HttpTask field.
 * Its overrides forward to this class's runTask on a worker thread and to notifyTaskCompleted on
 * the main thread. Subclasses therefore override those two methods and switch on taskId.
 */
package com.solrofen.activity;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.app.base.BaseActivity;
import com.solrofen.MyApplication;
import com.solrofen.contants.NetIOHandlerConfig;
import com.solrofen.entity.ShareData;
import com.solrofen.entity.response.AjaxResult;
import com.solrofen.http.HttpTask;
import com.solrofen.webapi.ApplicationWebApi;

/**
 * 基础Activity: 异步任务, 登录用户, 分享
 */
public class AppBaseActivity extends BaseActivity {
	/**
	 * 分享酒店的页面: hotelId, startDate, endDate, quotaBeginDate
	 */
	protected String shareHotelUrl = NetIOHandlerConfig.getAppServerPath()
			+ "hotel/share?hotelId=%s&startDate=%s&endDate=%s&quotaBeginDate=%s";

	/**
	 * 耗时任务: runTask 在子线程中执行, 结果在主线程中交给 notifyTaskCompleted
	 */
	private HttpTask task = new HttpTask(this) {
		@Override
		protected AjaxResult runTask(int taskId, AjaxResult resp) {
			// Qualified with AppBaseActivity.this because an unqualified runTask here would call
			// this HttpTask's own override and recurse forever.
			return AppBaseActivity.this.runTask(taskId, resp);
		}

		@Override
		protected void notifyTaskCompleted(int taskId, AjaxResult resp) {
			AppBaseActivity.this.notifyTaskCompleted(taskId, resp);
		}
	};

	public MyApplication getMyApplication() {
		return (MyApplication) getApplication();
	}

	protected boolean isLogin() {
		return getMyApplication().isLogin();
	}

	protected void startTask(int taskId, int message) {
		task.startTask(taskId, message);
	}

	protected void startTask(int taskId) {
		task.startTask(taskId);
	}

	/**
	 * 默认检查新版本 (601 表示已是最新版本)
	 */
	protected AjaxResult runTask(int taskId, AjaxResult response) {
		// Stays 0 if the package lookup fails, so the version check then runs with version code 0.
		int versionCode = 0;
		try {
			versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return new ApplicationWebApi().checkVersion(versionCode);
	}

	protected void notifyTaskCompleted(int taskId, AjaxResult response) {
		// Overrides should call super so that a progress dialog opened by startTask(taskId,
		// message) is dismissed.
		task.hideProgressDialog();
	}

	/**
	 * 分享: 交给系统的分享面板
	 */
	public void showShare(ShareData shareData) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, shareData.getTitle());
		intent.putExtra(Intent.EXTRA_TEXT, shareData.getTitle() + "\n" + shareData.getContent() + "\n"
				+ shareData.getJumpUrl());
		startActivity(Intent.createChooser(intent, shareData.getTitle()));
	}
}
