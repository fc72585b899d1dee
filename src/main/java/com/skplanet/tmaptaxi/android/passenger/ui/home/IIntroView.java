/*
 * Screen contract for the intro, letting a presenter advance a progress indicator and show text
 * messages.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.home;

import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.ICommonUseCaseView;

/**
 * ClassName    : IIntroView
 */
public interface IIntroView extends ICommonUseCaseView {

    void updateProgress(int currentItem);
    void showMessage(String msg);
}
