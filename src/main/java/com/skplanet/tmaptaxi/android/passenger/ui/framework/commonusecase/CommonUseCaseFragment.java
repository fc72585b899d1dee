/*
 * Fragment counterpart of the common use-case screen. It shows and hides one loading progress
 * hosted by its activity. On each pause it calls dismissDialogs, which does nothing here, when
 * dismissOnPause is true. Subclasses override dismissDialogs, canGoBack and onClick. The base
 * versions do nothing, or return false in the case of canGoBack.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase;

import android.os.Bundle;
import android.view.View;

import com.skplanet.tmaptaxi.android.passenger.analytics.firebase.FirebasePassengerLogger;
import com.skplanet.tmaptaxi.android.passenger.ui.popup.LoadingProgress;
import com.skt.tts.commonlib.pattern.LifecycleViewFragment;

public class CommonUseCaseFragment extends LifecycleViewFragment
        implements ICommonUseCaseView {

    protected final String tag = getClass().getSimpleName();

    private LoadingProgress loadingProgress = null;

    /**
     * Passed to setTitleBarOffset on each show. Nothing here changes it from 2.
     */
    private int loadingStyle = 2;

    protected boolean dismissOnPause = true; // pause 시점에 다이얼로그들을 자동 dismiss

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FirebasePassengerLogger.instance.logDebug(tag, "[ENTER]");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void showLoading() {
        // A detached fragment has no activity to host the progress window, so nothing is shown.
        if (getActivity() == null) {
            return;
        }

        if (isLoadingShowing()) {
            return;
        }

        if (loadingProgress == null) {
            loadingProgress = new LoadingProgress(this.getActivity());
        }

        loadingProgress.setTitleBarOffset(loadingStyle);

        loadingProgress.show();
    }

    @Override
    public void hideLoading() {
        // While detached this returns without dismissing, so the current loadingProgress is kept.
        if (getActivity() == null) {
            return;
        }

        if (loadingProgress != null) {
            loadingProgress.dismiss();
            loadingProgress = null;
        }
    }

    @Override
    public void dismissDialogs() {
    }

    public boolean isLoadingShowing() {
        if (loadingProgress != null) {
            return loadingProgress.isShowing();
        }

        return false;
    }

    public boolean canGoBack() {
        // Returns false unless a subclass overrides it.
        return false;
    }

    public void onClick(View v) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        hideLoading();

        FirebasePassengerLogger.instance.logDebug(tag, "[EXIT]");
    }

    @Override
    public void onPause() {
        super.onPause();

        // Subclasses set dismissOnPause to false to keep their dialogs open across a pause.
        if (dismissOnPause) {
            dismissDialogs();
        }
    }
}
