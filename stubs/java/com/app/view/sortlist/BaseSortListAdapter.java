/*
 * Stand-in for the app framework's letter-sorted list adapter (com.app.view.sortlist), which no
 * registry serves. Items sort by the pinyin of one property (see setFieldName).
 */
package com.app.view.sortlist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class BaseSortListAdapter<T> extends BaseAdapter {

	/** Told after setList(List, SideBar) with the sorted list. */
	public interface IDataChangeListener {
		void change(List<?> templist);
	}

	private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();
	static {
		FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
		FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
	}

	protected Context mContext;
	private final List<T> mList = new ArrayList<T>();
	private final List<String> codes = new ArrayList<String>();
	private String fieldName;
	private IDataChangeListener dataChangeListener;

	public BaseSortListAdapter(Context context) {
		mContext = context;
	}

	public abstract View getView(int position, View convertView);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getView(position, convertView);
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public T getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public List<T> getList() {
		return mList;
	}

	public void clear() {
		mList.clear();
		notifyDataSetChanged();
	}

	/** Appends the items as they are: no sorting, no listener call. */
	public void setList(List<T> list, boolean notify) {
		mList.addAll(list);
		if (notify)
			notifyDataSetChanged();
	}

	/** Replaces the items with list sorted by key ("#" last), then by full pinyin. */
	public void setList(List<T> list, SideBar sideBar) {
		final Map<T, String> sortText = new IdentityHashMap<T, String>();
		for (T item : list) {
			String text = pinyin(fieldText(item));
			String key = keyOfPinyin(text);
			sortText.put(item, ("#".equals(key) ? "{" : key) + text);
		}
		mList.clear();
		mList.addAll(list);
		Collections.sort(mList, new Comparator<T>() {
			@Override
			public int compare(T a, T b) {
				return sortText.get(a).compareTo(sortText.get(b));
			}
		});
		codes.clear();
		for (T item : mList) {
			String key = getKey(fieldText(item));
			if (!codes.contains(key))
				codes.add(key);
		}
		if (sideBar != null)
			sideBar.setString(codes.toArray(new String[codes.size()]));
		notifyDataSetChanged();
		if (dataChangeListener != null)
			dataChangeListener.change(mList);
	}

	/** Name of the property (read through its getter) that gives the sort text. */
	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public void setDataChangeListener(IDataChangeListener dataChangeListener) {
		this.dataChangeListener = dataChangeListener;
	}

	/** The distinct keys of the last sort, in list order, as a new list. */
	public List<String> getCodeArrayList() {
		return new ArrayList<String>(codes);
	}

	/** Index of the first item of list whose key is key, or -1. */
	public int sectionPosition(String key, List<T> list) {
		for (int i = 0; list != null && i < list.size(); i++) {
			if (getKey(fieldText(list.get(i))).equals(key))
				return i;
		}
		return -1;
	}

	public String getKey(int position) {
		return getKey(fieldText(getItem(position)));
	}

	/** Upper-case first letter of the pinyin of text, or "#". */
	public String getKey(String text) {
		return keyOfPinyin(pinyin(text));
	}

	/** True for the first item of each key in list. */
	public boolean hasCodeBar(int position, List<T> list) {
		if (list == null || position < 0 || position >= list.size())
			return false;
		return position == 0 || !getKey(fieldText(list.get(position))).equals(
				getKey(fieldText(list.get(position - 1))));
	}

	private static String keyOfPinyin(String pinyin) {
		char c = pinyin.isEmpty() ? '#' : pinyin.charAt(0);
		return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
	}

	private static String pinyin(String text) {
		if (text == null)
			return "";
		try {
			return PinyinHelper.toHanYuPinyinString(text.trim(), FORMAT, "", true)
					.toUpperCase(Locale.ENGLISH);
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			throw new IllegalStateException(e);
		}
	}

	/** Value of the fieldName property of item, read through its getter, as text. */
	private String fieldText(T item) {
		if (item == null || fieldName == null || fieldName.isEmpty())
			return null;
		String getter = "get" + Character.toUpperCase(fieldName.charAt(0)) + fieldName.substring(1);
		try {
			Object value = item.getClass().getMethod(getter).invoke(item);
			return value == null ? null : value.toString();
		} catch (Exception e) {
			throw new IllegalStateException("no readable property " + fieldName, e);
		}
	}
}
