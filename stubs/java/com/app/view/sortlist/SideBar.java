/*
 * Stand-in for the app framework's letter index bar (com.app.view.sortlist), which no registry
 * serves: draws its keys top to bottom and reports the one under the finger.
 */
package com.app.view.sortlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.app.frame.R;

public class SideBar extends View {

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}

	private String[] letters = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
			"N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int defaultColor = Color.GRAY;
	private int selectColor = Color.BLACK;
	/** Index of the touched key, or -1. */
	private int choose = -1;
	private TextView textDialog;
	private OnTouchingLetterChangedListener listener;

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextSize(getResources().getDimension(R.dimen.alphabet_size));
		paint.setTextAlign(Paint.Align.CENTER);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (letters.length == 0)
			return;
		float cell = (float) getHeight() / letters.length;
		float offset = -(paint.ascent() + paint.descent()) / 2;
		for (int i = 0; i < letters.length; i++) {
			paint.setColor(i == choose ? selectColor : defaultColor);
			paint.setFakeBoldText(i == choose);
			canvas.drawText(letters[i], getWidth() / 2f, cell * i + cell / 2 + offset, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			choose = -1;
			if (textDialog != null)
				textDialog.setVisibility(View.INVISIBLE);
			invalidate();
			return true;
		}
		int index = (int) (event.getY() / getHeight() * letters.length);
		if (index != choose && index >= 0 && index < letters.length) {
			choose = index;
			if (listener != null)
				listener.onTouchingLetterChanged(letters[index]);
			if (textDialog != null) {
				textDialog.setText(letters[index]);
				textDialog.setVisibility(View.VISIBLE);
			}
			invalidate();
		}
		return true;
	}

	/** Overlay that shows the touched key while the finger is down. */
	public void setTextView(TextView textDialog) {
		this.textDialog = textDialog;
	}

	public void setDefaultcolor(int color) {
		defaultColor = color;
		invalidate();
	}

	public void setSelectColor(int color) {
		selectColor = color;
		invalidate();
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

	/** Replaces the keys (default A to Z and "#"). */
	public void setString(String[] letters) {
		this.letters = letters;
		choose = -1;
		invalidate();
	}
}
