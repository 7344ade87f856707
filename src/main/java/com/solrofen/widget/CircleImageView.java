/*
 * An ImageView that replaces every image it is given with a copy passed through
 * BitmapUtil.toRoundCorner before handing it to the base class. Drawables are first turned into
 * bitmaps with BitmapUtil.drawableToBitmap. Null drawables and drawables without a positive
 * intrinsic size skip the rounding and go to the base class as they are.
 */
package com.solrofen.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.solrofen.utils.BitmapUtil;

public class CircleImageView extends ImageView {
	Paint paint;
	Path path;
	public PaintFlagsDrawFilter mPaintFlagsDrawFilter;

	public CircleImageView(Context context) {
		super(context);
		init();
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * Each constructor calls this, so the filter and the white anti-aliased paint exist whatever
	 * inflation path is used.
	 */
	public void init() {
		mPaintFlagsDrawFilter = new PaintFlagsDrawFilter(0,
				Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		paint.setColor(Color.WHITE);
	}

	@Override
	public void setImageResource(int resId) {
		Drawable dra = getResources().getDrawable(resId);
		// A drawable with no intrinsic size (a color drawable reports -1) has no size to turn into
		// a bitmap, so the plain resource path is used instead.
		if (dra.getIntrinsicWidth() > 0 && dra.getIntrinsicHeight() > 0) {
			super.setImageDrawable(new BitmapDrawable(
					BitmapUtil.toRoundCorner(
							BitmapUtil.drawableToBitmap(dra), 720)));
		} else {
			super.setImageResource(resId);
		}
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
			super.setImageDrawable(new BitmapDrawable(BitmapUtil.toRoundCorner(BitmapUtil.drawableToBitmap(drawable), 720)));
		} else {
			super.setImageDrawable(drawable);
		}
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		// Unlike the two drawable setters, there is no null or size check here: bm goes straight
		// to toRoundCorner.
		super.setImageBitmap(BitmapUtil.toRoundCorner(bm, 720));
	}
}
