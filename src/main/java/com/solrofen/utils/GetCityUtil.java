/*
 * Looks up a city by its located name. getCityByName starts a worker thread that reads the whole
 * city.txt asset as UTF-8 JSON, parses it into CityEntity items with JsonTools and compares names,
 * then posts the first match to the main thread. A missing city, an unreadable asset or bad JSON
 * gives no callback at all.
 */
package com.solrofen.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.solrofen.entity.CityEntity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.List;

/**
 * 根据定位的城市名 (如 "西安市") 在 assets/city.txt 中查找城市
 */
public class GetCityUtil {

	public interface ICityBack {
		void back(CityEntity cityEntity);
	}

	/**
	 * Reads the list off the UI thread and calls back on it, only when the city is found.
	 */
	public static void getCityByName(final Context context, final String cityName, final ICityBack cityBack) {
		// A null name returns at once, with no thread and no callback.
		if (cityName == null) {
			return;
		}
		// The thread holds the application context, so an activity passed in is not kept alive by
		// it.
		final Context appContext = context.getApplicationContext();
		new Thread() {
			@Override
			public void run() {
				final CityEntity city = findCity(appContext, cityName);
				if (city != null) {
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							cityBack.back(city);
						}
					});
				}
			}
		}.start();
	}

	private static CityEntity findCity(Context context, String cityName) {
		// Drops one trailing 市, so 西安市 becomes 西安; names without the suffix are used as they are.
		String name = cityName.endsWith("市") ? cityName.substring(0, cityName.length() - 1) : cityName;
		try {
			InputStream in = context.getAssets().open("city.txt");
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// read returns -1 at end of stream, which ends the loop; it does not return 0 for a
			// non-empty buffer.
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			in.close();
			List<CityEntity> cities = JsonTools.getBeanList(out.toString("UTF-8"), CityEntity.class);
			// A null list from failed parsing ends the loop at once, leaving null to be returned.
			for (int i = 0; cities != null && i < cities.size(); i++) {
				if (name.equals(cities.get(i).getName())) {
					return cities.get(i);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
