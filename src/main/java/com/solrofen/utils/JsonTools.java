/*
 * Wraps fastjson so that null, empty or failing input comes back as null rather than an exception.
 * getJsonString serializes with fastjson's defaults.
 */
package com.solrofen.utils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON 解析工具 (fastjson)
 */
public class JsonTools {

	/**
	 * Returns null for null, empty or unparseable text.
	 */
	public static <T> T getBean(String json, Class<T> cla) {
		try {
			return json == null || json.length() == 0 ? null : JSON.parseObject(json, cla);
		} catch (Exception e) {
			return null;
		}
	}

	public static <T> List<T> getBeanList(String json, Class<T> cla) {
		try {
			List<T> list = json == null || json.length() == 0 ? null : JSON.parseArray(json, cla);
			// Copying into an ArrayList gives callers a mutable list, whatever list type fastjson
			// produced.
			return list == null ? null : new ArrayList<T>(list);
		} catch (Exception e) {
			return null;
		}
	}

	public static String getJsonString(Object object) {
		return JSON.toJSONString(object);
	}
}
