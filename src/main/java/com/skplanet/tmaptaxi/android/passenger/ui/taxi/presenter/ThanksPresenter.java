package com.skplanet.tmaptaxi.android.passenger.ui.taxi.presenter;

import com.skplanet.tmaptaxi.android.passenger.analytics.AnalyticsTool;
import com.skplanet.tmaptaxi.android.passenger.business.callstatus.CallStatusMachine;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.CommonUseCasePresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.IThanksPresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.IThanksView;
import com.skt.tts.commonlib.pattern.RunnableQueue;

/**
 * Thanks screen. 3000 ms after construction it clears the call and dismisses itself, unless
 * stopped first.
 */
public class ThanksPresenter extends CommonUseCasePresenter implements IThanksPresenter {

    private final IThanksView view;
    private RunnableQueue feedbackTimer = new RunnableQueue(3000);

    public ThanksPresenter(IThanksView view) {
        super(view);
        this.view = view;
        // Starts at construction, not on resume. onStop cancels it, so leaving within 3 s skips
        // the automatic clear.
        feedbackTimer.schedule(() -> onFeedbackTimeout());
    }

    private void onFeedbackTimeout() {
        refreshView();
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTool.trackPage("/alight/feedback/complete");
    }

    @Override
    public void onStop() {
        super.onStop();
        feedbackTimer.cancel();
    }

    @Override
    public void refreshView() {
        // The call is cleared before the view is dismissed.
        CallStatusMachine.getRequestInstance().clearCall ();

        view.dismiss();
    }
}
