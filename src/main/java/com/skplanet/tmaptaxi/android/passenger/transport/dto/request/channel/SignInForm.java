/*
 * Sign-in request body for the channel. It carries passenger id and token, position, device,
 * network and OS details, app version, build number, a call id and a request timestamp. Jackson
 * reads the annotated getters and setters, so the wire keys are the short names in @JsonProperty,
 * not the field names. The no-argument constructor runs ChannelForm's, so app mode and session id
 * are already set. Every other value starts as null, 0 or 0.0 until its setter is called.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.request.channel;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SignInForm extends ChannelForm {

    private String mType;
    private String mToken;
    private long mPassengerId;

    /**
     * Written under "lat" and "lon" as doubles. Both stay 0.0 until set, and 0.0 is serialized
     * like any other number.
     */
    private double mLatitude;
    private double mLongitude;

    private String mDeviceId;
    private String mGpsStatus;
    /**
     * Serialized under "time" as a long; this class fixes no unit or format for it.
     */
    private long mTime;
    private String mLocalIp;

    private String mNetworkType;

    private String mOsType;
    private String mOsVersion;
    private String mAppVersion;
    private int mBuildNumber;
    /**
     * "istest" and "ispayment" are strings, not booleans, and this class applies no format to
     * them.
     */
    private String mIsTest;
    private String mIsPayment;

    private String mProvider;

    private long mCallId;
    private long requestTimestamp;

    private String mAid;

    public SignInForm() {
    }

    @JsonProperty("type")
    public String getType() {
        return mType;
    }

    @JsonProperty("type")
    public void setType(String type) {
        mType = type;
    }

    @JsonProperty("token")
    public String getToken() {
        return mToken;
    }

    @JsonProperty("token")
    public void setToken(String token) {
        mToken = token;
    }

    @JsonProperty("passengerid")
    public long getPassengerId() {
        return mPassengerId;
    }

    @JsonProperty("passengerid")
    public void setPassengerId(long passengerId) {
        mPassengerId = passengerId;
    }

    @JsonProperty("lat")
    public double getLatitude() {
        return mLatitude;
    }

    @JsonProperty("lat")
    public void setLatitude(double latitude) {
        mLatitude = latitude;
    }

    @JsonProperty("lon")
    public double getLongitude() {
        return mLongitude;
    }

    @JsonProperty("lon")
    public void setLongitude(double longitude) {
        mLongitude = longitude;
    }

    @JsonProperty("deviceid")
    public String getDeviceId() {
        return mDeviceId;
    }

    @JsonProperty("deviceid")
    public void setDeviceId(String deviceId) {
        mDeviceId = deviceId;
    }

    @JsonProperty("gpsstatus")
    public String getGpsStatus() {
        return mGpsStatus;
    }

    @JsonProperty("gpsstatus")
    public void setGpsStatus(String gpsStatus) {
        mGpsStatus = gpsStatus;
    }

    @JsonProperty("time")
    public long getTime() {
        return mTime;
    }

    @JsonProperty("time")
    public void setTime(long time) {
        mTime = time;
    }

    @JsonProperty("localip")
    public String getLocalIp() {
        return mLocalIp;
    }

    @JsonProperty("localip")
    public void setLocalIp(String localIp) {
        mLocalIp = localIp;
    }

    @JsonProperty("networktype")
    public String getNetworkType() {
        return mNetworkType;
    }

    @JsonProperty("networktype")
    public void setNetworkType(String networkType) {
        mNetworkType = networkType;
    }

    @JsonProperty("ostype")
    public String getOsType() {
        return mOsType;
    }

    @JsonProperty("ostype")
    public void setOsType(String osType) {
        mOsType = osType;
    }

    @JsonProperty("osversion")
    public String getOsVersion() {
        return mOsVersion;
    }

    @JsonProperty("osversion")
    public void setOsVersion(String osVersion) {
        mOsVersion = osVersion;
    }
    
    @JsonProperty("appversion")
    public String getAppVersion() {
        return mAppVersion;
    }

    @JsonProperty("appversion")
    public void setAppVersion(String appVersion) {
        mAppVersion = appVersion;
    }

    /**
     * Sent as a JSON number, unlike appversion, which is a string.
     */
    @JsonProperty("buildnumber")
    public int getBuildNumber() {
        return mBuildNumber;
    }

    @JsonProperty("buildnumber")
    public void setBuildNumber(int buildNumber) {
        mBuildNumber = buildNumber;
    }

    @JsonProperty("istest")
    public String getIsTest() {
        return mIsTest;
    }

    @JsonProperty("istest")
    public void setIsTest(String isTest) {
        mIsTest = isTest;
    }

    @JsonProperty("ispayment")
    public String getIsPayment() {
        return mIsPayment;
    }

    @JsonProperty("ispayment")
    public void setIsPayment(String isPayment) {
        mIsPayment = isPayment;
    }

    @JsonProperty("provider")
    public String getProvider() {
        return mProvider;
    }

    @JsonProperty("provider")
    public void setProvider(String provider) {
        mProvider = provider;
    }

    /**
     * Same "callid" key as in the other channel forms.
     */
    @JsonProperty("callid")
    public long getCallId() {
        return mCallId;
    }

    @JsonProperty("callid")
    public void setCallId(long callId) {
        mCallId = callId;
    }
    
    @JsonProperty("requestTimestamp")
    public void setRequestTimestamp(long requestTimestamp) {
        this.requestTimestamp = requestTimestamp;
    }

    @JsonProperty("requestTimestamp")
    public long getRequestTimestamp() {
        return requestTimestamp;
    }

    /**
     * The key is "aId" with a capital I, unlike the lowercase keys above. Jackson matches by exact
     * name, so the case must be kept.
     */
    @JsonProperty("aId")
    public void setAid(String aid) {
        mAid = aid;
    }

    @JsonProperty("aId")
    public String getAid() {
        return mAid;
    }
}
