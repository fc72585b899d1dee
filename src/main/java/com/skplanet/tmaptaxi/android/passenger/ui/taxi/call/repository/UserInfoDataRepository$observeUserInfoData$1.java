/*
 * Adapts a LiveData Observer to the Kotlin callback given to observeUserInfoData, forwarding each
 * new user-menu value after a cast and a null check.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.repository;

import androidx.lifecycle.Observer;

import com.skplanet.tmaptaxi.android.passenger.repository.livedata.IUserInfoMenuModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class UserInfoDataRepository$observeUserInfoData$1<T> implements Observer {
    final Function1 $callback;

    UserInfoDataRepository$observeUserInfoData$1(Function1 callback) {
        this.$callback = callback;
    }

    @Override
    public void onChanged(Object o) {
        invokeCallback((IUserInfoMenuModel) o);
    }

    public final void invokeCallback(IUserInfoMenuModel userInfoMenuModel) {
        Function1 callback = this.$callback;
        // A null LiveData value throws IllegalStateException here rather than reaching the
        // callback.
        Intrinsics.checkExpressionValueIsNotNull(userInfoMenuModel, "userInfoMenuModel");
        callback.invoke(userInfoMenuModel);
    }
}
