/*
 * Stand-in for the app framework's date helper (com.app.common), which no registry serves:
 * only the members the app calls.
 */
package com.app.common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppDateUtil {
	public static final String dateFormatYMD = "yyyy-MM-dd";
	public static final String dateFormatYMDHMS = "yyyy-MM-dd HH:mm:ss";

	public static String getStringByFormat(long millis, String format) {
		return new SimpleDateFormat(format, Locale.CHINA).format(new Date(millis));
	}

	/** Parses strDate (full date-time, else date only) and formats it; throws on bad input. */
	public static String getStringByFormat(String strDate, String format) throws Exception {
		String pattern = strDate.trim().length() > 10 ? dateFormatYMDHMS : dateFormatYMD;
		Date date = new SimpleDateFormat(pattern, Locale.CHINA).parse(strDate.trim());
		return new SimpleDateFormat(format, Locale.CHINA).format(date);
	}

	public static String getCurrentDate(String format) {
		return getStringByFormat(System.currentTimeMillis(), format);
	}
}
