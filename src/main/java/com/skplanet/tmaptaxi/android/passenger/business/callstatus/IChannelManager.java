/*
 * Channel-facing contract: accepts status DTOs, chat messages, GPS fixes, raw FCM JSON and channel
 * entry. It also controls the channel service, offers chat requests, and exposes the driver's
 * coordinate and GPS-loading state as LiveData.
 */
package com.skplanet.tmaptaxi.android.passenger.business.callstatus;

import androidx.lifecycle.LiveData;

import com.skplanet.tmaptaxi.android.passenger.business.silenttaxi.IChatRequest;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.channel.ChatMessageDto;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.channel.TaxiCallStatusDto;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.channel.TaxiGpsDto;
import com.skt.tmaptaxi.base.data.location.Coordinate;

public interface IChannelManager extends ICallStatusManager<TaxiCallStatusDto>, IChannelServiceControl, IChatRequest {
    void updateChatMessage(ChatMessageDto chatMessageDto);
    void updateDriverGps(TaxiGpsDto taxiGpsDto);

    void updateThroughFcm(String jsonString);
    void enterChannel();

    LiveData<Coordinate> getDriverCoordinate();
    LiveData<Boolean> getGpsLoading();
}
