/*
 * Two bitmap helpers, both returning null for null input. toRoundCorner paints a rounded-rectangle
 * mask and composites the source bitmap into it. drawableToBitmap renders any drawable into a new
 * ARGB bitmap.
 */
package com.solrofen.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * 图片处理工具
 */
public class BitmapUtil {

	/**
	 * 圆角图片。圆角半径不超过宽高的一半, 所以很大的值(如 720)得到圆形/椭圆。
	 */
	public static Bitmap toRoundCorner(Bitmap bitmap, int pixels) {
		if (bitmap == null) {
			return null;
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// The radius is capped at half the shorter side. For example, a 100x60 bitmap with pixels
		// 720 gets radius 30, which gives fully round ends.
		float radius = Math.min(pixels, Math.min(width, height) / 2f);
		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		Rect rect = new Rect(0, 0, width, height);
		// Clears the new bitmap to fully transparent so that pixels outside the rounded shape stay
		// see-through.
		canvas.drawARGB(0, 0, 0, 0);
		canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
		// Only the pixels inside the rounded shape keep the picture.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// Source and destination rects are the same, so the bitmap is copied at its own size
		// without scaling.
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	/**
	 * Drawable 转 Bitmap, 大小取其固有宽高(至少 1 像素)。
	 */
	public static Bitmap drawableToBitmap(Drawable drawable) {
		if (drawable == null) {
			return null;
		}
		// A BitmapDrawable that holds a bitmap has that bitmap returned as is rather than drawn
		// into a new one.
		if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// Drawables with no intrinsic size report -1, so taking the max with 1 keeps createBitmap
		// from getting a zero or negative size.
		int width = Math.max(drawable.getIntrinsicWidth(), 1);
		int height = Math.max(drawable.getIntrinsicHeight(), 1);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// The drawable's bounds are saved and restored around the draw so that views already using
		// it keep their layout.
		Rect oldBounds = drawable.copyBounds();
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);
		drawable.setBounds(oldBounds);
		return bitmap;
	}
}
