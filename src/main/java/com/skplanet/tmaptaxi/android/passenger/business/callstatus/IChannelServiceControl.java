package com.skplanet.tmaptaxi.android.passenger.business.callstatus;

/** 채널서비스에 대한 컨트롤러 인터페이스. */
public interface IChannelServiceControl {
    /**
     * Starts the channel service, which ChannelManager runs as a foreground service.
     */
    void startChannelService();

    void stopChannelService();
}
