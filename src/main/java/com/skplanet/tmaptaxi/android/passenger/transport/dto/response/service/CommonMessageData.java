/*
 * Holds texts sent by the server: a map of guide texts by key, and SelectOptions with two
 * ChoiceItemData lists, one for call cancel reasons and one for dislike reasons.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

public class CommonMessageData {

    @JsonProperty("selectOptions")
    private SelectOptions mOptions;

    @JsonProperty("guideTexts")
    private Map<String, String> mGuideTexts;

    public Map<String, String> getGuideTexts() {
        return mGuideTexts;
    }

    public SelectOptions getOptions() {
        return mOptions;
    }

    /**
     * Each list keeps the server's order, and either one is null when its key is missing.
     */
    public static class SelectOptions {
        @JsonProperty("callCancelReasons")
        private List<ChoiceItemData> mCallCancelReasons;

        @JsonProperty("dislikeReasons")
        private List<ChoiceItemData> mDisLikeReasons;

        public List<ChoiceItemData> getDisLikeReasons() {
            return mDisLikeReasons;
        }

        public List<ChoiceItemData> getCallCancelReasons() {
            return mCallCancelReasons;
        }
    }
}
