/*
 * Generic sink that applies one status event of type T.
 */
package com.skplanet.tmaptaxi.android.passenger.business.callstatus;

public interface ICallStatusManager<T > {
    void updateStatus(T event);
}
