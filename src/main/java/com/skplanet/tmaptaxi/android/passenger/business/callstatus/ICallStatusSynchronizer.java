/*
 * Starts and stops status syncing, and points it at a call id.
 */
package com.skplanet.tmaptaxi.android.passenger.business.callstatus;

public interface ICallStatusSynchronizer {
    void startSynchronization();
    void stopSynchronization();
    void syncCallId(long callId);
}
