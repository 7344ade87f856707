/*
 * Runs long tasks on a worker thread and returns their result to the thread that built the
 * fragment, then lets subclasses update the view there. A task is started by id, optionally under
 * a shared progress dialog. runTask is overridden for the background work, and notifyTaskCompleted
 * for the view work. The task id travels as the thread name and then as the message's what field.
 * The dialog and the title bar are each built lazily and reused for the fragment's life.
 */
package com.solrofen.fragment;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;

import com.solrofen.MyApplication;
import com.solrofen.entity.response.AjaxResult;
import com.solrofen.utils.ProgressDialog;
import com.solrofen.widget.TitleActionBar;

/**
 * 基础Fragment
 *
 */
public class BaseFragment extends Fragment {
    private Dialog progressDlog;

    private TitleActionBar titleActionBar;

    /**
     * @return the application
     */
    public MyApplication getMyApplication() {
        // The fragment must be attached, since getActivity() is null before attach and after
        // detach.
        return (MyApplication) getActivity().getApplication();
    }

    protected boolean isLogin() {
        return getMyApplication().isLogin();
    }

    protected void hideProgressDialog() {
        // Clearing the field lets the next showProgressDialog build a new dialog, which picks up
        // the new message resource.
        if (progressDlog != null) {
            progressDlog.dismiss();
            progressDlog = null;
        }
    }

    public TitleActionBar getTitleActionBar(View v) {
        // The first view passed builds the bar; later calls ignore v and return the same instance.
        if (titleActionBar == null) {
            titleActionBar = new TitleActionBar(v);
        }
        return titleActionBar;
    }

    /**
     * 用于子线程中网路请求和数据处理
     *
     */
    class BaseThread extends Thread {
        AjaxResult response;

        public BaseThread(AjaxResult entity) {
            this.response = entity;
        }

        @Override
        public void run() {
            // startTask stores the id as a decimal thread name, so a name of "3" becomes task 3
            // here.
            int taskId = Integer.parseInt(getName());
            Message msg = Message.obtain();
            // runTask runs here on the worker thread, and its result rides back in msg.obj.
            msg.obj = runTask(taskId, response);
            msg.what = taskId;
            handler.sendMessage(msg);
        }
    }

    /**
     * 耗时任务
     *
     * @param taskId
     * @param msgResId
     * @param flagCancelable
     */
    protected void startTask(int taskId, int msgResId, boolean flagCancelable) {
        // msgResId is a string resource id for the dialog. A value of 0 or below starts the task
        // with no dialog.
        if (msgResId > 0) {// <= 0 不显示
            showProgressDialog(msgResId, flagCancelable);
        }
        // Each task gets a new, empty AjaxResult that runTask may fill or replace.
        BaseThread thread = new BaseThread(new AjaxResult());
        // The name must be the plain decimal id, or the parse in run throws.
        thread.setName("" + taskId);
        thread.start();
    }

    protected void startTask(int taskId, int msgResId) {
        // The dialog defaults to not cancelable.
        startTask(taskId, msgResId, false);
    }

    protected void startTask(int taskId) {
        // With msgResId 0, no dialog is shown.
        startTask(taskId, 0, false);
    }

    /**
     * A no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * handleMessage runs on that thread and not on the worker.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            notifyTaskCompleted(msg.what, (AjaxResult) msg.obj);
        }
    };

    /**
     * runTask 子线程中调用 异步处理 必须实现 notifyTaskCompleted 主线程中调用 可以操作视图
     *
     * @param taskId
     */
    protected AjaxResult runTask(int taskId, AjaxResult response) {
        // By default the empty result passes through unchanged.
        return response;
    }

    protected void notifyTaskCompleted(int taskId, AjaxResult response) {
        // Overrides should call super so that the dialog opened by startTask is dismissed.
        synchronized (this) {
            hideProgressDialog();
        }
    }

    protected void showProgressDialog(int resid, boolean isCancelable) {
        // An existing dialog is reused, so resid only matters when the dialog is first created.
        if (progressDlog == null) {
            progressDlog = new ProgressDialog(getActivity(), resid);
        }
        progressDlog.setCancelable(isCancelable);
        // Calling show again on a dialog that is already visible is skipped.
        if (!progressDlog.isShowing()) {
            progressDlog.show();
        }
    }

}
