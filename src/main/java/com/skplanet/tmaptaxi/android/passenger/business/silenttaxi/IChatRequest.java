package com.skplanet.tmaptaxi.android.passenger.business.silenttaxi;

import androidx.lifecycle.LiveData;

import com.skplanet.tmaptaxi.android.passenger.business.callstatus.ChannelManager;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.model.MessageModel;

import java.util.List;

/**
 * Chat channel contract: messages are sent, and exposed both as LiveData and as a list.
 */
public interface IChatRequest {

    void sendMessage(String message, ChannelManager.ChatMessageListener listener);

    LiveData<MessageModel> getMessageLiveData();

    List<MessageModel> getMessages();

    void clearChatMessages();

    void readAllMessages();
}
