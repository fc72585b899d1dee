/*
 * Wraps a nested Type annotation kept only in source, so it is invisible to reflection at runtime.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.menu;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class NotificationSettingType {
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {}
}
