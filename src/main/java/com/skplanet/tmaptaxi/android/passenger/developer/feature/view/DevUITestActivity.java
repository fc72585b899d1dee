/*
 * Shows whatever layout resource arrives in the int extra layoutId, and falls back to a fixed item
 * layout when the extra is missing or not positive.
 */
package com.skplanet.tmaptaxi.android.passenger.developer.feature.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.skplanet.tmaptaxi.android.passenger.R;

/***
 * Activity for UI tests
 */
public class DevUITestActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        int layoutId = intent.getIntExtra("layoutId", -1);
        // A missing extra yields the default -1, which fails this test, and so does 0.
        if (layoutId > 0) {
            setContentView(layoutId);
        } else {
            setContentView(R.layout.ride_history_item);
        }
    }
}
