/*
 * Acts as a static facade for an Android relying-party SDK: it runs OpenID Connect style login and
 * consent flows and FIDO UAF registration, authentication and deregistration against the base URL
 * given to setHost. initialize must run first, because it stores the context, client id and
 * preference helper that later calls read from static fields. Prepare calls fetch the
 * authenticator metadata and filter it against installed apps and locally stored FIDO users.
 * Authorize calls turn the server reply into intents for a provider app or a consent screen.
 * Results arrive through callbacks kept in static fields, which receiving activities fetch and
 * clear. getUAFRequest, onActivityResult and sendUAFResponse form the UAF round trip, and its
 * outcome goes to FidoListener.
 */
package com.skplanet.fido.uaf.tidclient;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.webkit.URLUtil;

import com.google.gson.Gson;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.AsmKeyManager;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.message.KeyRecord;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.authenticator.AuthenticatorDefaults;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.authenticator.AuthenticatorStatus;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.keystore.KeyStoreUtil;
import com.skplanet.fido.uaf.tidclient.combolib.codec.UserNameCodec;
import com.skplanet.fido.uaf.tidclient.data.AuthenticatorResult;
import com.skplanet.fido.uaf.tidclient.data.AuthorizeResult;
import com.skplanet.fido.uaf.tidclient.data.FidoAuthorizeData;
import com.skplanet.fido.uaf.tidclient.data.FidoProcessResult;
import com.skplanet.fido.uaf.tidclient.data.OIDCError;
import com.skplanet.fido.uaf.tidclient.data.OidcApplicationType;
import com.skplanet.fido.uaf.tidclient.data.ProviderAuthenticatorVo;
import com.skplanet.fido.uaf.tidclient.data.ProviderFidoData;
import com.skplanet.fido.uaf.tidclient.data.RequestFIDOAuthorizeVo;
import com.skplanet.fido.uaf.tidclient.data.RpUrl;
import com.skplanet.fido.uaf.tidclient.data.UriType;
import com.skplanet.fido.uaf.tidclient.network.ResultCallback;
import com.skplanet.fido.uaf.tidclient.network.ServerConnection;
import com.skplanet.fido.uaf.tidclient.network.data.RpNetworkError;
import com.skplanet.fido.uaf.tidclient.network.data.RpNetworkResponse;
import com.skplanet.fido.uaf.tidclient.network.request.RequestCode;
import com.skplanet.fido.uaf.tidclient.scenes.RpExternalReceptionActivity;
import com.skplanet.fido.uaf.tidclient.combolib.client.protocol.transport.UAFMessage;
import com.skplanet.fido.uaf.tidclient.combolib.client.protocol.ChannelBinding;
import com.skplanet.fido.uaf.tidclient.uafmessage.transport.common.DeviceInfo;
import com.skplanet.fido.uaf.tidclient.uafmessage.transport.common.FidoKeyData;
import com.skplanet.fido.uaf.tidclient.uafmessage.transport.common.UAFContext;
import com.skplanet.fido.uaf.tidclient.uafmessage.transport.common.UAFStatusCode;
import com.skplanet.fido.uaf.tidclient.uafmessage.transport.protocol.GetUAFRequest;
import com.skplanet.fido.uaf.tidclient.uafmessage.transport.protocol.ReturnUAFRequest;
import com.skplanet.fido.uaf.tidclient.uafmessage.transport.protocol.SendUAFResponse;
import com.skplanet.fido.uaf.tidclient.uafmessage.transport.protocol.ServerUAFRegResponse;
import com.skplanet.fido.uaf.tidclient.util.AuthRequestBuilder;
import com.skplanet.fido.uaf.tidclient.util.ErrorLogger;
import com.skplanet.fido.uaf.tidclient.util.ErrorTagFormatter;
import com.skplanet.fido.uaf.tidclient.util.JsonFields;
import com.skplanet.fido.uaf.tidclient.util.Logger;
import com.skplanet.fido.uaf.tidclient.util.PrepareRequestBuilder;
import com.skplanet.fido.uaf.tidclient.util.PreferenceHelper;
import com.skplanet.fido.uaf.tidclient.util.Request;
import com.skplanet.fido.uaf.tidclient.util.RpClientHelper;
import com.skplanet.fido.uaf.tidclient.util.RpInterface;

import java.io.ByteArrayInputStream;
import java.net.HttpURLConnection;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;

/**
 * All state lives in static fields, so only one login, one consent and one FIDO flow can be
 * pending at a time. Starting a new request of the same kind overwrites the stored callback of the
 * earlier one.
 */
public class RpClient {
    /**
     * The private constructor blocks instantiation; every member is used through the class itself.
     */
    private RpClient() {
    }

    /**
     * Set as the data URI of the FIDO intent in requestFido. That intent also names an explicit
     * component, so Android resolves the target by that component and carries this URI as data.
     */
    private static final String FIDO_AUTHENTICATOR_SCHEME = "fidoAuthenticator://fido";


    /**
     * Logging tag taken from the class's simple name.
     */
    private static String TAG = RpClient.class.getSimpleName();

    // FIDO 관련 로직
    private static Context baseContext;
    /**
     * Receives every UAF result and failure. Each send site checks for null first, so results are
     * dropped silently when no listener is set.
     */
    private static FidoListener listener;
    /**
     * Set to 1 by initialize and placed into every UAFContext that getUAFRequest and
     * sendUAFResponse build.
     */
    private static int policyId;

    /**
     * Set from getUAFRequest after it hands the request to the FIDO client, or after a local
     * deregistration. While it is false, onActivityResult rejects every result with code -1 "Not
     * Found FIDO Client".
     */
    private static boolean isExistFidoClient = false;
    /**
     * Default is true: the user cancelling lets the flow continue. requestFido forwards it as an
     * intent extra; setFidoOption changes it.
     */
    private static boolean isAutoNextStepByCancel = true;
    /**
     * Default is false: an authenticator error stops the flow. It is forwarded in the FIDO intent
     * next to the cancel option.
     */
    private static boolean isAutoNextStepByError = false;
    /**
     * Stored by getUAFRequest and read again when onActivityResult posts the client's response.
     * The server response is therefore tied to the user name of the latest getUAFRequest call.
     */
    private static String FIDOuserName;
    /**
     * Stays null until setFIDOAppID is called. Used as the app id in every UAFContext.
     */
    private static String FIDOappID;
    /**
     * Set by initialize and built into the metadata URL path in requestAuthenticatorList.
     */
    private static String rpClientId;
    /**
     * Created in initialize. Methods that read or write the device id dereference it, so calling
     * them before initialize throws.
     */
    private static PreferenceHelper preferenceUtil;
    /**
     * Overwritten by each successful authenticator-list response, even when that call has no
     * callback. requestFido forwards whatever value the latest prepare call left.
     */
    private static boolean isEnableFidoDuplication = false;

    // else 그 외 로직
    private static Gson gson = new Gson();

    /**
     * Login callback kept statically so the activity that later receives the login redirect can
     * fetch it with getLoginCallbackByConsumer.
     */
    private static RpInterface.RpClientLoginCallbackByProvider rpClientAuthCallback = null;
    /**
     * Set by moveToConsentPage for the consent screen to pick up through getRpConsentCallBack and
     * clear with removeRpConsentCallBack.
     */
    private static RpInterface.RpClientAccessToeknCallback rpConsentCallBack = null;
    /**
     * Set by requestFido before it launches the provider app, so the activity that receives the
     * FIDO result can find it. Cleared when the launch fails.
     */
    private static RpInterface.RpFidoResultCallback rpFidoResultCallback = null;

    /**
     * Defaults to Korean. Forwarded as the FIDO locale extra in requestFido.
     */
    private static boolean isLanguageKO = true;

    /**
     * Set to true at the end of a successful initialize; a clientId failure leaves it unchanged.
     */
    public static boolean initialize = false;

    /**
     * Returns an empty string instead of null before initialize. It supplies the default requester
     * package when filtering authenticators and the package of RpInternalActivity for consent
     * results.
     */
    public static String getPackageName() {
        if (baseContext == null) return "";
        return baseContext.getPackageName();
    }

    /**
     * initialize RPClient Framework
     *
     * @param context  base Context
     * @param clientId RP Client ID
     */
    public static synchronized void initialize(Context context, String clientId) {
        Log.d(TAG, "SK FIDO CLIENT VERSION  : " + RpClientHelper.getVersionName() + " (" + RpClientHelper.getVersionCode() + ")");
        // Checked before any static field is assigned, so a rejected call leaves any earlier
        // initialization in place.
        if (TextUtils.isEmpty(clientId)) {
            throw new IllegalStateException("RpClient client ID is Null");
        }
        preferenceUtil = PreferenceHelper.getInstance(context);
        // DeviceInfo is initialized here because later URL building and device-id checks read
        // DeviceInfo.getDeviceInfo().
        DeviceInfo.initialize(context);
        baseContext = context;
        rpClientId = clientId;
        // Every initialize resets the policy id to 1, overriding any value set earlier with
        // setPolicyId.
        setPolicyId(1);
        initialize = true;
    }

