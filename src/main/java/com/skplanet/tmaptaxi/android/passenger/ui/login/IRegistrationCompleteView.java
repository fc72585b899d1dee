/*
 * Registration-complete screen; it adds nothing to the common use-case view.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.login;

import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.ICommonUseCaseView;

public interface IRegistrationCompleteView extends ICommonUseCaseView {
}
