package com.skplanet.tmaptaxi.android.passenger.business.silenttaxi;

import androidx.lifecycle.LiveData;

import com.skplanet.tmaptaxi.android.passenger.business.callstatus.ChannelManager;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.model.MessageModel;

import java.util.List;

/**
 * Chat channel contract: listeners subscribe per message type, and messages are exposed both as
 * LiveData and as a list.
 */
public interface IChatRequest {

    void subscribe(String messageType, ChannelManager.ChatMessageListener listener);

    LiveData<MessageModel> getMessageLiveData();

    List<MessageModel> getMessages();

    void open();

    void close();
}
