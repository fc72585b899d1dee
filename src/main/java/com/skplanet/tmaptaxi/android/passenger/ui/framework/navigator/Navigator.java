/*
 * Holds the one INavigator used across the app; getInstance returns null until setInstance runs.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.framework.navigator;

public class Navigator {
    public static INavigator instance;

    public static void setInstance(INavigator navigator) {
        instance = navigator;
    }

    public static INavigator getInstance() {
        return instance;
    }
}
