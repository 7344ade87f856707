/*
 * Runs a payment off the main thread and reports the outcome on it. pay hands the order number and
 * total fee to PayService.pay on a new thread, then posts the returned status to the main-looper
 * handler. There, showResult compares the status with PayService's PAID and CANCELLED constants to
 * choose a toast, and only a paid status also posts the order-status update event.
 */
package com.solrofen.pay.ali;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.app.dialog.ToastView;
import com.solrofen.contants.EventbusContants;

import org.simple.eventbus.EventBus;

import paystub.PayService;

/**
 * 支付宝支付: 在后台线程把订单交给支付服务, 回到主线程提示结果; 支付成功后通知订单状态更新。
 */
public class AliPay {
	private Activity activity;
	/**
	 * Bound to the main looper so showResult, which shows toasts, runs on the UI thread whichever
	 * thread pay is called from.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	public AliPay(Activity activity) {
		this.activity = activity;
	}

	/**
	 * 发起支付
	 */
	public void pay(final PayOrderEntity payOrderEntity) {
		new Thread("alipay") {
			@Override
			public void run() {
				final String resultStatus = PayService.pay(payOrderEntity.getOrderNo(), payOrderEntity.getTotalFee());
				handler.post(new Runnable() {
					@Override
					public void run() {
						showResult(resultStatus);
					}
				});
			}
		}.start();
	}

	private void showResult(String resultStatus) {
		// Constant-first equals means a null status falls through to the failure toast instead of
		// throwing.
		if (PayService.PAID.equals(resultStatus)) {
			ToastView.showToast("支付成功", activity);
			EventBus.getDefault().post("", EventbusContants.UPDATE_ORDER_STATUS_RESULT);
		} else if (PayService.CANCELLED.equals(resultStatus)) {
			ToastView.showToast("支付未完成", activity);
		} else {
			ToastView.showToast("支付失败", activity);
		}
	}
}
