/*
 * Gives a messaging screen access to the call's chat through the chat request held by the
 * CallStatusMachine singleton. Messages come as LiveData or as a full list, and sending and
 * read-all both delegate to that request. Sendability is derived from the machine's screen flow:
 * getSendableLiveData is true only while the current screen equals ACCEPT_SCREEN, and false for
 * any other screen or null.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.skplanet.tmaptaxi.android.passenger.business.callstatus.CallFlow;
import com.skplanet.tmaptaxi.android.passenger.business.callstatus.CallStatusMachine;
import com.skplanet.tmaptaxi.android.passenger.business.callstatus.ChannelManager;
import com.skplanet.tmaptaxi.android.passenger.business.silenttaxi.IChatRequest;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.model.MessageModel;

import java.util.List;

import kotlin.jvm.functions.Function1;

public class MessageViewModel extends ViewModel {
    /**
     * Fetched once when the view model is constructed, and used by every method afterwards.
     */
    private final IChatRequest chatRequest = CallStatusMachine.getInstance().getChatRequest();

    private LiveData<MessageModel> messages;
    private LiveData<Boolean> acceptScreenData;

    public MessageViewModel() {

        messages = chatRequest.getMessageLiveData();
        // Transformations.map recomputes the flag each time the screen flow emits a screen while
        // the result is observed.
        acceptScreenData = Transformations.map(CallStatusMachine.getInstance().getScreenFlow(), new Function1<CallFlow.Screen, Boolean>() {
            @Override
            public Boolean invoke(CallFlow.Screen input) {
                return isAcceptScreen(input);
            }

            public Boolean isAcceptScreen(CallFlow.Screen screen) {
                // A null screen yields false instead of throwing.
                if (screen != null && CallFlow.Screen.ACCEPT_SCREEN.equals(screen)) {
                    return true;
                }
                return false;
            }
        });
    }

    public void sendMessage(String message, ChannelManager.ChatMessageListener listener) {
        chatRequest.sendMessage(message, listener);
    }

    public void initialize() {
        // Called through initialize, so the screen decides when all messages are marked read.
        chatRequest.readAllMessages();
    }

    public LiveData<MessageModel> getMessageLiveData() {
        return messages;
    }

    public List<MessageModel> getMessages() {
        return chatRequest.getMessages();
    }

    public LiveData<Boolean> getSendableLiveData() {
        return acceptScreenData;
    }
}
