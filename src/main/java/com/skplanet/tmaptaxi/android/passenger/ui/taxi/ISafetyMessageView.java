/*
 * View contract that adds one call to the common use-case view: showing the safety message.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi;

import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.ICommonUseCaseView;

public interface ISafetyMessageView extends ICommonUseCaseView {
    void showSafetyMessage();
}
