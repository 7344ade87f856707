package com.solrofen.display;

import android.content.Context;
import android.widget.ImageView;

/**
 * 图片加载: 交给框架的 com.app.imageload.display.ImageLoader 处理。
 */
public class ImageLoader {
	private static ImageLoader instance;

	private com.app.imageload.display.ImageLoader loader;

	private ImageLoader(Context context) {
		loader = com.app.imageload.display.ImageLoader.getInstance(context);
	}

	public static synchronized ImageLoader getInstance(Context context) {
		if (instance == null) {
			instance = new ImageLoader(context);
		}
		return instance;
	}

	public void display(ImageView imageView, String url) {
		loader.display(imageView, url);
	}

	public void display(ImageView imageView, String url, int defaultRes) {
		loader.display(imageView, url, defaultRes);
	}
}
