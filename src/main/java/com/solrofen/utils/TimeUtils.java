/*
 * Normalises server order dates to yyyy-MM-dd by trying each known pattern strictly, in turn. The
 * first pattern that consumes the whole trimmed text wins; when none does, the input comes back
 * untouched.
 */
package com.solrofen.utils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式转换
 */
public class TimeUtils {

	/**
	 * Formats the server may send an order date in, tried in this order.
	 */
	private static final String[] ORDER_TIME_PATTERNS = new String[] {
			"yyyy-MM-dd HH:mm:ss.S", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd" };

	/**
	 * 订单时间显示为 yyyy-MM-dd。"yyyy-MM-dd HH:mm:ss" 或 "yyyy-MM-dd" 均可;
	 * 无法解析时原样返回。
	 */
	public static String orderTimeToShow(String serverDate) {
		if (serverDate == null) {
			return null;
		}
		String text = serverDate.trim();
		for (String pattern : ORDER_TIME_PATTERNS) {
			// A new formatter is made per pattern and per call, since SimpleDateFormat keeps
			// mutable state between parses.
			SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
			// Strict parsing rejects out-of-range fields such as month 13 instead of rolling them
			// over into the next year.
			format.setLenient(false);
			ParsePosition position = new ParsePosition(0);
			Date date = format.parse(text, position);
			// The whole text must match, so "2015-12-22abc" is not taken for a date.
			if (date != null && position.getIndex() == text.length()) {
				return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
			}
		}
		// When nothing matches, the untrimmed original is returned.
		return serverDate;
	}
}
