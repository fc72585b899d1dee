/*
 * Groups the callback interfaces RpClient hands results through. Each pairs a success method with
 * a failure method, and most report failure as an OIDCError.
 */
package com.skplanet.fido.uaf.tidclient.util;

import com.skplanet.fido.uaf.tidclient.data.AuthenticatorResult;
import com.skplanet.fido.uaf.tidclient.data.AuthorizeResult;
import com.skplanet.fido.uaf.tidclient.data.FidoResult;
import com.skplanet.fido.uaf.tidclient.data.OIDCError;

import java.util.List;

/**
 * Callbacks of the RpClient requests.
 */
public interface RpInterface {

    interface RpClientAuthCallback {
        void onFailure(AuthorizeResult result);
    }

    /**
     * Both outcomes arrive as an AuthorizeResult, the failure method coming from
     * RpClientAuthCallback.
     */
    interface RpClientLoginCallbackByProvider extends RpClientAuthCallback {
        void onResponse(AuthorizeResult result);
    }

    /**
     * Success arrives as a code, as a token pair or as a scheme, depending on how the result came
     * back.
     */
    interface RpClientAccessToeknCallback {
        void onResponseCode(String code);

        void onResponseToken(String accessToken, String idToken);

        void onResponseScheme(String scheme);

        void onFailure(OIDCError error);
    }

    /**
     * Answered by BaseAppToAppProcessActivity when a FIDO operation reaches its final result.
     */
    interface RpFidoResultCallback {
        void onResponse(FidoResult response);

        void onFailure(OIDCError error);
    }

    interface RpPrepareResultCallback {
        void onResponse(AuthenticatorResult response);

        void onFailure(OIDCError error);
    }

    interface RpLoginAuthenticatorCallback {
        void onResponse(AuthenticatorResult.AuthenticatorInfo info);

        void onFailure(OIDCError error);
    }

    interface RpLoginAuthenticatorListCallback {
        void onResponse(List<AuthenticatorResult.AuthenticatorInfo> list);

        void onFailure(OIDCError error);
    }
}
