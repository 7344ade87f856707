/*
 * Draws a horizontal track with two round thumbs and maps them onto a numeric range. State is kept
 * as two normalised positions in 0..1. They are converted to screen x between the thumb edges for
 * drawing and hit-testing, and back to T for the listener. A press near a thumb grabs it, and each
 * move clamps it so min never passes max. The listener hears the values on every move and once
 * more on release, but not on press or cancel.
 */
package com.solrofen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.ImageView;

import java.math.BigDecimal;

/**
 * 双滑块区间选择条。两个滑块起始于整个区间的两端, 拖动时和抬起时通知监听器所选的最小值、最大值。
 *
 * @param <T> 数值类型, 如 Integer、Long、Double
 */
public class RangeSeekBar<T extends Number> extends ImageView {
	private static final int LINE_COLOR = 0xFFCCCCCC;
	private static final int RANGE_COLOR = 0xFF33B5E5;
	private static final int THUMB_COLOR = 0xFFFFFFFF;
	private static final int THUMB_BORDER_COLOR = 0xFF999999;

	private enum Thumb {
		MIN, MAX
	}

	/**
	 * Kept only for its runtime type, which picks the number type returned to the listener; the
	 * maximum is needed only as a double.
	 */
	private final T absoluteMinValue;
	/**
	 * The range ends as doubles, used by normalizedToValue for the linear mapping back to values.
	 */
	private final double absoluteMinValuePrim;
	private final double absoluteMaxValuePrim;
	/** 0..1, 所选区间在整个区间中的位置 */
	private double normalizedMinValue = 0d;
	/**
	 * Invariant: 0 <= normalizedMinValue <= normalizedMaxValue <= 1, kept by trackTouchEvent. Both
	 * start at the ends, so the whole range is selected at first.
	 */
	private double normalizedMaxValue = 1d;
	/**
	 * The thumb being dragged, or null when none is. It also decides which thumb is drawn
	 * highlighted.
	 */
	private Thumb pressedThumb = null;
	private OnRangeSeekBarChangeListener<T> listener;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF lineRect = new RectF();
	/**
	 * The thumb radius in pixels insets the track at both ends so that thumbs at 0 and 1 are fully
	 * visible. It also sets the grab distance in evalPressedThumb.
	 */
	private final float thumbRadius;
	private final float lineHeight;

	public RangeSeekBar(T absoluteMinValue, T absoluteMaxValue, Context context) {
		super(context);
		this.absoluteMinValue = absoluteMinValue;
		absoluteMinValuePrim = absoluteMinValue.doubleValue();
		absoluteMaxValuePrim = absoluteMaxValue.doubleValue();
		thumbRadius = dp(12);
		lineHeight = dp(3);
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	private float dp(float value) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
	}

