/*
 * Shows a room-choosing dialog with a list of floors and their room numbers, plus a grid of the
 * rooms picked so far. setParams stores the date and hotel query and starts a fetch. The parsed
 * floor list is cached in roomNoInfos and pushed into the floor adapter only while the dialog is
 * open; otherwise show() uses the cache or shows a loading state. Picks flow from RoomNoAdapter's
 * callback into the grid, and tapping a grid item hands it back to RoomNoAdapter.removeRoom.
 * Confirm closes the dialog and passes the grid's items to OnSelectedRoomCallBack, which must be
 * set before then.
 */
package com.solrofen.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.app.adapter.ListPowerAdapter;
import com.app.dialog.SimpleDialogShow;
import com.app.view.empty.UIEmptyLayout;
import com.app.view.ioc.UIIocView;
import com.solrofen.activity.R;
import com.solrofen.adapter.RoomNoAdapter;
import com.solrofen.entity.response.AjaxResult;
import com.solrofen.entity.response.RoomItemEntity;
import com.solrofen.entity.response.RoomLCEntity;
import com.solrofen.entity.response.RoomParcentInfoEntity;
import com.solrofen.http.HttpTask;
import com.solrofen.utils.JsonTools;
import com.solrofen.webapi.SelectedRoomNoWebApi;

import java.util.List;

public class UISelectedRoomView {

	private Context context;
	private ListPowerAdapter<RoomItemEntity> selectRoomAdapter;
	private RoomNoAdapter roomNoAdapter;
	private GridView selectedGridRoom;
	private ListView roomListview;
	private Button btnRoomConfirm;
	private LinearLayout llayRoomLayout;
	private View contentView;
	private String startDate;
	private String endDate;
	private String hotelType;
	private String hotelId;
	private HttpTask httpTask;
	/**
	 * Last fetched floor list, kept across dialog openings so that later show() calls skip the
	 * loading state.
	 */
	private List<RoomLCEntity> roomNoInfos;
	private Button btnClose;
	private SimpleDialogShow simpleDialogShow;
	private OnSelectedRoomCallBack onSelectedRoomCallBack;
	/**
	 * Snapshot of the grid's items taken on confirm; it stays null until confirm is pressed.
	 */
	private List<RoomItemEntity> selectRoomeInfos;
	private UIEmptyLayout emptyLayout;

	public static interface OnSelectedRoomCallBack {
		public void selected(List<RoomItemEntity> roomItemInfos);
	}

	public UISelectedRoomView(Context context) {
		this.context = context;
		selectRoomAdapter = new ListPowerAdapter<RoomItemEntity>(context,
				R.layout.list_item_room_selected, new int[] { R.id.tvRoomNo,
						R.id.tvRoomDesc }, RoomItemEntity.class, new String[] {
						"houseId", "pic-natureName" });
		roomNoAdapter = new RoomNoAdapter(context,
				R.layout.list_item_room_no_view, new int[] { R.id.tvNo,
						R.id.selectedGridRoom, R.id.flayRoomGridLayout },
				RoomLCEntity.class, new String[] { "rno" });
		roomNoAdapter.setSelectedRoomClick(new RoomNoAdapter.ISelectedRoomClick() {
			@Override
			public void selected(List<RoomItemEntity> selectedRoomInfos) {
				// Each callback replaces the grid contents with the full current selection instead
				// of appending to it.
				selectRoomAdapter.clear();
				selectRoomAdapter.notifyDataSetChanged();
				selectRoomAdapter.addAll(selectedRoomInfos, true);
			}
		});
		httpTask = new HttpTask(context) {

			@Override
			protected AjaxResult runTask(int id, AjaxResult resp) {
				SelectedRoomNoWebApi selectedRoomNoWebApi = new SelectedRoomNoWebApi();
				AjaxResult ajaxResult = selectedRoomNoWebApi.getRoomNo(
						startDate, endDate, hotelType, hotelId);
				if (null != ajaxResult) {
					RoomParcentInfoEntity roomParcentInfoEntity = JsonTools
							.getBean(ajaxResult.getElement(),
									RoomParcentInfoEntity.class);
					if (null != roomParcentInfoEntity) {
						ajaxResult.setExtera(roomParcentInfoEntity
								.getFloorList());
					}
				}
				return ajaxResult;
			}

			@Override
			protected void notifyTaskCompleted(int id, AjaxResult result) {
				if (null != result.getExtera()) {
					roomNoInfos = (List<RoomLCEntity>) result.getExtera();
					// While the dialog is closed the list is only cached; show() loads it from
					// roomNoInfos later.
					if (null != roomNoInfos && roomNoInfos.size() > 0
							&& simpleDialogShow != null
							&& simpleDialogShow.isShowing()) {
						roomNoAdapter.clear();
						roomNoAdapter.addAll(roomNoInfos, true);
						emptyLayout.showContentView();
					}
				}
			}
		};
		// Retry hook for the empty layout: asking for data again starts the same fetch with the
		// stored parameters.
		emptyLayout = new UIEmptyLayout(context) {

			@Override
			public void onLoadData() {
				httpTask.startTask(0);
			}
		};
	}

