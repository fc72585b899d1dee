package com.skplanet.tmaptaxi.android.passenger.ui.taxi.viewmodel;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.skplanet.tmaptaxi.android.passenger.business.callstatus.CallFlow;
import com.skplanet.tmaptaxi.android.passenger.business.callstatus.CallStatusMachine;
import com.skplanet.tmaptaxi.android.passenger.business.callstatus.ChannelManager;
import com.skplanet.tmaptaxi.android.passenger.business.silenttaxi.IChatRequest;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.model.MessageModel;

import java.util.List;

public class MessageViewModel extends ViewModel {
    private final IChatRequest chatRequest = CallStatusMachine.getInstance().getChatRequest();

    private LiveData<MessageModel> messages;
    private LiveData<Boolean> acceptScreenData;

    public MessageViewModel() {

        messages = chatRequest.getMessageLiveData();
        acceptScreenData = Transformations.map(CallStatusMachine.getInstance().getScreenFlow(), new Function() {
            @Override
            public Object apply(Object input) {
                return isAcceptScreen((CallFlow.Screen) input);
            }

            public Boolean isAcceptScreen(CallFlow.Screen screen) {
                if (screen != null && CallFlow.Screen.ACCEPT_SCREEN.equals(screen)) {
                    return true;
                }
                return false;
            }
        });
    }

    public void sendMessage(String message, ChannelManager.ChatMessageListener listener) {
        chatRequest.subscribe(message, listener);
    }

    public void clearChat() {
        chatRequest.close();
    }

    public LiveData<MessageModel> getMessages() {
        return messages;
    }

    public List<MessageModel> getMessageList() {
        return chatRequest.getMessages();
    }

    public LiveData<Boolean> getAcceptScreen() {
        return acceptScreenData;
    }
}
