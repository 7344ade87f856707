/*
 * Shows keyword groups, each as a name above a grid of its keywords, and lets a group fold and
 * unfold. A group's CanState decides what its grid gets. HIDE passes the first SHOW_NUM items.
 * VISIABLE passes the whole list, whose last item is a placeholder. NONE passes the whole list and
 * shows no arrow. Tapping the grid's last cell in a foldable group adds or removes that
 * placeholder, flips the state and refreshes, so getView builds the grid again. Any other cell
 * goes to the listener given to setClickKeywordListener.
 */
package com.solrofen.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.app.adapter.BaseListAdapter;
import com.solrofen.activity.R;
import com.solrofen.entity.KeyWordItemEntity;
import com.solrofen.entity.KeyWordParentEntity;
import com.solrofen.utils.CanState;

import java.util.List;

public class KeyWordAdapter extends BaseListAdapter<KeyWordParentEntity> {
	/** 默认显示数量 */
	public static final int SHOW_NUM = 8;

	public KeyWordAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			// The cast needs the list's context to be an Activity.
			convertView = ((Activity) parent.getContext())
					.getLayoutInflater().inflate(
							R.layout.list_item_keyword, null);
			viewHolder = new ViewHolder();
			viewHolder.tvKeyStyleName = (TextView)convertView.findViewById(R.id.tvKeyStyleName);
			viewHolder.gridView = (GridView)convertView.findViewById(R.id.gridView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final KeyWordParentEntity keyWordParentEntity = getItem(position);
		viewHolder.tvKeyStyleName.setText(keyWordParentEntity.getName());
		
		// A new grid adapter on every bind, so a recycled row never keeps another group's grid;
		// the entity's CanState is what carries the folded or unfolded state.
		KeyWordGridAdapter keyWordGridAdapter = new KeyWordGridAdapter(parent.getContext());
		List<KeyWordItemEntity> keyWordItems = keyWordParentEntity.getKeyWordItems();
		if(keyWordParentEntity.getCanState() == CanState.HIDE){
			// subList(0, 8) throws IndexOutOfBoundsException when the group has fewer than 8
			// items, so a HIDE group needs at least SHOW_NUM keywords; the grid draws index 7 as
			// the arrow.
			keyWordGridAdapter.setList(keyWordItems.subList(0, SHOW_NUM),false);
			keyWordGridAdapter.setCanState(CanState.HIDE);
		}else if (keyWordParentEntity.getCanState() == CanState.VISIABLE) {
			keyWordGridAdapter.clear();
			keyWordGridAdapter.setList(keyWordItems,false);
			// Here the list ends with the placeholder added on unfold, which the grid draws as the
			// up arrow in place of a keyword.
			keyWordGridAdapter.setCanState(CanState.VISIABLE);
		}else{
			keyWordGridAdapter.setCanState(CanState.NONE);
			if (keyWordGridAdapter != null && keyWordItems!= null) {
				keyWordGridAdapter.setList(keyWordItems,false);
			}
		}
		viewHolder.gridView.setAdapter(keyWordGridAdapter);
		// The listener holds this row's entity, so a tap changes the group that was bound last.
		viewHolder.gridView.setOnItemClickListener(new OnGridClickListener(keyWordParentEntity));
		return convertView;
	}
		
	
	/**
	 * 网格点击
	 * 
	 */
	public class OnGridClickListener implements AdapterView.OnItemClickListener{
		KeyWordParentEntity keyWordParentEntity;

		public OnGridClickListener(KeyWordParentEntity keyWordParentEntity) {
			this.keyWordParentEntity = keyWordParentEntity;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			KeyWordGridAdapter keyWordGridAdapter = (KeyWordGridAdapter)parent.getAdapter();		
			// Example: a folded group of 12 keywords shows cells 0 to 7, and a tap on 7 adds a
			// placeholder (13 items, VISIABLE). After the rebind, a tap on cell 12 removes it (12
			// items, HIDE).
			if(position == keyWordGridAdapter.getCount() - 1 && keyWordParentEntity.getCanState()  != CanState.NONE){
				if(keyWordParentEntity.getCanState() == CanState.HIDE){
					// The arrow cell's place holder, removed again when the group collapses.
					keyWordParentEntity.addkeyWordItem(new KeyWordItemEntity());
					keyWordParentEntity.setCanState(CanState.VISIABLE);
				}else{
					List<KeyWordItemEntity> list = keyWordParentEntity.getKeyWordItems();
					// Drops the last item, taken to be the placeholder from the unfold.
					list.remove(list.size()-1);
					keyWordParentEntity.setCanState(CanState.HIDE);
				}
				keyWordGridAdapter.notifyDataSetChanged();
				// The outer refresh calls getView again, which builds a grid adapter for the new
				// state.
				notifyDataSetChanged();
			}else{
				// Needs clickKeywordListener set first; it is called without a null check.
				clickKeywordListener.clickKeyword(keyWordGridAdapter.getItem(position));
			}
			
		}
		
	}
	
	public static class ViewHolder{
		public TextView tvKeyStyleName;
		public GridView gridView;
	}
	
	public interface OnClickKeywordListener{
		public void clickKeyword(KeyWordItemEntity keyWordItemEntity);
	}
	/**
	 * Gets taps on keyword cells, not on the arrow cell.
	 */
	private OnClickKeywordListener clickKeywordListener;

	public void setClickKeywordListener(OnClickKeywordListener clickKeywordListener) {
		this.clickKeywordListener = clickKeywordListener;
	}
}