	public void show() {
		// A fresh view is inflated on each call, so listeners and adapters are bound again every
		// time the dialog opens. The adapters themselves are shared and keep their contents.
		contentView = ((Activity) context).getLayoutInflater().inflate(
				R.layout.layout_selected_room_view, null);
		// The names in this string are the fields assigned from contentView, so renaming one of
		// those fields means updating the string too.
		UIIocView.findView(this, "selectedGridRoom,roomListview,"
				+ "btnRoomConfirm,llayRoomLayout,btnClose", contentView);
		selectedGridRoom.setAdapter(selectRoomAdapter);
		roomListview.setAdapter(roomNoAdapter);

		selectedGridRoom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				roomNoAdapter.removeRoom(selectRoomAdapter.getItem(position));
			}
		});
		btnRoomConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectRoomeInfos = selectRoomAdapter.getAllList();
				simpleDialogShow.dimissDialog();
				onSelectedRoomCallBack.selected(selectRoomeInfos);
			}
		});
		btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				simpleDialogShow.dimissDialog();
			}
		});
		// With cached floors the list fills at once. Otherwise the empty layout wraps
		// llayRoomLayout and shows loading until notifyTaskCompleted calls showContentView.
		if (null != roomNoInfos && roomNoInfos.size() > 0) {
			roomNoAdapter.clear();
			roomNoAdapter.addAll(roomNoInfos, true);
		} else {
			emptyLayout.initEmptyLayoutView(llayRoomLayout);
			emptyLayout.showLoading();
		}
		// The dialog object is created once and reused, so the 0.95f width weight is set only that
		// first time.
		if (simpleDialogShow == null) {
			simpleDialogShow = new SimpleDialogShow();
			simpleDialogShow.setWidthWeight(0.95f);
		}
		simpleDialogShow.showDialog(contentView.getContext(), contentView);
	}

	/**
	 * 根据起始日期 退房日期 酒店类型及ID得到房间列表
	 * 
	 * @param startDate
	 * @param endDate
	 */
	public void setParams(String startDate, String endDate, String hotelType,
			String hotelId) {
		this.startDate = startDate;
		this.endDate = endDate;
		this.hotelType = hotelType;
		this.hotelId = hotelId;
		// The fetch starts at once, so calling setParams before show() lets data arrive early. The
		// completion fills the list only if the dialog is already showing.
		httpTask.startTask(0);
	}

	public void setOnSelectedRoomCallBack(
			OnSelectedRoomCallBack onSelectedRoomCallBack) {
		this.onSelectedRoomCallBack = onSelectedRoomCallBack;
	}

	public List<RoomItemEntity> getSelectRoomeInfos() {
		return selectRoomeInfos;
	}
}
