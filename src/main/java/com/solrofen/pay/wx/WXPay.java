/*
 * Delegates every payment to an AliPay built with the same activity, so the service call,
 * threading and result toasts are identical.
 */
package com.solrofen.pay.wx;

import android.app.Activity;

import com.solrofen.pay.ali.AliPay;
import com.solrofen.pay.ali.PayOrderEntity;

/**
 * 微信支付: 订单交给与支付宝相同的支付服务, 结果的提示也相同。
 */
public class WXPay {
	private AliPay payFlow;

	public WXPay(Activity activity) {
		payFlow = new AliPay(activity);
	}

	public void executePay(PayOrderEntity payOrderEntity) {
		payFlow.pay(payOrderEntity);
	}
}
