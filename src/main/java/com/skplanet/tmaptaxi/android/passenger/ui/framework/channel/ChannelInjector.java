/*
 * Process-wide holder for one IChannel. initialize must run before getInstance, which otherwise
 * throws IllegalStateException.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.framework.channel;

public class ChannelInjector {

    private static ChannelInjector instance;

    private IChannel channel;

    private ChannelInjector(IChannel channel) {
        this.channel = channel;
    }

    public IChannel getChannel() {
        return channel;
    }

    public static ChannelInjector getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Failed to get ChannelInjector instance: not created");
        }

        return instance;
    }

    public static void initialize(IChannel channel) {
        // Only the first call creates the holder; later calls are ignored, so the channel cannot
        // be replaced.
        if (instance == null) {
            instance = new ChannelInjector(channel);
        }
    }

}
