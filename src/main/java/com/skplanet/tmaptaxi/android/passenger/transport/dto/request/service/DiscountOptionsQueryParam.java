/*
 * Builds a query-parameter map of route and fare details from a PathInfoData, keyed by fixed
 * string names. getInstance is the only way to create one. The private constructor copies each
 * value through a private setter that puts one entry into the map. When the path data is null, the
 * map stays empty. Numbers and booleans are boxed into the map as given, while three text values
 * are added only when non-empty.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service;

import android.text.TextUtils;

import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.taxi.PathInfoData;

import java.util.HashMap;

public class DiscountOptionsQueryParam extends HashMap<String, Object> {

    /**
     * These strings are the map keys callers see, so renaming one changes the parameter name
     * itself.
     */
    private final String KEY_TAXI_FARE                      = "taxiFare";
    private final String KEY_MODEL_TAXI_FARE                = "modelTaxiFare";
    private final String KEY_NO_BORDER_CHARGE_TAXI_COST     = "noBorderChargeTaxiCost";
    private final String KEY_CAN_RETURN                     = "canReturn";
    private final String KEY_DEST_CITY_NAME                 = "destCityName";
    private final String KEY_TOTAL_DISTANCE                 = "totalDistance";
    private final String KEY_TOTAL_TIME                     = "totalTime";
    private final String KEY_ESTIMATION_TIME                = "estimationTime";
    private final String KEY_MAIN_ROAD                      = "mainRoad";
    private final String KEY_RP_ENABLED                     = "rpEnabled";
    private final String KEY_TOLLGATE_COST                  = "tollgateCost";
    private final String KEY_GUIDE_OPTION                   = "guideOption";
    private final String KEY_GUIDE_OPTION_DISPLAY_NAME      = "guideOptionDisplayName";

    /**
     * Numeric values are put unconditionally, so a zero fare or distance is still present as 0.
     */
    private DiscountOptionsQueryParam(PathInfoData pathInfoData){
        if(pathInfoData != null) {
            setFare(pathInfoData.getNormalFare());
            setModelTaxiFare(pathInfoData.getLargeOrDeluxeFare());
            setNoBorderChargeTaxiCost(pathInfoData.getNoBorderChargeTaxiCost());
            setCanReturn(pathInfoData.isCanReturn());
            setDestinationCityName(pathInfoData.getDestinationCityName());
            setDistance(pathInfoData.getDistance());
            setTime(pathInfoData.getTime());
            setEstimationTime(pathInfoData.getEstimationTime());
            setMainRoad(pathInfoData.getMainRoad());
            setRoutePlanEnabled(pathInfoData.isRoutePlanEnabled());
            setGuideOption(pathInfoData.getGuideOption());
            setGuideOptionDisplayName(pathInfoData.getGuideOptionDisplayName());
            setTollgateCost(pathInfoData.getTollgateCost());
        }
    }

    public static DiscountOptionsQueryParam getInstance(PathInfoData pathInfoData){
        return new DiscountOptionsQueryParam(pathInfoData);
    }

    /******************************* PUT *******************************/
    private DiscountOptionsQueryParam setFare(int value){
        // put replaces any earlier value under the same key; the constructor ignores the returned
        // this.
        this.put(KEY_TAXI_FARE, value);
        return this;
    }

    private DiscountOptionsQueryParam setModelTaxiFare(int value){
        this.put(KEY_MODEL_TAXI_FARE, value);
        return this;
    }

    private DiscountOptionsQueryParam setCanReturn(boolean canReturn) {
        this.put(KEY_CAN_RETURN, canReturn);
        return this;
    }

    private DiscountOptionsQueryParam setNoBorderChargeTaxiCost(int value){
        this.put(KEY_NO_BORDER_CHARGE_TAXI_COST, value);
        return this;
    }

    /**
     * Skips null or empty city names so the key is absent rather than blank; for example, "" adds
     * nothing.
     */
    private DiscountOptionsQueryParam setDestinationCityName(String value){
        if(!TextUtils.isEmpty(value)) {
            this.put(KEY_DEST_CITY_NAME, value);
        }
        return this;
    }

    private DiscountOptionsQueryParam setDistance(int value){
        this.put(KEY_TOTAL_DISTANCE, value);
        return this;
    }

    private DiscountOptionsQueryParam setTime(int value){
        this.put(KEY_TOTAL_TIME, value);
        return this;
    }

    private DiscountOptionsQueryParam setEstimationTime(String value){
        if(!TextUtils.isEmpty(value)) {
            this.put(KEY_ESTIMATION_TIME, value);
        }
        return this;
    }

    private DiscountOptionsQueryParam setMainRoad(String value){
        if(!TextUtils.isEmpty(value)) {
            this.put(KEY_MAIN_ROAD, value);
        }
        return this;
    }

    private DiscountOptionsQueryParam setRoutePlanEnabled(boolean value){
        this.put(KEY_RP_ENABLED, value);
        return this;
    }

    private DiscountOptionsQueryParam setGuideOption(int value){
        this.put(KEY_GUIDE_OPTION, value);
        return this;
    }

    /**
     * Unlike the other text setters, this one has no emptiness check, so a null display name is
     * stored as a null value under its key.
     */
    private DiscountOptionsQueryParam setGuideOptionDisplayName(String value){
        this.put(KEY_GUIDE_OPTION_DISPLAY_NAME, value);
        return this;
    }

    /**
     * Tollgate cost is added last, but HashMap iteration order does not follow insertion order.
     */
    private DiscountOptionsQueryParam setTollgateCost(int value){
        this.put(KEY_TOLLGATE_COST, value);
        return this;
    }
}
