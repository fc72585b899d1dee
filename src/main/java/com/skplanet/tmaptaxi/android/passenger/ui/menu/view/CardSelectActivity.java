/*
 * Shows the card selection fragment for the call use case passed in the intent, and applies a
 * slide transition whenever the screen finishes.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.menu.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.business.CallUseCase;
import com.skt.tts.commonlib.util.ScreenUtils;

import java.io.Serializable;

public final class CardSelectActivity extends FragmentActivity {

    public CardSelectActivity() {
        super(R.layout.activity_card_select);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        Serializable extra = intent.getSerializableExtra("key_call_use_case");
        // A missing extra, or one of another type, yields null instead of throwing a
        // ClassCastException.
        CallUseCase callUseCase = (extra instanceof CallUseCase) ? (CallUseCase) extra : null;

        // With no use case nothing is added and the container stays empty; after recreation the
        // restored fragment is kept.
        if (savedInstanceState == null && callUseCase != null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, CardSelectViewFragment.Companion.newInstance(callUseCase))
                    .commitNow();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Because it sits in finish, the transition runs on every path that closes this screen.
        ScreenUtils.slideInFromLeft(this);
    }
}
