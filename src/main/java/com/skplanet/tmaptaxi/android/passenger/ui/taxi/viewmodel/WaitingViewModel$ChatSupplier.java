/*
 * Looks up the chat request on the CallStatusMachine singleton and returns that request's message
 * LiveData itself, so getChat hands the view the machine's own object rather than a new one.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.viewmodel;

import androidx.lifecycle.LiveData;

import com.skplanet.tmaptaxi.android.passenger.business.callstatus.CallStatusMachine;
import com.skplanet.tmaptaxi.android.passenger.business.callstatus.ICallStatusMachine;
import com.skplanet.tmaptaxi.android.passenger.business.silenttaxi.IChatRequest;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.model.MessageModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class WaitingViewModel$ChatSupplier extends Lambda implements Function0 {
    public static final WaitingViewModel$ChatSupplier INSTANCE;

    static {
        INSTANCE = new WaitingViewModel$ChatSupplier();
    }

    WaitingViewModel$ChatSupplier() {
        super(0);
    }

    @Override
    public Object invoke() {
        return create();
    }

    /**
     * Runs once per view model through the lazy delegate, so the LiveData of whichever chat
     * request the machine holds at the first getChat() stays in use for that view model's
     * lifetime, even if the machine later returns a different chat request.
     */
    public final LiveData<MessageModel> create() {
        final ICallStatusMachine callStatusMachine = CallStatusMachine.getInstance();
        final IChatRequest chatRequest = callStatusMachine.getChatRequest();
        return chatRequest.getMessageLiveData();
    }
}
