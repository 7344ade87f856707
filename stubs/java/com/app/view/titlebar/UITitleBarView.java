/*
 * Stand-in for the app framework's title bar (com.app.view.titlebar.UITitleBarView), which no registry
 * serves: a left (back) button, a centre title or custom view and a right button or custom view.
 */
package com.app.view.titlebar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.frame.R;

public class UITitleBarView extends LinearLayout {
	private final View leftLayout;
	private final TextView leftButton;
	private final FrameLayout titleLayout;
	private final TextView titleName;
	private final FrameLayout rightLayout;
	private final TextView rightButton;
	private IButtonClickListener listener = new IButtonClickListener();

	public UITitleBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
				getResources().getDisplayMetrics()));
		if (getBackground() == null) {
			setBackgroundColor(Color.rgb(37, 140, 185));
		}
		LayoutInflater.from(context).inflate(R.layout.title_bar_layout, this, true);
		leftLayout = findViewById(R.id.rlayLeftLayout);
		leftButton = (TextView) findViewById(R.id.btnTitleLeft);
		titleLayout = (FrameLayout) findViewById(R.id.flayTitleLayout);
		titleName = (TextView) findViewById(R.id.tvTitleName);
		rightLayout = (FrameLayout) findViewById(R.id.rlayRightLayout);
		rightButton = (TextView) findViewById(R.id.btnTitleRight);
		leftLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.left(v);
			}
		});
		rightButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.right(v);
			}
		});
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A long left text may take the room of an empty title, but never pushes the right buttons out.
		if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
			rightLayout.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec);
			int max = Math.max(0, MeasureSpec.getSize(widthMeasureSpec) - rightLayout.getMeasuredWidth()
					- ((LayoutParams) leftLayout.getLayoutParams()).leftMargin - leftLayout.getPaddingLeft()
					- leftLayout.getPaddingRight());
			if (leftButton.getMaxWidth() != max) {
				leftButton.setMaxWidth(max);
			}
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/** Left click calls l.left, right click l.right; null restores the default (left closes the screen). */
	public void setButtonClickListener(IButtonClickListener l) {
		listener = l != null ? l : new IButtonClickListener();
	}

	public void setTitleText(String title) {
		titleName.setText(title);
	}

	/** Replaces the centre title with a custom view. */
	public void setTitleView(View view) {
		titleLayout.removeAllViews();
		detach(view);
		titleLayout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
	}

	/** Shows the left button with this icon. */
	public void setLeftDrawable(int resId) {
		leftButton.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
		if ("返回".contentEquals(leftButton.getText())) {
			leftButton.setText(""); // the icon stands for the default text
		}
		leftLayout.setVisibility(VISIBLE);
	}

	/** Shows the left button with this text. */
	public void setLeftText(String text) {
		leftButton.setText(text);
		leftLayout.setVisibility(VISIBLE);
	}

	/** Text size in sp. */
	public void setLeftTextSize(float size) {
		leftButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
	}

	/** Left margin of the left button, in dp. */
	public void setLeftMargin(int margin) {
		LayoutParams params = (LayoutParams) leftLayout.getLayoutParams();
		params.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margin,
				getResources().getDisplayMetrics());
		leftLayout.setLayoutParams(params);
	}

	/** Colour such as "#FFFFFF". */
	public void setLeftTextColor(String color) {
		leftButton.setTextColor(Color.parseColor(color));
	}

	/** Shows the right button with this text. */
	public void setRightText(String text) {
		rightButton.setText(text);
		rightButton.setVisibility(VISIBLE);
	}

	/** Text size in sp. */
	public void setRightTextSize(float size) {
		rightButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
	}

	/** Colour such as "#FFFFFF". */
	public void setRightTextColor(String color) {
		rightButton.setTextColor(Color.parseColor(color));
	}

	/** Puts a custom view in place of the right button; l, if not null, handles clicks on it. */
	public void setRightView(View view, OnClickListener l) {
		rightLayout.removeAllViews();
		detach(view);
		rightLayout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		if (l != null) {
			view.setOnClickListener(l);
		}
	}

	private static void detach(View view) {
		if (view.getParent() instanceof ViewGroup) {
			((ViewGroup) view.getParent()).removeView(view);
		}
	}
}
