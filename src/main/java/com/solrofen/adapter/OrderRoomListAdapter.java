/*
 * Shows the rooms of one order. Contact name and phone come from adapter-wide fields, so every row
 * shows the same pair. The refund button is live or greyed out by each room's isSetOnclick flag,
 * and the share button is always live. Both live buttons store their room in the view tag and
 * report it with the view to btnClickListener. That listener and the contact fields should be set
 * before the list is shown.
 */
package com.solrofen.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.app.adapter.ListPowerAdapter;
import com.solrofen.activity.R;
import com.solrofen.entity.response.OrderRoomInfoEntity;

public class OrderRoomListAdapter extends ListPowerAdapter<OrderRoomInfoEntity>{
	public OrderRoomListAdapter(Context context, int resource, int[] resId, Class<?> cla, String[] columnName) {
		super(context, resource, resId, cla, columnName);
		setViewBinder(new ViewBinder() {	
			@Override
			public void binderViewValue(View parentView, View itemView, int position) {
				// Rows are told apart by view id, and each bound view falls into at most one
				// branch.
				OrderRoomInfoEntity orderEntity = getItem(position);
				if(itemView.getId() == R.id.tvOrderUser){
					TextView tvOrderUser = (TextView)itemView;
					// The same name on every row, whatever room the row shows.
					tvOrderUser.setText(orderLXName);
				}else if(itemView.getId() == R.id.tvHotelPhone){
					TextView tvHotelPhone = (TextView) itemView;
					tvHotelPhone.setText(orderLXPhone);
				}else if (itemView.getId() == R.id.btnRefund) {
					if(orderEntity.isSetOnclick()){
						// A recycled row may have greyed the button for another room; a new button's
						// look is set back.
						Button plain = new Button(itemView.getContext());
						itemView.setBackground(plain.getBackground());
						((Button) itemView).setTextColor(plain.getTextColors());
						// The tag holds the room from the latest bind, so a recycled button
						// reports its current room.
						itemView.setTag(orderEntity);
						itemView.setOnClickListener(new View.OnClickListener() {							
							@Override
							public void onClick(View v) {
								btnClickListener.btnClick(v, (OrderRoomInfoEntity)v.getTag());			
							}
						});
					}else{
						// Removing the listener keeps a recycled button from firing for the room
						// it showed before.
						itemView.setOnClickListener(null);
						itemView.setBackgroundColor(Color.rgb(223,223,221));
						((Button) itemView).setTextColor(Color.rgb(179,179,179));
					}	
				}else if(itemView.getId() == R.id.btnOrderShare){
					itemView.setTag(orderEntity);
					itemView.setOnClickListener(new View.OnClickListener() {					
						@Override
						public void onClick(View v) {
							// Passes the clicked view, so one listener can tell share taps from
							// refund taps by id.
							btnClickListener.btnClick(v, (OrderRoomInfoEntity)v.getTag());			
						}
					});
				}
			
			}
		});
	}
	

	/**
	 * Contact details shared by all rows, read on each bind.
	 */
	private String orderLXName;
	private String orderLXPhone;

	public void setOrderLXName(String orderLXName) {
		this.orderLXName = orderLXName;
	}

	public void setOrderLXPhone(String orderLXPhone) {
		this.orderLXPhone = orderLXPhone;
	}
	
	public interface IBtnClickListener{
		public void btnClick(View view,OrderRoomInfoEntity orderRoomInfoEntity);
	}
	/**
	 * Must be set before a button tap; the click handlers call it with no null check.
	 */
	private IBtnClickListener btnClickListener;

	public IBtnClickListener getBtnClickListener() {
		return btnClickListener;
	}
	public void setBtnClickListener(IBtnClickListener btnClickListener) {
		this.btnClickListener = btnClickListener;
	}
	
}
