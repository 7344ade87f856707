/*
 * A frame layout holding a bottom toolbar grid, with one column per item. setData builds the items
 * from parallel arrays. It copies the colors set through the two color setters into each item, so
 * those setters must be called first. Item clicks go to the listener given to
 * setOnItemClickListener, and selection calls pass straight through to ToolbarAdapter.
 */
package com.solrofen.view.toolbar;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.solrofen.activity.R;

import java.util.ArrayList;
import java.util.List;

public class UIToolBarView extends FrameLayout implements AdapterView.OnItemClickListener{

	public UIToolBarView(Context context) {
		super(context);
		init();
	}
	
	public UIToolBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	/**
	 * Both constructors call this, so the grid and adapter exist however the view is created.
	 */
	private void init(){
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.layout_toolbar_bottom, null);
		gvToolbar = (GridView) view.findViewById(R.id.gvToolbar);
		gvToolbar.setOnItemClickListener(this);
		toolbarAdapter = new ToolbarAdapter(getContext(), R.layout.list_item_toolbar,
				new int[]{R.id.ivToolImg,R.id.tvToolName},
				ToolbarEntity.class,
				new String[]{"toolImg","toolName"});
		// The view was inflated without a parent, so adding it here is what attaches the toolbar
		// to this layout.
		addView(view);
	}
	
	private GridView gvToolbar;
	private ToolbarAdapter toolbarAdapter;
	private AdapterView.OnItemClickListener onItemClickListener;
	private int toolNameNormalColor;// 功能正常的文字颜色
	private int toolNameSelectColor;//  功能选中的文字颜色
	
	/**
	 * The item count comes from toolNames, or from toolImgs when toolNames is null, and is 0 when
	 * both are null. toolImgs and toolSelectImgs are read at every index below that count, so they
	 * must be at least as long. For example, four names give four items and four columns.
	 */
	public void setData(int[] toolImgs,int[] toolSelectImgs,String[] toolNames){
		int length = 0;
		if(toolNames != null){
			length = toolNames.length;
		}else if(toolImgs != null){
			length = toolImgs.length;
		}
		List<ToolbarEntity> toolList = new ArrayList<>();
		for(int i = 0;i<length;i++){
			ToolbarEntity toolbarEntity = new ToolbarEntity();
			toolbarEntity.setToolImg(toolImgs[i]);
			toolbarEntity.setSelectToolImg(toolSelectImgs[i]);
			// With toolNames null, the item count came from toolImgs, and every label is left
			// null.
			toolbarEntity.setToolName(toolNames != null ? toolNames[i] : null);
			toolbarEntity.setToolNameNormalColor(toolNameNormalColor);
			toolbarEntity.setToolNameSelectColor(toolNameSelectColor);
			toolList.add(toolbarEntity);
		}
		gvToolbar.setNumColumns(length);
		toolbarAdapter.addAll(toolList,false);
		// The adapter is attached only after it has its items.
		gvToolbar.setAdapter(toolbarAdapter);
	}
	
	/**
	 * A toolImg of 0 or an empty title keeps the current value. The selected icon is never changed
	 * here.
	 */
	public void updateToolBarEntity(int position,int toolImg,String title){
		ToolbarEntity toolbarEntity = toolbarAdapter.getItem(position);
		if(toolImg != 0)
			toolbarEntity.setToolImg(toolImg);
		if(!TextUtils.isEmpty(title))
			toolbarEntity.setToolName(title);
		toolbarAdapter.notifyDataSetChanged();
	}
	
	public void notifyDataSetChanged(){
		// The column count is taken again from the adapter, so items added to the adapter
		// elsewhere still get one column each.
		gvToolbar.setNumColumns(toolbarAdapter.getCount());
		toolbarAdapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position,
			long id) {
		// A listener must have been set with setOnItemClickListener before the first click.
		onItemClickListener.onItemClick(parent, view, position, id);
	}

	public void setSelection(int position){
		toolbarAdapter.setSelection(position);
	}
	
	public void removeSelection(int position){
		toolbarAdapter.removeSelection(position);
	}
	
	public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	public int getToolNameNormalColor() {
		return toolNameNormalColor;
	}

	public void setToolNameNormalColor(int toolNameNormalColor) {
		this.toolNameNormalColor = toolNameNormalColor;
	}

	public int getToolNameSelectColor() {
		return toolNameSelectColor;
	}

	public void setToolNameSelectColor(int toolNameSelectColor) {
		this.toolNameSelectColor = toolNameSelectColor;
	}
	
}
