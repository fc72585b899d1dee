/*
 * Holds AnimationType, the annotation kept only in source that is placed on
 * ITaxiCallWaitingView.setAnimationType.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class WaitingAnimationType {

    @Retention(RetentionPolicy.SOURCE)
    public @interface AnimationType {}
}
