/*
 * Serves one FIDO UAF intent per launch. onCreate dispatches on the UAFIntentType extra: discovery
 * and policy checks are answered at once, and a UAF operation is parsed in processUafOperation.
 * That method builds the final challenge and hands an ASM command to an AuthenticatorSession. The
 * session calls back through AsmCallback: initSignature starts user verification (a fingerprint
 * scan or the device credential screen), and finishOperation turns the authenticator's response
 * into the reply message. The fields set in processUafOperation are read by those later callbacks.
 * Every branch ends in reply, which sets the result and finishes the activity.
 */
package com.skplanet.fido.uaf.tidclient.combolib;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.skplanet.fido.uaf.tidclient.RpClient;
import com.skplanet.fido.uaf.tidclient.UafIntentType;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.AsmCallback;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.AsmServiceImpl;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.message.CommandResponse;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.message.KeyHandleRequest;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.message.RegisterResponse;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.message.RegistrationRequest;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.message.SignRequest;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.message.SignResponse;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.authenticator.AuthenticatorDefaults;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.authenticator.AuthenticatorSession;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.authenticator.AuthenticatorStatus;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.authenticator.FingerprintAuthenticator;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.model.AuthenticatorInfo;
import com.skplanet.fido.uaf.tidclient.combolib.client.protocol.transport.UAFMessage;
import com.skplanet.fido.uaf.tidclient.uafmessage.common.Authenticator;
import com.skplanet.fido.uaf.tidclient.uafmessage.common.DiscoveryData;
import com.skplanet.fido.uaf.tidclient.uafmessage.common.Version;
import com.skplanet.fido.uaf.tidclient.util.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.Charset;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tid.sktelecom.ssolib.R;

/**
 * The FIDO UAF client with its ASM and authenticator, reached through the
 * org.fidoalliance.intent.FIDO_OPERATION intent: discovery, policy check, and the Reg, Auth and
 * Dereg operations of a UAF request message, whose user verification is a fingerprint scan (or the
 * lock-screen PIN for the PIN authenticator).
 */
public class ComboActivity extends Activity implements AsmCallback {
    private static final String TAG = ComboActivity.class.getSimpleName();
    /**
     * URL-safe Base64 without padding or line breaks, used to encode fcParams.
     */
    private static final int B64 = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
    /**
     * Same value as UAFProtocolTag.TAG_ATTESTATION_BASIC_SURROGATE. It is sent as the attestation
     * type of each registration.
     */
    private static final int ATTESTATION_BASIC_SURROGATE = 0x3E08;
    /**
     * Request code of the device credential screen. onActivityResult ignores results carrying any
     * other code.
     */
    private static final int REQUEST_PIN = 1;

    private final Gson gson = new Gson();
    private AsmServiceImpl asm;
    private FingerprintAuthenticator authenticator;
    private AuthenticatorSession session;
    private JSONObject request;
    private String op;
    private String appId;
    private String userName;
    private String fcParams;
    private String callerId;
    private int authenticatorIndex;
    private String keyType;
    /**
     * Holds the signature handed to initSignature while the device credential screen is open, so
     * onActivityResult can pass it on to the session.
     */
    private Signature pinSignature;

    /**
     * These callbacks fire only after initSignature has started a scan, and by then
     * processUafOperation has already created the session they use.
     */
    private final FingerprintManager.AuthenticationCallback authCallback = new FingerprintManager.AuthenticationCallback() {
        @Override
        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
            // Passes the Signature from the CryptoObject that the accepted fingerprint unlocked to
            // the session, which signs with it.
            session.onUserVerified(result.getCryptoObject().getSignature());
        }

        // A finger that was read but not matched only updates the prompt text. The scan keeps
        // running, so the user can try again.
        @Override
        public void onAuthenticationFailed() {
            ((TextView) findViewById(R.id.fido_message)).setText(AuthenticatorStatus.AUTHORIZE_FAIL.getMessage());
        }

