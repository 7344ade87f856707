/*
 * Stand-in for the app framework's input checks (com.app.common), which no registry serves.
 */
package com.app.common;

public class AppInputCheckUtil {
	/** An 11-digit mainland mobile number: 1, then 3-9, then nine digits. */
	public static boolean isMobileNo(String text) {
		return text != null && text.matches("1[3-9]\\d{9}");
	}
}
