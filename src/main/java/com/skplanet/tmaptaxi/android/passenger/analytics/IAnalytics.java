package com.skplanet.tmaptaxi.android.passenger.analytics;

/**
 * Common calls that AnalyticsTool fans out to each Tool constant.
 */
public interface IAnalytics<T> {
    void trackPage(String screenId);

    void trackEvent(String categoryId, String actionId);
}
