/*
 * Builds a two-pane place picker. The left list holds parent categories passed to setCrsHtlDm, and
 * the right list holds keyword items that HttpTask loads for ten fixed categories of the current
 * cityId. notifyTaskCompleted stores the loaded categories in keyWordEntityList, which onItemClick
 * indexes by the parent row position. A click on the left list swaps the right list's contents, or
 * shows loading while nothing is loaded. A click on the right list records the chosen item.
 * setCityId should be called before a load starts, because runTask reads cityId when it runs.
 */
package com.solrofen.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.app.view.empty.UIEmptyLayout;
import com.solrofen.activity.R;
import com.solrofen.adapter.ZongheParcentWhereAdapter;
import com.solrofen.adapter.ZongheWhereAdapter;
import com.solrofen.entity.KeyWordItemEntity;
import com.solrofen.entity.KeyWordParentEntity;
import com.solrofen.entity.response.AjaxResult;
import com.solrofen.entity.response.CrsHtlDmResponse;
import com.solrofen.http.HttpTask;
import com.solrofen.webapi.SearchHotelWebApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择左边一级分类名称
 */
public class UIZongheWhereView implements AdapterView.OnItemClickListener{

	/**
	 * 在此构造参数传入activity
	 */
	public UIZongheWhereView(Context activity) {
		contentView = ((Activity)activity).getLayoutInflater().inflate(R.layout.layout_zonghe_where_view,null);
		btnZongheCancel = (Button) contentView.findViewById(R.id.btnZongheCancel);
		btnZongheConfirm = (Button) contentView.findViewById(R.id.btnZongheConfirm);
		parentListview = (ListView) contentView.findViewById(R.id.parentListview);
		// The parent rows show the "zwm" value of each CrsHtlDmResponse in tvName.
		zongheParcentWhereAdapter = new ZongheParcentWhereAdapter(activity, R.layout.list_item_zh_where, new int[]{R.id.tvName,R.id.vLine},CrsHtlDmResponse.class,new String[]{"zwm"});
		parentListview.setAdapter(zongheParcentWhereAdapter);
		// Both lists share this listener, and onItemClick tells them apart by adapter type.
		parentListview.setOnItemClickListener(this);
		ListView childListview = (ListView) contentView.findViewById(R.id.childListview);
		zongheChlidWhereAdapter = new ZongheWhereAdapter(activity, R.layout.layout_item_recommend, new int[]{R.id.tvName,R.id.ivSelected},KeyWordItemEntity.class,new String[]{"name"});
		childListview.setAdapter(zongheChlidWhereAdapter);
		childListview.setOnItemClickListener(this);
		emptyLayout = new UIEmptyLayout(activity) {
			@Override
			public void onLoadData() {
				httpTask.startTask(1);
			}
		};
		// The empty layout wraps the child list, so loading and empty states replace only the
		// right pane.
		emptyLayout.initEmptyLayoutView(childListview);

		httpTask = new HttpTask(activity) {
			@Override
			protected AjaxResult runTask(int taskId, AjaxResult resp) {
				// The ten categories are added in the order of the parent list rows; onItemClick
				// looks up child items by parent row position. Each load fills a list of its own,
				// which notifyTaskCompleted hands to the view on the main thread.
				List<KeyWordParentEntity> keyWordEntityList = new ArrayList<KeyWordParentEntity>();
				keyWordEntityList.add(new KeyWordParentEntity("1", "快速查找"));
				keyWordEntityList.add(new KeyWordParentEntity("2", "酒店区域"));
				keyWordEntityList.add(new KeyWordParentEntity("3", "热门位置"));
				keyWordEntityList.add(new KeyWordParentEntity("4", "地铁周边"));
				keyWordEntityList.add(new KeyWordParentEntity("5", "机场/车站"));
				keyWordEntityList.add(new KeyWordParentEntity("6", "商业区"));
				keyWordEntityList.add(new KeyWordParentEntity("7", "热门景点"));
				keyWordEntityList.add(new KeyWordParentEntity("8", "医院附近"));
				keyWordEntityList.add(new KeyWordParentEntity("9", "大学附近"));
				keyWordEntityList.add(new KeyWordParentEntity("10", "展馆周边"));
				SearchHotelWebApi searchHotelWebApi = new SearchHotelWebApi();
				for (int i = 0; i < keyWordEntityList.size(); i++) {
					// One request per category, made one after another, each with the city and the
					// category id from "1" to "10".
					AjaxResult keyWordResult = searchHotelWebApi.getDataKey(cityId,keyWordEntityList.get(i).getId());

					// An element of "1" (after trimming) or null adds no items. Any other element
					// becomes items, so "A@_@B" gives two items, "A" and "B".
					if(keyWordResult.getElement() != null&&!keyWordResult.getElement().trim().equals("1")){
						String[] dataKeys = keyWordResult.getElement().split("@_@");
						for (int j = 0; dataKeys != null && j < dataKeys.length; j++) {
							keyWordEntityList.get(i).addkeyWordItem(new KeyWordItemEntity(dataKeys[j]));
						}
					}
				}

				// The extera carries the loaded categories to notifyTaskCompleted.
				AjaxResult extraResult = new AjaxResult();
				extraResult.setExtera(keyWordEntityList);
				return extraResult;
			}

			@Override
			protected void notifyTaskCompleted(int taskId, AjaxResult resp) {
				super.notifyTaskCompleted(taskId, resp);
				if(resp.getExtera() != null){//有数据
					// The field is replaced with the new list, so later parent clicks read this
					// load's items.
					keyWordEntityList = (List<KeyWordParentEntity>) resp.getExtera();
					emptyLayout.showContentView();
					// Clearing first keeps items from an earlier category or load out of the child
					// list.
					zongheChlidWhereAdapter.clear();
					// Shows the category of the selected parent row.
					zongheChlidWhereAdapter.addAll(keyWordEntityList.get(zongheParcentWhereAdapter.getSelection()).getKeyWordItems(),true);
				}

			}
		};
	}




