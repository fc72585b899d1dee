/*
 * Holds a sign-in reply as a ChannelDto plus a Ticket that describes a call: the sender id, call
 * id, call status and ticket time. Ticket puts its JSON names on its accessors and ignores unknown
 * fields through its own annotation, since the class-level setting does not reach nested types.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.response.channel;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SigninDto {

    @JsonIgnoreProperties
    private ChannelDto mChannelDto;

    /**
     * Jackson reaches this field through getTicket and setTicket, so its JSON property name is
     * ticket.
     */
    private Ticket mTicket;


    public ChannelDto getChannelDto() {
        return mChannelDto;
    }

    public void setChannelDto(ChannelDto channelDto) {
        mChannelDto = channelDto;
    }

    public Ticket getTicket() {
        return mTicket;
    }

    public void setTicket(Ticket ticket) {
        mTicket = ticket;
    }


    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Ticket {
        private String mFromId;
        /**
         * callId is a primitive long, so a reply without it yields 0.
         */
        private long mCallId;
        private String mCallStatus;
        /**
         * ticketAt is kept as the raw string from the message; no parsing to a time happens here.
         */
        private String mTicketAt;

        @JsonProperty("fromId")
        public String getFromId() {
            return mFromId;
        }

        @JsonProperty("fromId")
        public void setFromId(String fromId) {
            mFromId = fromId;
        }

        @JsonProperty("callId")
        public long getCallId() {
            return mCallId;
        }

        @JsonProperty("callId")
        public void setCallId(long callId) {
            mCallId = callId;
        }

        @JsonProperty("callStatus")
        public String getCallStatus() {
            return mCallStatus;
        }

        @JsonProperty("callStatus")
        public void setCallStatus(String callStatus) {
            mCallStatus = callStatus;
        }

        @JsonProperty("ticketAt")
        public String getTicketAt() {
            return mTicketAt;
        }

        @JsonProperty("ticketAt")
        public void setTicketAt(String ticketAt) {
            mTicketAt = ticketAt;
        }
    }
}
