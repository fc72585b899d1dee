/*
 * Holds a single ChannelDto for the enter-channel reply, read and replaced through its getter and
 * setter; unknown JSON fields are ignored.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.response.channel;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class EnterChannelDto {

    @JsonIgnoreProperties
    private ChannelDto mChannelDto;

    public ChannelDto getChannelDto() {
        return mChannelDto;
    }

    public void setChannelDto(ChannelDto channelDto) {
        mChannelDto = channelDto;
    }
}
