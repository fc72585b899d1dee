/*
 * Wraps a server JSON response map that lists FIDO authenticators, per-device AMR entries and a
 * duplicate-registration flag. The getters wrap each nested entry map in an AuthenticatorInfo or
 * AMRInfo without copying it, so setters on those wrappers write straight into this result's map.
 * The list setters store each wrapper's backing map back under its key. Scalar values come back as
 * text through BaseResponse.get, which is why the boolean checks compare strings.
 */
package com.skplanet.fido.uaf.tidclient.data;

import android.text.TextUtils;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * get Authenticator(FIDO) List<br>
 */
@JsonAdapter(MapJsonAdapter.class)
public class AuthenticatorResult extends BaseResponse {

    // map keys
    private final String authenticatorsKey = "authenticators";
    private final String deviceAmrsKey = "device_amrs";
    private final String duplicationKey = "enable_fido_duplication";

    /**
     * Starts from an empty map, so both list getters return empty lists and
     * isEnableFidoDuplication returns false until values are set.
     */
    public AuthenticatorResult() {
        super(null);
    }

    public AuthenticatorResult(Map map) {
        super(map);
    }

    // Authenticator Info List
    public List<AuthenticatorInfo> getAuthenticators() {
        List<AuthenticatorInfo> authenticatorInfoList = new ArrayList<AuthenticatorInfo>();

        // A missing key makes get return null, which skips parsing. The instanceof test keeps a
        // non-list value, such as a plain string, from being cast. Each element is then taken as a
        // Map, so the entries are expected to be JSON objects.
        if (!TextUtils.isEmpty(get(authenticatorsKey)) && map.get(authenticatorsKey) instanceof List) {
            List<Map> authenticators = (List<Map>) map.get(authenticatorsKey);

            for (int i = 0; i < authenticators.size(); i++) {
                authenticatorInfoList.add(new AuthenticatorInfo(authenticators.get(i)));
            }
        }

        return authenticatorInfoList;
    }

    /**
     * Set AuthenticatorInfo List to AuthenticatorResult
     */
    public void setAuthenticators(List<AuthenticatorInfo> authenticatorInfoList) {
        // A null list is ignored and leaves the stored value unchanged, while an empty list stores
        // an empty list.
        if (map != null && authenticatorInfoList != null) {
            List<Map> authenticatorInfoMapList = new ArrayList<Map>();
            for (int i = 0; i < authenticatorInfoList.size(); i++) {
                // Stores the wrapper's own backing map, so later setters on that AuthenticatorInfo
                // also change this result.
                authenticatorInfoMapList.add(authenticatorInfoList.get(i).getMap());
            }
            map.put(authenticatorsKey, authenticatorInfoMapList);
        }
    }

    // Device AMRS List

    @JsonAdapter(MapJsonAdapter.class)
    public static class AMRInfo extends BaseResponse {
        public AMRInfo(Map map) {
            super(map);
        }

        public AMRInfo() {
            super(null);
        }

        @SuppressWarnings("unused")
        public List<String> getServerAMRS() {
            // Reads the stored value as text and parses it with Gson into a list of strings. When
            // the key is absent, get returns null and Gson returns null rather than an empty list.
            Type type = new TypeToken<List<String>>() {}.getType();

            String json = get("serverAMRS");

            return gson.fromJson(json, type);
        }

        @SuppressWarnings("unused")
        public void setServerAMRS(List<String> serverAMRS) {
            set("serverAMRS", serverAMRS);
        }


        @SuppressWarnings("unused")
        public List<String> getAmrs() {
            Type type = new TypeToken<List<String>>() {}.getType();

            String json = get("amrs");

            return gson.fromJson(json, type);
        }


        public void setAmrs(List<String> amrs) {
            set("amrs", amrs);
        }

        @SuppressWarnings("unused")
        public String getProviderAppId() {
            return get("provider_app_id");
        }

        @SuppressWarnings("unused")
        public String getOs() {
            return get("os");
        }

        @SuppressWarnings("unused")
        public String getDeviceId() {
            return get("device_id");
        }

        @SuppressWarnings("unused")
        public String getSub() {
            return get("sub");
        }

        public void setSub(String sub) {
            set("sub", sub);
        }
    }

    public List<AMRInfo> getDeviceAMRS() {

        List<AMRInfo> amrInfoList = new ArrayList<AMRInfo>();

        // Uses the same guards as getAuthenticators: an absent key or a non-list value gives an
        // empty list.
        if (!TextUtils.isEmpty(get(deviceAmrsKey)) && map.get(deviceAmrsKey) instanceof List) {
            List<Map> deviceAMRSs = (List<Map>) map.get(deviceAmrsKey);

            for (int i = 0; i < deviceAMRSs.size(); i++) {
                amrInfoList.add(new AMRInfo(deviceAMRSs.get(i)));
            }
        }

        return amrInfoList;
    }

    /**
     * Set AMRS List to AuthenticatorResult
     */
    public void setDeviceAMRS(List<AMRInfo> amrInfoList) {
        if (map != null && amrInfoList != null) {
            List<Map> amrInfoMapList = new ArrayList<Map>();
            for (int i = 0; i < amrInfoList.size(); i++) {
                amrInfoMapList.add(amrInfoList.get(i).getMap());
            }
            map.put(deviceAmrsKey, amrInfoMapList);
        }
    }

    // 중복 가입 확인
    public boolean isEnableFidoDuplication() {
        // Matches case-insensitively, so a stored "true", "TRUE" or Boolean true (read back as
        // "true") all give true. An absent key gives null and so false.
        String flag = get(duplicationKey);
        return flag != null && TextUtils.equals(flag.toLowerCase(), "true");
    }

    /**
     * One authenticator entry backed by its own map. Each getter returns the stored value as text,
     * or null when its key is absent.
     */
    @JsonAdapter(MapJsonAdapter.class)
    public static class AuthenticatorInfo extends BaseResponse {

        public AuthenticatorInfo(Map map) {
            super(map);
        }

        public AuthenticatorInfo() {
            super(null);
        }

        public boolean isAppInstalled() {
            // This match is case-sensitive, unlike isEnableFidoDuplication, so "True" gives false.
            // setAppInstalled stores a Boolean, which get turns back into "true" or "false".
            String flag = get("isAppInstalled");
            return TextUtils.equals(flag, "true");
        }

        public void setAppInstalled(boolean appInstalled) {
            set("isAppInstalled", appInstalled);
        }

        public String getServiceName() {
            return get("service_name");
        }

        public String getContentProvider() {
            return get("content_provider");
        }

        public String getAppId() {
            return get("app_id");
        }

        @SuppressWarnings("unused")
        public String getSDKVersion() {
            return get("sdk_version");
        }

        public void setSDKVersion(String sdkVersion) {
            set("sdk_version", sdkVersion);
        }

        public String getUri() {
            return get("uri");
        }

        public String getUriType() {
            return get("uri_type");
        }

        @SuppressWarnings("unused")
        public String getApplicationType() {
            return get("application_type");
        }

        @SuppressWarnings("unused")
        public String getVersion() {
            return get("version");
        }

        @SuppressWarnings("unused")
        public String getIcon() {
            return get("icon");
        }
    }
}
