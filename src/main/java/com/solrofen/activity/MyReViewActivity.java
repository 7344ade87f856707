/*
 * Runs only the base activity setup; no layout or content is set.
 */
package com.solrofen.activity;

import android.os.Bundle;

public class MyReViewActivity extends AppBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		

	}

}
