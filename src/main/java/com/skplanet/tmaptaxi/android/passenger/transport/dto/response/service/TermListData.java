/*
 * Terms arrive in two shapes: a flat list of single entries, and groups that pair a parent entry
 * with its child entries. Jackson binds both lists from the response data. getMockup parses a
 * fixed sample response through the same ResponseDto wrapper and returns its data part, which
 * gives a filled TermListData without a network call.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common.ResponseDto;

import java.util.ArrayList;

public class TermListData {

    @JsonProperty("termsList")
    private ArrayList<TermItemData> mTermsList;

    /**
     * Each element is a GroupTermsDto. Its "terms" key becomes the parent entry and its "subTerms"
     * key the child entries.
     */
    @JsonProperty("groupTermsList")
    private ArrayList<GroupTermsDto> mGroupTermsList;

    public ArrayList<TermItemData> getTermsList() {
        return mTermsList;
    }

    public ArrayList<GroupTermsDto> getGroupTermsList() {
        return mGroupTermsList;
    }

    /**
     * Creates a new ObjectMapper on every call, parses the embedded JSON and unwraps the data
     * part. If parsing fails, the stack trace is printed and null is returned, so callers must
     * handle null.
     */
    public static TermListData getMockup() {
        ObjectMapper objectMapper = new ObjectMapper();
        ResponseDto<TermListData> responseDto = null;
        // The sample has fifteen flat entries, five ids each repeated three times, plus one group
        // with two children, and its titles are written as Unicode escapes. No entry has button
        // text or a sub type, so those fields stay null. The two child ids are above the int
        // range, which requires termsId to be a long.
        String json = "{\"code\":200,\"message\":\"OK\",\"data\":{\"termsList\":[{\"termsId\":11220,\"title\":\"T map \ud0dd\uc2dc \uc774\uc6a9 \uc57d\uad00\",\"subtitle\":null,\"popupContent\":null,\"url\":null,\"visiblePopup\":false,\"required\":true},{\"termsId\":11199,\"title\":\"\uc704\uce58\uae30\ubc18 \uc11c\ube44\uc2a4 \uc774\uc6a9 \uc57d\uad00\",\"subtitle\":null,\"popupContent\":null,\"url\":null,\"visiblePopup\":false,\"required\":true},{\"termsId\":11218,\"title\":\"\uac1c\uc778\uc815\ubcf4 \uc218\uc9d1 \ubc0f \uc774\uc6a9 \ub3d9\uc758\\t\",\"subtitle\":null,\"popupContent\":null,\"url\":null,\"visiblePopup\":false,\"required\":true},{\"termsId\":11221,\"title\":\"\uac1c\uc815\ud14c\uc2a4\ud2b8\",\"subtitle\":null,\"popupContent\":null,\"url\":null,\"visiblePopup\":false,\"required\":false},{\"termsId\":11192,\"title\":\"\uc774\ubca4\ud2b8 \ubc0f \ud560\uc778 \uc815\ubcf4 \uc218\uc2e0 \ub3d9\uc758\",\"subtitle\":null,\"popupContent\":null,\"url\":null,\"visiblePopup\":false,\"required\":false},{\"termsId\":11220,\"title\":\"T map \ud0dd\uc2dc \uc774\uc6a9 \uc57d\uad00\",\"subtitle\":null,\"popupContent\":null,\"url\":null,\"visiblePopup\":false,\"required\":true},{\"termsId\":11199,\"title\":\"\uc704\uce58\uae30\ubc18 \uc11c\ube44\uc2a4 \uc774\uc6a9 \uc57d\uad00\",\"subtitle\":null,\"popupContent\":null,\"url\":null,\"visiblePopup\":false,\"required\":true},{\"termsId\":11218,\"title\":\"\uac1c\uc778\uc815\ubcf4 \uc218\uc9d1 \ubc0f \uc774\uc6a9 \ub3d9\uc758\\t\",\"subtitle\":null,\"popupContent\":null,\"url\":null,\"visiblePopup\":false,\"required\":true},{\"termsId\":11221,\"title\":\"\uac1c\uc815\ud14c\uc2a4\ud2b8\",\"subtitle\":null,\"popupContent\":null,\"url\":null,\"visiblePopup\":false,\"required\":false},{\"termsId\":11192,\"title\":\"\uc774\ubca4\ud2b8 \ubc0f \ud560\uc778 \uc815\ubcf4 \uc218\uc2e0 \ub3d9\uc758\",\"subtitle\":null,\"popupContent\":null,\"url\":null,\"visiblePopup\":false,\"required\":false},{\"termsId\":11220,\"title\":\"T map \ud0dd\uc2dc \uc774\uc6a9 \uc57d\uad00\",\"subtitle\":null,\"popupContent\":null,\"url\":null,\"visiblePopup\":false,\"required\":true},{\"termsId\":11199,\"title\":\"\uc704\uce58\uae30\ubc18 \uc11c\ube44\uc2a4 \uc774\uc6a9 \uc57d\uad00\",\"subtitle\":null,\"popupContent\":null,\"url\":null,\"visiblePopup\":false,\"required\":true},{\"termsId\":11218,\"title\":\"\uac1c\uc778\uc815\ubcf4 \uc218\uc9d1 \ubc0f \uc774\uc6a9 \ub3d9\uc758\\t\",\"subtitle\":null,\"popupContent\":null,\"url\":null,\"visiblePopup\":false,\"required\":true},{\"termsId\":11221,\"title\":\"\uac1c\uc815\ud14c\uc2a4\ud2b8\",\"subtitle\":null,\"popupContent\":null,\"url\":null,\"visiblePopup\":false,\"required\":false},{\"termsId\":11192,\"title\":\"\uc774\ubca4\ud2b8 \ubc0f \ud560\uc778 \uc815\ubcf4 \uc218\uc2e0 \ub3d9\uc758\",\"subtitle\":null,\"popupContent\":null,\"url\":null,\"visiblePopup\":false,\"required\":false}],\"groupTermsList\":[{\"terms\":{\"termsId\":11214,\"title\":\"\uc571\uacb0\uc81c \ud14c\uc2a4\ud2b8\",\"subtitle\":\"dsf\",\"popupContent\":\"\uc571\uacb0\uc81c \uc774\uc6a9\uc744 \uc704\ud574 \ubaa8\ub4e0 \uc57d\uad00\uc758 \ub3d9\uc758\uac00 \ud544\uc694\ud569\ub2c8\ub2e4.\",\"url\":null,\"visiblePopup\":true,\"required\":false},\"subTerms\":[{\"termsId\":5000000013,\"title\":\"T\uc544\uc774\ub514\uc778\uac00\ubd05\ub2c8\ub2e44\",\"subtitle\":null,\"popupContent\":null,\"url\":null,\"visiblePopup\":false,\"required\":false},{\"termsId\":5000000014,\"title\":\"\uc571\uacb0\uc81c\uc778\uac00\ubd05\ub2c8\ub2e44\",\"subtitle\":null,\"popupContent\":null,\"url\":null,\"visiblePopup\":false,\"required\":false}]}]},\"dialog\":null,\"debuggableMessageOnlyForDevMode\":null}";

        try {
            // The anonymous TypeReference keeps the generic argument at runtime, so Jackson builds
            // a TermListData for the data field instead of a plain map.
            responseDto = objectMapper.readValue(json, new TypeReference<ResponseDto<TermListData>>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns null when parsing failed; otherwise returns whatever the wrapper holds as its
        // data.
        return responseDto != null ? responseDto.getData() : null;

    }

    /**
     * Pairs one parent entry with its child entries, both taken from one element of
     * groupTermsList.
     */
    public static class GroupTermsDto {
        @JsonProperty("terms")
        private TermItemData mParentTerm;

        @JsonProperty("subTerms")
        private ArrayList<TermItemData> mChildTermsList;

        public TermItemData getParentTerm() {
            return mParentTerm;
        }

        public ArrayList<TermItemData> getChildTermsList() {
            return mChildTermsList;
        }
    }
}
