/*
 * Wraps a server reply in a head, which carries a state code and remark, and an element string
 * that holds the JSON payload. getReturnCode parses the head state as an int, and isSuccess
 * compares it with SUCCESS (10). getData, getArrayData and getPageData parse element through
 * JsonTools only when the reply is a success and element is non-null; otherwise they return null.
 * extera holds an untyped attachment that none of these methods reads.
 */
package com.solrofen.entity.response;

import com.solrofen.entity.Page;
import com.solrofen.utils.JsonTools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AjaxResult {
	public static final int SUCCESS = 10;
	public static final int FAILURE = 0;
	private String element;
	private HeadResponse head;
	private Object extera;

	public String getElement() {
		return element;
	}

	public void setElement(String element) {
		this.element = element;
	}

	/**
	 * A null head counts as FAILURE (0); a non-numeric state makes Integer.parseInt throw
	 * NumberFormatException, which then escapes from isSuccess and every data getter.
	 */
	public int getReturnCode() {
		return head == null ? FAILURE : Integer.parseInt(head.getState());
	}

	public String getMsg() {
		// Falls back to a fixed message only when head is null; a head with a null remark still
		// returns null.
		return head == null ? "返回数据为空" : head.getRemark();
	}

	/**
	 * 获取实体数据，需解析element字段
	 * */
	public <T> T getData(Class<T> cla) {
		return isSuccess() && element != null ? JsonTools.getBean(
				element, cla) : null;
	}

	/**
	 * 获取数组数据，需解析element字段
	 * */
	public <T> List<T> getArrayData(Class<T> cla) {
		return isSuccess() && element != null ? JsonTools.getBeanList(
				element, cla) : null;
	}

	/**
	 * 获取分页数据
	 * */
	public <T> Page getPageData(Class<T> cla) {
		Page page = null;
		if (isSuccess() && element != null) {
			// The Page is created before parsing. If element is malformed, the caller gets null.
			page = new Page<T>();
			try {
				JSONObject jsonObject = new JSONObject(element);
				// Each Page field is set only when its key is present and non-null. For example,
				// {"pageNo":2,"limit":10} sets pageNo 2 and limit 10, and totalCount and pageData
				// keep whatever Page starts with.
				if (jsonObject.has("pageNo")
						&& !jsonObject.isNull("pageNo"))
					page.setPageNo(jsonObject.getInt("pageNo"));
				if (jsonObject.has("limit")
						&& !jsonObject.isNull("limit"))
					page.setLimit(jsonObject.getInt("limit"));
				if (jsonObject.has("totalCount")
						&& !jsonObject.isNull("totalCount"))
					page.setTotalCount(jsonObject.getInt("totalCount"));
				if (jsonObject.has("pageData")
						&& !jsonObject.isNull("pageData")) {
					JSONArray pageDataArray = jsonObject.getJSONArray("pageData");
					// The pageData array is turned back into a string so that JsonTools can parse
					// it with the same list path that getArrayData uses.
					List<T> list = JsonTools.getBeanList(pageDataArray.toString(), cla);
					page.setPageData((ArrayList<T>) list);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				page = null;
			}
		}
		return page;
	}

	/**
	 * 是否成功
	 * */
	public boolean isSuccess() {
		return getReturnCode() == SUCCESS;
	}

	public HeadResponse getHead() {
		return head;
	}

	public void setHead(HeadResponse head) {
		this.head = head;
	}

	public Object getExtera() {
		return extera;
	}

	public void setExtera(Object extera) {
		this.extera = extera;
	}

}