    public static boolean isKoreaLanguage() {
        return isLanguageKO;
    }

    public static void setLanguage(boolean BoolKoreaLang) {
        // Only stored; the value is read when requestFido builds its intent.
        isLanguageKO = BoolKoreaLang;
    }

    /**
     * Set for Server URL
     *
     * @param rpUrl server base URL
     */
    public static void setHost(String rpUrl) {
        RpUrl.HOST_NAME = rpUrl;
        RpUrl.FIDO_HOST_NAME = rpUrl;
    }

    /**
     * Set for FIDO Error Policy
     *
     * @param nextStepByCancel cancel v : 사용자 취소 시 다음단계 진행 if true
     * @param nextStepByError  error v : authenticator Error 발생 시 다음단계 진행 if true
     */
    public static void setFidoOption(boolean nextStepByCancel, boolean nextStepByError) {
        // Both flags are only read when requestFido builds its intent, so changes apply to FIDO
        // requests started afterwards.
        isAutoNextStepByCancel = nextStepByCancel;
        isAutoNextStepByError = nextStepByError;
    }

    public static boolean isAutoNextStepByCancel() {
        return isAutoNextStepByCancel;
    }

    public static boolean isAutoNextStepByError() {
        return isAutoNextStepByError;
    }

    /**
     * Used in the UAFContext of later UAF requests and responses. It is not forwarded to the
     * provider app.
     */
    public static void setFIDOAppID(String appID) {
        FIDOappID = appID;
    }


    /**
     * Logging can only be enabled in the debug SDK; this build only reports that.
     *
     * @param enabled boolean
     */
    public static synchronized void setLogEnable(boolean enabled) {
        // The flag is ignored; the call only writes an error-level log line.
        Log.e("RpClient", "Log only enable debug SDK");
    }

    /**
     * Downloads the authenticator metadata for this client and narrows it for the caller. Each
     * entry is marked installed or not, dropped unless it passes the target-package and
     * application-type filters, and for BIO entries the device AMRs are reconciled with the
     * provider's local FIDO users. The callback gets onResponse only if at least one authenticator
     * survives. It gets NOT_FOUND_AUTHENTICATOR when none do, or CAN_NOT_BE_USED_FIDO_NO_ADID for
     * a BIO request without ADID whose requester is not itself a listed provider.
     */
    public static void requestAuthenticatorList(PrepareRequestBuilder builder, final RpInterface.RpPrepareResultCallback callback) {
        String preparePath = builder.getPreparePath();
        String targetId = builder.getTargetId();

        StringBuilder prepareUrl = new StringBuilder(RpUrl.HOST_NAME);
        prepareUrl.append("/public/channel/v10/metadata/clients/").append(rpClientId).append("/").append(preparePath);
        prepareUrl.append("?");
        prepareUrl.append("device_info").append("=").append(ErrorTagFormatter.encode(DeviceInfo.getDeviceInfo().toOIDCJson()));
        if (!TextUtils.isEmpty(targetId)) {
            prepareUrl.append("&");
            prepareUrl.append("target_id").append("=").append(targetId);
        }


        // Uses no custom headers and no body. Both callbacks run through ServerConnection's
        // callback mechanism rather than returning values here.
        ServerConnection.getInstance().get(prepareUrl.toString(), null, null, new ResultCallback() {
            @Override
            public void onResponse(RpNetworkResponse response) {
                Logger.i(TAG, "onResponse :: " + response.toString());

                // The same JSON is parsed twice. resultAMR is walked and its AMRInfo objects are
                // rewritten, while result is the object handed to the caller once its
                // authenticator and AMR lists are replaced below.
                AuthenticatorResult result = new AuthenticatorResult(gson.fromJson(response.response, Map.class));
                AuthenticatorResult resultAMR = new AuthenticatorResult(gson.fromJson(response.response, Map.class));
                ArrayList<AuthenticatorResult.AMRInfo> amrList = new ArrayList<>();

                // Updated before the callback check, so a call without a callback still changes
                // what requestFido forwards later.
                isEnableFidoDuplication = result.isEnableFidoDuplication();
                if (callback != null) {
                    // A missing or empty authenticator array skips all filtering and ends in
                    // NOT_FOUND_AUTHENTICATOR.
                    if (resultAMR.getAuthenticators() != null && resultAMR.getAuthenticators().size() != 0) {
                        boolean isExistFIDO = false;
                        ArrayList<AuthenticatorResult.AuthenticatorInfo> tempList = new ArrayList<>();
                        for (int i = 0; i < resultAMR.getAuthenticators().size(); i++) {
                            boolean isUseDevice = true;
                            AuthenticatorResult.AuthenticatorInfo info = resultAMR.getAuthenticators().get(i);

                            // The package lookup only decides the installed flag. A missing
                            // package throws NameNotFoundException, which marks the entry not
                            // installed without dropping it.
                            try {
                                baseContext.getPackageManager().getPackageInfo(info.getAppId(), PackageManager.GET_ACTIVITIES);
                                info.setAppInstalled(true);
                            } catch (PackageManager.NameNotFoundException e) {
                                info.setAppInstalled(false);
                            }

                            // The requester defaults to this app's package, but a builder package
                            // name takes its place, so the check below can run on behalf of
                            // another app.
                            String requesterPackageName = RpClient.getPackageName();
                            if (!TextUtils.isEmpty(builder.getPackageName())) { // Custom packageName
                                requesterPackageName = builder.getPackageName();
                            }

                            // The requester appears as a provider. Without ADID and without a
                            // stored device id, a random UUID is saved and set on DeviceInfo.
                            // requestFidoProcessByProvider later refuses to continue while the
                            // device id is empty.
                            if (TextUtils.equals(info.getAppId(), requesterPackageName)
                                    && UriType.isProvider(info.getUriType())) {
                                if (!DeviceInfo.isUseAdid() && TextUtils.isEmpty(preferenceUtil.getDeviceId())) {
                                    preferenceUtil.setDeviceId(UUID.randomUUID().toString());
                                    DeviceInfo.getDeviceInfo().setDeviceID(preferenceUtil.getDeviceId());
                                }
                                isExistFIDO = true;
                            }

                            // With a target package set, only the entry whose app id equals it is
                            // kept; without one, every entry passes this filter.
                            if (!TextUtils.isEmpty(builder.getTargetAppPackageName())) {
                                isUseDevice = TextUtils.equals(builder.getTargetAppPackageName(), info.getAppId()) ? true : false;
                            } else {
                                isUseDevice = true;
                            }

                            boolean isMatchAuthenticator = false;
                            // OidcApplicationType.ALL accepts every entry regardless of the type
                            // and provider checks below.
                            if (builder.getOIDCApplicationType() == OidcApplicationType.ALL) {
                                isMatchAuthenticator = true;
                            }

                            // The application type is compared case-insensitively with the
                            // requested type's enum name. With onlyProvider true, an entry matches
                            // when its uri type counts as provider or does not count as consumer.
                            // With onlyProvider false, it matches when its uri type does not count
                            // as provider or counts as consumer.
                            if (TextUtils.equals(info.getApplicationType().toLowerCase(), builder.getOIDCApplicationType().name().toLowerCase())) {
                                if ((UriType.isProvider(info.getUriType()) == builder.isOnlyProviderAuthenticator())
                                        || (UriType.isConsumer(info.getUriType()) != builder.isOnlyProviderAuthenticator())) {
                                    isMatchAuthenticator = true;
                                }
                            }


                            // The BIO comparison is case-sensitive against the enum name, unlike
                            // the comparison above. The provider's local FIDO data is read through
                            // its content provider whether or not the entry passes the filters.
                            if (TextUtils.equals(info.getApplicationType(), OidcApplicationType.BIO.name())) {

                                ProviderFidoData providerFidoData = RpClientHelper.getProviderFidoData(baseContext, info.getAppId(), info.getContentProvider());

                                if (resultAMR.getDeviceAMRS() != null && resultAMR.getDeviceAMRS().size() > 0) {
                                    for (int k = 0; k < resultAMR.getDeviceAMRS().size(); k++) {
                                        AuthenticatorResult.AMRInfo amr = resultAMR.getDeviceAMRS().get(k);

                                        // skips AMRs of other providers
                                        if (!TextUtils.equals(info.getAppId(), amr.getProviderAppId())) {
                                            continue;
                                        }
                                        // Narrows the provider's local users to those alive
                                        // according to the server's AMR list, before the names are
                                        // compared below.
                                        providerFidoData.updateAliveUser(amr.getAmrs());

                                        // The server's original AMR list is kept in serverAMRS,
                                        // because the amrs field is replaced below with types
                                        // taken from local key records.
                                        amr.setServerAMRS(amr.getAmrs());
                                        String encodeUserName = amr.getSub();
                                        ArrayList<String> list = new ArrayList<>();
                                        for (ProviderAuthenticatorVo data : providerFidoData.getAliveUserData()) {
                                            if (TextUtils.equals(amr.getProviderAppId(), info.getAppId())) {
                                                // The server sub may be stored encoded or plain, so
                                                // both forms are compared. Example: sub =
                                                // UserNameCodec.encode("alice") matches the local
                                                // user "alice", the sub becomes "alice", and each of
                                                // alice's records adds the type for its
                                                // authenticator index.
                                                if (TextUtils.equals(encodeUserName, UserNameCodec.encode(data.getUserName())) ||
                                                        TextUtils.equals(encodeUserName, data.getUserName())) {

                                                    amr.setSub(data.getUserName());

                                                    list.add(AuthenticatorDefaults.getTypeForIndex(data.getAuthenticatorIndex()));
                                                }
                                            }
                                        }
                                        // When no local user matches, amrs becomes an empty list.
                                        // requestFidoProcessByProvider then rejects that AMR with
                                        // NOT_FOUND_FIDO_BY_PROVIDER for authentication and
                                        // deregistration.
                                        amr.setAmrs(list);
                                        // Added whether or not the authenticator itself passes the
                                        // filters, so amrList can hold AMRs for providers left out
                                        // of the returned authenticator list.
                                        amrList.add(amr);
                                        Logger.i(TAG, ">> amr Info ::" + amr.getMap().toString());
                                    }
                                }

                                if (providerFidoData != null) {
                                    // Copies the provider's SDK version onto the entry so callers
                                    // can read it from the returned list.
                                    info.setSDKVersion(providerFidoData.getSdkVersion());
                                }
                            }


                            // Kept only when it passes both the target-package filter and the
                            // application-type match.
                            if (isUseDevice) {
                                if (isMatchAuthenticator) {
                                    tempList.add(info);
                                }
                            }
                        }
                        // The caller sees only the filtered authenticators and the reconciled
                        // AMRs, never the raw server lists.
                        result.setAuthenticators(tempList);
                        result.setDeviceAMRS(amrList);

                        if (result.getAuthenticators() == null || result.getAuthenticators().size() == 0) {
                            callback.onFailure(new OIDCError(AuthenticatorStatus.NOT_FOUND_AUTHENTICATOR));
                        } else {
                            // A BIO request on a device without ADID succeeds only if the
                            // requester was found as a provider, which is also the branch that
                            // creates a local device id.
                            if (!DeviceInfo.isUseAdid() && !isExistFIDO && builder.getOIDCApplicationType() == OidcApplicationType.BIO) {
                                callback.onFailure(new OIDCError(AuthenticatorStatus.CAN_NOT_BE_USED_FIDO_NO_ADID));
                            } else {
                                Logger.i(TAG, ">>>>>>>>>>>>>>>> :: " + result);
                                callback.onResponse(result);
                            }
                        }
                    } else {
                        callback.onFailure(new OIDCError(AuthenticatorStatus.NOT_FOUND_AUTHENTICATOR));
                    }
                }

            }

            @Override
            public void onFailure(RpNetworkError error) {
                Logger.i(TAG, "onFailure :: " + error.toString());
                if (callback != null) {
                    // Network failures keep the server's code and body, with the detail attached
                    // as the error result.
                    OIDCError mOIDCError = new OIDCError(error.getErrorCode(), error.getErrorBody());
                    mOIDCError.setErrorResult(error.getErrorDetail());
                    callback.onFailure(mOIDCError);
                }
            }
        });
    }

