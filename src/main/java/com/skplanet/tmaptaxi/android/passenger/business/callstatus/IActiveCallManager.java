/*
 * Joins call-status updates fed with ActiveCallData and periodic synchronisation control into one
 * manager contract.
 */
package com.skplanet.tmaptaxi.android.passenger.business.callstatus;

import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.taxi.ActiveCallData;

public interface IActiveCallManager extends ICallStatusManager<ActiveCallData>, ICallStatusSynchronizer {
}
