/*
 * Starts the replacement hotel server and points the app at it through the hotel.server system
 * property. It then builds the index activity and, for a fixed eight seconds, drains the main
 * looper and switches to any activity the current one starts, so a chain of screens is followed as
 * on a phone. The activity left at the end is drawn into a bitmap and saved as target/screen.png,
 * and printTexts walks its view tree depth first to print the visible texts. The property is set
 * before the first activity is built, so the app sees the server address from its start.
 */
package com.solrofen;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrofen.activity.IndexActivity;

import hotelserver.HotelServer;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a phone would, on Robolectric (the host here), against the replacement server:
 * the launcher activity, then whatever it starts. Saves what the screen shows as target/screen.png and
 * prints the screen's visible texts. Run with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		// With no hotel.server.port property the port is 0, which lets the server take a free
		// port; getBaseUrl then reports the address actually used.
		HotelServer server = HotelServer.start(Integer.getInteger("hotel.server.port", 0));
		System.setProperty("hotel.server", server.getBaseUrl());
		Activity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
		// The loop never ends early, even once the app is quiet. Each pass runs posted main-thread
		// work and then swaps to a newly started screen, built with its intent so it gets its
		// extras.
		for (long end = System.currentTimeMillis() + 8000; System.currentTimeMillis() < end;) {
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
			if (next != null) {
				activity = Robolectric.buildActivity(
						Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
			}
			Thread.sleep(50);
		}
		// setup() ran the activity to resumed and the looper has been idled, so the decor view is
		// laid out. A zero width or height would make createBitmap throw.
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream("target/screen.png");
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screen: " + activity.getClass().getSimpleName() + " (saved as target/screen.png)");
		printTexts(root);
		server.stop();
	}

	private static void printTexts(View view) {
		// isShown is false under any hidden ancestor, so returning here skips whole hidden
		// subtrees.
		if (!view.isShown()) {
			return;
		}
		// Empty texts are skipped, so labels with nothing in them print no blank lines.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
