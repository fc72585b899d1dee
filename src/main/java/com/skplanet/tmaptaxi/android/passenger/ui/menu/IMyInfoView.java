/*
 * View contract with two display calls. One takes a user info menu model; the other takes two
 * strings, a name and an emailAuthStatus value.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.menu;

import com.skplanet.tmaptaxi.android.passenger.repository.livedata.IUserInfoMenuModel;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.ICommonUseCaseView;

public interface IMyInfoView extends ICommonUseCaseView {
    void showUserInfo(IUserInfoMenuModel data);

    void showNameAndPhone(String name, String emailAuthStatus);
}
