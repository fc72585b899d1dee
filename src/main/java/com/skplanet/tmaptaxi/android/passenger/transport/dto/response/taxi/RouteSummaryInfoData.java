/*
 * Wraps the list of candidate routes Jackson reads, one PathInfoData for each route, and returns
 * it unchanged.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.response.taxi;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class RouteSummaryInfoData {
    /**
     * Null when the key is absent. The list is shared with callers, not copied.
     */
    @JsonProperty("nddsRouteSummaryInfoDtoList") private List<PathInfoData> mPathsInfoData;

    public List<PathInfoData> getPathsInfoData() {
        return mPathsInfoData;
    }
}
