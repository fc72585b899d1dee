/*
 * Combines two parts of one response, an urgent notice and update information, each parsed into
 * its own object. A field is null when its key is absent, so check each one before use.
 * UrgentNoticeData holds the notice id, title, content, and the publish start and end as raw
 * strings.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 긴급안내 또는 업데이트 정보
 */
public class UrgentInfoData {

    @JsonProperty("urgentNotice")
    private UrgentNoticeData mUrgentNotice;
    @JsonProperty("updateSpec")
    private UpdateSpecData mUpdateSpec;

    public UrgentNoticeData getUrgentNotice() {
        return mUrgentNotice;
    }

    public UpdateSpecData getUpdateSpec() {
        return mUpdateSpec;
    }

    public static class UrgentNoticeData {

        @JsonProperty("noticeId")
        private long mNoticeId;
        @JsonProperty("title")
        private String mTitle;
        @JsonProperty("content")
        private String mContent;
        @JsonProperty("publishStart")
        private String mPublishStart;
        @JsonProperty("publishEnd")
        private String mPsublishEnd;

        /**
         * Package-private no-argument constructor, which Jackson can use to build the notice.
         */
        UrgentNoticeData() {
        }

        /**
         * The getter name differs from the field name; it returns the value bound from noticeId.
         */
        public long getUrgentNoticeId() {
            return mNoticeId;
        }

        public String getTitle() {
            return mTitle;
        }

        public String getContent() {
            return mContent;
        }

        public String getPublishStart() {
            return mPublishStart;
        }

        public String getPublishEnd() {
            return mPsublishEnd;
        }
    }
}
