/*
 * A progress ring that defaults to 56dp. onDraw fits the largest circle into the padded area,
 * draws the full grey rim, then draws the orange arc clockwise from 12 o'clock for progress
 * degrees, with the text centred inside. setProgress and setText store their value and redraw.
 */
package com.solrofen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 环形进度: 灰色圆环上从顶部顺时针画出 progress (0..360 度) 的弧, 中间显示文字(如评分)。
 */
public class UIProgressWheel extends View {
	private static final int BAR_COLOR = 0xFFFF8A00;
	private static final int RIM_COLOR = 0xFFDDDDDD;
	private static final int TEXT_COLOR = 0xFF333333;

	/**
	 * Degrees of arc, kept within 0..360 by setProgress; 360 draws a full ring.
	 */
	private int progress = 0;
	private String text = "";

	/**
	 * The paints are set up once in the constructor and reused by every onDraw.
	 */
	private Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF circleBounds = new RectF();
	private float barWidth;
	private int defaultSize;

	public UIProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		barWidth = dp(4);
		defaultSize = (int) dp(56);
		barPaint.setColor(BAR_COLOR);
		barPaint.setStyle(Paint.Style.STROKE);
		barPaint.setStrokeWidth(barWidth);
		barPaint.setStrokeCap(Paint.Cap.ROUND);
		rimPaint.setColor(RIM_COLOR);
		rimPaint.setStyle(Paint.Style.STROKE);
		rimPaint.setStrokeWidth(barWidth);
		textPaint.setColor(TEXT_COLOR);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
				getResources().getDisplayMetrics()));
	}

	private float dp(float value) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// resolveSize uses 56dp when unconstrained, the parent's size when exact, and the smaller
		// of the two under AT_MOST, so the view can end up non-square.
		setMeasuredDimension(resolveSize(defaultSize, widthMeasureSpec), resolveSize(defaultSize, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int left = getPaddingLeft();
		int top = getPaddingTop();
		int width = getWidth() - left - getPaddingRight();
		int height = getHeight() - top - getPaddingBottom();
		// The stroke is centred on the circle path, so the diameter is reduced by one bar width to
		// keep half a stroke inside on each side. For example, a 100px box with a 4px bar gives a
		// 96px circle.
		float diameter = Math.min(width, height) - barWidth;
		// Nothing is drawn when padding and stroke leave no room.
		if (diameter <= 0) {
			return;
		}
		float cx = left + width / 2f;
		float cy = top + height / 2f;
		circleBounds.set(cx - diameter / 2, cy - diameter / 2, cx + diameter / 2, cy + diameter / 2);
		// Android arcs start at 3 o'clock. The rim's full sweep makes the start irrelevant, while
		// the bar starts at -90 to begin at the top.
		canvas.drawArc(circleBounds, 0, 360, false, rimPaint);
		// Zero progress draws no bar, only the rim.
		if (progress > 0) {
			canvas.drawArc(circleBounds, -90, progress, false, barPaint);
		}
		if (text != null && text.length() > 0) {
			// The baseline sits so that the text's height is centred on the circle.
			float baseline = cy - (textPaint.descent() + textPaint.ascent()) / 2;
			canvas.drawText(text, cx, baseline, textPaint);
		}
	}

	/**
	 * 设置进度, 0..360 度, 超出范围的值取边界
	 */
	public void setProgress(int progress) {
		// Out-of-range values are clamped, so 400 becomes 360 and -5 becomes 0.
		this.progress = Math.max(0, Math.min(360, progress));
		invalidate();
	}

	/**
	 * 设置中间显示的文字
	 */
	public void setText(String text) {
		// Null or empty text hides the label, since onDraw checks both.
		this.text = text;
		invalidate();
	}
}
