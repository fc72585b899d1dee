package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.repository;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.skplanet.tmaptaxi.android.passenger.repository.livedata.IUserInfoMenuModel;
import com.skplanet.tmaptaxi.android.passenger.repository.livedata.UserInfoData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * UserInfoData 객체를 이용하여 사용자 정보를 받아오는 클래스
 */
public final class UserInfoDataRepository {
    /**
     * 현재 로그인 되어있는 사용자 정보를 반환합니다.
     *
     * @return 로그인 되어 있을 시 사용자 정보. 로그인 미상태일 시 null.
     */
    public final IUserInfoMenuModel getUserInfoMenu() {
        // Reads the current LiveData value once without waiting. Before any value is set, this
        // returns null.
        UserInfoData userInfoData = UserInfoData.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(userInfoData, "UserInfoData.getInstance()");
        LiveData userInfoMenu = userInfoData.getMenuModelLiveData();
        Intrinsics.checkExpressionValueIsNotNull(userInfoMenu, "UserInfoData.getInstance().userInfoMenu");
        return (IUserInfoMenuModel) userInfoMenu.getValue();
    }

    /**
     * 현재 로그인 되어있는 사용자의 ID를 반환합니다.
     *
     * @return 로그인 되어 있을 시 사용자 ID. 로그인 미상태일 시 null.
     */
    public final Long getUserId() {
        // Returns null whenever no user info value is present.
        IUserInfoMenuModel userInfoMenu = getUserInfoMenu();
        return userInfoMenu != null ? userInfoMenu.getCompanyId() : null;
    }

    /**
     * 로그인 정보를 구독한다. 적용 객체의 생명주기를 인지합니다.
     *
     * @param callback 사용자 로그인 상태가 바뀌었을 때 호출될 람다
     */
    public final void observeUserInfoData(LifecycleOwner owner, Function1<? super IUserInfoMenuModel, Unit> callback) {
        Intrinsics.checkParameterIsNotNull(owner, "owner");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        UserInfoData userInfoData = UserInfoData.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(userInfoData, "UserInfoData.getInstance()");
        // The observer is removed when owner is destroyed. It receives the current value whenever
        // the owner becomes active.
        userInfoData.getMenuModelLiveData().observe(owner, new UserInfoDataRepository$observeUserInfoData$1(callback));
    }
}
