/*
 * Stand-in for the payment services (the Alipay and WeChat Pay SDKs and their servers), which no
 * registry serves. It takes an order and answers with an Alipay-style result status. A payment is
 * "not paid" (the user left the cashier) unless a test has called setAnswer(PAID). When it answers
 * paid it tells the hotel server, as the payment service's notify would:
 * POST pay/notify {"orderId":"<orderNo>","tradeStatus":"TRADE_SUCCESS"}.
 */
package paystub;

import com.solrofen.http.HttpHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class PayService {
	/** 支付成功 */
	public static final String PAID = "9000";
	/** 用户中途取消, 未支付 */
	public static final String CANCELLED = "6001";
	/** 支付失败 (订单有误或支付被拒) */
	public static final String FAILED = "4000";

	/**
	 * Every payment gets this preset status at once; the real SDKs open a cashier and report what
	 * the user did there.
	 */
	private static volatile String answer = CANCELLED;

	/**
	 * Only tests call this: the answer every later payment gets (PAID, CANCELLED or FAILED) until
	 * it is set again.
	 */
	public static void setAnswer(String resultStatus) {
		if (!PAID.equals(resultStatus) && !CANCELLED.equals(resultStatus) && !FAILED.equals(resultStatus)) {
			throw new IllegalArgumentException("unknown result status: " + resultStatus);
		}
		answer = resultStatus;
	}

	/**
	 * Pays an order and returns the result status. Blocking (the paid answer makes a network call),
	 * so it must be called off the UI thread. An order without a number or with no positive amount
	 * fails whatever the answer.
	 */
	public static String pay(String orderNo, double totalFee) {
		if (orderNo == null || orderNo.trim().length() == 0 || !(totalFee > 0)) {
			return FAILED;
		}
		String result = answer;
		if (PAID.equals(result)) {
			notifyServer(orderNo);
		}
		return result;
	}

	private static void notifyServer(String orderNo) {
		JSONObject json = new JSONObject();
		try {
			json.put("orderId", orderNo);
			json.put("tradeStatus", "TRADE_SUCCESS");
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		// The money is taken whatever the server says; a failed notify shows up later as an
		// order that is still unpaid.
		HttpHelper.send("POST", "pay/notify", json.toString());
	}
}
