/*
 * Groups shared string keys, sort values and the welcome images. The fields are public, static and
 * not final, so any code can reassign them, and the array's contents can be changed too.
 */
package com.solrofen.contants;

import com.solrofen.activity.R;

public class DefaultConstant
{
	public static String INTENT_PATH = "path";
	public static String BUNDLE_SMS = "sms";
	public static String BUNDLE_PHONE = "phone";
	public static String BUNDLE_SELECT_DATE = "date";
	public static String BUNDLE_SELECT_KEY = "key";
	public static String BUNDLE_SELECT_LOCATION = "location";
	public static String BUNDLE_ORDERID = "orderid";
	
	/**
	 * Holds four drawable ids, kept in the order they are listed.
	 */
	public static int[] welcomeIcon = new int[] { R.drawable.one, R.drawable.two, R.drawable.three, R.drawable.fore };
	
	public static String SORT_PRICE_DEFAULT = "22";
	public static String SORT_SCORE_DEFAULT = "sss";
	
	public static String SORT_TYPE_ASC = "asc";
	public static String SORT_TYPE_DESC = "desc";
}
