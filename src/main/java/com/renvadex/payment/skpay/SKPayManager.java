/*
 * Singleton entry point for sign-in, readiness, payment-method and settings operations. Each
 * public operation first runs checkPreconditions, and most then require a stored authenticate
 * object plus the in-memory signedIn flag. They then chain asynchronous calls through
 * requestUserInfo, AuthenticateCallback and Authenticator, and every result reaches the caller's
 * ResultListener on the main thread through notifyResult. init must run before the other
 * operations, which otherwise report -2, and it clears signedIn, so performSignIn is needed after
 * every init. The stored grant, signedIn and migrationMode are shared between the public methods
 * and the nested callbacks.
 */
package com.renvadex.payment.skpay;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.renvadex.payment.common.prefs.PaymentPreferences;
import com.renvadex.payment.common.utils.AdIdManager;
import com.renvadex.payment.common.utils.DeviceInfo;
import com.renvadex.payment.common.utils.SkpayLog;
import com.renvadex.payment.http.ApiService;
import com.renvadex.payment.skpay.auth.Authenticator;
import com.renvadex.payment.skpay.auth.api.AuthApi;
import com.renvadex.payment.skpay.auth.data.ResAuthenticate;
import com.renvadex.payment.skpay.model.PageType;
import com.renvadex.payment.skpay.state.SkPayStateHolder;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SKPayManager {
    private static SKPayManager instance;

    /**
     * Replaced by every getInstance call, so it holds the latest caller's context.
     */
    Context context;

    /**
     * Recreated through Authenticator.createInstance on every getInstance call.
     */
    Authenticator authenticator;
    private AuthApi authClient;

    /**
     * Bound to the main looper, so every listener runs on the main thread whichever thread
     * produced the result.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by performAuthorize and performSignIn and reused by checkPaymentMethodId for its user
     * info request.
     */
    private String authorizationGrant;

    /**
     * Set only by init; until then checkPreconditions reports -2.
     */
    private boolean initialized = false;

    /**
     * Set true by a successful user info response and reset by init; together with a stored
     * authenticate object it marks the user as signed in.
     */
    boolean signedIn = false;
    /**
     * Set by performSignIn and cleared once AuthenticateCallback takes its authenticate branch, so
     * only the first response of a migration sign-in skips the member check.
     */
    boolean migrationMode = false;

    /**
     * Defaults to true and is reapplied to each new authenticator in getInstance, so the choice
     * made in init survives a later getInstance call.
     */
    private boolean lockScreenCheck = true;

    public enum EnvironmentType {
        DEVELOPMENT,
        PRODUCTION_STG,
        PRODUCTION,
    }

    public interface ResultListener {
        public void onResult(final int code, String message);
    }

    private SKPayManager() {
    }

    /**
     * A null context returns null without creating or changing the singleton.
     */
    public static SKPayManager getInstance(Context context) {
        if (context == null) {
            return null;
        }

        if (instance == null) {
            instance = new SKPayManager();
        }

        instance.context = context;
        instance.authenticator = Authenticator.createInstance(context);
        instance.authenticator.setLockScreenChecked(instance.lockScreenCheck);
        instance.authClient = AuthApi.getInstance(context);

        return instance;
    }

    /**
     * A null listener is ignored; otherwise the result is posted, so it arrives on a later
     * main-loop pass even when this is called from the main thread.
     */
    private void notifyResult(final ResultListener listener, final int code, final String message) {
        if (listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onResult(code, message);
                }
            });
        }
    }

    /**
     * The tag steers AuthenticateCallback. "empty" or a token reports -11 or -7 when the response
     * has no member, while null goes on to re-authenticate.
     */
    private void requestUserInfo(final String grant, final String tag, final ResultListener callback) {

        SkpayLog.logWarn("performUserInfoRequest");
        // The grant is kept in the callback so the follow-up request made after token
        // authentication uses the same grant.
        authClient.requestAuthenticate(grant, tag, new AuthenticateCallback(callback, tag, grant));
    }

    /**
     * Requests user info with the stored grant and tag "empty"; a code of 1 carries the payment
     * methods as a JSON array. With a null id it only checks that the list is non-empty. Otherwise
     * it looks for an entry whose identifier equals the id: with ids ["a", "b"], id "b" matches at
     * index 1 and succeeds if still signed in, while id "c" ends with -12.
     */
    private void checkPaymentMethodId(final String paymentMethodId, final ResultListener callback) {
        SkpayLog.logWarn("checkUserAndPaymentMethodId");

        requestUserInfo(authorizationGrant, "empty", new ResultListener() {
            @Override
            public void onResult(int code, String message) {
                if (code == 1) {
                    try {
                        JSONArray array = new JSONArray(message);

                        if (paymentMethodId == null) {
                            if (array.length() == 0) {
                                notifyResult(callback, -11, "No payment method");
                                return;
                            }
                            notifyResult(callback, 1, "Success");
                            return;
                        }

                        for (int index = 0; array.length() > index; index++) {
                            JSONObject object = array.getJSONObject(index);
                            String methodId = object.getString("identifier");

                            if (paymentMethodId.equals(methodId)) {
                                // The stored authenticate object and signedIn are checked again,
                                // giving -7 when either is missing even though the method exists.
                                if (PaymentPreferences.getInstance(context).getAuthenticate() != null && signedIn) {
                                    notifyResult(callback, 1, "Success");
                                } else {
                                    notifyResult(callback, -7, "Need sign in");
                                }
                                return;
                            }
                        }

                        notifyResult(callback, -12, "paymentMethodId not found");

                    } catch (JSONException e) {
                        // A message that is not a JSON array, or an entry without an identifier,
                        // ends here as -1.
                        SkpayLog.logDebugException(e.getMessage(), e);
                        notifyResult(callback, -1, "Error");
                    }
                } else {
                    // Failure codes from the user info request, such as -5 or -10, pass through
                    // unchanged.
                    notifyResult(callback, code, message);
                }
            }
        });
    }

    /**
     * Relays the fetchAdditionalAuth result to the listener on the main thread;
     * AuthenticateCallback calls this with the authenticated context.
     */
    final void authenticate(String token, final ResultListener callback) {
        authenticator.fetchAdditionalAuth(token, new Authenticator.AuthListener() {
            @Override
            public void onResult(int code, String msg) {
                notifyResult(callback, code, msg);
            }
        });
    }

    /**
     * Checks run in a fixed order, OS level, network, rooting, then initialization, and the first
     * failure wins. Returns true only when all pass. On false the failure has already been
     * reported, so callers just return, except for a rooted device with a null callback, which
     * reports nothing.
     */
    private boolean checkPreconditions(final ResultListener callback) {
        int code = -1;
        String message = "";

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            code = -6;
            message = "Not supported";
        } else if (DeviceInfo.isUnknownNetwork(context)) {
            code = -5;
            message = "No network";
        } else if (DeviceInfo.isRooted(context)) {
            // Rooted device: report it to the caller and send a rooting event log
            if (callback != null) {
                // The root info string is sent as the -4 message and then parsed as a JSON array;
                // if parsing fails the method returns false after -4 was already sent, and no
                // event is sent.
                String rootInfo = DeviceInfo.getRootInfoJson(context);

                notifyResult(callback, -4, rootInfo);

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("event", "rooting");
                    JSONObject messageObject = new JSONObject();
                    messageObject.put("apps", new JSONArray(rootInfo));

                    JSONObject deviceInfo = new JSONObject();
                    deviceInfo.put("mode", Build.MODEL);
                    deviceInfo.put("manufacturer", Build.MANUFACTURER);
                    deviceInfo.put("osVersion", Build.VERSION.RELEASE);
                    deviceInfo.put("osName", "Android");
                    messageObject.put("deviceInfo", deviceInfo);
                    jsonObject.put("message", messageObject.toString());
                } catch (JSONException exception) {
                    exception.printStackTrace();
                    return false;
                }
                SkpayLog.logWarn("Log : " + jsonObject.toString());
                // The event goes out through requestTokenVerify and its response is only logged;
                // it never changes the result already reported.
                AuthApi.getInstance(context).requestTokenVerify(jsonObject.toString(), new ApiService.TypedCallback() {
                    @Override
                    public void onSuccess(int code, Object response, Object tag) {
                        logResponse(code, (String) response, tag);
                    }

                    @Override
                    public void onFailure(int code, String response, Object tag) {
                        SkpayLog.logTrace("code : " + code  + " response : " + response);
                    }

                    public void logResponse(int code, String response, Object tag) {
                        SkpayLog.logWarn("code : " + code  + " response : " + response);
                    }
                });
            }

            // Rooted devices fail here with or without a callback.
            return false;
        } else if (initialized) {
            return true;
        } else {
            code = -2;
            message = "Not initialized";
        }

        // Reports whichever of -6, -5 or -2 was chosen above.
        notifyResult(callback, code, message);

        return false;
    }

    /**
     * Passes only after preconditions, sign-in, a set lock screen (when lockScreenCheck is on) and
     * at least one payment method; ReadyCheckCallback then calls startFingerprintAuth, and that
     * result is the final answer.
     */
    public void ensureReady(final ResultListener callback) {
        if (!checkPreconditions(callback)) {
            return;
        }

        if (PaymentPreferences.getInstance(context).getAuthenticate() == null || !signedIn) {
            notifyResult(callback, -7, "Need sign in");
            return;
        }

        if (lockScreenCheck && !DeviceInfo.isScreenLockSet(context)) {
            notifyResult(callback, -13, "Disable lock screen");
            return;
        }

        checkPaymentMethodId(null, new ReadyCheckCallback(callback));
    }

    /**
     * Marks the manager initialized and clears signedIn, so a stored authenticate object alone is
     * not enough after re-initialising. The lock-screen choice is stored and pushed to the current
     * authenticator.
     */
    public void init(EnvironmentType envType, boolean checkLockScreen) {
        SkpayLog.logWarn("_func_");
        initialized = true;
        signedIn = false;

        lockScreenCheck = checkLockScreen;
        SkpayLog.logVerbose("checkLockScreen : " + checkLockScreen);
        authenticator.setLockScreenChecked(lockScreenCheck);

        // Prepare TLSv1.2 support on old Android versions
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            try {
                ProviderInstaller.installIfNeeded(context);
                SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
                sslContext.init(null, null, null);
                sslContext.createSSLEngine();
            } catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException | NoSuchAlgorithmException | KeyManagementException e) {
                // Any failure is only printed, and init continues without the TLS setup.
                e.printStackTrace();
            }
        }

        AdIdManager.fetchAdId(context, null);

        // The values do not follow enum order: null gives 0, DEVELOPMENT 1, PRODUCTION_STG 3 and
        // PRODUCTION 2.
        if (envType == null) {
            SkPayStateHolder.setValue(0);
        } else {
            switch (envType) {
                case DEVELOPMENT:
                    SkPayStateHolder.setValue(1);
                    break;

                case PRODUCTION_STG:
                    SkPayStateHolder.setValue(3);
                    break;

                case PRODUCTION:
                    SkPayStateHolder.setValue(2);
                    break;
            }
        }
    }

    /**
     * Same as performSettingForId with a null user id.
     */
    public void performSetting(final PageType pageType, final ResultListener callback) {
        performSettingForId(pageType, null, callback);
    }

    public void performSettingForId(final PageType pageType, final String userId, final ResultListener callback) {
        SkpayLog.logWarn("performSetting");

        if (!checkPreconditions(callback)) {
            return;
        }

        // Held in a one-element array so SettingCallback can replace it with the authenticate
        // object stored by the user info request.
        final ResAuthenticate[] authenticate = {PaymentPreferences.getInstance(context).getAuthenticate()};
        if (authenticate[0] == null || !signedIn) {
            notifyResult(callback, -7, "Need sign in");
            return;
        }

        // The literal "empty" is looked up as a payment method id, so unless a method carries that
        // identifier the check ends with -12 or -11, and SettingCallback lets both through to
        // openSettingMenu.
        checkPaymentMethodId("empty", new SettingCallback(callback, pageType, userId, authenticate));
    }


    /**
     * Stores the grant for later user info requests and calls startSignInOp; it does not set
     * signedIn.
     */
    public void performAuthorize(String authorizationGrant, final ResultListener callback) {
        if (!checkPreconditions(callback)) {
            return;
        }

        if (TextUtils.isEmpty(authorizationGrant)) {
            notifyResult(callback, -3, "authorizationGrant is empty");
            return;
        }

        this.authorizationGrant = authorizationGrant;

        authenticator.startSignInOp(authorizationGrant, new Authenticator.AuthListener() {
            @Override
            public void onResult(int code, String msg) {
                notifyResult(callback, code, msg);
            }
        });
    }

    /**
     * Stores the grant and migration flag, then requests user info with a null tag so
     * AuthenticateCallback may authenticate and re-request; MigrationCallback receives whatever
     * that chain reports.
     */
    public void performSignIn(String authorizationGrant, boolean migrationMode, final ResultListener callback) {
        SkpayLog.logWarn("performSignIn");

        if (!checkPreconditions(callback)) {
            return;
        }

        if (TextUtils.isEmpty(authorizationGrant)) {
            notifyResult(callback, -3, "authorizationGrant is empty");
            return;
        }

        this.migrationMode = migrationMode;
        this.authorizationGrant = authorizationGrant;
        requestUserInfo(authorizationGrant, null, new MigrationCallback(callback));
    }


    /**
     * Runs without precondition or sign-in checks and only queries the authenticator.
     */
    public boolean isMigrationNeeded() {
        return authenticator.isPinlessEnabled("migration") || authenticator.isPinlessAvailable();
    }

    /**
     * After the usual checks it hands the stored authenticatedContext to deregisterDevice and
     * relays that result.
     */
    public void verifyAuthenticatedContext(final ResultListener callback) {
        if (!checkPreconditions(callback)) {
            return;
        }

        if (PaymentPreferences.getInstance(context).getAuthenticate() == null || !signedIn) {
            notifyResult(callback, -7, "Need sign in");
            return;
        }

        String authenticatedContext = PaymentPreferences.getInstance(context).getAuthenticate().authenticatedContext;
        authenticator.deregisterDevice(authenticatedContext, new Authenticator.AuthListener() {
            @Override
            public void onResult(int code, String message) {
                notifyResult(callback, code, message);
            }
        });
    }

    /**
     * Picks one of three paths. With a stored authenticated token and no forceAuth it calls
     * authenticateWithToken. Failing that, a stored seed for this method is returned as the
     * message with code 1 and no request. Otherwise it confirms the method exists and then calls
     * startAuthWithFlag. forceAuth true always takes the last path.
     */
    public void performPaymentMethodCheck(final String paymentMethodId, final boolean forceAuth, final ResultListener callback) {
        SkpayLog.logVerbose("checkLockScreen : " + lockScreenCheck);

        if (!checkPreconditions(callback)) {
            return;
        }

        int code = -1;
        String message = "";

        if (TextUtils.isEmpty(paymentMethodId)) {
            code = -3;
            message = "paymentMethodId is empty";
        } else {
            ResAuthenticate authenticate = PaymentPreferences.getInstance(context).getAuthenticate();

            if (authenticate == null || !signedIn) {
                code = -7;
                message = "Need sign in";
            } else {
                String authenticatedToken = PaymentPreferences.getInstance(context).getAuthenticatedToken();
                String authorizationSeed = PaymentPreferences.getInstance(context).getAuthorizationSeed(paymentMethodId);

                if (!TextUtils.isEmpty(authenticatedToken) && !forceAuth) {
                    String token = authenticate.authenticatedContext;
                    authenticator.authenticateWithToken(token, paymentMethodId, new Authenticator.AuthListener() {
                        @Override
                        public void onResult(int code, String msg) {
                            if (code == 1) {
                                notifyResult(callback, 1, msg);
                            } else {
                                notifyResult(callback, code, msg);
                            }
                        }
                    });

                } else if (!TextUtils.isEmpty(authorizationSeed) && !forceAuth) {
                    notifyResult(callback, 1, authorizationSeed);
                } else {
                    checkPaymentMethodId(paymentMethodId, new PaymentMethodCallback(paymentMethodId, forceAuth, callback));
                }
                // Each signed-in path has reported or will report on its own, so the shared report
                // below is skipped.
                return;
            }
        }

        // Reached only for -3 and -7.
        notifyResult(callback, code, message);
    }


    /**
     * Runs once checkPaymentMethodId has matched the id while signed in, then calls
     * startAuthWithFlag and relays its result.
     */
    class PaymentMethodCallback implements ResultListener {
        final String paymentMethodId;

        final boolean forceAuth;
        final ResultListener callback;

        PaymentMethodCallback(String paymentMethodId, boolean forceAuth, ResultListener callback) {
            this.paymentMethodId = paymentMethodId;
            this.forceAuth = forceAuth;
            this.callback = callback;
        }

        @Override
        public void onResult(final int code, String message) {
            if (code == 1) {
                String token = PaymentPreferences.getInstance(context).getAuthenticate().authenticatedContext;
                authenticator.startAuthWithFlag(token, paymentMethodId, forceAuth, new PaymentMethodAuthCallback());

            } else {
                notifyResult(callback, code, message);
            }
        }

        class PaymentMethodAuthCallback implements Authenticator.AuthListener {
            @Override
            public void onResult(int code, String msg) {
                SkpayLog.logWarn("code :" + code + "\nresponse : " + msg);
                notifyResult(callback, code, msg);
            }
        }
    }

    /**
     * A code of 1 means the user info response listed at least one payment method; only then is
     * startFingerprintAuth called.
     */
    class ReadyCheckCallback implements ResultListener {
        final ResultListener callback;

        ReadyCheckCallback(ResultListener callback) {
            this.callback = callback;
        }

        @Override
        public void onResult(int code, String message) {
            if (code == 1) {
                String token = PaymentPreferences.getInstance(context).getAuthenticate().authenticatedContext;
                authenticator.startFingerprintAuth(token, new ReadyCheckAuthCallback());

            } else {
                notifyResult(callback, code, message);
            }
        }

        class ReadyCheckAuthCallback implements Authenticator.AuthListener {
            @Override
            public void onResult(int code, String message) {
                SkpayLog.logWarn("code :" + code + "\nresponse : " + message);
                notifyResult(callback, code, message);
            }
        }
    }

    /**
     * Handles the user info response. With migrationMode off and a member holding two payment
     * methods, it reports 1 with those methods as JSON. With no member and a null tag it
     * authenticates, reads authenticatedToken from the result and requests user info again with
     * that token as tag. If the second response still has no member it reports -7 when
     * dormantMember is set, or -11 otherwise, rather than authenticating again.
     */
    class AuthenticateCallback implements ApiService.TypedCallback<ResAuthenticate> {

        final ResultListener callback;
        final String tag;
        final String grant;

        AuthenticateCallback(ResultListener callback, String tag, String grant) {
            this.callback = callback;
            this.tag = tag;
            this.grant = grant;
        }

        @Override
        public void onSuccess(int code, ResAuthenticate response, Object tag) {
            // Sign-in state and the stored response are updated before branching, even when the
            // result is -11 or -7.
            signedIn = true;
            PaymentPreferences.getInstance(context).setAuthenticate(response);

            if (response.member != null && !migrationMode) {
                if (response.member.serviceContext.paymentMethods.size() == 0) {
                    notifyResult(callback, -11, "No payment method");
                } else {
                    // Serialized as a JSON array, the format checkPaymentMethodId parses.
                    String result = new Gson().toJson(response.member.serviceContext.paymentMethods);
                    notifyResult(callback, 1, result);
                }
            } else if (!migrationMode && this.tag != null) {
                if (response.dormantMember) {
                    notifyResult(callback, -7, "Need sign in");
                } else {
                    notifyResult(callback, -11, "No payment method");
                }
            } else {
                // Cleared here so the follow-up request made with the token can take the member
                // branch.
                migrationMode = false;
                handleAuthenticate(response);
            }
        }

        private void handleAuthenticate(ResAuthenticate response) {
            authenticate(response.authenticatedContext, new AuthenticatedTokenCallback());
        }

        /**
         * Maps the HTTP status to a result code: 0 to -5, 404 to -10, 401 or 403 to -9, and
         * anything else, e.g. 500, to -1. signedIn is left unchanged.
         */
        @Override
        public void onFailure(int status, String response, Object tag) {
            int resultCode;
            String resultMessage;
            if (status == 0) {
                resultCode = -5;
                resultMessage = "No network";
            } else if (status == 404) {
                resultCode = -10;
                resultMessage = "Nonmember";
            } else if (status != 401 && status != 403) {
                resultCode = -1;
                resultMessage = "Error";
            } else {
                resultCode = -9;
                resultMessage = "Fail authenticate";
            }

            notifyResult(callback, resultCode, resultMessage);

            SkpayLog.logDebug("[11Pay] code : " + status + " response : " + response);
        }

        /**
         * Continues after token authentication by re-requesting user info with the token as tag
         * and reporting straight to the original caller.
         */
        class AuthenticatedTokenCallback implements ResultListener {
            @Override
            public void onResult(final int code, final String message) {
                if (code == 1) {
                    try {
                        JSONObject object = new JSONObject(message);
                        String accessToken = object.getString("authenticatedToken");
                        requestUserInfo(grant, accessToken, callback);

                    } catch (JSONException ex) {
                        // A result without an authenticatedToken string is reported as -9.
                        SkpayLog.logError(ex.getMessage());
                        notifyResult(callback, -9, "Fail authenticate");
                        SkpayLog.logDebug("[11Pay] code : " + code + " response : " + message);
                    }
                } else {
                    notifyResult(callback, code, message);
                }
            }
        }
    }

    /**
     * Stops on 0, -1, -10 and -7; any other code, including 1, -11, -12 or -5, still opens the
     * page. For example, an id check ending in -12 reloads the stored authenticate object and
     * calls openSettingMenu with its authenticated context.
     */
    class SettingCallback implements ResultListener {
        final ResultListener callback;
        final PageType pageType;
        final String settingId;
        final ResAuthenticate[] authenticates;

        SettingCallback(ResultListener callback, PageType pageType, String settingId, ResAuthenticate[] authenticates) {
            this.callback = callback;
            this.pageType = pageType;
            this.settingId = settingId;
            this.authenticates = authenticates;
        }

        @Override
        public void onResult(final int code, String message) {
            if (code == 0 || code == -1 || code == -10 || code == -7) {
                notifyResult(callback, code, message);
            } else {
                authenticates[0] = PaymentPreferences.getInstance(context).getAuthenticate();

                // With nothing stored, openSettingMenu gets a null token.
                String token = (authenticates[0] != null) ? authenticates[0].authenticatedContext : null;
                authenticator.openSettingMenu(pageType, token, settingId, new SettingAuthCallback());
            }
        }

        class SettingAuthCallback implements Authenticator.AuthListener {
            @Override
            public void onResult(int code, String msg) {
                notifyResult(callback, code, msg);
            }
        }
    }

    /**
     * Runs after the sign-in chain whatever its code. When both a "migration" seed and an
     * authenticate object are stored it registers the seed first and then still reports the
     * sign-in result; otherwise it reports that result at once.
     */
    class MigrationCallback implements ResultListener {
        final ResultListener callback;

        MigrationCallback(ResultListener callback) {
            this.callback = callback;
        }

        @Override
        public void onResult(final int code, String message) {
            String authorizationSeed = PaymentPreferences.getInstance(context).getAuthorizationSeed("migration");

            ResAuthenticate authenticate = PaymentPreferences.getInstance(context).getAuthenticate();

            if (!TextUtils.isEmpty(authorizationSeed) && authenticate != null) {
                String authenticatedContext = authenticate.authenticatedContext;
                try {
                    authenticator.registerAuthorizationSeed(authenticatedContext, authorizationSeed,
                            new MigrationAuthCallback(code, message));
                    return;

                } catch (JSONException e) {
                    // A JSONException while registering falls through to report the original
                    // result.
                    e.printStackTrace();
                }
            }

            notifyResult(callback, code, message);
        }

        class MigrationAuthCallback implements Authenticator.AuthListener {
            final int originalCode;
            final String originalMessage;

            MigrationAuthCallback(int code, String message) {
                this.originalCode = code;
                this.originalMessage = message;
            }

            @Override
            public void onResult(int code, String msg) {
                // The registration's own code and message are ignored.
                notifyResult(callback, originalCode, originalMessage);
            }
        }
    }
}
