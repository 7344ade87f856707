/*
 * Renders a city picker list in which hot cities come first, split into title rows and ordinary
 * rows, followed by normal cities that may show a letter header above them. Each row's background,
 * padding, text size and height are set on every bind because views are recycled. Whether a normal
 * city shows its header is decided once per entity by checkHasKey and cached on the entity. That
 * check reads hotCityCount and normalCityList, so setHotCityCount and setNormalCityList have to be
 * called before rows are drawn.
 */
package com.solrofen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.view.sortlist.BaseSortListAdapter;
import com.solrofen.activity.R;
import com.solrofen.entity.CityEntity;

import java.util.HashMap;
import java.util.List;

public class CityListAdapter extends BaseSortListAdapter<CityEntity> {

	private List<CityEntity> normalCityList;

	private int hotCityCount = 0;
	private HashMap<String, String> keyIndexs = new HashMap<String, String>();
	
	private int titleHeight;
	private int itemHeight;

	public CityListAdapter(Context context) {
		super(context);
		
		// Dimension resources come back in pixels as floats and are truncated to int here.
		titleHeight=(int)context.getResources().getDimension(R.dimen.city_selected_title_height);
		itemHeight=(int)context.getResources().getDimension(R.dimen.city_selected_item_height);
	}

	@Override
	public View getView(int position, View convertView) {

		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();

			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.list_item_city, null);
			
			holder.tvTitle = (TextView) convertView
					.findViewById(R.id.txtItemName);
			holder.tvLetter = (TextView) convertView.findViewById(R.id.catalog);
			holder.rlayCityItemLayout=convertView.findViewById(R.id.rlayCityItemLayout);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		CityEntity city = getItem(position);

		// Every branch sets visibility and style explicitly, so a recycled view never keeps the
		// look of the row it showed before.
		if (!city.isHot()) {
			checkHasKey(position, city);
			if(city.isHasKey()){
               holder.tvLetter.setVisibility(View.VISIBLE);
               holder.tvLetter.setText(getKey(position));
			}else{
				holder.tvLetter.setVisibility(View.GONE);
			}
			holder.tvTitle.setBackgroundColor(convertView.getContext().getResources().getColor(com.app.frame.R.color.white));
			holder.tvTitle.setPadding(80, 0, 0, 0);
			setLayoutCityItemHeight(holder.rlayCityItemLayout,itemHeight);
			
			holder.tvTitle.setTextSize(16);
		} else {
			if(getItem(position).isTitle()){
				holder.tvTitle.setBackgroundColor(convertView.getContext().getResources().getColor(R.color.bg_green));
				holder.tvTitle.setTextSize(14);
				holder.tvTitle.setPadding(30, 0, 0, 0);
				setLayoutCityItemHeight(holder.rlayCityItemLayout,titleHeight);
			}else{
				holder.tvTitle.setBackgroundColor(convertView.getContext().getResources().getColor(com.app.frame.R.color.white));
				holder.tvTitle.setPadding(80, 0, 0, 0);
				setLayoutCityItemHeight(holder.rlayCityItemLayout,itemHeight);
				holder.tvTitle.setTextSize(16);
			}
			holder.tvLetter.setVisibility(View.GONE);
		}
		
		
		holder.tvTitle.setText(this.getItem(position).getName());

		return convertView;
	}

	/**
	 * The hasCheckKey flag makes this run once per entity. keyIndexs remembers the first position
	 * seen for each key. Only a city whose key is new asks hasCodeBar, with the position shifted
	 * back by hotCityCount so it indexes normalCityList: hotCityCount 10 and position 12 give
	 * index 2. Later cities with the same key get no header.
	 */
	private void checkHasKey(int position, CityEntity city) {
		if (!city.isHasCheckKey()) {
			city.setHasCheckKey(true);
			String key = getKey(city.getName());
			if (!keyIndexs.containsKey(key)) {
				city.setHasKey(hasCodeBar(position - hotCityCount, normalCityList));
				keyIndexs.put(key, position + "");
			} else {
				city.setHasKey(false);
			}
		}
	}
	
	
	
	private void setLayoutCityItemHeight(View v,int height){
		// The cast requires the row layout's parent to be a LinearLayout; otherwise it throws
		// ClassCastException.
		LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) v.getLayoutParams(); 
		linearParams.height = height; 
		v.setLayoutParams(linearParams);
	}

	public void setHotCityCount(int hotCityCount) {
		this.hotCityCount = hotCityCount;
	}

	public void setNormalCityList(List<CityEntity> normalCityList) {
		this.normalCityList = normalCityList;
	}

	static final class ViewHolder {
		TextView tvTitle;
		TextView tvLetter;
		View  rlayCityItemLayout;
	}
}
