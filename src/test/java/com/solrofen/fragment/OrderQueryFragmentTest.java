/*
 * Drives the order screen's query by phone and SMS code. It opens the query panel, fills in the
 * phone and code, and answers every server call with a head-only failure. It then expects the
 * nothing-found toast instead of an order list.
 */
package com.solrofen.fragment;

import static com.solrofen.AppDriver.click;
import static com.solrofen.AppDriver.start;
import static com.solrofen.AppDriver.type;
import static com.solrofen.AppDriver.waitForToast;

import com.solrofen.activity.MyOrderActivity;
import com.solrofen.activity.R;
import com.solrofen.webapi.BareAnswerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The order query by phone and SMS code. */
@RunWith(RobolectricTestRunner.class)
public class OrderQueryFragmentTest {

	@Test
	public void queryAnsweredWithoutElementSaysNothingFound() throws Exception {
		MyOrderActivity orders = start(MyOrderActivity.class);
		click(orders, R.id.btnOrderQuery);
		type(orders, R.id.etPhone, "13922220299");
		type(orders, R.id.etYzm, "123456");
		try (AutoCloseable server = BareAnswerTest.answering(BareAnswerTest.FAILED)) {
			click(orders, R.id.btnQuery);
			waitForToast("没有查到相关订单信息哦");
		}
	}
}
