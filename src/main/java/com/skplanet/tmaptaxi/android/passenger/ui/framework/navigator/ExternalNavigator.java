/*
 * Holds the one IExternalNavigator for the whole process, set through setInstance; getInstance
 * returns null until then.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.framework.navigator;

public class ExternalNavigator {
    public static IExternalNavigator instance;

    public static void setInstance(IExternalNavigator navigator) {
        instance = navigator;
    }

    public static IExternalNavigator getInstance() {
        return instance;
    }
}
