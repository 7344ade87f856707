/*
 * Checks under Robolectric that CircleImageView, after showing a 4x4 bitmap, lets
 * setImageDrawable(null) clear it, so getDrawable() returns null.
 */
package com.solrofen.widget;

import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CircleImageViewTest {

	@Test
	public void aNullDrawableClearsTheImage() {
		CircleImageView view = new CircleImageView(RuntimeEnvironment.getApplication());
		view.setImageBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
		view.setImageDrawable(null);
		assertNull(view.getDrawable());
	}
}
