/*
 * Drives the app from the home screen's mine tab into the message list and checks that the first
 * message row shows the server's title, date and body. The shared AppDriver helpers start the
 * screen, tap views, pick up the next started activity and wait for the list to load.
 */
package com.solrofen.activity;

import static com.solrofen.AppDriver.click;
import static com.solrofen.AppDriver.find;
import static com.solrofen.AppDriver.next;
import static com.solrofen.AppDriver.start;
import static com.solrofen.AppDriver.waitForRows;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 15: the messages (消息中心) from the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class MyNoteActivityTest {

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void mineTabOpensTheMessages() {
		MainActivity main = start(MainActivity.class);
		click(main, R.id.main_layout_2);
		click(main, R.id.myhotel_layout_msg);
		MyNoteActivity notes = (MyNoteActivity) next(main);
		ListView list = find(notes.getWindow().getDecorView(), ListView.class);
		waitForRows(list, 20);
		// getChildAt counts laid-out children, header views included, so the first message sits at
		// index getHeaderViewsCount(); this matches the first adapter row only while the list is
		// still scrolled to the top.
		View row = list.getChildAt(list.getHeaderViewsCount());
		assertEquals("我们的新产品上线了", text(row, R.id.tvHotelName));
		assertEquals("2015-12-22", text(row, R.id.tvDate));
		assertEquals("我们的新产品震撼上市了，快点体验吧！让你感受真正的网上便捷购物。", text(row, R.id.tvContent));
	}
}
