/*
 * Declares an empty class that has no fields or methods.
 */
package com.skplanet.tmaptaxi.android.passenger.config;

public class AnalyticsConst {

}
