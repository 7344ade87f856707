/*
 * Stand-in for the app framework's network image view (com.app.view), which no registry serves.
 */
package com.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.app.imageload.display.ImageLoader;

public class UINetImageView extends ImageView {

	public UINetImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Loads the picture at url through the framework's ImageLoader. */
	public void setLoadImageUrl(String url) {
		ImageLoader.getInstance(getContext()).display(this, url);
	}
}
