/*
 * View contract with two independent boolean setters, one for the marketing agreement and one for
 * the email agreement.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.menu;

import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.ICommonUseCaseView;

public interface IMarketingSettingView extends ICommonUseCaseView {
    void setMarketingAgreement(boolean isAgreement);

    void setEmailAgreement(boolean isAgreement);
}
