/*
 * Runs one job off the main thread and reports back on it. startTask posts to the main looper and
 * optionally shows a ProgressDialog built from a string resource id. It then starts a thread named
 * after the task id. That thread calls runTask with a fresh AjaxResult and posts
 * notifyTaskCompleted with the result back to the main thread.
 */
package com.solrofen.http;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.solrofen.entity.response.AjaxResult;
import com.solrofen.utils.ProgressDialog;

/**
 * 异步任务: runTask 在子线程中执行, notifyTaskCompleted 在主线程中回调
 */
public class HttpTask {
	private Context ctx;
	private Dialog progressDlog;
	private Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * ctx may be null (no progress dialog then); it is only stored here.
	 */
	public HttpTask(Context ctx) {
		this.ctx = ctx;
	}

	public void startTask(int taskId) {
		startTask(taskId, 0);
	}

	public void startTask(final int taskId, final int msgResId) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				// Only one dialog at a time: a task started while a dialog shows reuses it, and
				// the first completion hides it.
				if (msgResId > 0 && ctx != null && progressDlog == null) {
					progressDlog = new ProgressDialog(ctx, msgResId);
					progressDlog.show();
				}
				new Thread("" + taskId) {
					@Override
					public void run() {
						final AjaxResult result = runTask(taskId, new AjaxResult());
						handler.post(new Runnable() {
							@Override
							public void run() {
								notifyTaskCompleted(taskId, result);
							}
						});
					}
				}.start();
			}
		});
	}

	protected AjaxResult runTask(int taskId, AjaxResult resp) {
		return resp;
	}

	protected void notifyTaskCompleted(int taskId, AjaxResult resp) {
		hideProgressDialog();
	}

	public void hideProgressDialog() {
		if (progressDlog != null) {
			progressDlog.dismiss();
			progressDlog = null;
		}
	}
}
