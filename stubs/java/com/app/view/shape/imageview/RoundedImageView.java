/*
 * Stand-in for the app framework's rounded image view (com.app.view.shape.imageview), which no
 * registry serves: an ImageView drawn inside rounded corners.
 */
package com.app.view.shape.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundedImageView extends ImageView {
	private final Path clip = new Path();
	private final RectF rect = new RectF();
	private final float radius;

	public RoundedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		radius = 6 * getResources().getDisplayMetrics().density;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		rect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
				getHeight() - getPaddingBottom());
		clip.reset();
		clip.addRoundRect(rect, radius, radius, Path.Direction.CW);
		int save = canvas.save();
		canvas.clipPath(clip);
		super.onDraw(canvas);
		canvas.restoreToCount(save);
	}
}
