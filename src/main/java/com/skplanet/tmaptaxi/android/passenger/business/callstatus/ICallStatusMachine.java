/*
 * Read access to the current call, the driver and payment records, and LiveData streams for screen
 * flow, driver info, payment results, driver coordinate and GPS loading, plus a chat entry point.
 * Implementations are expected to be set up through initialize before these are read.
 */
package com.skplanet.tmaptaxi.android.passenger.business.callstatus;

import androidx.lifecycle.LiveData;

import com.skplanet.tmaptaxi.android.passenger.business.silenttaxi.IChatRequest;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.ICallInfo;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.IDriverInfo;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.IPayResultInfo;
import com.skt.tmaptaxi.base.data.location.Coordinate;

public interface ICallStatusMachine {
    /**
     * Prepares the machine's state; the getters below assume it has been called.
     */
    void initialize();

    ICallInfo getCallInfo();

    IDriverInfo getDriverInfo();

    IPayResultInfo getPayResultInfo();

    LiveData<CallFlow.Screen> getScreenFlow();

    LiveData<IDriverInfo> getDriverInfoData();
    LiveData<IPayResultInfo> getPayResultData();

    LiveData<Coordinate> getCoordinateData();

    LiveData<Boolean> getGpsLoadingData();

    /** Provides chat service */
    IChatRequest getChatRequest();
}
