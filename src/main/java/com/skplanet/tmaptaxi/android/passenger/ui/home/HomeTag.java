package com.skplanet.tmaptaxi.android.passenger.ui.home;

/**
 * ClassName   	: HomeTag
 */
public class HomeTag {
}
