/*
 * View contract that adds nothing to the common use-case view.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi;

import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.ICommonUseCaseView;

public interface IAnnounceCallFailView extends ICommonUseCaseView {
}
