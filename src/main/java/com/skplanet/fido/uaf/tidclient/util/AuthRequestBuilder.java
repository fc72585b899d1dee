/*
 * Assembles an OpenID Connect authorization request as two maps: query parameters and HTTP
 * headers. The constructors seed defaults: state, nonce, scope openid, max_age 3600, client id,
 * response type code and device info JSON. The fluent setters then overwrite single keys through
 * setData. Token and cookie setters add headers and switch display to session. getParams() turns
 * the map into a URL-encoded query string, and getHeader() hands out the headers.
 */
package com.skplanet.fido.uaf.tidclient.util;

import android.text.TextUtils;

import com.skplanet.fido.uaf.tidclient.RpClient;
import com.skplanet.fido.uaf.tidclient.data.AuthenticatorResult;
import com.skplanet.fido.uaf.tidclient.network.ServerConnection;
import com.skplanet.fido.uaf.tidclient.uafmessage.transport.common.DeviceInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class AuthRequestBuilder
{
    private AuthenticatorResult.AuthenticatorInfo authenticatorData;
    private AuthenticatorResult.AMRInfo amrInfo;
    /**
     * Comes from ServerConnection.getJsonAcceptHeaders(); the token setters add Authorization,
     * Proxy-Authorization or Cookie entries to it.
     */
    private HashMap<String, String> header;

    /**
     * Request parameters keyed by name; because it is a HashMap, the order of pairs in toString()
     * and getParams() is not fixed.
     */
    private HashMap<String, String> hashMap = new HashMap<String, String>();

    public AuthRequestBuilder(String state, String nonce)
    {
        authenticatorData = new AuthenticatorResult.AuthenticatorInfo();
        header = ServerConnection.getJsonAcceptHeaders();
        amrInfo = new AuthenticatorResult.AMRInfo();
        hashMap.clear();
        hashMap.put("state", state);
        hashMap.put("nonce", nonce);
        hashMap.put("scope", "openid");
        hashMap.put("max_age", "3600");
        setClientID(RpClient.getRpClientId());
        setResponseType(Request.RESPONSE_TYPE.CODE);
        // Uses the shared DeviceInfo if initialize() has completed, else a fresh one without a
        // device id; a JSON failure stores null under device_info.
        setDeviceInfo(DeviceInfo.getDeviceInfo());
    }

    public AuthRequestBuilder(AuthenticatorResult.AuthenticatorInfo authenticatorData, String state, String nonce)
    {
        // authenticatorData is replaced after the defaults are seeded, so passing null leaves it
        // null and getAppId() returns an empty string.
        this(state, nonce);
        this.authenticatorData = authenticatorData;
    }

    public AuthRequestBuilder(AuthenticatorResult.AuthenticatorInfo authenticatorData, AuthenticatorResult.AMRInfo amrInfo, String state, String nonce)
    {

        this(authenticatorData, state, nonce);
        this.amrInfo = amrInfo;

        // The application type decides the extra defaults. BIO only sets display to app. SCHEME
        // also puts the authenticator URI in login_hint and sets response_mode to scheme and
        // acr_values to POS. Any other type keeps the base defaults. The comparison uses the
        // upper-cased type, so bio matches BIO.
        if (this.authenticatorData != null)
        {
            final String appType = this.authenticatorData.getApplicationType().toUpperCase();

            if (TextUtils.equals("BIO", appType))
            {
                setDisplay(Request.DISPLAY.APP);
            } else if (TextUtils.equals("SCHEME", appType))
            {
                setLoginHint(this.authenticatorData.getUri());
                setResponseMode(Request.RESPONSE_MODE.SCHEME);
                setDisplay(Request.DISPLAY.APP);
                setAcrValues(Request.ACR.POS);
            }
        }
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();

        if (hashMap != null)
        {
            for (String hashMapKey : hashMap.keySet())
            {
                sb.append(hashMapKey).append("=").append(hashMap.get(hashMapKey)).append("&");
            }
        }

        // The map always holds the constructor's seeded keys, so there is a trailing & to drop;
        // values here are not URL-encoded, unlike in getParams().
        sb.delete(sb.length() - 1, sb.length());
        return sb.toString();
    }

    public void setClientID(String clientId)
    {
        setData("client_id", clientId);
    }

    /**
     * Keeps one value per key; a later call for the same key replaces the earlier value, e.g.
     * setScope after construction replaces openid.
     */
    private void setData(String key, String data)
    {
        if (hashMap.containsKey(key))
        {
            hashMap.remove(key);
        }
        hashMap.put(key, data);
    }

    public AuthRequestBuilder setResponseType(Request.RESPONSE_TYPE responseType)
    {
        setData("response_type", responseType.getValue());
        return this;
    }

    public AuthRequestBuilder setResponseMode(Request.RESPONSE_MODE responseMode)
    {
        setData("response_mode", responseMode.getValue());
        return this;
    }

    /**
     * Ignores null or empty tokens; otherwise sets display to session and sends the token as a
     * Bearer Authorization header.
     */
    public AuthRequestBuilder setAccessToken(String accessToken)
    {
        if (!TextUtils.isEmpty(accessToken))
        {
            setDisplay(Request.DISPLAY.SESSION);
            header.put("Authorization", "Bearer " + accessToken);
        }

        return this;
    }

    public AuthRequestBuilder setCookie(String cookie)
    {
        if (!TextUtils.isEmpty(cookie))
        {
            setDisplay(Request.DISPLAY.SESSION);
            header.put("Cookie", cookie);
        }
        return this;
    }

    /**
     * Same pattern as setAccessToken but uses Proxy-Authorization; getCookies() prefers this
     * header over the other two.
     */
    public AuthRequestBuilder setTidToken(String tidToken)
    {
        if(!TextUtils.isEmpty(tidToken))
        {
            setDisplay(Request.DISPLAY.SESSION);
            header.put("Proxy-Authorization", "Bearer " + tidToken);
        }
        return this;
    }

    public AuthRequestBuilder setErrorUri(String errorUri)
    {
        setData("error_uri", errorUri);
        return this;
    }

    public AuthRequestBuilder setScope(String scope)
    {
        setData("scope", scope);
        return this;
    }

    public AuthRequestBuilder setState(String state)
    {
        setData("state", state);
        return this;
    }

    public AuthRequestBuilder setAcrValues(String acrValues)
    {
        setData("acr_values", acrValues);
        return this;
    }

    public AuthRequestBuilder setAcrValues(Request.ACR acr)
    {
        setData("acr_values", acr.getValue());
        return this;
    }

    /**
     * Joins the ACR values with single spaces, e.g. values a and b become a b, then removes the
     * trailing space, so the list needs at least one entry.
     */
    public AuthRequestBuilder setAcrValues(ArrayList<Request.ACR> acrValues)
    {
        StringBuilder acr = new StringBuilder();
        for (int i = 0; i < acrValues.size(); i++)
        {
            acr.append(acrValues.get(i).getValue()).append(" ");
        }

        acr.delete(acr.length() - 1, acr.length());

        setData("acr_values", acr.toString());
        return this;
    }

    public AuthRequestBuilder setDisplay(Request.DISPLAY display)
    {
        setData("display", display.getValue());
        return this;
    }

    public AuthRequestBuilder setLoginHint(String loginHint)
    {
        setData("login_hint", loginHint);
        return this;
    }

    public AuthRequestBuilder setIss(String iss)
    {
        setData("iss", iss);
        return this;
    }

    public AuthRequestBuilder setDeviceInfo(DeviceInfo deviceInfo)
    {
        setData("device_info", deviceInfo.toOIDCJson());
        return this;
    }

    public AuthRequestBuilder setMaxAge(int maxAge)
    {
        setData("max_age", "" + maxAge);
        return this;
    }

    public AuthRequestBuilder setNonce(String nonce)
    {
        setData("nonce", nonce);
        return this;
    }

    public AuthRequestBuilder setRedirectUri(String redirectUri)
    {
        setData("redirect_uri", redirectUri);
        return this;
    }

    public AuthRequestBuilder setPrompt(Request.PROMPT prompt)
    {
        setData("prompt", prompt.getValue());
        return this;
    }

    public AuthRequestBuilder setLandingUri(String landingUri)
    {
        setData("landing_uri", landingUri);
        return this;
    }

    public AuthRequestBuilder setTargetLinkUri(String targetLinkUri)
    {
        setData("target_link_uri", targetLinkUri);
        return this;
    }

    public AuthRequestBuilder setCMDType(String cmdType)
    {
        setData("cmd_type", cmdType);
        return this;
    }

    public AuthRequestBuilder setIdentityHint(String identityHint)
    {
        setData("identity_hint", identityHint);
        return this;
    }

    public String getAppId()
    {
        if (authenticatorData == null) return "";
        return authenticatorData.getAppId();
    }


    /**
     * Like toString(), but each value passes through ErrorTagFormatter.encode before joining with
     * &, and then the final & is cut off.
     */
    public String getParams()
    {
        StringBuilder sb = new StringBuilder();
        for (String hashMapKey : hashMap.keySet())
        {
            sb.append(hashMapKey).append("=").append(ErrorTagFormatter.encode(hashMap.get(hashMapKey))).append("&");
        }
        return sb.toString().substring(0, sb.toString().length() - 1);
    }

    public AuthRequestBuilder setFidoSocpe()
    {
        setData("scope", "openid verification");
        return this;
    }

    /**
     * Widens scope to openid verification profile and sets max_age to 0, replacing the 3600
     * default.
     */
    public AuthRequestBuilder setFidoAuthScopeAndMaxAge()
    {
        setData("scope", "openid verification profile");
        setData("max_age", "0");
        return this;
    }

    /**
     * Returns the same value as getAppId(): the authenticator's app id, or an empty string when
     * there is no authenticator data.
     */
    public String getProviderPackageName()
    {
        if (authenticatorData == null) return "";
        return authenticatorData.getAppId();
    }

    public String getAcrValues()
    {
        return hashMap.get("acr_values");
    }

    public String getTargetUserName()
    {
        if (amrInfo == null) return "";
        return amrInfo.getSub();
    }

    public AuthenticatorResult.AuthenticatorInfo getAuthenticatorData()
    {
        return authenticatorData;
    }

    public AuthenticatorResult.AMRInfo getAmrInfo()
    {
        return amrInfo;
    }

    public void setAmrInfo(AuthenticatorResult.AMRInfo amrInfo)
    {
        this.amrInfo = amrInfo;
    }

    /**
     * True when there is no AMR info, no server AMR list, or the server list is longer than the
     * local amrs list. For example, 3 server entries against 2 local gives true, and 2 against 2
     * gives false. The local amrs must be non-null once server AMRs exist.
     */
    public boolean isNeedSyncAMR()
    {
        return getAmrInfo() == null || getAmrInfo().getServerAMRS() == null
            || getAmrInfo().getServerAMRS().size() > getAmrInfo().getAmrs().size();
    }

    public HashMap<String, String> getHeader()
    {
        return header;
    }

    /**
     * A token counts as present if any of the three headers set by the token and cookie setters
     * exists.
     */
    public boolean isTokenExist()
    {
        return header.containsKey("Proxy-Authorization") || header.containsKey("Authorization") || header.containsKey("Cookie");
    }

    /**
     * Picks the first header present in the order Proxy-Authorization, Authorization, Cookie and
     * returns its full value, including any Bearer prefix, or an empty string when none is set.
     */
    public String getCookies()
    {
        return header.containsKey("Proxy-Authorization") ? header.get("Proxy-Authorization") : (header.containsKey("Authorization") ? header.get("Authorization") : (header.containsKey("Cookie") ? header.get("Cookie")  : ""));
    }
}
