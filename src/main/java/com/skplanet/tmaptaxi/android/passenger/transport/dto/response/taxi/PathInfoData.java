/*
 * Describes one candidate route as Jackson reads it: the departure and destination, the path
 * coordinates, the distance, the time, and several fare figures. Some JSON keys map to fields with
 * different names: modelTaxiFare to mLargeOrDeluxeFare, taxiFare to mNormalFare, totalDistance to
 * mDistance and totalTime to mTime. Only the annotations link them. Every getter returns its field
 * unchanged.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.response.taxi;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.CoordinateData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.LocationData;

import java.util.ArrayList;

public class PathInfoData {
    @JsonProperty("canReturn") private boolean mCanReturn;
    /**
     * Declared as a concrete ArrayList and returned directly, so callers that edit the list change
     * this object's data.
     */
    @JsonProperty("coordinates") private ArrayList<CoordinateData> mCoordinateList;
    @JsonProperty("departureLocation") private LocationData mDepartureLocation;
    @JsonProperty("destCityName") private String mDestinationCityName;
    @JsonProperty("destinationLocation") private LocationData mDestinationLocation;
    /**
     * A string estimate, kept apart from the numeric totalTime. Nothing here converts one into the
     * other.
     */
    @JsonProperty("estimationTime") private String mEstimationTime;
    @JsonProperty("mainRoad") private String mMainRoad;
    /**
     * The key modelTaxiFare is exposed as getLargeOrDeluxeFare. Rename the Java side only, never
     * the annotation value.
     */
    @JsonProperty("modelTaxiFare") private int mLargeOrDeluxeFare;
    @JsonProperty("taxiFare") private int mNormalFare;
    @JsonProperty("tollgateCost") private int mTollgateCost;
    /**
     * Ints with no unit conversion here. A missing key yields 0 rather than an error.
     */
    @JsonProperty("totalDistance") private int mDistance;
    @JsonProperty("totalTime") private int mTime;
    /**
     * The key rpEnabled fills mRoutePlanEnabled and is read through isRoutePlanEnabled.
     */
    @JsonProperty("rpEnabled") private boolean mRoutePlanEnabled;
    @JsonProperty("noBorderChargeTaxiCost") private int mNoBorderChargeTaxiCost;

    /**
     * A numeric option code paired with its display text. The two are stored separately and are
     * not cross-checked.
     */
    @JsonProperty("guideOption") private int mGuideOption;
    @JsonProperty("guideOptionDisplayName") private String mGuideOptionDisplayName;

    public boolean isCanReturn() {
        return mCanReturn;
    }

    public ArrayList<CoordinateData> getCoordinateList() {
        return mCoordinateList;
    }

    public LocationData getDepartureLocation() {
        return mDepartureLocation;
    }

    public LocationData getDestinationLocation() {
        return mDestinationLocation;
    }

    public String getDestinationCityName() {
        return mDestinationCityName;
    }

    public String getEstimationTime() {
        return mEstimationTime;
    }

    public String getMainRoad() {
        return mMainRoad;
    }

    public int getLargeOrDeluxeFare() {
        return mLargeOrDeluxeFare;
    }

    public int getNormalFare() {
        return mNormalFare;
    }

    public int getDistance() {
        return mDistance;
    }

    public int getTime() {
        return mTime;
    }

    public boolean isRoutePlanEnabled() {
        return mRoutePlanEnabled;
    }

    public int getNoBorderChargeTaxiCost() {
        return mNoBorderChargeTaxiCost;
    }

    public int getGuideOption() {
        return mGuideOption;
    }

    public int getTollgateCost() {
        return mTollgateCost;
    }

    public String getGuideOptionDisplayName() {
        return mGuideOptionDisplayName;
    }
}
