/*
 * Builds the request-parameter map that every SSO SDK call in TLoginManager receives. The only
 * public way in is fromVerifyData, which takes the encrypted client secret, state ID and nonce
 * from the server's verification data. It adds the client ID from resources and fixed OpenID
 * request values.
 */
package com.skplanet.tmaptaxi.android.passenger.business.login.tlogin;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.application.TaxiPassengerApplication;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.TidVerifyData;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

/**
 * A HashMap subclass so it can be passed directly where the SDK takes a map of strings.
 */
public class TLoginRequestParam extends HashMap<String, String> {
    public static TLoginRequestParam fromVerifyData(TidVerifyData data) {
        return new TLoginRequestParam(data);
    }

    /**
     * Private Constructor
     */
    private TLoginRequestParam() {
        super();
        this.put("client_id", TaxiPassengerApplication.getAppInstance().getString(R.string.sso_client_id));
    }

    private TLoginRequestParam(String clientSecret, String state, String nonce) {
        super();

        try {
            this.put("client_id", TaxiPassengerApplication.getAppInstance().getString(R.string.sso_client_id));
            this.put("client_secret", clientSecret);
            // URL-encoding turns ":" into "%3A" and "/" into "%2F" in the redirect URI. "openid"
            // and "id_token" come out unchanged. UTF-8 is always available on Java, so the catch
            // path does not occur in practice. If it did, the map would lack the remaining keys.
            this.put("redirect_uri", URLEncoder.encode("https://skt-id.co.kr", "UTF-8"));
            this.put("scope", URLEncoder.encode("openid", "UTF-8"));
            this.put("response_type", URLEncoder.encode("id_token", "UTF-8"));
            this.put("state", state);
            this.put("nonce", nonce);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    private TLoginRequestParam(TidVerifyData data) {
        // The verification data must be non-null; its three values are put into the map unencoded.
        this(data.getEncryptedClientSecret(), data.getStateId(), data.getNonce());
    }

}
