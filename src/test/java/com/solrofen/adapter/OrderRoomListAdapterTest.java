/*
 * Checks that OrderRoomListAdapter rebinds a recycled row entirely to its new room. The button's
 * click handler and text colour must follow the room now shown, not the one the view was first
 * built for.
 */
package com.solrofen.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.solrofen.activity.R;
import com.solrofen.entity.response.OrderRoomInfoEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderRoomListAdapterTest {

	private static OrderRoomInfoEntity room(String status) {
		OrderRoomInfoEntity room = new OrderRoomInfoEntity();
		room.setOrderPayStatus(status);
		return room;
	}

	@Test
	public void aRecycledRowRefundsOnlyItsOwnRoom() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The refund button is bound to the room's orderPayButtonValue field, and the rooms carry
		// pay statuses F, R and F.
		OrderRoomListAdapter adapter = new OrderRoomListAdapter(activity, R.layout.list_item_order_room_info,
				new int[] { R.id.btnRefund }, OrderRoomInfoEntity.class, new String[] { "orderPayButtonValue" });
		adapter.addAll(Arrays.asList(room("F"), room("R"), room("F")), false);
		final List<OrderRoomInfoEntity> refunds = new ArrayList<OrderRoomInfoEntity>();
		adapter.setBtnClickListener(new OrderRoomListAdapter.IBtnClickListener() {
			public void btnClick(View view, OrderRoomInfoEntity room) {
				refunds.add(room);
			}
		});
		FrameLayout parent = new FrameLayout(activity);
		View row = adapter.getView(0, null, parent);
		// The row view first built for room 0 is reused for room 1 (status R). Clicking its button
		// must not report a refund, so the listener stays empty.
		Button refund = (Button) adapter.getView(1, row, parent).findViewById(R.id.btnRefund);
		refund.performClick();
		assertEquals(0, refunds.size());
		// The same view, reused again for room 2 (status F), must not keep the grey colour
		// rgb(179,179,179) left over from room 1.
		adapter.getView(2, row, parent);
		assertNotEquals(Color.rgb(179, 179, 179), refund.getCurrentTextColor());
	}
}
