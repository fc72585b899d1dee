/*
 * Empty class with no fields or methods.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.menu;

public class NotificationSettingData {
}