        @Override
        public void onAuthenticationError(int errorCode, CharSequence errString) {
            // Every sensor error, whatever errorCode it carries, reaches the session as
            // USER_CANCELLED.
            session.onUserFailed(AuthenticatorStatus.USER_CANCELLED.getCode());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String type = getIntent().getStringExtra("UAFIntentType");
        // Uses the facet ID from RpClient when one is returned and falls back to the package name.
        // It is used as the facet ID in the final challenge and as the caller ID in ASM requests.
        callerId = RpClient.getFacetID(this);
        if (callerId == null) callerId = getPackageName();
        // Created before the dispatch because discover() also reads authenticator information from
        // it.
        authenticator = new FingerprintAuthenticator(this, authCallback);
        if (UafIntentType.DISCOVER.name().equals(type)) {
            reply(UafIntentType.DISCOVER_RESULT, AuthenticatorStatus.OK.getCode(), "discoveryData", gson.toJson(discover()));
        } else if (UafIntentType.CHECK_POLICY.name().equals(type)) {
            // Answers OK without reading any policy from the intent.
            reply(UafIntentType.CHECK_POLICY_RESULT, AuthenticatorStatus.OK.getCode(), null, null);
        } else if (UafIntentType.UAF_OPERATION.name().equals(type)) {
            processUafOperation();
        } else {
            // completion status of an operation: nothing is left to do
            finish();
        }
    }

    private DiscoveryData discover() {
        List<Authenticator> authenticators = new ArrayList<>();
        // Adds one entry per key type, in the order FPT then PIN. Each entry uses only the aaid
        // and assertion scheme of the first AuthenticatorInfo built for that type.
        for (String keyType : new String[]{"FPT", "PIN"}) {
            AuthenticatorInfo info = authenticator.buildAuthenticatorInfos(keyType).get(0);
            Authenticator item = new Authenticator();
            item.setAaid(info.getAaid());
            item.setAssertionScheme(info.getAssertionScheme());
            authenticators.add(item);
        }
        // Version 1.0 is both the only supported version and the client version.
        Version version = new Version((short) 1, (short) 0);
        return new DiscoveryData(Collections.singletonList(version), "SK planet", version, authenticators);
    }

    private void processUafOperation() {
        try {
            UAFMessage message = gson.fromJson(getIntent().getStringExtra("message"), UAFMessage.class);
            // Only the first message of the protocol message array is handled. A missing header or
            // "op" throws a JSONException, which the catch below reports as ERR_UNKNOWN.
            request = new JSONArray(message.getUafProtocolMessage()).getJSONObject(0);
            JSONObject header = request.getJSONObject("header");
            op = header.getString("op");
            appId = header.optString("appID");
            // A request without an appID uses the caller's facet ID as its appID.
            if (TextUtils.isEmpty(appId)) appId = callerId;
            userName = request.optString("username", getIntent().getStringExtra("userName"));
            // Only the exact value PIN selects the PIN authenticator. Any other value, or no
            // fidoType extra, selects FPT.
            keyType = RpClient.FidoType.PIN.name().equals(getIntent().getStringExtra("fidoType")) ? "PIN" : "FPT";
            authenticatorIndex = AuthenticatorDefaults.getIndexForKeyId(AuthenticatorDefaults.getKeyIdForType(keyType));
            asm = new AsmServiceImpl(this);
            session = new AuthenticatorSession(authenticator, this, keyType);

            // Builds the final challenge from appID, the server challenge, the facet ID and the
            // channel binding, then Base64url-encodes its JSON into fcParams. The same fcParams
            // goes into the authenticator command and, unchanged, into the response.
            JsonObject finalChallenge = new JsonObject();
            finalChallenge.addProperty("appID", appId);
            finalChallenge.addProperty("challenge", request.optString("challenge"));
            finalChallenge.addProperty("facetID", callerId);
            String channelBindings = getIntent().getStringExtra("channelBindings");
            // A missing or empty channelBindings extra becomes an empty JSON object, so the field
            // is always present.
            finalChallenge.add("channelBinding", gson.fromJson(TextUtils.isEmpty(channelBindings) ? "{}" : channelBindings, JsonObject.class));
            fcParams = Base64.encodeToString(gson.toJson(finalChallenge).getBytes(Charset.forName("UTF-8")), B64);

            if ("Reg".equals(op)) {
                JsonObject args = new JsonObject();
                args.addProperty("appID", appId);
                args.addProperty("username", userName);
                args.addProperty("finalChallenge", fcParams);
                args.addProperty("attestationType", ATTESTATION_BASIC_SURROGATE);
                // Starts the registration. The outcome comes back later through initSignature and
                // finishOperation, not from this call.
                session.process(asm.buildRegistrationMessage(authenticatorIndex, gson.fromJson(args, RegistrationRequest.class), callerId));
            } else if ("Auth".equals(op)) {
                JsonObject args = new JsonObject();
                args.addProperty("appID", appId);
                // The keys to sign with are every keyID listed in the request's accepted policy.
                args.add("keyIDs", acceptedKeyIds());
                args.addProperty("finalChallenge", fcParams);
                session.process(asm.buildAuthenticationMessage(authenticatorIndex, gson.fromJson(args, SignRequest.class), callerId, null, userName));
            } else if ("Dereg".equals(op)) {
                // Issues one deregistration command per listed authenticator. An entry without a
                // keyID throws and ends in an ERR_UNKNOWN reply.
                JSONArray keys = request.getJSONArray("authenticators");
                for (int i = 0; i < keys.length(); i++) {
                    JsonObject args = new JsonObject();
                    args.addProperty("appID", appId);
                    args.addProperty("keyID", keys.getJSONObject(i).getString("keyID"));
                    session.process(asm.buildDeregistrationMessage(authenticatorIndex, gson.fromJson(args, KeyHandleRequest.class), callerId));
                }
                // The OK reply with an empty message is sent right after the commands are issued.
                // finishOperation returns immediately for Dereg, so this is the only reply for
                // that operation.
                reply(UafIntentType.UAF_OPERATION_RESULT, AuthenticatorStatus.OK.getCode(), "message", "");
            } else {
                reply(UafIntentType.UAF_OPERATION_RESULT, AuthenticatorStatus.ERR_UNKNOWN.getCode(), null, null);
            }
        } catch (Exception e) {
            Logger.error(TAG, "UAF operation failed : " + e);
            // An AsmException becomes NOT_FOUND_FIDO_BY_PROVIDER. Every other exception, including
            // JSON and Gson parse errors, becomes ERR_UNKNOWN.
            int code = e instanceof com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.AsmException
                    ? AuthenticatorStatus.NOT_FOUND_FIDO_BY_PROVIDER.getCode() : AuthenticatorStatus.ERR_UNKNOWN.getCode();
            reply(UafIntentType.UAF_OPERATION_RESULT, code, null, null);
        }
    }

