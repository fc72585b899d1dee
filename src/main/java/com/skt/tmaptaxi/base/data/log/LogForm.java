/*
 * Builds one log event keyed by a page id and an action id through fluent setters. Each setter
 * fills a Jackson-serialized field for the log API body, and most also copy the value into a
 * FirebaseTracker.EventParameter created in the constructor. Callers start from getInstance, chain
 * setters, then hand the form on. Because getFirebaseParam is excluded from JSON, the Firebase
 * parameter bundle and the JSON body are two separate views of the same form. setDebug marks the
 * form with aggrExclude "Y", which shortens toString and switches printLog to a different Logger
 * call.
 */
package com.skt.tmaptaxi.base.data.log;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.skt.tmaptaxi.base.analytics.firebase.FirebaseTracker;
import com.skt.tmaptaxi.base.util.Logger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LogForm {

    @JsonProperty("searchSessionId")
    private String searchSessionId;
    /**
     * Built from actionId with category pageId at construction; later calls to setActionId or
     * setPageId change only the JSON fields, not this parameter.
     */
    private FirebaseTracker.EventParameter mFirebaseParam;


    /**
     * Allowed values for paymentType; PaymentType is a source-retention marker annotation with no
     * attributes, so it performs no check at compile or run time.
     */
    public static final String PAYMENT_TYPE_APP = "A";
    public static final String PAYMENT_TYPE_ONSITE = "C";

    @Retention(RetentionPolicy.SOURCE)
    public @interface PaymentType {
    }

    /**
     * Allowed values for taxiType, which is sent under the key "bizTaxi"; as with PaymentType, the
     * annotation carries no check.
     */
    public static final String TAXI_TYPE_NORMAL = "N";
    public static final String TAXI_TYPE_BIZ = "Y";

    @Retention(RetentionPolicy.SOURCE)
    public @interface TaxiType {
    }


    @JsonProperty("actionId")
    private String actionId;

    @JsonProperty("chooseSearchQuery")
    private String chooseSearchQuery;

    @JsonProperty("errorCode")
    private String errorCode;

    @JsonProperty("latitude")
    private double latitude;

    @JsonProperty("longitude")
    private double longitude;

    /**
     * -1 means unset: toString omits listIndex while it is -1, but the field is still serialized
     * as -1.
     */
    @JsonProperty("listIndex")
    private int listIndex = -1;

    @JsonProperty("listSubIndex")
    private String listSubIndex;

    @JsonProperty("listSize")
    private int listSize;

    @JsonProperty("searchObjectId")
    private String searchObjectId;

    @JsonProperty("searchRequestId")
    private String searchRequestId;

    @JsonProperty("searchTotalCnt")
    private String searchTotalCnt;

    @JsonProperty("searchTypeCode")
    private String searchTypeCode;

    @JsonProperty("userInputQuery")
    private String userInputQuery;

    @JsonProperty("userInputText")
    private String userInputText;

    @PaymentType
    @JsonProperty("payMethod")
    private String paymentType;

    @TaxiType
    @JsonProperty("bizTaxi") // 로깅키 : bizTaxi
    private String taxiType;

    @JsonProperty("pageId")
    private String pageId;

    /**
     * Null unless setDebug has been called; no method clears it afterwards.
     */
    @JsonProperty("aggrExclude")
    private String aggrExclude;
    private static final String AGGR_EXCLUDE_YES = "Y";

    /**
     * Private, so instances come only from getInstance, which always returns a new form.
     */
    private LogForm(String pageId, String actionId) {
        this.pageId = pageId;
        this.actionId = actionId;
        mFirebaseParam = new FirebaseTracker.EventParameter(actionId).setCategory(pageId);
    }

    public static LogForm getInstance(String pageId, String actionId) {
        return new LogForm(pageId, actionId);
    }

    public LogForm setActionId(String actionId) {
        this.actionId = actionId;
        return this;
    }

    /**
     * Keys for the Firebase parameter. Most match the JSON property names, but latitude and
     * longitude go out as "lat" and "lon".
     */
    private final String KEY_SEARCH_QUERY = "chooseSearchQuery";
    private final String KEY_USER_QUERY = "userInputQuery";
    private final String KEY_SEARCH_SESSION_ID = "searchSessionId";
    private final String KEY_SEARCH_LATITUDE = "lat";
    private final String KEY_SEARCH_LONGITUDE = "lon";
    private final String KEY_TEXT = "userInputText";
    private final String KEY_OBJECT_ID = "searchObjectId";
    private final String KEY_LIST_SEQ = "listIndex";
    private final String KEY_SUB_LIST_SEQ = "listSubIndex";
    private final String KEY_SEARCH_TYPE_CODE = "searchTypeCode";
    private final String KEY_SEARCH_TOTAL_CNT = "searchTotalCnt";
    private final String KEY_PAYMENT_TYPE = "payMethod";
    private final String KEY_TAXI_TYPE = "bizTaxi";


    public LogForm setChooseSearchQuery(String chooseSearchQuery) {
        this.chooseSearchQuery = chooseSearchQuery;
        mFirebaseParam.putParam(KEY_SEARCH_QUERY, chooseSearchQuery);
        return this;
    }

    public LogForm setErrorCode(String errorCode) {
        // Updates only the JSON field. setListSize, setPageId, setSearchRequestId and setActionId
        // likewise add nothing to the Firebase parameter.
        this.errorCode = errorCode;
        return this;
    }

    /**
     * 검색된 위도
     */
    public LogForm setLatitude(double latitude) {
        this.latitude = latitude;
        // Firebase values are strings, so the double passes through String.valueOf; for example,
        // 37.5665 is stored as "37.5665".
        mFirebaseParam.putParam(KEY_SEARCH_LATITUDE, String.valueOf(latitude));
        return this;
    }

    /**
     * 검색된 경도
     */
    public LogForm setLongitude(double longitude) {
        this.longitude = longitude;
        mFirebaseParam.putParam(KEY_SEARCH_LONGITUDE, String.valueOf(longitude));
        return this;
    }

    public LogForm setListIndex(int index) {
        this.listIndex = index;
        // Unlike toString, this does not treat -1 as unset: passing -1 still puts "-1" into the
        // Firebase parameter.
        mFirebaseParam.putParam(KEY_LIST_SEQ, String.valueOf(index));
        return this;
    }

    /**
     * 검색 결과 sub list 중 몇번째 아이템인지
     */
    public LogForm setListSubIndex(String subIndex) {
        this.listSubIndex = subIndex;
        mFirebaseParam.putParam(KEY_SUB_LIST_SEQ, subIndex);
        return this;
    }

    /**
     * 검색된 리스트 size
     */
    public LogForm setListSize(int size) {
        this.listSize = size;
        return this;
    }

    public LogForm setPageId(String pageId) {
        this.pageId = pageId;
        return this;
    }

    /**
     * 각 검색결과의 고유 id
     */
    public LogForm setSearchObjectId(String searchObjectId) {
        this.searchObjectId = searchObjectId;
        mFirebaseParam.putParam(KEY_OBJECT_ID, searchObjectId);
        return this;
    }

    /**
     * 검색세션 추적을 위한 세션ID
     */
    public LogForm setSearchSessionId(String searchSessionId) {
        this.searchSessionId = searchSessionId;
        mFirebaseParam.putParam(KEY_SEARCH_SESSION_ID, searchSessionId);
        return this;
    }

    public LogForm setSearchRequestId(String searchRequestId) {
        this.searchRequestId = searchRequestId;
        return this;
    }

    /**
     * 사용자가 직접 입력한 검색어
     */
    public LogForm setUserInputQuery(String userInputQuery) {
        this.userInputQuery = userInputQuery;
        mFirebaseParam.putParam(KEY_USER_QUERY, userInputQuery);
        return this;
    }

    /**
     * 검색 시작하자마자 처음으로 입력된 단어
     */
    public LogForm setUserInputText(String userInputText) {
        this.userInputText = userInputText;
        mFirebaseParam.putParam(KEY_TEXT, userInputText);
        return this;
    }

    /**
     * 검색정렬코드
     */
    public LogForm setSearchTypeCode(String searchTypeCode) {
        this.searchTypeCode = searchTypeCode;
        mFirebaseParam.putParam(KEY_SEARCH_TYPE_CODE, searchTypeCode);
        return this;
    }

    /**
     * 검색결과 총 합계 count
     */
    public LogForm setSearchTotalCount(String searchTotalCnt) {
        this.searchTotalCnt = searchTotalCnt;
        mFirebaseParam.putParam(KEY_SEARCH_TOTAL_CNT, searchTotalCnt);
        return this;
    }

    @PaymentType
    public String getPaymentType() {
        return this.paymentType;
    }

    /**
     * 앱 결제(A) 또는 현장결제(C)
     **/
    public LogForm setPaymentType(@PaymentType String paymentType) {
        this.paymentType = paymentType;
        mFirebaseParam.putParam(KEY_PAYMENT_TYPE, paymentType);
        return this;
    }

    @TaxiType
    public String getTaxiType() {
        return this.taxiType;
    }

    /**
     * 일반택시(N) 또는 비즈택시(Y)
     **/
    public LogForm setTaxiType(@TaxiType String taxiType) {
        this.taxiType = taxiType;
        mFirebaseParam.putParam(KEY_TAXI_TYPE, taxiType);
        return this;
    }

    /**
     * 집계 제외(aggrExclude = "Y") 로그로 표시
     **/
    public LogForm setDebug() {
        // Affects only the JSON field and the output of toString and printLog; nothing is added to
        // the Firebase parameter.
        aggrExclude = AGGR_EXCLUDE_YES;
        return this;
    }

    public boolean isDebugForm() {
        // True only after setDebug; a null value or any other string yields false.
        return aggrExclude != null ? AGGR_EXCLUDE_YES.equals(aggrExclude) : false;
    }

    public String getPageId() {
        return pageId;
    }

    public String getActionId() {
        return actionId;
    }

    public String getSearchSessionId() {
        return this.searchSessionId;
    }

    /** Sent to Firebase only, not in the log API's JSON body. */
    @JsonIgnore
    public FirebaseTracker.EventParameter getFirebaseParam() {
        return mFirebaseParam;
    }

    @Override
    public String toString() {
        // Debug forms print only page and action, for example "LogForm {[home] : tap}".
        if (isDebugForm()) {
            return "LogForm {[" + pageId + "] : " + actionId + "}";
        }
        // Each non-null search field is appended followed by " / ", so which fields appear depends
        // on which setters were called.
        String s = "LogForm {";
        if (this.pageId != null) {
            s += "pageId : " + pageId + " / ";
        }
        if (this.actionId != null) {
            s += "actionId : " + actionId + " / ";
        }
        if (this.searchSessionId != null) {
            s += "searchSessionId : " + searchSessionId + " / ";
        }
        if (this.searchObjectId != null) {
            s += "searchObjectId : " + searchObjectId + " / ";
        }
        if (this.listIndex != -1) {
            s += "listIndex : " + listIndex + " / ";
        }
        if (this.listSubIndex != null) {
            s += "listSubIndex : " + listSubIndex + " / ";
        }
        if (this.chooseSearchQuery != null) {
            s += "chooseSearchQuery : " + chooseSearchQuery + " / ";
        }
        if (this.userInputText != null) {
            s += "userInputText : " + userInputText + " / ";
        }
        if (this.userInputQuery != null) {
            s += "userInputQuery : " + userInputQuery + " / ";
        }
        if (this.searchTypeCode != null) {
            s += "searchTypeCode : " + searchTypeCode + " / ";
        }
        if (this.searchTotalCnt != null) {
            s += "searchTotalCnt : " + searchTotalCnt + " / ";
        }
        if (this.taxiType != null) {
            s += "bizTaxi : " + taxiType + " / ";
        }

        // This tail is appended to every non-debug form whatever the values, so unset strings
        // print as null and unset numbers as 0.
        s += ", errorCode='" + errorCode + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", listSize=" + listSize +
                ", searchRequestId='" + searchRequestId + '\'' +
                ", userInputText='" + userInputText + '\'' +
                ", callType='" + paymentType + '\'' +
                ", aggrExclude='" + aggrExclude +
                "'}";
        return s;
    }

    public void printLog(String tag) {
        // Both branches log the same toString text; only the Logger method differs.
        if (isDebugForm()) {
            Logger.logObject(tag, toString());
        } else {
            Logger.logDebug(tag, toString());
        }
    }
}
