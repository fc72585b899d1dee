/*
 * Ends the ride flow with a thanks screen that needs two back presses within two seconds to leave.
 * The first press shows a toast, sets exitPending and schedules a reset; a second press while it
 * is set runs default back handling, then finishes this activity and those below it in the task
 * with the same affinity. The close button asks the presenter to refresh the view.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.view;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.databinding.ActivityThanksBinding;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.CommonUseCaseActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.popup.TtsToast;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.IThanksPresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.IThanksView;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.presenter.ThanksPresenter;

/**
 * Show Thanks to use, and finish the process.
 */

public class ThanksActivity extends CommonUseCaseActivity implements IThanksView {

    private IThanksPresenter presenter;
    private ActivityThanksBinding binding;
    /**
     * True only between a first back press and its 2000 ms reset.
     */
    private boolean exitPending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_thanks);
        presenter = new ThanksPresenter(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        if (exitPending) {
            super.onBackPressed();
            androidx.core.app.ActivityCompat.finishAffinity(this);
        } else {
            exitPending = true;
            TtsToast.showResId(R.string.ready_to_finish_message);
            // The Handler binds to the calling thread's looper, so observeSync clears the flag on
            // that same thread two seconds later.
            new Handler().postDelayed(() -> observeSync(), 2000L);
        }
    }

    private void observeSync() {
        exitPending = false;
    }

    @Override
    protected void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                presenter.refreshView();
                break;
        }
    }
}
