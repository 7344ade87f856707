/*
 * Stand-in for the app framework's picked-media result (com.app.media), which no registry serves.
 */
package com.app.media;

import android.graphics.Bitmap;

public class MediaEntity {
	private final String mediaPath;
	private final Bitmap bitmap;

	public MediaEntity(String mediaPath, Bitmap bitmap) {
		this.mediaPath = mediaPath;
		this.bitmap = bitmap;
	}

	/** The picture, decoded down-sampled. */
	public Bitmap getBitmap() {
		return bitmap;
	}

	/** Path of the picture's file. */
	public String getMediaPath() {
		return mediaPath;
	}
}
