/*
 * Stand-in for the app framework's view injection (com.app.view.ioc.UIIocView), which no registry serves:
 * each name is both a field of the target and an R.id name.
 */
package com.app.view.ioc;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import java.lang.reflect.Field;

public class UIIocView {
	private static final String TAG = "UIIocView";

	/** Sets the activity's fields named in fieldNames (comma separated) to its views with the same id names. */
	public static void findView(Activity activity, String fieldNames) {
		bind(activity, fieldNames, activity.getWindow().getDecorView(), activity);
	}

	/** Sets target's fields named in fieldNames to the views under root with the same id names. */
	public static void findView(Object target, String fieldNames, View root) {
		bind(target, fieldNames, root, root.getContext());
	}

	private static void bind(Object target, String fieldNames, View root, Context context) {
		for (String raw : fieldNames.split(",")) {
			String name = raw.trim();
			if (name.length() == 0) {
				continue;
			}
			int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
			View view = id == 0 ? null : root.findViewById(id);
			Field field = findField(target.getClass(), name);
			if (view == null || field == null) {
				Log.w(TAG, "skipped " + name + (view == null ? ": no view" : ": no field"));
				continue;
			}
			try {
				field.setAccessible(true);
				field.set(target, view);
			} catch (IllegalAccessException | IllegalArgumentException e) {
				Log.w(TAG, "skipped " + name + ": " + e);
			}
		}
	}

	private static Field findField(Class<?> type, String name) {
		for (Class<?> c = type; c != null; c = c.getSuperclass()) {
			try {
				return c.getDeclaredField(name);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		return null;
	}
}
