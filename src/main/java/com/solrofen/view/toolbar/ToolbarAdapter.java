/*
 * Binds toolbar cells and shows each cell in its normal or selected state. The row positions in
 * selections get the selected icon and, when that color is nonzero, the selected label color. All
 * other positions get the normal icon and the normal color. Several positions can be selected at
 * once, and each setSelection or removeSelection call redraws the grid.
 */
package com.solrofen.view.toolbar;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.adapter.ListPowerAdapter;
import com.solrofen.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * tool bar adapter
 */
public class ToolbarAdapter extends ListPowerAdapter<ToolbarEntity> {
	/**
	 * Positions are stored as strings, so position 2 is kept as "2". The list keeps duplicates.
	 */
	private List<String> selections = new ArrayList<String>();
	public ToolbarAdapter(Context context, int layoutResource, int[] to,
			Class<?> entityClass, String[] column) {
		super(context, layoutResource, to, entityClass, column);
		//工具栏图标选中
		setViewBinder(new ViewBinder() {
			@Override
			public void binderViewValue(View parent, View view, int position) {
				ToolbarEntity toolbarEntity = getItem(position);
				// Only the icon view triggers styling, and it then finds the name text view in the
				// same row to color it as well.
				if(view.getId() == R.id.ivToolImg){
					ImageView ivToolImg = (ImageView) view;
					TextView tvToolName  = (TextView) parent.findViewById(R.id.tvToolName);
					if(selections.contains(position+"")){
						ivToolImg.setImageResource(toolbarEntity.getSelectToolImg());
						// A color of 0 leaves the label's current text color in place.
						if(toolbarEntity.getToolNameSelectColor() != 0){
							tvToolName.setTextColor(toolbarEntity.getToolNameSelectColor());
						}

					}else{
						ivToolImg.setImageResource(toolbarEntity.getToolImg());
						if(toolbarEntity.getToolNameNormalColor() != 0){
							tvToolName.setTextColor(toolbarEntity.getToolNameNormalColor());
						}
					}
				}
			}
		});
	}
	/**
	 * 设置当前选中的项
	 * 
	 * @param selection
	 *            选中项索引值
	 */
	public void setSelection(int selection) {
		// Selecting the same position twice stores it twice, so a single removeSelection leaves
		// that position selected.
		selections.add(selection+"");
		notifyDataSetChanged();
	}
	
	/**
	 * 移除选中项
	 */
	public void removeSelection(int selection) {
		// Removes only the first stored copy of the position.
		selections.remove(selection+"");
		notifyDataSetChanged();
	}
}
