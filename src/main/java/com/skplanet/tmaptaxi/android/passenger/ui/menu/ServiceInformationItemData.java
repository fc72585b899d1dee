/*
 * Declares no members, so its instances carry no data.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.menu;

public class ServiceInformationItemData {}
