package com.solrofen.display;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Shows a loaded bitmap in an ImageView. The returned Bitmap lets an implementation hand back a
 * changed image.
 */
public interface BitmapDisplayer {
	
	public Bitmap display(final Bitmap bitmap, final ImageView view, final String url);
}
