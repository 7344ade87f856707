/*
 * Shows a titled screen whose content frame holds one MyNoteFragment, put in with replace so any
 * fragment already in that frame is swapped out.
 */
package com.solrofen.activity;

import android.os.Bundle;

import com.solrofen.fragment.MyNoteFragment;

public class MyNoteActivity extends AppBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_note);
		super.initTitle("消息中心");
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.flayContentLayout, (new MyNoteFragment()))
				.commit();
	}

}
