/*
 * View contract with two calls: one shows a confirmation dialog and the other shows that
 * withdrawal is done.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.menu;

import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.ICommonUseCaseView;

public interface IWithdrawalView extends ICommonUseCaseView {
    void showWithdrawalDone();

    void showConfirmDialog();
}
