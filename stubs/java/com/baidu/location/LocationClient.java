/*
 * Stand-in for the location SDK's client. Positioning is a device, so this reports the fix given by the
 * system property hotel.location ("latitude,longitude,city,address"; a point in 西安 by default) to its
 * listener, on the main thread, once started.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LocationClient {
	public interface BDLocationListener {
		void onReceiveLocation(BDLocation location);
	}

	private BDLocationListener listener;

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		this.listener = listener;
	}

	/**
	 * The SDK locates the device; this stub posts the fix read from a system property, once for
	 * each start.
	 */
	public void start() {
		String[] fix = System.getProperty("hotel.location", "34.2610,108.9423,西安市,陕西省西安市碑林区南大街1号")
				.split(",", 4);
		final BDLocation location = new BDLocation(Double.parseDouble(fix[0]), Double.parseDouble(fix[1]), fix[2],
				fix[3]);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onReceiveLocation(location);
				}
			}
		});
	}
}
