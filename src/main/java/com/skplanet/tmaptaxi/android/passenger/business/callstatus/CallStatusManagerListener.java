/*
 * Status callbacks from the managers, split by where the status came from.
 */
package com.skplanet.tmaptaxi.android.passenger.business.callstatus;

public interface CallStatusManagerListener {
    void onUpdateByChannel(String status);
    void onUpdateByActiveCall(String status);
    void onEnterChannel();
}
