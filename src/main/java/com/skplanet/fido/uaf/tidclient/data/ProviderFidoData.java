/*
 * Tracks the FIDO accounts registered for a user and which of them can be used now. Registered
 * entries arrive through setKeyInformation. updateAliveUser then matches them by authenticator
 * index against a list of UAF authenticator strings and fills aliveUserData. getUserName and
 * isPossilbeUseFido read that list, so they return empty or false until it has run with a match.
 * isCheckSync compares the registered entries against the same kind of list plus a user name.
 */
package com.skplanet.fido.uaf.tidclient.data;

import android.text.TextUtils;

import com.skplanet.fido.uaf.tidclient.combolib.authenticator.authenticator.AuthenticatorDefaults;
import com.skplanet.fido.uaf.tidclient.combolib.codec.UserNameCodec;

import java.util.ArrayList;
import java.util.List;

/**
 * User Account information
 */
public class ProviderFidoData {

    /**
     * FIDO 가입 여부 혹은 Discover (uaf) 성공 유무
     */
    private boolean success = false;
    /**
     * sdk uaf client version
     */
    private String sdkVersion = "";
    /**
     * 가입된 Authenticator 정보 목록<br>
     */
    private ArrayList<ProviderAuthenticatorVo> userData = new ArrayList<ProviderAuthenticatorVo>();

    /**
     * 위의 값 중 현재 사용할 수 있는 Authenticator List
     */
    private ArrayList<ProviderAuthenticatorVo> aliveUserData = new ArrayList<ProviderAuthenticatorVo>();


    public ProviderFidoData() {
    }

    public ProviderFidoData(boolean success) {
        this.success = success;
    }

    /**
     * Any added entry marks the data as successful, before any match is checked.
     */
    public void setKeyInformation(ProviderAuthenticatorVo providerAuthenticatorVo) {
        this.success = true;
        userData.add(providerAuthenticatorVo);
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isPossilbeUseFido() {
        return success && aliveUserData.size() > 0;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public ArrayList<ProviderAuthenticatorVo> getUserData() {
        return userData;
    }

    public String getUserName(String encUserName) {
        if (getAliveUserData() == null) return "";

        for (int i = 0; i < getAliveUserData().size(); i++) {
            // The argument is an encoded name: each stored name is encoded before comparing. The
            // decoded stored name of the first match is returned, or "" when nothing matches.
            if (TextUtils.equals(encUserName, UserNameCodec.encode(getAliveUserData().get(i).getUserName()))) {
                return UserNameCodec.decode(getAliveUserData().get(i).getUserName());
            }
        }

        return "";
    }

    /**
     * 가입된 Authenticator 정보와 주어진 Authenticator 목록이 모두 일치하는지 확인
     */
    public boolean isCheckSync(String userName, List<String> arrayDataUaf) {
        int enableCount = 0;
        // This local success shadows the field, so the check never changes isSuccess.
        boolean success = false;

        if (arrayDataUaf == null || arrayDataUaf.size() == 0) return success;
        if (userData == null || userData.size() == 0) return success;

        // Counts matching (registered, UAF) pairs. A pair counts when the indexes agree and the
        // stored name, decoded and re-encoded, equals userName. The result is true only when the
        // count equals the UAF list size. For example, two UAF entries each matching one
        // registered entry for the same user give 2 of 2, but a registered entry under another
        // name leaves the count short.
        for (int j = 0; j < userData.size(); j++) {
            for (int i = 0; i < arrayDataUaf.size(); i++) {
                String uafAaidDivide = AuthenticatorDefaults.extractAaid(arrayDataUaf.get(i));
                int uafAaidHex = AuthenticatorDefaults.toAuthenticatorIndex(uafAaidDivide);

                if (!(userData.get(j).getAuthenticatorIndex() == uafAaidHex)) {
                    continue;
                }

                // ID 비교
                String decodedUserName = UserNameCodec.decode(userData.get(j).getUserName());
                if (TextUtils.equals(UserNameCodec.encode(decodedUserName), userName)) {
                    enableCount++;
                }
            }
        }

        if (arrayDataUaf.size() == enableCount) {
            success = true;
        }

        return success;
    }

    /**
     * Rebuilds the alive user list from the given UAF authenticator entries<br>
     * <b>returns false when no registered authenticator matches</b>
     */
    public boolean updateAliveUser(List<String> arrayDataUaf) {
        if (arrayDataUaf == null || arrayDataUaf.size() == 0)
            return false;
        if (userData == null || userData.size() == 0)
            return false;
        // Cleared only after the input checks, so null or empty input leaves the previous alive
        // list in place.
        aliveUserData.clear();

        for (int i = 0; i < arrayDataUaf.size(); i++) {
            String uafAaidDivide = AuthenticatorDefaults.extractAaid(arrayDataUaf.get(i));
            int uafAaidHex = AuthenticatorDefaults.toAuthenticatorIndex(uafAaidDivide);
            for (int j = 0; j < userData.size(); j++) {
                if (!(userData.get(j).getAuthenticatorIndex() == uafAaidHex)) {
                    continue;
                }

                // Adds every registered entry on a matching index, so two UAF strings that map to
                // the same index add that entry twice.
                aliveUserData.add(userData.get(j));
            }
        }

        if (aliveUserData.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 현재 사용할 수 있는 Authenticator 정보 목록
     */
    public ArrayList<ProviderAuthenticatorVo> getAliveUserData() {
        return aliveUserData;
    }

    public void setAliveUserData(ArrayList<ProviderAuthenticatorVo> aliveUserData) {
        this.aliveUserData = aliveUserData;
    }

    @Override
    public String toString() {
        String info = "isSuccess : " + success + " / userData : " + userData + " / " + getSdkVersion();

        info += "";
        return info;
    }

}