	/**
	 * 监听所选区间的变化
	 */
	public interface OnRangeSeekBarChangeListener<T> {
		void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, T minValue, T maxValue);
	}

	public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
		this.listener = listener;
	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Width is the parent's size unless the spec is unspecified, in which case it is 200dp.
		int width = (int) dp(200);
		if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
			width = MeasureSpec.getSize(widthMeasureSpec);
		}
		// Height is the thumb diameter plus 8dp plus vertical padding. It shrinks to fit an
		// AT_MOST or EXACTLY limit but never grows to fill it.
		int height = (int) (thumbRadius * 2 + dp(8)) + getPaddingTop() + getPaddingBottom();
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
			height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Vertical centre of the padded area; the track and both thumbs are drawn on it.
		float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		float left = thumbLeftEdge();
		float right = thumbRightEdge();

		// 整条线
		lineRect.set(left, centerY - lineHeight / 2, right, centerY + lineHeight / 2);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(LINE_COLOR);
		canvas.drawRect(lineRect, paint);

		// 所选区间
		float minX = normalizedToScreen(normalizedMinValue);
		float maxX = normalizedToScreen(normalizedMaxValue);
		// The same rect is reused with only left and right changed, so the coloured range sits
		// over the grey track at the same height.
		lineRect.left = minX;
		lineRect.right = maxX;
		paint.setColor(RANGE_COLOR);
		canvas.drawRect(lineRect, paint);

		// The thumbs are drawn last so they cover the track ends; a pressed thumb is filled with
		// the range colour, the other with white.
		drawThumb(canvas, minX, centerY, pressedThumb == Thumb.MIN);
		drawThumb(canvas, maxX, centerY, pressedThumb == Thumb.MAX);
	}

	private void drawThumb(Canvas canvas, float x, float y, boolean pressed) {
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(pressed ? RANGE_COLOR : THUMB_COLOR);
		// Drawn 1dp inside the radius so the 1dp border stroke, centred on the circle edge, stays
		// within thumbRadius.
		canvas.drawCircle(x, y, thumbRadius - dp(1), paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(dp(1));
		paint.setColor(THUMB_BORDER_COLOR);
		canvas.drawCircle(x, y, thumbRadius - dp(1), paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A down event away from both thumbs goes to the normal ImageView handling and starts
			// no drag.
			pressedThumb = evalPressedThumb(event.getX());
			if (pressedThumb == null) {
				return super.onTouchEvent(event);
			}
			setPressed(true);
			ViewParent parent = getParent();
			if (parent != null) {
				// The parent (for example a scroll view) must not take over the drag.
				parent.requestDisallowInterceptTouchEvent(true);
			}
			// The thumb jumps to the touch x at once, but the listener is not called until the
			// first move or the release.
			trackTouchEvent(event);
			invalidate();
			break;
		case MotionEvent.ACTION_MOVE:
			if (pressedThumb != null) {
				trackTouchEvent(event);
				notifyValuesChanged();
			}
			break;
		case MotionEvent.ACTION_UP:
			if (pressedThumb != null) {
				trackTouchEvent(event);
				setPressed(false);
				pressedThumb = null;
				invalidate();
				notifyValuesChanged();
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			if (pressedThumb != null) {
				setPressed(false);
				pressedThumb = null;
				invalidate();
			}
			break;
		}
		// Returning true for a grabbed thumb keeps the move and up events coming to this view.
		return true;
	}

	/**
	 * The thumb nearer to the touch is taken. When both sit on one spot, the one that can move
	 * towards the touch is taken (the min thumb at the right end, the max thumb elsewhere).
	 */
	private Thumb evalPressedThumb(float touchX) {
		float minX = normalizedToScreen(normalizedMinValue);
		float maxX = normalizedToScreen(normalizedMaxValue);
		// Distances from the touch to each thumb's centre on screen.
		float minDistance = Math.abs(touchX - minX);
		float maxDistance = Math.abs(touchX - maxX);
		// A touch more than a thumb diameter from both thumbs grabs nothing. For example, with a
		// 36px radius, a touch 80px from the nearer thumb is ignored.
		if (Math.min(minDistance, maxDistance) > thumbRadius * 2) {
			return null;
		}
		// Equal distances occur when the thumbs overlap or when the touch is exactly midway
		// between them; midway picks MAX.
		if (minDistance == maxDistance) {
			// Left of overlapping thumbs takes MIN so it can move left. Exactly on them at the
			// right end (min at 1) also takes MIN, since MAX, pinned between min and 1, could not
			// move at all.
			if (touchX < minX || (touchX == minX && normalizedMinValue >= 1d)) {
				return Thumb.MIN;
			}
			return Thumb.MAX;
		}
		return minDistance < maxDistance ? Thumb.MIN : Thumb.MAX;
	}

	private void trackTouchEvent(MotionEvent event) {
		double value = screenToNormalized(event.getX());
		if (Thumb.MIN == pressedThumb) {
			// Min is clamped to 0 and to the current max, so dragging it past the max stops it on
			// the max instead of swapping the thumbs.
			normalizedMinValue = Math.max(0d, Math.min(value, normalizedMaxValue));
		} else if (Thumb.MAX == pressedThumb) {
			// Max is clamped to 1 and to the current min, the mirror of the min case.
			normalizedMaxValue = Math.min(1d, Math.max(value, normalizedMinValue));
		}
		invalidate();
	}

	private void notifyValuesChanged() {
		if (listener != null) {
			listener.onRangeSeekBarValuesChanged(this, normalizedToValue(normalizedMinValue),
					normalizedToValue(normalizedMaxValue));
		}
	}

	private float thumbLeftEdge() {
		return getPaddingLeft() + thumbRadius;
	}

	private float thumbRightEdge() {
		return getWidth() - getPaddingRight() - thumbRadius;
	}

	/**
	 * Maps 0..1 linearly between the thumb-centre limits. For example, width 400, no padding and
	 * radius 20 put 0.5 at 20 + 0.5 x 360 = 200.
	 */
	private float normalizedToScreen(double normalized) {
		return (float) (thumbLeftEdge() + normalized * (thumbRightEdge() - thumbLeftEdge()));
	}

	private double screenToNormalized(float screenX) {
		float width = thumbRightEdge() - thumbLeftEdge();
		// A view no wider than two thumbs, or one not yet laid out, has no track width, so 0 is
		// returned instead of dividing by zero or a negative width.
		if (width <= 0) {
			return 0d;
		}
		double result = (screenX - thumbLeftEdge()) / width;
		// Touches beyond the track ends are clamped, so dragging past an edge holds the thumb at 0
		// or 1.
		return Math.min(1d, Math.max(0d, result));
	}

	/**
	 * Converts a 0..1 position back to a value of T; whole-number types are rounded.
	 */
	@SuppressWarnings("unchecked")
	private T normalizedToValue(double normalized) {
		// Linear mapping back to the value range. For example, a range of 0..500 at 0.25 gives
		// 125.0, and an Integer range rounds 125.4 to 125.
		double value = absoluteMinValuePrim + normalized * (absoluteMaxValuePrim - absoluteMinValuePrim);
		Number result;
		if (absoluteMinValue instanceof Integer) {
			result = Integer.valueOf((int) Math.round(value));
		} else if (absoluteMinValue instanceof Long) {
			result = Long.valueOf(Math.round(value));
		} else if (absoluteMinValue instanceof Short) {
			result = Short.valueOf((short) Math.round(value));
		} else if (absoluteMinValue instanceof Byte) {
			result = Byte.valueOf((byte) Math.round(value));
		} else if (absoluteMinValue instanceof Float) {
			result = Float.valueOf((float) value);
		} else if (absoluteMinValue instanceof BigDecimal) {
			// The BigDecimal is built from the double, so it carries only double precision.
			result = BigDecimal.valueOf(value);
		} else {
			// Double and any Number type not listed above fall back to a Double.
			result = Double.valueOf(value);
		}
		return (T) result;
	}
}
