/*
 * Screen contract for penalty results: either no penalty, or the penalty's reason and end date as
 * text.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.home;

import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.ICommonUseCaseView;

public interface IPenaltyView extends ICommonUseCaseView {

    void showNoPenalty();
    void showPenaltyReason(String penaltyReason);
    void showPenaltyEndDate(String endDate);
}
