/*
 * Callback contract for a login flow: one method reports success with data of type T and the other
 * reports failure with the Throwable.
 */
package com.skplanet.tmaptaxi.android.passenger.business.login;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 로그인 처리 콜백
 */

public interface ILoginCallback<T> {

    @Retention(RetentionPolicy.SOURCE)
    @interface Event {
    }

    void onSuccess(@Event int event, T data);

    void onFailure(@Event int event, Throwable e);
}
