/*
 * Supplies rows from the search_hotel_item layout to a hotel search list, through a base adapter
 * typed on String items. newView gets the row view. The first time a view is seen, it attaches a
 * ViewHolder with the row's picture and text views; later calls find that holder in the tag. It
 * fills no view with the item or position it is given. The constructor gets the ImageLoader
 * instance for the context.
 */
package com.solrofen.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrofen.activity.R;
import com.app.imageload.display.ImageLoader;

public class SearchHotelListViewAdapter extends AbsBaseAdapter<String>{

		private ImageLoader mImageLoader;
		
		private ChangeBaby changeBaby;
		
		public void setChangeBaby(ChangeBaby changeBaby){
			this.changeBaby = changeBaby;
		}

		public SearchHotelListViewAdapter(Context context) {
			// No starting data is passed, only the row layout.
			super(context, null, R.layout.search_hotel_item);
			mImageLoader = ImageLoader.getInstance(context);
		}
		
		private static final int VIEW_TYPE_COUNT = 2;
		@Override
		public int getViewTypeCount() {
			// The AdapterView keeps a separate pool of recycled views for each of these two types.
			return VIEW_TYPE_COUNT;
		}

		@Override
		protected View newView(View convertView, final String t,final int position) {
			
			// A view with no tag yet gets its holder built below.
			ViewHolder holder = (ViewHolder) convertView.getTag();
			
			if (holder == null) {
				ViewHolder viewholder = new ViewHolder();
				viewholder.hotel_img = (ImageView)convertView.findViewById(R.id.hotel_img);
				viewholder.hotel_name = (TextView)convertView.findViewById(R.id.hotel_name);
				viewholder.hotel_fraction = (TextView)convertView.findViewById(R.id.hotel_fraction);
				viewholder.hotel_review = (TextView)convertView.findViewById(R.id.hotel_review);
				viewholder.hotel_address = (TextView)convertView.findViewById(R.id.hotel_address);
				viewholder.hotel_server = (TextView)convertView.findViewById(R.id.hotel_server);
				viewholder.selled_count = (TextView)convertView.findViewById(R.id.selled_count);
				viewholder.hotel_parce = (TextView)convertView.findViewById(R.id.hotel_parce);
				// Caching the holder in the tag spares the findViewById lookups when this view is
				// reused.
				convertView.setTag(viewholder);

				return convertView;
				
			}
			return convertView;
		}
		
    	public interface ChangeBaby{
    	
		}
    	/**
    	 * Holds the eight views of one row, found once per inflated row.
    	 */
    	public static class ViewHolder{
    	public ImageView hotel_img;
		public TextView hotel_name;
		public TextView hotel_fraction;
		public TextView hotel_review;
		public TextView hotel_address;
		public TextView hotel_server;
		public TextView selled_count;
		public TextView hotel_parce;
    }
}
