/*
 * Activity with no layout or behaviour beyond the base onCreate.
 */
package com.solrofen.activity;

import android.os.Bundle;

public class OrderSubmit extends AppBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
