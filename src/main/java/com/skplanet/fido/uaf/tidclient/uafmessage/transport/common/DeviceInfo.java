/*
 * Describes the running device for requests to the server: build manufacturer and model, the OS
 * name and release, an SDK version string and a device id. initialize() asks AdidHelper for an id
 * and, in its callback, stores one shared instance. getDeviceInfo() returns that instance once it
 * is set, and otherwise a fresh instance whose device id is null. toJson() and toOIDCJson()
 * serialize the same fields and differ only in the key used for the device id.
 */
package com.skplanet.fido.uaf.tidclient.uafmessage.transport.common;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.skplanet.fido.uaf.tidclient.util.AdidHelper;
import com.skplanet.fido.uaf.tidclient.util.PreferenceHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo
{

    private static boolean isSuccessAdid;

    /**
     * Shared instance, set only by the callback passed in initialize(); it stays null until that
     * callback runs.
     */
    private static DeviceInfo deviceInfo;

    private String deviceID;

    private String manufacturer;

    private String model;

    private String os;

    private String version;

    private String appID;

    private String sdk_version;

    /**
     * Fills only the build-derived fields; deviceID and appID stay null, so instances handed out
     * by getDeviceInfo() before initialization carry no device id.
     */
    private DeviceInfo()
    {
        this.manufacturer = Build.MANUFACTURER;
        this.model = Build.MODEL;
        this.os = "Android";
        this.version = Build.VERSION.RELEASE;
        this.sdk_version = "1.1.0";
    }

    public static DeviceInfo getDeviceInfo()
    {
        if (deviceInfo != null) return deviceInfo;
        return new DeviceInfo();
    }

    /**
     * Builds an unshared instance; a null or empty deviceID falls back to the stored id, as in the
     * package-private constructor.
     */
    public static DeviceInfo getDeviceInfo(Context context, String deviceID)
    {
        return new DeviceInfo(context, deviceID);
    }

    /**
     * Returns at once if the shared instance already exists; until the callback has run,
     * getDeviceInfo() and isUseAdid() behave as if nothing were initialized.
     */
    public static synchronized void initialize(final Context context)
    {
        if (deviceInfo != null)
            return;

        AdidHelper.fetchAdid(context, new AdidHelper.AdidCallback()
        {
            @Override
            public void onAdid(String deviceId)
            {
                // The id handed back may be empty, in which case the constructor substitutes the
                // id kept in preferences.
                deviceInfo = new DeviceInfo(context, deviceId);
            }
        });
    }

    DeviceInfo(Context context, String deviceID)
    {
        // Runs the no-argument constructor first so the build fields are filled before the id is
        // chosen.
        this();
        // Fall back to the locally stored device id when none was supplied
        if (TextUtils.isEmpty(deviceID))
        {
            this.deviceID = PreferenceHelper.getInstance(context).getDeviceId();
        } else
        {
            this.deviceID = deviceID;
        }

    }

    public String getAppID()
    {
        return appID;
    }

    public void setAppID(String appID)
    {
        this.appID = appID;
    }

    /**
     * True only when the shared instance exists and its id is non-empty; getDeviceInfo() returns
     * that shared instance here because deviceInfo is already known to be non-null.
     */
    public static boolean isUseAdid()
    {
        return deviceInfo != null && !TextUtils.isEmpty(getDeviceInfo().getDeviceID());
    }

    public String getDeviceID()
    {
        return deviceID;
    }

    public void setDeviceID(String deviceID)
    {
        this.deviceID = deviceID;
    }

    public String getManufacturer()
    {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer)
    {
        this.manufacturer = manufacturer;
    }

    public String getModel()
    {
        return model;
    }

    public void setModel(String model)
    {
        this.model = model;
    }

    public String getOs()
    {
        return os;
    }

    public void setOs(String os)
    {
        this.os = os;
    }

    public String getVersion()
    {
        return version;
    }

    public void setVersion(String version)
    {
        this.version = version;
    }

    public String getSdkVersion()
    {
        return sdk_version;
    }

    public void setSdkVersion(String sdk_version)
    {
        this.sdk_version = sdk_version;
    }

    @Override
    public String toString()
    {
        return "DeviceInfo{" +
            "deviceID='" + deviceID + '\'' +
            ", manufacturer='" + manufacturer + '\'' +
            ", model='" + model + '\'' +
            ", os='" + os + '\'' +
            ", version='" + version + '\'' +
            ", sdk_version='" + sdk_version + '\'' +
            '}';
    }

    /**
     * Writes the id under device_id; appID comes from the static AdidHelper.appId, not from this
     * instance's appID field. Returns null if any put throws JSONException, so callers may end up
     * storing a null value.
     */
    public String toOIDCJson()
    {
        JSONObject jsonObject = new JSONObject();
        try
        {
            jsonObject.put("device_id", getDeviceID());
            jsonObject.put("manufacturer", getManufacturer());
            jsonObject.put("model", getModel());
            jsonObject.put("os", getOs());
            jsonObject.put("version", getVersion());
            jsonObject.put("sdk_version", getSdkVersion());
            jsonObject.put("appID", AdidHelper.appId);
        } catch (JSONException e)
        {
            return null;
        }
        return jsonObject.toString();
    }

    /**
     * Same content as toOIDCJson() but keyed deviceId; also returns null on JSONException.
     */
    public String toJson()
    {
        JSONObject jsonObject = new JSONObject();
        try
        {
            jsonObject.put("deviceId", getDeviceID());
            jsonObject.put("manufacturer", getManufacturer());
            jsonObject.put("model", getModel());
            jsonObject.put("os", getOs());
            jsonObject.put("version", getVersion());
            jsonObject.put("sdk_version", getSdkVersion());
            jsonObject.put("appID", AdidHelper.appId);
        } catch (JSONException e)
        {
            return null;
        }
        return jsonObject.toString();
    }

}
