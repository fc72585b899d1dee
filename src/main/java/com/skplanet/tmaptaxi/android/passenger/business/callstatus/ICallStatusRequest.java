/*
 * Declares the requests a call-state holder takes: syncing the current call or one by id, placing,
 * retrying and cancelling a taxi call, the passenger's confirmations during the ride, updating
 * from a JSON string and clearing the call.
 */
package com.skplanet.tmaptaxi.android.passenger.business.callstatus;

import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.taxi.CallCancelForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.taxi.CallRequestForm;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.ILoadingView;

/**
 * Request side of the call state: the calls that change the call on the server or locally.
 */
public interface ICallStatusRequest {
    void requestSync();

    void requestSyncById(long callId);

    void callTaxi(CallRequestForm requestForm, ILoadingView loadingView, CallStatusMachine.OnCallTaxiListener callback);

    /**
     * Argument order is the reverse of callTaxi: the callback comes first, then the loading view.
     */
    void retryCallTaxi(CallStatusMachine.OnCallTaxiListener callback, ILoadingView loadingView);

    void cancelCall(CallCancelForm data);

    void confirmAccept();

    void confirmTaking();

    void reportNotTaking();

    void confirmAlight();

    void updateThroughFcm(String jsonString);

    void clearCall();
}
