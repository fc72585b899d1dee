/*
 * Activity that hosts the chat fragment and plays a slide transition when leaving.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.view;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.databinding.ActivityMessageBinding;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.CommonUseCaseActivity;
import com.skt.tts.commonlib.util.ScreenUtils;

/**
 * Shows the chat screen (MessageFragment) in the activity_message layout.
 */
public class ChatMessageActivity extends CommonUseCaseActivity {
    private ActivityMessageBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_message);
        // The chat itself is MessageFragment, hosted in the layout's container.
        if (savedInstanceState == null) {
            // The fragment is added only on a fresh start: after recreation the fragment manager
            // restores the existing one, so adding it again would stack a second copy.
            getSupportFragmentManager().beginTransaction().add(R.id.message_fragment, new MessageFragment()).commit();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling, so the exit uses the slide-in-from-left
        // transition.
        ScreenUtils.slideInFromLeft(this);
    }
}
