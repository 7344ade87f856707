/*
 * Stand-in for the app framework's file helper (com.app.common), which no registry serves.
 */
package com.app.common;

public class AppFileUtil {
	/** The extension of the file name without the dot, e.g. "jpg"; "" if there is none. */
	public static String getFileSuffix(String path) {
		if (path == null) {
			return "";
		}
		String name = path.substring(path.lastIndexOf('/') + 1);
		int dot = name.lastIndexOf('.');
		return dot < 0 ? "" : name.substring(dot + 1);
	}
}
