/*
 * Hosts the app pay management fragment in the layout's container and adds it only on first
 * creation.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.menu.view;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.skplanet.tmaptaxi.android.passenger.R;

public final class AppPayManagementActivity extends FragmentActivity {

    public AppPayManagementActivity() {
        super(R.layout.activity_app_pay_management);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a duplicate; commitNow attaches the fragment before onCreate returns.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, AppPayManagementViewFragment.Companion.newInstance())
                    .commitNow();
        }
    }
}
