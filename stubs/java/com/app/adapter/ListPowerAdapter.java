/*
 * Stand-in for the app framework's binding adapter (com.app.adapter.ListPowerAdapter), which no registry
 * serves: each row is inflated from a layout and the view with viewIds[i] shows property propNames[i] of
 * the row's item, read through its getter ("a-b" reads getA().getB()); a ViewBinder then adjusts each view.
 */
package com.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ListPowerAdapter<T> extends BaseAdapter {
	/** Called for every view of viewIds after the default binding; parentView is the row. */
	public interface ViewBinder {
		void binderViewValue(View parentView, View itemView, int position);
	}

	private static final Object MISSING = new Object();

	private final Context mContext;
	private final int layoutId;
	private final int[] viewIds;
	private final String[] propNames;
	private final List<T> items = new ArrayList<T>();
	private ViewBinder viewBinder;

	/** entityClass is the items' type; the items' own classes are what is read. */
	public ListPowerAdapter(Context context, int layoutId, int[] viewIds, Class<?> entityClass, String[] propNames) {
		this.mContext = context;
		this.layoutId = layoutId;
		this.viewIds = viewIds;
		this.propNames = propNames != null ? propNames : new String[0];
	}

	public void setViewBinder(ViewBinder binder) {
		this.viewBinder = binder;
	}

	/** Appends the items (null adds nothing), then refreshes the view if notify. */
	public void addAll(List<T> list, boolean notify) {
		if (list != null) {
			items.addAll(list);
		}
		if (notify) {
			notifyDataSetChanged();
		}
	}

	public void clear() {
		items.clear();
		notifyDataSetChanged();
	}

	/** A copy of the items. */
	public List<T> getAllList() {
		return new ArrayList<T>(items);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView
				: LayoutInflater.from(mContext).inflate(layoutId, parent, false);
		T item = getItem(position);
		for (int i = 0; i < viewIds.length; i++) {
			View view = row.findViewById(viewIds[i]);
			if (view == null) {
				continue;
			}
			if (i < propNames.length && propNames[i] != null) {
				bind(view, readPath(item, propNames[i]));
			}
			if (viewBinder != null) {
				viewBinder.binderViewValue(row, view, position);
			}
		}
		return row;
	}

	private static void bind(View view, Object value) {
		if (value == MISSING) {
			return;
		}
		if (view instanceof TextView) {
			((TextView) view).setText(value == null ? "" : String.valueOf(value));
		} else if (view instanceof ImageView && value instanceof Integer) {
			((ImageView) view).setImageResource((Integer) value);
		}
	}

	/** Value of a "-" separated property path; null if a step is null, MISSING if a property does not exist. */
	private static Object readPath(Object bean, String path) {
		Object value = bean;
		for (String name : path.split("-")) {
			if (value == null) {
				return null;
			}
			value = read(value, name.trim());
			if (value == MISSING) {
				return MISSING;
			}
		}
		return value;
	}

	/** Reads a property through getName()/isName(), else the field. */
	private static Object read(Object bean, String name) {
		if (name.length() == 0) {
			return MISSING;
		}
		String cap = Character.toUpperCase(name.charAt(0)) + name.substring(1);
		try {
			for (String getter : new String[] { "get" + cap, "is" + cap }) {
				try {
					Method method = bean.getClass().getMethod(getter);
					return method.invoke(bean);
				} catch (NoSuchMethodException e) {
					// try the next form
				}
			}
			for (Class<?> c = bean.getClass(); c != null; c = c.getSuperclass()) {
				try {
					Field field = c.getDeclaredField(name);
					field.setAccessible(true);
					return field.get(bean);
				} catch (NoSuchFieldException e) {
					// look in the superclass
				}
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("cannot read " + name + " of " + bean.getClass().getName(), e);
		}
		return MISSING;
	}
}
