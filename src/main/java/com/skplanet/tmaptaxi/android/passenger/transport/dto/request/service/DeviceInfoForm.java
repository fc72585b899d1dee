/*
 * Gathers a snapshot of app, device, network and screen details at construction and keeps each one
 * as a string field for JSON serialization. The constructor reads each value from the app and from
 * Android build info and passes it through a setter. Several setters convert ints to text or map
 * raw values to labels. The device token is the one field the constructor leaves null; it is
 * filled only by setDeviceToken. toString prints every field, while getSummary prints a subset.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.skplanet.tmaptaxi.android.passenger.application.TaxiPassengerApplication;
import com.skplanet.tmaptaxi.android.passenger.config.ReleaseManager;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.StatusRepository;
import com.skplanet.tmaptaxi.android.passenger.repository.preference.AppParameterPreference;
import com.skt.tts.commonlib.util.ScreenUtils;
import com.skt.tts.commonlib.util.NetworkStateUtils;
import com.skt.tts.commonlib.util.AppInfo;

public class DeviceInfoForm {

    @JsonProperty("appVersion")
    private String mAppVersion;
    @JsonProperty("brand")
    private String mBrand;
    @JsonProperty("buildNo")
    private String mBuildNo;
    @JsonProperty("deviceToken")
    private String mDeviceToken;
    @JsonProperty("fcmToken")
    private String mFcmToken;
    @JsonProperty("manufacturer")
    private String mManufacturer;
    @JsonProperty("mccmnc")
    private String mMccmnc;
    @JsonProperty("modelNo")
    private String mModelNo;
    @JsonProperty("osType")
    private String mOsType;
    @JsonProperty("osVersion")
    private String mOsVersion;
    @JsonProperty("screenHeight")
    private String mScreenHeight;
    @JsonProperty("screenWidth")
    private String mScreenWidth;
    @JsonProperty("store")
    private String mStore;
    @JsonProperty("osBuildNumber")
    private String mOsBuildNumber;

    public DeviceInfoForm() {
        setAppVersion(AppInfo.getAppVersion());
        setBrand(Build.BRAND);
        setBuildNo(AppInfo.getBuildNumber());
        setFcmToken(AppParameterPreference.getFcmToken());
        setManufacturer(Build.MANUFACTURER);
        setMccmnc(NetworkStateUtils.getNetworkOperator());
        setModelNo(Build.MODEL);
        // Sends the numeric API level as text, so SDK_INT 30 becomes "30" rather than a release
        // name.
        setOsVersion(String.valueOf(Build.VERSION.SDK_INT));
        setOsType(StatusRepository.getOsName());
        setScreenHeight(ScreenUtils.getScreenHeight());
        setScreenWidth(ScreenUtils.getScreenWidth());
        // The raw market name goes through setStore, which replaces it with a store label.
        setStore(ReleaseManager.getMarketName());
        // Joins the build id and the incremental build string with a slash, giving
        // "<ID>/<INCREMENTAL>".
        setOsBuildNumber(Build.ID+"/"+Build.VERSION.INCREMENTAL);
    }

    public String getAppVersion() {
        return mAppVersion;
    }

    public String getBrand() {
        return mBrand;
    }

    public String getBuildNo() {
        return mBuildNo;
    }

    public String getDeviceToken() {
        return mDeviceToken;
    }

    public String getFcmToken() {
        return mFcmToken;
    }

    public String getManufacturer() {
        return mManufacturer;
    }

    public String getMccmnc() {
        return mMccmnc;
    }

    public String getModelNo() {
        return mModelNo;
    }

    public String getOsType() {
        return mOsType;
    }

    public String getOsVersion() {
        return mOsVersion;
    }

    public String getScreenHeight() {
        return mScreenHeight;
    }

    public String getScreenWidth() {
        return mScreenWidth;
    }

    public String getStore() {
        return mStore;
    }

    public String getOsBuildNumber(){ return mOsBuildNumber; }

    public void setAppVersion(String appVersion) {
        mAppVersion = appVersion;
    }

    public void setBrand(String brand) {
        mBrand = brand;
    }

    /**
     * Takes the build number as an int and stores its decimal text, so 1024 becomes "1024".
     */
    public void setBuildNo(int buildNo) {
        mBuildNo = String.valueOf(buildNo);
    }

    public void setDeviceToken(String deviceToken) {
        mDeviceToken = deviceToken;
    }

    public void setFcmToken(String fcmToken) {
        mFcmToken = fcmToken;
    }

    public void setManufacturer(String manufacturer) {
        mManufacturer = manufacturer;
    }

    public void setMccmnc(String mccmnc) {
        mMccmnc = mccmnc;
    }

    public void setModelNo(String modelNo) {
        mModelNo = modelNo;
    }

    public void setOsType(String osType) {
        mOsType = osType;
    }

    public void setOsVersion(String osVersion) {
        mOsVersion = osVersion;
    }

    /**
     * Screen sizes arrive as ints and are kept as text, so 1920 becomes "1920".
     */
    public void setScreenHeight(int screenHeight) {
        mScreenHeight = String.valueOf(screenHeight);
    }

    public void setScreenWidth(int screenWidth) {
        mScreenWidth = String.valueOf(screenWidth);
    }

    /**
     * Maps the market name to a label by exact, case-sensitive match. "skt" gives "skt oneStore"
     * and "LGU" gives "lgu appPlay". Anything else, even "lgu", gives "google play". The argument
     * must not be null, since switching on a null String throws NullPointerException.
     */
    public void setStore(String store) {
        switch (store){
            case "skt":{
                store="skt oneStore";
                break;
            }
            case "LGU":{
                store = "lgu appPlay";
                break;
            }
            default:{
                store = "google play";
                break;
            }
        }
        this.mStore = store;
    }

    public void setOsBuildNumber(String osBuildNumber){ mOsBuildNumber = osBuildNumber;}

    /**
     * Asks the TelephonyManager system service for the network operator code, and returns an empty
     * string when the service lookup yields null.
     */
    private String createMccmnc(){
        TelephonyManager tm = (TelephonyManager) TaxiPassengerApplication.getAppInstance().getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            return tm.getNetworkOperator();
        }else{
            return "";
        }
    }

    @Override
    public String toString() {
        // Lists all fourteen fields, including both tokens.
        return "DeviceInfoForm{" +
                "mAppVersion='" + mAppVersion + '\'' +
                ", mBrand='" + mBrand + '\'' +
                ", mBuildNo='" + mBuildNo + '\'' +
                ", mDeviceToken='" + mDeviceToken + '\'' +
                ", mFcmToken='" + mFcmToken + '\'' +
                ", mManufacturer='" + mManufacturer + '\'' +
                ", mMccmnc='" + mMccmnc + '\'' +
                ", mModelNo='" + mModelNo + '\'' +
                ", mOsType='" + mOsType + '\'' +
                ", mOsVersion='" + mOsVersion + '\'' +
                ", mScreenHeight='" + mScreenHeight + '\'' +
                ", mScreenWidth='" + mScreenWidth + '\'' +
                ", mStore='" + mStore + '\'' +
                ", mOsBuildNumber='" + mOsBuildNumber + '\'' +
                '}';
    }

    /**
     * Leaves out brand, device token, manufacturer, OS type, screen sizes and store, and keeps the
     * other eight fields.
     */
    public String getSummary() {
        return "DeviceInfoForm{" +
                "mAppVersion='" + mAppVersion + '\'' +
                ", mBrand='" + mBrand + '\'' +
                ", mBuildNo='" + mBuildNo + '\'' +
                ", mFcmToken='" + mFcmToken + '\'' +
                ", mMccmnc='" + mMccmnc + '\'' +
                ", mModelNo='" + mModelNo + '\'' +
                ", mOsVersion='" + mOsVersion + '\'' +
                ", mOsBuildNumber='" + mOsBuildNumber + '\'' +
                '}';

    }
}
