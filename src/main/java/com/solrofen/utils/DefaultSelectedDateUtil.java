/*
 * Builds the default stay as two timestamps, local midnight today and local midnight tomorrow,
 * then has the entity generate its strings.
 */
package com.solrofen.utils;

import com.solrofen.entity.SelectDateEntity;

import java.util.Calendar;

/**
 * 默认入住日期: 今天入住, 明天离店
 */
public class DefaultSelectedDateUtil {

	public static SelectDateEntity getDefaultDate() {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		SelectDateEntity selectDateEntity = new SelectDateEntity();
		selectDateEntity.setStart(calendar.getTimeInMillis());
		// Adding a calendar day rather than 24 hours keeps the end at midnight even across a
		// daylight-saving change.
		calendar.add(Calendar.DAY_OF_MONTH, 1);
		selectDateEntity.setEnd(calendar.getTimeInMillis());
		selectDateEntity.GenerateStr();
		return selectDateEntity;
	}
}
