package com.skplanet.tmaptaxi.android.passenger.analytics.firebase.parameter;

/**
 * Empty public class with no fields or methods.
 */
public class ClickCode {
}
