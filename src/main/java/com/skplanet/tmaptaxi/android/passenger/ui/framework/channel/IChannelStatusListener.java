package com.skplanet.tmaptaxi.android.passenger.ui.framework.channel;

/**
 * Channel status 수신 Listener 인터페이스
 */
public interface IChannelStatusListener {
}
