/*
 * Lists a hotel's floors, each with a floor label and a grid of its rooms. Tapping a room adds it
 * to selectedRoom, keyed by house id and shared by every floor's grid, up to SELECT_ROOM_TOTAL
 * rooms. After each tap or removeRoom, callBack sends the whole selection to selectedRoomClick.
 * RoomGridItemAdapter reads the same map to color a cell as selected or not. Rooms leave the
 * selection only through removeRoom.
 */
package com.solrofen.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.app.adapter.ListPowerAdapter;
import com.app.dialog.ToastView;
import com.solrofen.activity.R;
import com.solrofen.entity.response.RoomItemEntity;
import com.solrofen.entity.response.RoomLCEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class RoomNoAdapter extends ListPowerAdapter<RoomLCEntity> {
	/** 选中房间总数 */
	private final static int SELECT_ROOM_TOTAL = 5;
	/**
	 * Keyed by getHouseId, so tapping a room twice stores it once; HashMap order means the list
	 * sent by callBack does not follow tap order.
	 */
	private HashMap<String, RoomItemEntity> selectedRoom = new HashMap<String, RoomItemEntity>();
	
	public RoomNoAdapter(final Context context, int resource, int[] resId,Class<?> cla, String[] columnName) {
		super(context, resource, resId, cla, columnName);
		setViewBinder(new ViewBinder() {
			@Override
			public void binderViewValue(View parentView, View itemView,int position) {
				List<RoomItemEntity> roomInfos = getItem(position).getWroomList();
				if (itemView.getId() == R.id.tvNo) {
					// A floor with no rooms hides its label, grid frame and grid.
					if (roomInfos.size() > 0) {
						TextView tvNo = (TextView) itemView;
						tvNo.setText(getItem(position).getRno() + "楼");
						itemView.setVisibility(View.VISIBLE);
					} else {
						itemView.setVisibility(View.GONE);
					}
				} else if (itemView.getId() == R.id.flayRoomGridLayout) {
					if (roomInfos.size() > 0) {
						itemView.setVisibility(View.VISIBLE);
					} else {
						itemView.setVisibility(View.GONE);
					}
				} else if (itemView.getId() == R.id.selectedGridRoom) {
					GridView selectedGridRoom = (GridView) itemView;
					if (roomInfos.size() > 0) {
						selectedGridRoom.setVisibility(View.VISIBLE); 
						// A new grid adapter on each bind, filled with this floor's rooms.
						RoomGridItemAdapter roomGridItemAdapter = new RoomGridItemAdapter(
								context, R.layout.list_item_room_grid_no,
								new int[] {R.id.tvRoomNo,R.id.tvRoomDesc,R.id.rl_subscribe}, RoomItemEntity.class,
								new String[]{"houseId","pic-natureName"});
						roomGridItemAdapter.addAll(roomInfos, false);
						selectedGridRoom.setAdapter(roomGridItemAdapter);
						selectedGridRoom
								.setOnItemClickListener(new AdapterView.OnItemClickListener() {
									@Override
									public void onItemClick(AdapterView<?> parent,View view, int position, long id) {
										// The cap is checked before the key. Example: with 5 rooms
										// selected, any tap, even on a room already chosen, shows
										// the toast and changes nothing.
										if (selectedRoom.size() >= SELECT_ROOM_TOTAL) {
											ToastView.showToast("最多选择5个房间", context);
										} else {
											RoomGridItemAdapter roomGridItemAdapter = (RoomGridItemAdapter) parent.getAdapter();
											RoomItemEntity roomInfoEntity = roomGridItemAdapter.getItem(position);
											// A tap on a room already selected does not deselect
											// it.
											if (!selectedRoom.containsKey(roomInfoEntity.getHouseId())) {
												selectedRoom.put(roomInfoEntity.getHouseId(),roomInfoEntity);
											}
											// Reports even when the room was already present.
											callBack();
											// Only this floor's grid is redrawn, so the tapped
											// cell picks up its selected colors.
											roomGridItemAdapter.notifyDataSetChanged();
										}
									}
								});
					} else {
						selectedGridRoom.setVisibility(View.GONE);
					}
				}

			}
		});

	}
	
	
	/**
	 * Copies the map's values into a new list; selectedRoomClick must be set before the first tap
	 * or removeRoom, as it is called without a null check.
	 */
	private void callBack(){
		Iterator<String> keys = selectedRoom.keySet().iterator();
		List<RoomItemEntity> selectRooms = new ArrayList<RoomItemEntity>();
		while(keys.hasNext()){
			selectRooms.add(selectedRoom.get(keys.next()));
		}
		selectedRoomClick.selected(selectRooms);
	}
	
	/**
	 * 移除已选中房间
	 * @param roomInfoEntity
	 */
    public void removeRoom(RoomItemEntity roomInfoEntity){
    	// A null or unknown room leaves the map as it is, but the list is still refreshed and
    	// reported.
    	if(roomInfoEntity != null && selectedRoom.containsKey(roomInfoEntity.getHouseId())){
    		selectedRoom.remove(roomInfoEntity.getHouseId());
    	}
		// Rebinding the floors builds new grids, so the removed room's cell goes back to
		// unselected colors.
		notifyDataSetChanged();
		callBack();
	}
    

	/**
	 * An inner class, so its binder reads the outer selectedRoom map.
	 */
	public class RoomGridItemAdapter extends ListPowerAdapter<RoomItemEntity> {
		public RoomGridItemAdapter(final Context context, int resource, int[] resId,Class<?> cla, String[] columnName) {
			super(context, resource, resId, cla, columnName);
			setViewBinder(new ViewBinder() {
				@Override
				public void binderViewValue(View parentView, View itemView,int position) {
					RoomItemEntity roomInfoEntity = getItem(position);
					// Both branches set the same three views, so a recycled cell is always
					// recolored to its current room's state.
					if (selectedRoom.containsKey(roomInfoEntity.getHouseId())) {
						if(itemView.getId() == R.id.rl_subscribe){
							itemView.setBackgroundColor(context.getResources().getColor(R.color.title_main_bg));
						}else if(itemView.getId() == R.id.tvRoomNo){
							TextView tvRoomNo = (TextView)itemView;
							tvRoomNo.setTextColor(context.getResources().getColor(com.app.frame.R.color.white));
						}else if(itemView.getId() == R.id.tvRoomDesc){
							TextView tvRoomDesc = (TextView) itemView;
							tvRoomDesc.setTextColor(context.getResources().getColor(com.app.frame.R.color.white));
						}
					} else {
						if(itemView.getId() == R.id.rl_subscribe){
							itemView.setBackgroundColor(context.getResources().getColor(com.app.frame.R.color.white));
						}else if(itemView.getId() == R.id.tvRoomNo){
							TextView tvRoomNo = (TextView)itemView;
							tvRoomNo.setTextColor(context.getResources().getColor(R.color.title_main_bg));
						}else if(itemView.getId() == R.id.tvRoomDesc){
							TextView tvRoomDesc = (TextView) itemView;
							tvRoomDesc.setTextColor(context.getResources().getColor(R.color.title_main_bg));
						}
					}
				}
			});

		}
	}
	

	/**
	 * Gets the full selection after each change.
	 */
	private ISelectedRoomClick selectedRoomClick;
	
	
	public void setSelectedRoomClick(ISelectedRoomClick selectedRoomClick) {
		this.selectedRoomClick = selectedRoomClick;
	}


	public interface ISelectedRoomClick {
		public void selected(List<RoomItemEntity> roomInfos);
	}
}
