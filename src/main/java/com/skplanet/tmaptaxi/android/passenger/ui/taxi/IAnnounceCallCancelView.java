/*
 * View contract on top of the common use-case view that turns cancelling on or off and shows that
 * a cancellation completed.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi;

import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.ICommonUseCaseView;

public interface IAnnounceCallCancelView extends ICommonUseCaseView {
    void setCancelEnabled(boolean enabled);

    void showCancelComplete();
}