    /**
     * The key IDs of the request policy's accepted authenticators.
     */
    private JsonArray acceptedKeyIds() throws Exception {
        JsonArray keyIds = new JsonArray();
        // The policy's "accepted" field is an array of arrays of match criteria. A missing policy
        // or accepted array throws.
        JSONArray accepted = request.getJSONObject("policy").getJSONArray("accepted");
        for (int i = 0; i < accepted.length(); i++) {
            JSONArray set = accepted.getJSONArray(i);
            for (int j = 0; j < set.length(); j++) {
                JSONArray ids = set.getJSONObject(j).optJSONArray("keyIDs");
                // Criteria without keyIDs add nothing, and duplicates are kept. For example,
                // [[{keyIDs:[a]}],[{aaid:x},{keyIDs:[b,c]}]] gives [a,b,c].
                for (int k = 0; ids != null && k < ids.length(); k++) keyIds.add(ids.getString(k));
            }
        }
        return keyIds;
    }

    private void reply(UafIntentType type, int errorCode, String key, String value) {
        Intent data = new Intent();
        data.putExtra("UAFIntentType", type.name());
        data.putExtra("componentName", getComponentName().flattenToString());
        // The error code is put as a short, so codes outside the short range would wrap.
        data.putExtra("errorCode", (short) errorCode);
        if (key != null) data.putExtra(key, value);
        // The result is RESULT_OK only when errorCode is OK. The extras are attached in both
        // cases.
        setResult(errorCode == AuthenticatorStatus.OK.getCode() ? RESULT_OK : RESULT_CANCELED, data);
        finish();
    }

