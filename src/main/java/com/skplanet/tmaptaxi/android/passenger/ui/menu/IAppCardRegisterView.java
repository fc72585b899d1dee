/*
 * Declares no methods; it only inherits the common use-case view contract.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.menu;

import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.ICommonUseCaseView;

public interface IAppCardRegisterView extends ICommonUseCaseView {
}
