package com.solrofen.entity;

import com.app.common.AppDateUtil;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Stores a stay's start and end as epoch milliseconds. After both are set, GenerateStr counts the
 * nights and builds the check-in and check-out strings from the local month and day. The plain
 * setters never rebuild those strings. The date getters format the same two values with
 * AppDateUtil.
 */
public class SelectDateEntity implements Serializable{

	private static final long serialVersionUID = 1L;
	private long start;
	private long end;
	private int daynum;
	private String inifStartStr; //住2-8 入住的简单显示 
	private String inifendStr;// 离2-9 离店的简单显示
	private String searchStartStr; //2月8日 入住的查询显示 
	private String searchendStr;//2月9日 离店 共1晚
	
	public long getStart() {
		return start;
	}
	public void setStart(long start) {
		this.start = start;
	}
	public long getEnd() {
		return end;
	}
	public void setEnd(long end) {
		this.end = end;
	}
	public int getDaynum() {
		return daynum;
	}
	public void setDaynum(int daynum) {
		this.daynum = daynum;
	}
	public String getSearchStartStr() {
		return searchStartStr;
	}
	public void setSearchStartStr(String searchStartStr) {
		this.searchStartStr = searchStartStr;
	}
	public String getSearchendStr() {
		return searchendStr;
	}
	public void setSearchendStr(String searchendStr) {
		this.searchendStr = searchendStr;
	}
	
	public String getInifStartStr() {
		return inifStartStr;
	}
	public void setInifStartStr(String inifStartStr) {
		this.inifStartStr = inifStartStr;
	}
	public String getInifendStr() {
		return inifendStr;
	}
	public void setInifendStr(String inifendStr) {
		this.inifendStr = inifendStr;
	}
	
	/**
	 * If daysBetween throws ParseException, daynum keeps its previous value, which is 0 on a new
	 * object, and the strings are still built. For example, 22:00 on 31 December to 10:00 on 2
	 * January gives daynum 2, searchendStr "1月2日 离店 共2晚" and inifendStr "离1-2".
	 */
	public void GenerateStr(){
		try {
			daynum = daysBetween(new Date(start), new Date(end));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		Calendar startlocalCalendar = Calendar.getInstance();
		startlocalCalendar.setTimeInMillis(start);
		
		
		// Calendar.MONTH counts from 0, so 1 is added to show January as 1.
		searchStartStr = (startlocalCalendar.get(Calendar.MONTH) + 1) + "月"
				+ startlocalCalendar.get(Calendar.DAY_OF_MONTH) + "日" + " 入住";
		inifStartStr = "住" + (startlocalCalendar.get(Calendar.MONTH) + 1) + "-"
				+ startlocalCalendar.get(Calendar.DAY_OF_MONTH);
		
		Calendar endlocalCalendar = Calendar.getInstance();
		endlocalCalendar.setTimeInMillis(end);
		searchendStr = (endlocalCalendar.get(Calendar.MONTH) + 1) +"月"
				+ endlocalCalendar.get(Calendar.DAY_OF_MONTH) + "日" + " 离店"+" 共"+ daynum + "晚";
		inifendStr = "离" + (endlocalCalendar.get(Calendar.MONTH) + 1) + "-"
				+ endlocalCalendar.get(Calendar.DAY_OF_MONTH);
	}
	
	/**
	 * Cuts both dates to midnight in the default time zone by formatting and reparsing, so the
	 * time of day does not count. The result is negative when endDate is before startDate.
	 */
	public static int daysBetween(Date startDate, Date endDate)
			throws ParseException {
		// A new SimpleDateFormat is made on each call, so no formatter is shared between calls.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		startDate = sdf.parse(sdf.format(startDate));
		endDate = sdf.parse(sdf.format(endDate));
		Calendar cal = Calendar.getInstance();
		cal.setTime(startDate);
		long time1 = cal.getTimeInMillis();
		cal.setTime(endDate);
		long time2 = cal.getTimeInMillis();
		// 1000 * 3600 * 24 = 86,400,000 ms, which fits in an int. Whole days are counted by
		// rounding, so a 23- or 25-hour day at a daylight saving change still counts as one.
		long between_days = Math.round((time2 - time1) / (1000d * 3600 * 24));

		// The rounded long is turned into an int by way of its decimal text.
		return Integer.parseInt(String.valueOf(between_days));
	}

	/**
	 * Both date getters use AppDateUtil.dateFormatYMD, and the two order getters below use
	 * dateFormatYMDHMS.
	 */
	public String getDateStart() {
		return AppDateUtil.getStringByFormat(start, AppDateUtil.dateFormatYMD);
	}

	public String getDateEnd() {
		return AppDateUtil.getStringByFormat(end, AppDateUtil.dateFormatYMD);
	}
	
	public String getOrderDateStart(){
		return AppDateUtil.getStringByFormat(start, AppDateUtil.dateFormatYMDHMS);
	}
	
	public String getOrderDateEnd(){
		return AppDateUtil.getStringByFormat(end, AppDateUtil.dateFormatYMDHMS);
	}
	
	
}