	//选择位置
	private CrsHtlDmResponse zongheParcentWhereEntity;//父亲级
	private KeyWordItemEntity keyWordItemEntity;// 子级
	private View contentView;
	private ZongheParcentWhereAdapter zongheParcentWhereAdapter;
	private ZongheWhereAdapter zongheChlidWhereAdapter;
	private HttpTask httpTask;
	private UIEmptyLayout emptyLayout;
	private ListView parentListview;
	private Button btnZongheCancel;
	private Button btnZongheConfirm;
	/**
	 * Empty until setCityId is called, and this empty value is what a load sends if it is never
	 * set.
	 */
	private String cityId = "";
	/**
	 * Index i holds the items for parent row i, and the list stays empty until the first load
	 * completes.
	 */
	private List<KeyWordParentEntity> keyWordEntityList = new ArrayList<KeyWordParentEntity>();


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// An adapter of the parent type means the click came from the left list, and any other
		// adapter is treated as the child list.
		if(parent.getAdapter() instanceof ZongheParcentWhereAdapter){
			zongheParcentWhereEntity = zongheParcentWhereAdapter.getItem(position);
			zongheParcentWhereAdapter.setSelection(position);
			// Row position doubles as the category index, so the first click on row 3 shows the
			// fourth category's items, "地铁周边".
			if(keyWordEntityList != null && keyWordEntityList.size() > 0){
				zongheChlidWhereAdapter.clear();
				zongheChlidWhereAdapter.addAll(keyWordEntityList.get(position).getKeyWordItems(),true);
			}else{
				// Nothing is loaded yet, so the pane shows loading rather than an empty list.
				emptyLayout.showLoading();
			}
		}else{
			// The child selection is kept separately and is not cleared when the parent row
			// changes.
			keyWordItemEntity = zongheChlidWhereAdapter.getItem(position);
			zongheChlidWhereAdapter.setSelection(position);
		}
	}

	/**
	 * A null or empty list is ignored. Otherwise the first row becomes the selected parent and the
	 * child pane shows loading.
	 */
	public void setCrsHtlDm(List<CrsHtlDmResponse> crsHtlDm){
		if(crsHtlDm != null && crsHtlDm.size()>0){
			zongheParcentWhereAdapter.addAll(crsHtlDm,true);
			zongheParcentWhereEntity = zongheParcentWhereAdapter.getItem(0);
			zongheParcentWhereAdapter.setSelection(0);
			emptyLayout.showLoading();
		}
	}

	/**
	 * 获取ContentView
	 */
	public View getContentView() {
		return contentView;
	}

	public ZongheWhereAdapter getZongheChlidWhereAdapter() {
		return zongheChlidWhereAdapter;
	}

	public ZongheParcentWhereAdapter getZongheParcentWhereAdapter() {
		return zongheParcentWhereAdapter;
	}

	public Button getBtnZongheCancel() {
		return btnZongheCancel;
	}

	public Button getBtnZongheConfirm() {
		return btnZongheConfirm;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	/**
	 * Holds the most recently clicked or defaulted parent row, and is null before setCrsHtlDm or a
	 * click.
	 */
	public CrsHtlDmResponse getZongheParcentWhereEntity() {
		return zongheParcentWhereEntity;
	}

	/**
	 * Null until an item in the child list is clicked.
	 */
	public KeyWordItemEntity getKeyWordItemEntity() {
		return keyWordItemEntity;
	}
}
