/*
 * Stand-in for the app framework's bitmap helpers (com.app.common), which no registry serves.
 */
package com.app.common;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class AppImageUtil {
	/** A copy scaled down, keeping its proportions, to fit within width x height (never scaled up). */
	public static Bitmap cutImg(Bitmap src, int width, int height) {
		float scale = Math.min(1f, Math.min((float) width / src.getWidth(), (float) height / src.getHeight()));
		int w = Math.max(1, Math.round(src.getWidth() * scale));
		int h = Math.max(1, Math.round(src.getHeight() * scale));
		return Bitmap.createScaledBitmap(src, w, h, true);
	}

	/** JPEG-compresses the bitmap and returns it as Base64 text. */
	public static String bitmapToBase64(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
		return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
	}
}