    /**
     * Requests the authorize URL and opens it in a new task.
     *
     * @param fromRp   fromRp 1: RP_AUTHORIZE, 2: INTERNAL_AUTHORIZE
     * @param builder  Oidc request builder
     * @param callback callback
     */
    public static void requestAuthorizeLoginByProvider(final Activity activity, final int fromRp, final AuthRequestBuilder builder, final RpInterface.RpClientAuthCallback callback) {

        // The server reply body is treated as a URI and opened with ACTION_VIEW in a new task.
        // backPackageName and the fromRp value travel as extras so the opened app can answer the
        // caller.
        final String url = RpUrl.HOST_NAME + "/oidc/v10/authorize?" + builder.getParams();

        ServerConnection.getInstance().get(url, builder.getHeader(), null, new ResultCallback() {
            @Override
            public void onResponse(RpNetworkResponse response) {
                try {
                    Intent callIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(response.response));
                    callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    callIntent.putExtra("backPackageName", activity.getPackageName());
                    callIntent.putExtra("INTENT_SEND_FROM_RP", fromRp);
                    activity.startActivity(callIntent);
                } catch (ActivityNotFoundException anf) {
                    // If no app can open the URI, any stored login callback is cleared before the
                    // failure is reported. This happens even when the call came through
                    // requestLoginProviderToConsumer.
                    removeLoginCallbackByConsumer();
                    Logger.e(TAG, "ActivityNotFoundException : " + anf.getMessage());
                    if (callback != null) {
                        AuthorizeResult result = new AuthorizeResult(AuthenticatorStatus.ERROR_NOT_FOUND_ACTIVITY, anf.getMessage());
                        callback.onFailure(result);
                    }
                }
            }

            @Override
            public void onFailure(RpNetworkError error) {
                Logger.e(TAG, " ERROR : " + error.getErrorCode() + " " + error.getErrorBody());
                // Network errors keep the server's status code and body in the AuthorizeResult.
                final AuthorizeResult result = new AuthorizeResult(error.getErrorCode(), error.getErrorBody());

                if (callback != null) {
                    callback.onFailure(result);
                }
            }
        });


    }


    /**
     * Runs the provider-only prepare and returns the first authenticator whose app id equals the
     * given package. If none matches, the result is NOT_FOUND_AUTHENTICATOR.
     */
    public static void requestProviderAuthenticator(final String consumerPackageName, final RpInterface.RpLoginAuthenticatorCallback callback) {
        requestProviderAuthenticatorList(new RpInterface.RpLoginAuthenticatorListCallback() {
            @Override
            public void onResponse(List<AuthenticatorResult.AuthenticatorInfo> list) {
                // The early return sits inside the callback check, so with a null callback the
                // loop runs to the end and nothing is reported.
                for (int i = 0; i < list.size(); i++) {
                    if (TextUtils.equals(list.get(i).getAppId(), consumerPackageName)) {
                        if (callback != null) {
                            callback.onResponse(list.get(i));
                            return;
                        }
                    }
                }
                if (callback != null)
                    callback.onFailure(new OIDCError(AuthenticatorStatus.NOT_FOUND_AUTHENTICATOR));
            }

            @Override
            public void onFailure(OIDCError error) {
                if (callback != null)
                    callback.onFailure(error);
            }
        });

    }

    /**
     * Passes the filtered list from requestAuthenticatorList unchanged; the builder comes from
     * RpClientHelper.buildPrepareRequest(true).
     */
    public static void requestProviderAuthenticatorList(final RpInterface.RpLoginAuthenticatorListCallback callback) {
        PrepareRequestBuilder builder = RpClientHelper.buildPrepareRequest(true);
        requestAuthenticatorList(builder, new RpInterface.RpPrepareResultCallback() {
            @Override
            public void onResponse(AuthenticatorResult response) {
                if (callback != null)
                    callback.onResponse(response.getAuthenticators());
            }

            @Override
            public void onFailure(OIDCError error) {
                if (callback != null)
                    callback.onFailure(error);
            }
        });
    }


    /**
     * Same prepare flow with buildPrepareRequest(false). RpClientHelper.findAuthenticator picks
     * the entry for the package, and a null result becomes NOT_FOUND_AUTHENTICATOR.
     */
    public static void requestPrepareConsumerAuthenticator(final String consumerPackageName, final RpInterface.RpLoginAuthenticatorCallback callback) {
        PrepareRequestBuilder builder = RpClientHelper.buildPrepareRequest(false);
        requestAuthenticatorList(builder, new RpInterface.RpPrepareResultCallback() {
            @Override
            public void onResponse(AuthenticatorResult response) {
                AuthenticatorResult.AuthenticatorInfo info = RpClientHelper.findAuthenticator(response.getAuthenticators(), consumerPackageName);

                if (callback != null) {
                    if (info != null)
                        callback.onResponse(info);
                    else
                        callback.onFailure(new OIDCError(AuthenticatorStatus.NOT_FOUND_AUTHENTICATOR));
                }

            }

            @Override
            public void onFailure(OIDCError error) {
                if (callback != null)
                    callback.onFailure(error);
            }
        });
    }


    /**
     * API for Url Call send Login request to Consumer
     *
     * @param activity Current activity
     * @param builder  request builder
     * @param callback result callback
     */
    public static void requestLoginProviderToConsumer(final Activity activity, final AuthRequestBuilder builder, final RpInterface.RpClientAuthCallback callback) {
        // Uses fromRp 2 and the caller's callback directly, so the login callback stored by
        // requestGetLoginCodeByProvider is left alone.
        requestAuthorizeLoginByProvider(activity, 2, builder, callback);
    }

    /**
     * API for Url Call send Login request
     *
     * @param activity
     * @param builder  request builder
     * @param callback result callback
     */
    public static void requestGetLoginCodeByProvider(final Activity activity, final AuthRequestBuilder builder, final RpInterface.RpClientLoginCallbackByProvider callback) {
        // Stored before the request starts, so the activity that later receives the redirect can
        // deliver the code through getLoginCallbackByConsumer. The wrapper below only covers
        // launch failures and network errors.
        rpClientAuthCallback = callback;
        requestAuthorizeLoginByProvider(activity, 1, builder, new RpInterface.RpClientAuthCallback() {
            @Override
            public void onFailure(AuthorizeResult result) {
                if (rpClientAuthCallback != null)
                    rpClientAuthCallback.onFailure(result);
                // Cleared after each reported failure, so a later redirect cannot reach an
                // outdated callback.
                removeLoginCallbackByConsumer();
            }
        });
    }

    /**
     * API for call FIDO process
     *
     * @param activity activity
     * @param fidoType fido Type
     * @param builder  OIDCRequestBuilder
     * @param callback FIDOResult callBack
     */
    public static void requestFidoProcessByProvider(final Activity activity, final Request.FIDO_TYPE fidoType, final AuthRequestBuilder builder, final RpInterface.RpFidoResultCallback callback) {

        // Registration and deregistration need a token on the builder. Authentication may go ahead
        // without one and then asks for a display of NONE below.
        if (!builder.isTokenExist() && (fidoType == Request.FIDO_TYPE.REG || fidoType == Request.FIDO_TYPE.DEREG)) {
            if (callback != null)
                callback.onFailure(new OIDCError(AuthenticatorStatus.ACCESS_TOKEN_EMPTY));
            return;
        }

        // Scope and max age are set before the prompt, and both end up in the query built by
        // getParams below.
        builder.setFidoAuthScopeAndMaxAge();

        if (fidoType == Request.FIDO_TYPE.REG) {
            builder.setPrompt(Request.PROMPT.FIDO_REG);
        } else {
            Logger.e(TAG, "providerFidoData is " + builder.getAuthenticatorData().toString());
            // Every mode except registration needs an AMR with at least one entry. An AMR emptied
            // during reconciliation in requestAuthenticatorList fails here.
            if (builder.getAmrInfo() == null || builder.getAmrInfo().getAmrs() == null || builder.getAmrInfo().getAmrs().size() == 0) {
                if (callback != null)
                    callback.onFailure(new OIDCError(AuthenticatorStatus.NOT_FOUND_FIDO_BY_PROVIDER));
                return;
            }

            if (fidoType == Request.FIDO_TYPE.AUTH) {
                // The AMR's sub, already turned into the local user name during prepare, becomes
                // the login hint.
                builder.setLoginHint(builder.getAmrInfo().getSub());
                builder.setPrompt(Request.PROMPT.FIDO_AUTH);
                if (!builder.isTokenExist())
                    builder.setDisplay(Request.DISPLAY.NONE);
            } else if (fidoType == Request.FIDO_TYPE.DEREG) {
                builder.setPrompt(Request.PROMPT.FIDO_DEREGISTRATION);
            }
        }

        final String url = RpUrl.HOST_NAME + "/oidc/v10/authorize?" + builder.getParams();
        ServerConnection.getInstance().get(url, builder.getHeader(), null, new ResultCallback() {
            @Override
            public void onResponse(RpNetworkResponse response) {
                // 200 carries the FIDO challenge as JSON and 302 leads to consent.
                if (response.code == HttpURLConnection.HTTP_OK) {
                    Logger.i(TAG, "okHttpResponse : " + response);


                    // A 200 body that is not valid JSON is returned to the caller as an error
                    // carrying that status code and body.
                    if (!JsonFields.isValidJson(response.response)) {
                        Logger.d(TAG, "Json valid fail : " + response.response);
                        if (callback != null) {
                            callback.onFailure(new OIDCError(response.code, response.response));
                        }
                        return;
                    }

                    // The FIDO flow needs a device id, which can come from DeviceInfo or from the
                    // random id stored during prepare. An empty id ends in ERR_UNKNOWN.
                    if (!TextUtils.isEmpty(DeviceInfo.getDeviceInfo().getDeviceID())) {
                        try {
                            // isNeedSyncAMR becomes the isLocalFIDO flag, sent as the sync-state
                            // extra to the provider app.
                            boolean useLocalFIDO = builder.isNeedSyncAMR();

                            // move to FIDO Client
                            FidoAuthorizeData fad = new FidoAuthorizeData(response.response);
                            // requestFido stores the callback and launches the provider's
                            // reception activity; the FIDO outcome later arrives through
                            // getRpFidoResultCallback.
                            requestFido(activity, builder.getAcrValues(), builder.getProviderPackageName(), fad, useLocalFIDO, callback);
                        } catch (ActivityNotFoundException anf) {
                            if (callback != null) {
                                callback.onFailure(new OIDCError(AuthenticatorStatus.ERROR_NOT_FOUND_ACTIVITY));
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailure(new OIDCError(AuthenticatorStatus.ERR_UNKNOWN));
                        }
                    }

                } else if (response.code == HttpURLConnection.HTTP_MOVED_TEMP) { // consent
                    // Without a callback the consent result is forwarded by intent to this app's
                    // RpInternalActivity. With a callback, an agreed consent asks for the FIDO
                    // challenge again, and consent failures reach the callback.
                    final Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setComponent(new ComponentName(getPackageName(), "com.skplanet.fido.uaf.tidclient.scenes.RpInternalActivity"));
                    moveToConsentPage(activity, response.response, builder.getCookies(), new RpInterface.RpClientAccessToeknCallback() {
                        @Override
                        public void onResponseCode(String code) {
                            if (callback != null) {
                                // With a callback, an agreed consent runs the whole request again
                                // with the same builder and FIDO type. The builder already holds
                                // scope and prompt, and they are set again to the same values.
                                requestFidoProcessByProvider(activity, fidoType, builder, callback);
                            } else {
                                intent.setData(Uri.parse(code));
                                intent.putExtra("INTENT_TYPE", "INTENT_RESULT_TYPE_AUTHORIZE");
                                // The process-type extra tells an http or https code URL apart
                                // from any other scheme; the receiving activity reads these
                                // values.
                                if (URLUtil.isNetworkUrl(code)) {
                                    intent.putExtra("INTENT_AUTHORIZE_PROCESS_TYPE", 81);
                                } else {
                                    intent.putExtra("INTENT_AUTHORIZE_PROCESS_TYPE", 83);
                                }
                                intent.putExtra("INTENT_WEB_CALLBACK_CODE", code);
                                activity.startActivity(intent);
                            }
                        }

                        @Override
                        public void onResponseToken(String accessToken, String idToken) {
                            // With a callback set, token results from consent are not forwarded;
                            // only code results and failures reach it.
                            if (callback == null) {
                                intent.putExtra("INTENT_TYPE", "INTENT_RESULT_TYPE_AUTHORIZE");
                                intent.putExtra("INTENT_AUTHORIZE_PROCESS_TYPE", 82);
                                intent.putExtra("INTENT_WEB_CALLBACK_ACCESS_TOKEN", accessToken);
                                intent.putExtra("INTENT_WEB_CALLBACK_CLIENT_ID", idToken);
                                activity.startActivity(intent);
                            }
                        }

                        @Override
                        public void onResponseScheme(String scheme) {
                            if (callback == null) {
                                intent.setData(Uri.parse(scheme));
                                intent.putExtra("INTENT_TYPE", "INTENT_RESULT_TYPE_AUTHORIZE");
                                intent.putExtra("INTENT_AUTHORIZE_PROCESS_TYPE", 83);
                                activity.startActivity(intent);
                            }
                        }

                        @Override
                        public void onFailure(OIDCError error) {
                            Logger.e(TAG, "Consent Error : " + error.toString());
                            if (callback != null) {
                                // The consent error is rebuilt as a new OIDCError from its code
                                // and message before it reaches the FIDO callback.
                                callback.onFailure(new OIDCError(error.getCode(), error.getErrorMessage()));
                            }
                        }
                    });
                }

            }

            @Override
            public void onFailure(RpNetworkError error) {
                Logger.e(TAG, "Error : " + error.getErrorBody());
                if (callback != null) {
                    // Network errors keep the server's status code and body.
                    callback.onFailure(new OIDCError(error.getErrorCode(), error.getErrorBody()));
                }
            }


        });
    }


    /**
     * FIDO registration process
     *
     * @param activity current activity
     * @param data     state and nonce of the request
     * @param callback fido result callback
     */
    public static void requestFIDOReg(final Activity activity, final RequestFIDOAuthorizeVo data, final RpInterface.RpFidoResultCallback callback) {
        // Asks only for BIO provider authenticators, so the list holds FIDO-capable providers.
        PrepareRequestBuilder builder = new PrepareRequestBuilder().setOIDCApplicationType(OidcApplicationType.BIO).setOnlyProviderAuthenticator(true);


        requestAuthenticatorList(builder, new RpInterface.RpPrepareResultCallback() {
            @Override
            public void onFailure(OIDCError error) {
                if (callback != null)
                    callback.onFailure(error);
            }

            @Override
            public void onResponse(AuthenticatorResult response) {
                if (response == null || response.getAuthenticators() == null || response.getAuthenticators().size() == 0) {
                    if (callback != null)
                        callback.onFailure(new OIDCError(AuthenticatorStatus.NOT_FOUND_AUTHENTICATOR));
                    return;
                }

                // first authenticator of the list
                AuthenticatorResult.AuthenticatorInfo info = response.getAuthenticators().get(0);

                //MAKE OIDCRequestBuilder
                AuthRequestBuilder builder = new AuthRequestBuilder(info, data.state, data.nonce);

                // Registration needs a token (see requestFidoProcessByProvider); this builder is
                // made only from the authenticator, state and nonce.
                requestFidoProcessByProvider(activity, Request.FIDO_TYPE.REG, builder, callback);
            }
        });
    }

    public static void requestFIDOAuthorize(final Activity activity, final RequestFIDOAuthorizeVo data, final RpInterface.RpFidoResultCallback callback) {
        // Same prepare filter as registration; the AMR list returned alongside the authenticators
        // decides the provider below.
        PrepareRequestBuilder builder = new PrepareRequestBuilder().setOIDCApplicationType(OidcApplicationType.BIO).setOnlyProviderAuthenticator(true);


        requestAuthenticatorList(builder, new RpInterface.RpPrepareResultCallback() {
            @Override
            public void onFailure(OIDCError error) {
                if (callback != null)
                    callback.onFailure(error);
            }

            @Override
            public void onResponse(AuthenticatorResult response) {
                if (response == null || response.getAuthenticators() == null || response.getAuthenticators().size() == 0) {
                    if (callback != null)
                        callback.onFailure(new OIDCError(AuthenticatorStatus.NOT_FOUND_AUTHENTICATOR));
                    return;
                }

                AuthenticatorResult.AuthenticatorInfo info = null;

                // first AMR with fingerprint and PIN whose provider is in the authenticator list
                AuthenticatorResult.AMRInfo amrInfo = null;
                if (response.getDeviceAMRS() != null) {
                    // The labeled break leaves both loops at the first AMR that contains FPT and
                    // PIN and whose provider appears in the authenticator list. Example: AMRs [A:
                    // FPT only, B: FPT and PIN from app X] with X listed selects B and X's entry.
                    search:
                    for (int i = 0; i < response.getDeviceAMRS().size(); i++) {
                        amrInfo = response.getDeviceAMRS().get(i);
                        if (amrInfo.getAmrs().containsAll(Arrays.asList("FPT", "PIN"))) {
                            for (int order = 0; order < response.getAuthenticators().size(); order++) {
                                if (TextUtils.equals(response.getAuthenticators().get(order).getAppId(), amrInfo.getProviderAppId())) {
                                    info = response.getAuthenticators().get(order);
                                    break search;
                                }
                            }
                        }
                    }
                }

                // If nothing matches, amrInfo still points at the last AMR examined but info stays
                // null, so this branch reports NOT_FOUND_AUTHENTICATOR.
                if (info == null) {
                    if (callback != null)
                        callback.onFailure(new OIDCError(AuthenticatorStatus.NOT_FOUND_AUTHENTICATOR));
                    return;
                } else if (amrInfo == null) {
                    if (callback != null)
                        callback.onFailure(new OIDCError(AuthenticatorStatus.NOT_FOUND_FIDO_BY_PROVIDER));
                    return;
                }

                AuthRequestBuilder builder = new AuthRequestBuilder(info, amrInfo, data.state, data.nonce);

                // authType 1 sends the token as an access token, 3 as a cookie and 2 through
                // setTidToken. Any other value leaves the builder without a token, so registration
                // or deregistration would then stop with ACCESS_TOKEN_EMPTY.
                if (data.authType == 1) {
                    builder.setAccessToken(data.token);
                } else if (data.authType == 3) {
                    builder.setCookie(data.token);
                } else if (data.authType == 2) {
                    builder.setTidToken(data.token);
                }

                builder.setRedirectUri(data.redirectUri);
                // The ACR values are fixed to fingerprint plus PIN, the same pair the AMR search
                // above demands.
                builder.setAcrValues(new ArrayList<>(Arrays.asList(Request.ACR.BIO_FPT, Request.ACR.PIN)));

                // data.fidoMode picks the FIDO type, so one entry point serves authentication,
                // registration or deregistration with the selected AMR.
                requestFidoProcessByProvider(activity, data.fidoMode, builder, callback);

            }
        });
    }

    /**
     * begin Authenticate By User(consent API)
     *
     * @param activity
     * @param callPackageName
     * @param requestHeader
     * @param transactionId
     * @param clientId
     */
    public static void requestAuthenticateByAccessToken(final Activity activity, final String callPackageName, final HashMap<String, String> requestHeader, final String transactionId, final String clientId, final RpInterface.RpClientAccessToeknCallback callback) {
        // The same parameters go both in the query string and in the POST body. Example: client
        // "c" and transaction "t" give
        // ".../member/v10/session/authenticate/c/t?client_id=c&transaction_id=t" with body
        // "client_id=c&transaction_id=t".
        String postParams = "client_id=" + clientId + "&transaction_id=" + transactionId;

        final String url = RpUrl.HOST_NAME + "/member/v10/session/authenticate/" + clientId + "/" + transactionId + "?" + postParams;
        // JSON accept headers are applied first, and putAll then lets the caller's headers replace
        // any with the same name.
        HashMap<String, String> header = ServerConnection.getJsonAcceptHeaders();
        header.putAll(requestHeader);

        ServerConnection.getInstance().post(url, header, postParams, null, new ResultCallback() {
            @Override
            public void onResponse(RpNetworkResponse response) {

                Logger.i(TAG, "okHttpResponse : " + response);
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                // Results without a callback go to RpInternalActivity inside the calling package,
                // not this app.
                intent.setComponent(new ComponentName(callPackageName, "com.skplanet.fido.uaf.tidclient.scenes.RpInternalActivity"));
                // A 302 means consent is needed. The consent screen opens with an empty URL and
                // the cookies from this response.
                if (response.code == HttpURLConnection.HTTP_MOVED_TEMP) {
                    // consent 필요
                    String optCookies = response.getCookies();
                    moveToConsentPage(activity, "", optCookies, new RpInterface.RpClientAccessToeknCallback() {
                        @Override
                        public void onResponseCode(String code) {
                            if (callback == null) {
                                intent.setData(Uri.parse(code));
                                intent.putExtra("INTENT_TYPE", "INTENT_RESULT_TYPE_AUTHORIZE");
                                if (URLUtil.isNetworkUrl(code)) {
                                    intent.putExtra("INTENT_AUTHORIZE_PROCESS_TYPE", 81);
                                } else {
                                    intent.putExtra("INTENT_AUTHORIZE_PROCESS_TYPE", 83);
                                }
                                intent.putExtra("INTENT_WEB_CALLBACK_CODE", code);
                                activity.startActivity(intent);
                            } else {
                                callback.onResponseCode(code);
                            }
                        }

                        @Override
                        public void onResponseToken(String accessToken, String idToken) {
                            if (callback == null) {
                                intent.putExtra("INTENT_TYPE", "INTENT_RESULT_TYPE_AUTHORIZE");
                                intent.putExtra("INTENT_AUTHORIZE_PROCESS_TYPE", 82);
                                intent.putExtra("INTENT_WEB_CALLBACK_ACCESS_TOKEN", accessToken);
                                intent.putExtra("INTENT_WEB_CALLBACK_CLIENT_ID", idToken);
                                activity.startActivity(intent);
                            } else {
                                callback.onResponseToken(accessToken, idToken);
                            }
                        }

                        @Override
                        public void onResponseScheme(String scheme) {
                            if (callback == null) {
                                intent.setData(Uri.parse(scheme));
                                intent.putExtra("INTENT_TYPE", "INTENT_RESULT_TYPE_AUTHORIZE");
                                intent.putExtra("INTENT_AUTHORIZE_PROCESS_TYPE", 83);
                                activity.startActivity(intent);
                            } else {
                                // With a callback, a scheme result from consent is delivered as a
                                // code, not through onResponseScheme.
                                callback.onResponseCode(scheme);
                            }
                        }

                        @Override
                        public void onFailure(OIDCError error) {
                            if (callback == null) {
                                // Without a callback, consent errors are sent back to the calling
                                // app's RpInternalActivity.
                                moveToCallApp(activity, callPackageName, error);
                            } else {
                                callback.onFailure(error);
                            }
                        }
                    });

                } else {
                    if (callback == null) {
                        // Any other status hands the Location header to the calling app without a
                        // callback, or the response body as a scheme with one. A missing activity
                        // is only logged.
                        String location = response.getHeader("location");
                        try {
                            intent.setData(Uri.parse(location));
                            intent.putExtra("INTENT_TYPE", "INTENT_RESULT_TYPE_AUTHORIZE");
                            intent.putExtra("INTENT_AUTHORIZE_PROCESS_TYPE", 83);
                            activity.startActivity(intent);
                        } catch (ActivityNotFoundException anf) {
                            Logger.i(TAG, "ActivityNotFoundException : " + anf.getMessage());
                        }
                    } else {
                        callback.onResponseScheme(response.response);
                    }
                }
            }

            @Override
            public void onFailure(RpNetworkError error) {
                Logger.e(TAG, "onError : " + error.toString());
                if (callback != null) {
                    callback.onFailure(new OIDCError(error.getErrorCode(), error.getErrorBody()));
                } else {
                    // Without a callback, network errors are sent back to the calling app like
                    // consent failures.
                    moveToCallApp(activity, callPackageName, new OIDCError(error.getErrorCode(), error.getErrorBody()));
                }
            }
        });
    }


    /**
     * FIDO Api
     *
     * @param context   current context
     * @param acrValues acrs
     * @param data      FidoAuthorizeData
     * @param callback  fido result callback
     */
    public static void requestFido(final Activity context, final String acrValues, final String packageName, final FidoAuthorizeData data, final boolean isLocalFIDO, final RpInterface.RpFidoResultCallback callback) {

        // Returns without storing or calling the callback, so the caller gets no report for null
        // data.
        if (data == null) {
            Logger.e(TAG, "FidoAuthorizeData is null");
            return;
        }

        // Stored before launching, because the result comes back through a separate activity that
        // reads getRpFidoResultCallback.
        rpFidoResultCallback = callback;
        try {
            Uri uri = Uri.parse(FIDO_AUTHENTICATOR_SCHEME);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // The reception activity is targeted inside the provider package, so the launch fails
            // when that package lacks the activity.
            intent.setComponent(new ComponentName(packageName, "com.skplanet.fido.uaf.tidclient.scenes.RpExternalReceptionActivity"));
            intent.putExtra("INTENT_TYPE", "INTENT_REQUEST_FIDO");
            intent.putExtra("INTENT_SEND_FROM_RP", 1);
            intent.putExtra("backPackageName", context.getPackageName());

            // The challenge, ACR values, sync flag, locale, logs, duplication flag, host and both
            // error-policy options all travel to the provider app as intent extras.
            intent.putExtra("INTENT_FIDO_CHALLENGE", data.toJson());

            intent.putExtra("INTENT_FIDO_ACR_VALUES", acrValues);
            intent.putExtra("INTENT_FIDO_SYNC_STATE", isLocalFIDO);
            intent.putExtra("INTENT_FIDO_LOCALE", RpClient.isKoreaLanguage());
            intent.putExtra("INTENT_FIDO_LOG", Logger.getLogs());
            intent.putExtra("INTENT_ENABLE_FIDO_DUPLICATION", isEnableFidoDuplication);
            intent.putExtra("host", RpUrl.HOST_NAME);

            intent.putExtra("isAutoNextStepByCancel", RpClient.isAutoNextStepByCancel());
            intent.putExtra("isAutoNextStepByError", RpClient.isAutoNextStepByError());
            context.startActivity(intent);
        } catch (ActivityNotFoundException anf) {
            Logger.print("ActivityNotFoundException : " + anf.getMessage());
            try {
                // A second lookup separates the failures: an installed package missing the
                // activity gives ERROR_NOT_FOUND_ACTIVITY, and a missing package gives
                // NOT_FOUND_AUTHENTICATOR.
                context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                if (callback != null)
                    callback.onFailure(new OIDCError(AuthenticatorStatus.ERROR_NOT_FOUND_ACTIVITY));
            } catch (PackageManager.NameNotFoundException e) {
                if (callback != null)
                    callback.onFailure(new OIDCError(AuthenticatorStatus.NOT_FOUND_AUTHENTICATOR));
            }

            // Cleared after a failed launch so no later result is sent to a callback that has
            // already received a failure.
            rpFidoResultCallback = null;
        }
    }


    /**
     * Returns the error to the calling app.
     *
     * @param context
     * @param callPackageName
     * @param error
     */
    private static void moveToCallApp(final Activity context, final String callPackageName, final OIDCError error) {
        try {
            Intent intent = new Intent();
            // With an empty package name no intent is sent and the error is dropped.
            if (!TextUtils.isEmpty(callPackageName)) {
                intent.setComponent(new ComponentName(callPackageName, "com.skplanet.fido.uaf.tidclient.scenes.RpInternalActivity"));
                // A new-task flag is added so the calling app's activity starts in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("INTENT_TYPE", "INTENT_RESULT_TYPE_AUTHORIZE");
                intent.putExtra("INTENT_AUTHORIZE_PROCESS_TYPE", 84);
                intent.putExtra("message", error.toJson());
                context.startActivity(intent);
            }
        } catch (ActivityNotFoundException anf) {
            Logger.i(TAG, "ActivityNotFoundException : " + anf.getMessage());
        }

    }

    /**
     * To move page of Consent
     *
     * @param context
     * @param location
     * @param cookie
     * @param callback
     */
    private static void moveToConsentPage(final Activity context, String location, String cookie, final RpInterface.RpClientAccessToeknCallback callback) {
        // Stored statically before the consent activity opens, replacing any consent callback
        // still pending. The activity later fetches it through getRpConsentCallBack.
        rpConsentCallBack = callback;
        // The consent screen is RpExternalReceptionActivity within this app, opened with the URL
        // and cookie to load.
        final Intent intent = new Intent(context, RpExternalReceptionActivity.class);
        intent.putExtra("INTENT_TYPE", "INTENT_REQUEST_WEB_CONSENT");
        intent.putExtra("INTENT_URL", location);
        intent.putExtra("INTENT_COOKIE", cookie);
        context.startActivity(intent);
    }


    public static String getRpClientId() {
        return rpClientId;
    }

    /**
     * Returns null when no login is pending or after removeLoginCallbackByConsumer.
     */
    public static RpInterface.RpClientLoginCallbackByProvider getLoginCallbackByConsumer() {
        return rpClientAuthCallback;
    }

    public static void removeLoginCallbackByConsumer() {
        rpClientAuthCallback = null;
    }


    public static RpInterface.RpClientAccessToeknCallback getRpConsentCallBack() {
        return rpConsentCallBack;
    }

    public static void removeRpConsentCallBack() {
        rpConsentCallBack = null;
    }


    public static RpInterface.RpFidoResultCallback getRpFidoResultCallback() {
        return rpFidoResultCallback;
    }

    public static void removeRpFidoCallback() {
        rpFidoResultCallback = null;
    }

    // For FIDO Client

    public static void setPolicyId(int policyId) {
        // initialize overwrites the value with 1, so this must be called after initialize to take
        // effect.
        RpClient.policyId = policyId;
    }

    public static void setListener(FidoListener listener) {
        // Only one listener is kept, and every UAF result from getUAFRequest, sendUAFResponse and
        // onActivityResult goes to it.
        RpClient.listener = listener;
    }


    /**
     * Builds the facet ID from the SHA-1 hash of the app's signing certificate.
     *
     * @param context
     * @return facet ID, or null on failure
     */
    public static String getFacetID(Context context) {
        String packageName = context.getPackageName();
        // A null package name gives null without querying the package manager.
        if (packageName == null)
            return null;
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            // Only the first signing certificate is hashed.
            byte[] data = pi.signatures[0].toByteArray();
            ByteArrayInputStream ba = new ByteArrayInputStream(data);
            X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X509").generateCertificate(ba);
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] digest = md.digest(cert.getEncoded());
            // SHA-1 yields 20 bytes, which unpadded Base64 turns into 27 characters after the
            // "android:apk-key-hash:" prefix.
            String facetId = "android:apk-key-hash:" + Base64.encodeToString(digest, Base64.NO_PADDING | Base64.NO_WRAP);
            return facetId;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Requests a UAF request message from the server and hands it to the FIDO client.
     *
     * @param context
     * @param url
     * @param bundle  carries the FidoType under "fidoType"
     */
    public static void getUAFRequest(Activity context, String url, String FIDO_username, int requestType, String acrValues, boolean isLocalFIDO, Bundle bundle) {

        // The FIDO type is read from the bundle; a bundle without it is reported to the listener
        // as -1 before any request is made.
        FidoType TYPE = (FidoType) bundle.getSerializable("fidoType");

        if (TYPE == null) {
            if (listener != null)
                listener.onResult(new FidoProcessResult(-1, "type is null or 0 (" + TYPE + ")"));
            return;
        }

        // The request URL is passed to ErrorLogger.logTid before any UAF work starts.
        ErrorLogger.logTid(url);


        // Kept so onActivityResult can post the client's response under the same user name.
        FIDOuserName = FIDO_username;
        UAFContext uafContext = new UAFContext(RpClient.FIDOappID, FIDO_username, policyId, DeviceInfo.getDeviceInfo(), null, url);

        // Type 5 turns space-separated ACR values into key ids with getKeyIdForType; for example
        // "FPT PIN" gives a two-entry aaid list. Types 2 to 4 may attach locally stored keys as
        // match criteria. Any other type returns without telling the listener.
        switch (requestType) {
            case 5:
                ArrayList<String> list = new ArrayList<>();
                if (!TextUtils.isEmpty(acrValues)) {
                    String fidoACRS[] = acrValues.split(" ");
                    if (fidoACRS != null) {
                        for (String ACR : fidoACRS) {
                            String keyId = AuthenticatorDefaults.getKeyIdForType(ACR);
                            list.add(keyId);
                        }
                    }
                }
                uafContext.setAaid(list);
                break;
            case 2:
            case 3:
            case 4:
                // Only with isLocalFIDO is the server told which keys this device holds.
                if (isLocalFIDO) {
                    uafContext.setMatchCriteria(getDeviceFidoList(context.getBaseContext()));
                }
                break;
            default:
                return;
        }

        uafContext.setPackageName(context.getPackageName());

        final String context_uaf = gson.toJson(uafContext);
        Logger.d(TAG, "UAFContext:" + context_uaf);


        // A host that does not form a valid URL stops the request silently, with no listener call.
        if (!URLUtil.isValidUrl(RpUrl.HOST_NAME + "/uaf/v10/fido/getUafRequest")) {
            return;
        }

        // The operation name comes from RequestCode.getOperation for the request type, and the UAF
        // context travels as a JSON string inside the request.
        GetUAFRequest getUAFRequest = new GetUAFRequest(RequestCode.getOperation(requestType), null, new Gson().toJson(uafContext));

        ServerConnection.getInstance().post(RpUrl.HOST_NAME + "/uaf/v10/fido/getUafRequest", ServerConnection.getFidoUafHeaders(), new Gson().toJson(getUAFRequest), null, new ResultCallback() {
            @Override
            public void onResponse(RpNetworkResponse response) {
                Logger.i(TAG, "onResponse : " + response);
                try {
                    Logger.d(TAG, "onSuccess in: (" + response.code + ")" + response.toString());
                    // Only a 200 with a valid JSON body is processed. Other responses reach the
                    // listener with the HTTP code and body.
                    if (response.code == HttpURLConnection.HTTP_OK && JsonFields.isValidJson(response.response)) {
                        ReturnUAFRequest mReturnUafRequest = new Gson().fromJson(response.response, ReturnUAFRequest.class);
                        if (mReturnUafRequest.getUafRequest() != null)
                            Logger.d("UAFREQ(" + RequestCode.getOperation(requestType) + ")", mReturnUafRequest.getUafRequest());
                        ChannelBinding fidoClientBinding = new ChannelBinding();


                        if (TYPE != null) {
                            if (requestType == 5) {
                                // Deregistration is handled locally. For each authenticator in the
                                // first request entry, the stored key record and keystore key
                                // whose key id matches are removed, and the FIDO client is not
                                // launched.
                                JSONArray requestArray = new JSONArray(mReturnUafRequest.getUafRequest());
                                if (requestArray.length() > 0) {
                                    JSONArray amrs = requestArray.getJSONObject(0).getJSONArray("authenticators");
                                    AsmKeyManager keyManager = new AsmKeyManager(context.getBaseContext());
                                    for (int i = 0; i < amrs.length(); i++) {
                                        String aaid = amrs.getJSONObject(i).getString("aaid");
                                        String keyID = amrs.getJSONObject(i).getString("keyID");

                                        for (KeyRecord keyInformation : keyManager.getKeyRecords()) {
                                            Logger.i(TAG, "keyInformation.getKeyID() : " + keyInformation.getKeyId() + " //keyID : " + keyID + " / " + aaid);
                                            if (TextUtils.equals(keyInformation.getKeyId(), keyID)) {
                                                // The key record is removed by the index derived
                                                // from the aaid, and the keystore key by a name
                                                // built from aaid and key id.
                                                keyManager.removeKeyRecord(AuthenticatorDefaults.getIndexForKeyId(aaid));
                                                KeyStoreUtil.deleteKey(KeyStoreUtil.buildKeyName(aaid, keyID));
                                            }
                                        }
                                    }
                                    isExistFidoClient = true;
                                    // Local deregistration reports result code 2 and sets the
                                    // client flag, so a following onActivityResult is not
                                    // rejected.
                                    sendFIDOResult(2, "Deregistration complete");
                                }
                            } else {
                                // For other types the request goes to the FIDO client, and its
                                // boolean return decides whether onActivityResult will accept the
                                // result.
                                isExistFidoClient = RpClient.sendUAFRequestMessage(context, FIDO_username, mReturnUafRequest, fidoClientBinding, requestType, bundle);
                            }
                        }
                    } else { // UNKONW ERROR
                        FidoProcessResult result = new FidoProcessResult(response.code);
                        result.errorDescription = response.response;
                        if (listener != null)
                            listener.onResult(result);
                    }
                } catch (Exception e) { // UNKONW ERROR
                    FidoProcessResult result = new FidoProcessResult(AuthenticatorStatus.ERR_UNKNOWN);
                    result.errorDescription = e.getMessage();
                    if (listener != null)
                        listener.onResult(result);
                }
            }

            @Override
            public void onFailure(RpNetworkError error) {
                Logger.e(TAG, "onError: " + error.toString());
                // Network failures are sent to ErrorLogger under the GetUAFRequest segment before
                // the listener is told.
                ErrorLogger.getInstance().setCode("" + error.getErrorCode()).setMessage(error.getErrorBody()).setSegment("GetUAFRequest").send();

                if (listener != null) {
                    FidoProcessResult result = new FidoProcessResult(error.getErrorCode());
                    // An error body of null becomes an empty description.
                    result.errorDescription = error.getErrorBody() != null ? error.getErrorBody() : "";
                    result.result = error.toString();
                    listener.onResult(result);
                }

            }
        });
    }

    /**
     * Returns false after telling the listener if the server reply or its uafRequest is null.
     * Otherwise it returns the result of NativeInterface.processUAFOperation.
     */
    private static boolean sendUAFRequestMessage(Activity context, String userId, ReturnUAFRequest mReturnUafRequest, ChannelBinding fidoClientBinding, int requestType, Bundle bundle) {

        if (mReturnUafRequest == null) {
            Logger.d(TAG, "mReturnUafRequest is null.");
            if (listener != null) {
                listener.onResult(new FidoProcessResult(-1, "ReturnUafRequest is null"));
            }
            return false;
        }

        String uafRequest = mReturnUafRequest.getUafRequest();
        if (uafRequest == null) {
            Logger.d(TAG, "uafRequest is null.");
            // The message adds the server status code and its UAFStatusCode name to help
            // diagnosis.
            String msg = "UafRequest is null. UafStatusCode: " + mReturnUafRequest.getStatusCode() + "\n" + UAFStatusCode.valueOf(mReturnUafRequest.getStatusCode());

            if (listener != null) {
                listener.onResult(new FidoProcessResult(-1, msg));
            }
            return false;
        }

        // The raw uafRequest is wrapped in a UAFMessage; it and the channel binding are passed on
        // as JSON strings.
        UAFMessage uafMessage = new UAFMessage(uafRequest, null);
        final String uafMessageString = gson.toJson(uafMessage);
        final String channelBindingString = gson.toJson(fidoClientBinding);
        Logger.i(TAG, "uafMessaageString:" + uafMessageString);
        Logger.i(TAG, "channelBindingString:" + channelBindingString);

        return NativeInterface.processUAFOperation(context, userId, uafMessageString, channelBindingString, null, requestType, true, bundle);
    }


    /**
     * 기기에 저장된 FIDO 인증 정보
     *
     * @param context
     */
    private static ArrayList<FidoKeyData> getDeviceFidoList(Context context) {
        // One FidoKeyData per stored key record, with the aaid derived from the record's
        // authenticator index and the key id copied from it. With no records the list is empty.
        ArrayList<FidoKeyData> fidoList = new ArrayList<>();

        for (KeyRecord device : new AsmKeyManager(context).getKeyRecords()) {
            FidoKeyData fidoData = new FidoKeyData();
            fidoData.setAaid(AuthenticatorDefaults.getKeyIdForIndex(device.getAuthenticatorIndex()));
            fidoData.setKeyID(device.getKeyId());
            fidoList.add(fidoData);
        }
        return fidoList;
    }

    /**
     * Posts the FIDO client's response together with a fresh UAF context. The outcome reaches the
     * listener, and the server status code goes back to the client through notifyUAFOperation.
     */
    private static void sendUAFResponse(final Activity context, String userName, String uafMessageString, final int requestType) {
        final UAFMessage uafMessage = gson.fromJson(uafMessageString, UAFMessage.class);
        UAFContext uafContext = new UAFContext(RpClient.FIDOappID, userName, policyId, DeviceInfo.getDeviceInfo(), null, null, null);

        // Types 2 to 4 add no aaid list, while type 5 uses a fixed two-entry list. Any other type
        // is reported to onFailure with -1 and nothing is posted.
        switch (requestType) {
            case 2:
            case 3:
            case 4:
                break;
            case 5:
                ArrayList<String> list = new ArrayList<>();
                list.add("CD01#07D2");
                list.add("CD01#07D1");
                uafContext.setAaid(list);
                break;
            default:
                if (listener != null)
                    listener.onFailure(-1, new FidoProcessResult(-1, "No init RequestCode"));
                return;
        }

        uafContext.setPackageName(context.getPackageName());


        final String context_uaf = gson.toJson(uafContext);
        Logger.d(TAG, "UAFContext:" + context_uaf);

        Logger.d("UAF RESP(" + RequestCode.valueOf(requestType) + ")", uafMessage.getUafProtocolMessage());


        String url = RpUrl.HOST_NAME + "/uaf/v10/fido/sendUafResponse";
        // An invalid host stops here without any listener call.
        if (!URLUtil.isValidUrl(url)) {
            return;
        }
        if (context_uaf == null) {
            ErrorLogger.getInstance().setCode("-1").setMessage("UAF Context is null").setSegment("sendUAFResponse").send();
            return;
        }

        SendUAFResponse mSendUAFReponse = new SendUAFResponse(uafMessage.getUafProtocolMessage(), context_uaf);

        ServerConnection.getInstance().post(RpUrl.HOST_NAME + "/uaf/v10/fido/sendUafResponse", ServerConnection.getFidoUafHeaders(), new Gson().toJson(mSendUAFReponse), null, new ResultCallback() {
            @Override
            public void onResponse(RpNetworkResponse response) {
                Logger.d(TAG, "OnSuccess in: (" + response.code + ")" + response.toString());
                // 200, 202 and 226 count as success. 202 with a new UAF request gives code 1, 226
                // gives code 4 with the response cookies, and anything else gives 0.
                if (response.code == 200 || response.code == 202 || response.code == 226) {
                    ServerUAFRegResponse serverUAFRegResponse = gson.fromJson(response.response, ServerUAFRegResponse.class);
                    if (listener != null) {
                        if (serverUAFRegResponse == null) {
                            // A body that parses to null becomes a failure, and the return skips
                            // notifyUAFOperation.
                            listener.onFailure(response.code, new FidoProcessResult(-1, "sendUAFResponse failed"));
                            return;
                        }

                        String msg = "sendUAFResponse succeed\nServerResponse: " + serverUAFRegResponse.toString() + "\n" + UAFStatusCode.valueOf(serverUAFRegResponse.getStatusCode());

                        Logger.i(TAG, "sendUAFResponse Result : " + msg);

                        FidoProcessResult result;
                        if (response.code == 202 && serverUAFRegResponse.getNewUAFRequest() != null) {
                            result = new FidoProcessResult(1, msg);
                        } else if (response.code == 226) {
                            result = new FidoProcessResult(4, msg);
                            result.cookies = response.getCookies();
                        } else {
                            result = new FidoProcessResult(0, msg);
                        }

                        result.serverResponse = serverUAFRegResponse;
                        listener.onResult(result);
                    }

                    // The client is told the server status even with no listener, as long as the
                    // body parsed.
                    if (serverUAFRegResponse != null)
                        notifyUAFOperation(context, uafMessage, serverUAFRegResponse.getStatusCode());
                } else {
                    if (listener != null) {
                        FidoProcessResult result = new FidoProcessResult(response.code);
                        result.errorDescription = response.response;
                        result.result = response.response;
                        // Other HTTP codes go to onFailure with the body as both description and
                        // result.
                        listener.onFailure(response.code, result);
                    }
                }
            }

            @Override
            public void onFailure(RpNetworkError error) {
                Logger.e(TAG, "onError: " + error.toString());
                ErrorLogger.getInstance().setCode("" + error.getErrorCode()).setMessage(error.getErrorBody()).setSegment("sendUAFResponse").send();

                if (listener != null) {
                    FidoProcessResult result = new FidoProcessResult(error.getErrorCode());
                    // A missing error body is replaced with "sendUAFResponse failed".
                    result.errorDescription = error.getErrorBody() == null ? "sendUAFResponse failed" : error.getErrorBody();
                    result.result = error.toString();
                    listener.onFailure(error.getErrorCode(), result);
                }
            }
        });
    }

    private static boolean notifyUAFOperation(Activity context, UAFMessage uafMessage, int statusCode) {
        String uafMessageString = gson.toJson(uafMessage);
        // The UAF message is sent back as JSON with the server status code; the boolean comes from
        // NativeInterface.notifyUAFResult.
        return NativeInterface.notifyUAFResult(context, uafMessageString, statusCode);
    }


    /**
     * UAF Client Activity Result
     */
    public static boolean onActivityResult(Activity context, int requestType, int resultCode, Intent originIntent) {
        String strErrorMessage;
        // Results are rejected until getUAFRequest has marked the FIDO client as present.
        if (!isExistFidoClient) {
            strErrorMessage = "Not Found FIDO Client";
            sendFIDOResult(-1, strErrorMessage);
            return false;
        }
        switch (resultCode) {
            case Activity.RESULT_OK:
                // With RESULT_OK: type 0 returns true silently, type 1 reports discovery data as
                // code 3, and types 2 to 4 post the client's message to the server. Type 5 reports
                // code 2, and other types report -1 "Unsupported operation".
                switch (requestType) {
                    case 0:
                        return true;
                    case 1:
                        String responseMessageString = NativeInterface.getDiscoverResult(originIntent);
                        Logger.log(TAG, "DiscoverData: " + responseMessageString);
                        strErrorMessage = "DiscoverData: \n" + responseMessageString;

                        sendFIDOResult(3, strErrorMessage);
                        return true;
                    case 2:
                    case 3:
                    case 4:
                        final String uafMessageString = NativeInterface.getProcessUAFOperation(originIntent);
                        Logger.log(TAG, "uafMessageString: " + uafMessageString);
                        // An empty client message ends the flow. The listener gets
                        // AuthenticatorStatus.OK's code through sendFidoError, and the method
                        // returns false.
                        if (TextUtils.isEmpty(uafMessageString)) {
                            int errorCode = AuthenticatorStatus.OK.getCode();
                            sendFidoError(errorCode, requestType);
                            return false;
                        } else {
                            // The response is posted under the user name stored by the last
                            // getUAFRequest.
                            sendUAFResponse(context, FIDOuserName, uafMessageString, requestType);
                            return true;
                        }
                    case 5:
                        sendFIDOResult(2, "Deregistration complete");
                        return true;
                    default:
                        sendFIDOResult(-1, "Unsupported operation");
                        return false;
                }
            default:
                // On failure the error code comes from the intent extra named after the matching
                // UafIntentType. ERR_UNKNOWN is only the default before that lookup.
                int errorCode = AuthenticatorStatus.ERR_UNKNOWN.getCode();
                switch (requestType) {
                    case 0:
                        errorCode = NativeInterface.getErrorCode(originIntent, UafIntentType.CHECK_POLICY_RESULT.name());
                        Logger.d(TAG, "onActivityResult resultCode is not RESULT_OK. ErrorCode is: " + errorCode);
                        sendFidoError(errorCode, requestType);
                        return true;
                    case 1:
                        errorCode = NativeInterface.getErrorCode(originIntent, UafIntentType.DISCOVER_RESULT.name());
                        Logger.d(TAG, "onActivityResult resultCode is not RESULT_OK. ErrorCode is: " + errorCode);
                        sendFidoError(errorCode, requestType);
                        return true;
                    case 2:
                    case 3:
                    case 4:
                        errorCode = NativeInterface.getErrorCode(originIntent, UafIntentType.UAF_OPERATION_RESULT.name());
                        Logger.d(TAG, "onActivityResult resultCode is not RESULT_OK. ErrorCode is: " + errorCode);
                        sendFidoError(errorCode, requestType);
                        return true;
                    case 5:
                        errorCode = NativeInterface.getErrorCode(originIntent, UafIntentType.UAF_OPERATION_RESULT.name());
                        Logger.d(TAG, "onActivityResult resultCode is not RESULT_OK. ErrorCode is: " + errorCode);
                        // A failed type-5 result is still reported as code 2 "Deregistration
                        // complete".
                        sendFIDOResult(2, "Deregistration complete");
                        return true;
                    default:
                        return false;
                }
        }
    }

    private static void sendFidoError(int errorCode, int requestType) {
        if (listener != null) {
            // The message comes from AuthenticatorStatus.getMessage for the code, and the request
            // type travels with the result.
            String msg = AuthenticatorStatus.getMessage(errorCode);
            listener.onResult(new FidoProcessResult(errorCode, msg, requestType));
        }
    }

    private static void sendFIDOResult(int resultCode, String strMessage) {
        // Plain results carry no request type, unlike sendFidoError.
        if (listener != null)
            listener.onResult(new FidoProcessResult(resultCode, strMessage));
    }


    /**
     * Interface definition for a callback to be invoked RESULT_OK or RESULT_ERROR.
     */
    public interface FidoListener {
        /**
         * Called when FIDO result is received.
         *
         * @param result
         */
        void onResult(FidoProcessResult result);

        /**
         * Called when FidoError occurs.
         */
        void onFailure(int errorCode, FidoProcessResult result);
    }

    /**
     * FIDO Type
     */
    public enum FidoType {
        /**
         * getUAFRequest reads the type from the bundle under "fidoType" and only checks that it is
         * present; which constant it holds is not examined.
         */
        PIN,
        FINGER,
    }

}
