/*
 * Hosts a screen built only from the biz_pin_check_activity layout, which the FragmentActivity
 * constructor argument makes the base class set as content in onCreate; the class adds no
 * behaviour of its own.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.view;

import androidx.fragment.app.FragmentActivity;

import com.skplanet.tmaptaxi.android.passenger.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BizPinCheckActivity extends FragmentActivity {
    public static final Companion Companion = new Companion(null);

    public BizPinCheckActivity() {
        super(R.layout.biz_pin_check_activity);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
