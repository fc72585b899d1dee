package com.cylazo.recognizer.creditcard;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The OCR SDK account: cloud address, developer and app keys and the capability key, read from the
 * app's manifest meta-data (hci.cloudUrl, hci.developerKey, hci.appKey, hci.capKey). Values the
 * manifest doesn't give stay empty.
 */
public class AccountInfo {
    private static AccountInfo instance;
    private String cloudUrl = "";
    private String developerKey = "";
    private String appKey = "";
    private String capKey = "";

    public static synchronized AccountInfo getInstance() {
        if (instance == null) {
            instance = new AccountInfo();
        }
        return instance;
    }

    public void init(Context context) {
        Bundle data = null;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            data = info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (data != null) {
            cloudUrl = data.getString("hci.cloudUrl", "");
            developerKey = data.getString("hci.developerKey", "");
            appKey = data.getString("hci.appKey", "");
            capKey = data.getString("hci.capKey", "");
        }
    }

    public String getCloudUrl() {
        return cloudUrl;
    }

    public String getDeveloperKey() {
        return developerKey;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getCapKey() {
        return capKey;
    }
}
