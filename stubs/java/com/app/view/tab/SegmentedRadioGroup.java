/*
 * Stand-in for the app framework's segmented tab group (com.app.view.tab), which no registry
 * serves: a RadioGroup whose RadioButtons get a joined, segmented look.
 */
package com.app.view.tab;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class SegmentedRadioGroup extends RadioGroup {
	private static final int COLOR = 0xFF2C8FD6;
	private static final int[] CHECKED = { android.R.attr.state_checked };

	public SegmentedRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		int count = getChildCount();
		ColorStateList text = new ColorStateList(new int[][] { CHECKED, {} },
				new int[] { Color.WHITE, COLOR });
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (!(child instanceof RadioButton))
				continue;
			RadioButton button = (RadioButton) child;
			StateListDrawable bg = new StateListDrawable();
			bg.addState(CHECKED, segment(i == 0, i == count - 1, true));
			bg.addState(new int[0], segment(i == 0, i == count - 1, false));
			button.setBackground(bg);
			button.setButtonDrawable(new StateListDrawable());
			button.setGravity(Gravity.CENTER);
			button.setTextColor(text);
		}
	}

	/** One segment: rounded on the outer ends of the first and last buttons. */
	private Drawable segment(boolean first, boolean last, boolean checked) {
		float density = getResources().getDisplayMetrics().density;
		float l = first ? 4 * density : 0, r = last ? 4 * density : 0;
		GradientDrawable d = new GradientDrawable();
		d.setCornerRadii(new float[] { l, l, r, r, r, r, l, l });
		d.setColor(checked ? COLOR : Color.WHITE);
		d.setStroke(Math.max(1, (int) density), COLOR);
		return d;
	}
}
