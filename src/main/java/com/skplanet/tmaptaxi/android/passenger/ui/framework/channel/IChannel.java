package com.skplanet.tmaptaxi.android.passenger.ui.framework.channel;

import com.skplanet.tmaptaxi.android.passenger.business.callstatus.IChannelManager;

/**
 * 상태머신 Channel Interface.
 */
public interface IChannel {
	/**
	 * start channel (시작) (구독)
	 */
	void start();

	/**
	 * stop channel (종료) (구독해지)
	 */
	void stop();

	/**
	 * set status manager.
	 */
	void setChannelManager(IChannelManager channelManager);
}
