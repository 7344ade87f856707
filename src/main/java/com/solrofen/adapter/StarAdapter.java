/*
 * Keeps a multi-select list of star rows. addStar toggles row positions in the stars map and
 * refreshes the list. The view binder then recolors each row's tvStarName from that map, and
 * getSelectedStar reads the same map to build its result. The last row is never selected together
 * with any other row.
 */
package com.solrofen.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.app.adapter.ListPowerAdapter;
import com.solrofen.activity.R;
import com.solrofen.entity.StarInfoEntity;

import java.util.HashMap;
import java.util.Iterator;

public class StarAdapter extends ListPowerAdapter<StarInfoEntity> {
	
	/**
	 * Keys are row positions written as decimal strings, such as "3". Values are the entities at
	 * those positions.
	 */
	private HashMap<String, StarInfoEntity> stars = new HashMap<String, StarInfoEntity>();

	public StarAdapter(final Context context, final int resource,
			final int[] mTo, final Class<?> cl, final String[] columnName) {

		super(context, resource, mTo, cl, columnName);
		setViewBinder(new ViewBinder() {
			@Override
			public void binderViewValue(View parentView, View view, int position) {

				switch (view.getId()) {
				case R.id.tvStarName:
					TextView tvStarName = (TextView) view;
					// Selected rows are drawn black and all others in txt_star_color_click.
					if (stars.containsKey(position+"")) {
						tvStarName.setTextColor(context.getResources().getColor(com.app.frame.R.color.black));
					}else{
						tvStarName.setTextColor(context.getResources().getColor(R.color.txt_star_color_click));
					}
					break;


				}
			}
		});

	}
	
	public void addStar(int position){
		String key = position+"";
		StarInfoEntity starInfoEntity = getAllList().get(position);
		// Picking the last row clears every other choice. Picking it again keeps it selected
		// rather than toggling it off.
		if (position == getCount() - 1) {//首先判断是不是不限
			stars.clear();
			stars.put(key, starInfoEntity);
		}else{
			String buxianKey = (getCount() - 1) + "";
			if (stars.containsKey(buxianKey)) {
				//如果包含不限，先把不限去掉
				stars.remove(buxianKey);
			} 
			
			if (stars.containsKey(key)) {
				stars.remove(key);
			}else{
				stars.put(key, starInfoEntity);
			}
			
			//其余全部选中时，改为只选不限
			if (stars.size() == getCount() - 1) {
				stars.clear();
				stars.put(buxianKey, getItem(getCount() - 1));
			}
		}
		
		notifyDataSetChanged();
	}
	
	public String getSelectedStar(){
		StringBuilder starBuilder = new StringBuilder("");
		// Values are joined in the HashMap's key order, not by row position. With nothing selected
		// the result is "".
		Iterator<String> keys = stars.keySet().iterator();
		while (keys.hasNext()) {
			if (!TextUtils.isEmpty(starBuilder.toString())) {
				starBuilder.append(",");
			}
			starBuilder.append(stars.get(keys.next()).getStarValue());
			
		}
		
		return starBuilder.toString();
	}


}
