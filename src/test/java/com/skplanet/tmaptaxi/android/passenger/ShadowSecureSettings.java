package com.skplanet.tmaptaxi.android.passenger;

import android.content.ContentResolver;
import android.provider.Settings;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSettings;

/**
 * The device's secure settings as a device has them: with an Android id (Settings.Secure.ANDROID_ID),
 * which Robolectric's device has not (the passenger's device id, UidGenerator, is made from it). A value
 * that a test puts stands. Named in robolectric.properties.
 */
@Implements(Settings.Secure.class)
public class ShadowSecureSettings extends ShadowSettings.ShadowSecure {
    @Implementation
    protected static String getString(ContentResolver resolver, String name) {
        String value = ShadowSettings.ShadowSecure.getString(resolver, name);
        return value == null && Settings.Secure.ANDROID_ID.equals(name) ? "3f2a9c1d7e5b8a64" : value;
    }
}
