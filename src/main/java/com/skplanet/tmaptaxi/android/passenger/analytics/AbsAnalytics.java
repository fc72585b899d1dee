/*
 * Empty abstract base for IAnalytics; the Adbrix and Firebase analytics classes extend it.
 */
package com.skplanet.tmaptaxi.android.passenger.analytics;

public abstract class AbsAnalytics<T> implements IAnalytics<T> {
}
