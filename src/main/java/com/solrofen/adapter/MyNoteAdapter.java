/*
 * Shows NoteEntity rows through ListPowerAdapter's column binding, with no binder of its own.
 */
package com.solrofen.adapter;

import android.content.Context;

import com.app.adapter.ListPowerAdapter;
import com.solrofen.entity.NoteEntity;

public class MyNoteAdapter extends ListPowerAdapter<NoteEntity> {
	
	public MyNoteAdapter(Context context, int resource, int[] resId, Class<?> cla, String[] columnName) {
		super(context, resource, resId, cla, columnName);
	}

}