    /**
     * The fingerprint authenticator verifies with the sensor, the PIN authenticator with the
     * device's lock-screen PIN.
     */
    @Override
    public void initSignature(Signature signature, AuthenticatorSession.SessionResult options) {
        if ("PIN".equals(keyType)) {
            // For the PIN key type, the lock-screen credential stands in for the fingerprint.
            // Android returns null here when the device has no secure lock screen, which is
            // reported to the session as USER_NOT_ENROLLED.
            Intent confirm = getSystemService(KeyguardManager.class).createConfirmDeviceCredentialIntent(
                    getString(R.string.fido_combo_authenticator_title), null);
            if (confirm == null) {
                session.onUserFailed(AuthenticatorStatus.USER_NOT_ENROLLED.getCode());
            } else {
                // The signature is stored before the screen starts because the answer arrives
                // later, in onActivityResult.
                pinSignature = signature;
                startActivityForResult(confirm, REQUEST_PIN);
            }
            return;
        }
        // Without sensor hardware or an enrolled fingerprint, the session is failed as
        // USER_NOT_ENROLLED and no prompt is shown.
        if (!authenticator.isFingerprintHardwareAvailable() || !authenticator.hasEnrolledFingerprint()) {
            session.onUserFailed(AuthenticatorStatus.USER_NOT_ENROLLED.getCode());
            return;
        }
        setContentView(R.layout.activity_fido_combo); // the prompt while the sensor waits for a finger
        // The scan is bound to the session's signature, and its outcome arrives in authCallback.
        authenticator.startFingerprintAuth(new FingerprintManager.CryptoObject(signature));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PIN) return;
        if (resultCode == RESULT_OK) {
            // A confirmed credential passes the stored signature to the session. Backing out of
            // the screen reports USER_CANCELLED.
            session.onUserVerified(pinSignature);
        } else {
            session.onUserFailed(AuthenticatorStatus.USER_CANCELLED.getCode());
        }
    }

    @Override
    public void finishOperation(AuthenticatorSession.SessionResult result, boolean validation) {
        // Dereg has already replied in processUafOperation.
        if ("Dereg".equals(op)) return;
        if (result == null || result.getResponse() == null) {
            reply(UafIntentType.UAF_OPERATION_RESULT, AuthenticatorStatus.ERR_UNKNOWN.getCode(), null, null);
            return;
        }
        try {
            CommandResponse response = asm.parseResponse(result.getResponse());
            // A non-OK status from the authenticator becomes the reply's error code unchanged.
            if (response.getResultCode() != AuthenticatorStatus.OK.getCode()) {
                reply(UafIntentType.UAF_OPERATION_RESULT, response.getResultCode(), null, null);
                return;
            }
            // A RegisterResponse completes a registration. Any other response is cast to
            // SignResponse, and a response of another type throws ClassCastException, which ends
            // in ERR_UNKNOWN.
            Object assertion = response instanceof RegisterResponse
                    ? asm.completeRegistration((RegisterResponse) response, appId, callerId, authenticatorIndex, userName)
                    : asm.buildAssertionResponse((SignResponse) response, appId, callerId, authenticatorIndex);
            // The response copies the request's header, adds fcParams and a single assertion, and
            // is wrapped in a one-element array. That array is sent as the uafProtocolMessage of a
            // UAFMessage under the "message" extra.
            JsonObject uafResponse = new JsonObject();
            uafResponse.add("header", gson.fromJson(request.getJSONObject("header").toString(), JsonObject.class));
            uafResponse.addProperty("fcParams", fcParams);
            JsonArray assertions = new JsonArray();
            assertions.add(gson.toJsonTree(assertion));
            uafResponse.add("assertions", assertions);
            JsonArray responses = new JsonArray();
            responses.add(uafResponse);
            reply(UafIntentType.UAF_OPERATION_RESULT, AuthenticatorStatus.OK.getCode(), "message",
                    gson.toJson(new UAFMessage(gson.toJson(responses), null)));
        } catch (Exception e) {
            Logger.error(TAG, "authenticator response : " + e);
            reply(UafIntentType.UAF_OPERATION_RESULT, AuthenticatorStatus.ERR_UNKNOWN.getCode(), null, null);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getCallerId() {
        return callerId;
    }

    @Override
    public String getAppId() {
        return appId;
    }

    @Override
    public String getKeyId() {
        return null;
    }

    /**
     * Results reach this activity only through finishOperation, so these callbacks are left
     * without effect.
     */
    @Override
    public void setResultCode(boolean validation, int resultCode) {
    }

    @Override
    public void setResponseData(byte[] assertion) {
    }

    @Override
    public void setSignature(Signature signature) {
    }

    @Override
    public void showNotification(int displayedTextGroup, int id, CharSequence contentText) {
    }
}
