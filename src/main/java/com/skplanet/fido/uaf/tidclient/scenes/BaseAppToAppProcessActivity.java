/*
 * A short-lived activity that routes one app-to-app request and finishes once the pending RpClient
 * callback has been answered. onCreate reads INTENT_TYPE and does one of three things: it starts
 * the FIDO flow, it opens the consent web screen for a result, or it hands over an authorize
 * result at once; an unknown type finishes at once. In the FIDO flow the activity registers itself
 * as RpClient's listener and passes results of activities it did not start to
 * RpClient.onActivityResult. It ends in onResult when a final result arrives. Each pending
 * callback is taken from RpClient and then removed there.
 */
package com.skplanet.fido.uaf.tidclient.scenes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.skplanet.fido.uaf.tidclient.RpClient;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.authenticator.AuthenticatorStatus;
import com.skplanet.fido.uaf.tidclient.data.AuthorizeResult;
import com.skplanet.fido.uaf.tidclient.data.FidoAuthorizeData;
import com.skplanet.fido.uaf.tidclient.data.FidoProcessResult;
import com.skplanet.fido.uaf.tidclient.data.FidoResult;
import com.skplanet.fido.uaf.tidclient.data.OIDCError;
import com.skplanet.fido.uaf.tidclient.util.Logger;
import com.skplanet.fido.uaf.tidclient.util.RpInterface;

/**
 * The app-to-app screens' logic, chosen by the INTENT_TYPE extra:
 * <ul>
 * <li>INTENT_REQUEST_FIDO: runs the FIDO operation of an authorize challenge (Reg 2, Auth 3,
 * Dereg 5) through RpClient.getUAFRequest, the FIDO client and sendUAFResponse, and answers
 * RpClient's pending FIDO callback;</li>
 * <li>INTENT_REQUEST_WEB_CONSENT: shows the consent page and answers the pending consent
 * callback;</li>
 * <li>INTENT_RESULT_TYPE_AUTHORIZE: hands an authorize result (process type 81 code, 82 tokens, 83
 * scheme, 84 error) to the pending login callback.</li>
 * </ul>
 */
public class BaseAppToAppProcessActivity extends Activity implements RpClient.FidoListener {
    private static final String TAG = BaseAppToAppProcessActivity.class.getSimpleName();
    /**
     * Request code of the consent screen; any other request code in onActivityResult belongs to
     * the FIDO flow and goes to RpClient.
     */
    private static final int REQUEST_CONSENT = 100;

    private int requestType;
    /**
     * Taken from the challenge; onResult reports it unless the server's response carries its own.
     */
    private String transactionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String type = intent.getStringExtra("INTENT_TYPE");
        if (TextUtils.equals(type, "INTENT_REQUEST_FIDO")) {
            requestFido(intent);
        } else if (TextUtils.equals(type, "INTENT_REQUEST_WEB_CONSENT")) {
            // All extras of the launching intent are copied so the consent screen gets the same
            // parameters; its result comes back under REQUEST_CONSENT.
            Intent consent = new Intent(this, RpCustomWebActivity.class);
            consent.putExtras(intent);
            startActivityForResult(consent, REQUEST_CONSENT);
        } else if (TextUtils.equals(type, "INTENT_RESULT_TYPE_AUTHORIZE")) {
            deliverAuthorizeResult(intent);
            // An authorize result needs no screen, so the activity closes right after handing it
            // over.
            finish();
        } else {
            finish();
        }
    }

    private void requestFido(Intent intent) {
        // Static Logger and RpClient settings are applied before the request starts; the defaults
        // are logging off, locale on, auto next step on cancel but not on error.
        Logger.setEnabled(intent.getBooleanExtra("INTENT_FIDO_LOG", false));
        RpClient.setLanguage(intent.getBooleanExtra("INTENT_FIDO_LOCALE", true));
        RpClient.setFidoOption(intent.getBooleanExtra("isAutoNextStepByCancel", true), intent.getBooleanExtra("isAutoNextStepByError", false));
        FidoAuthorizeData data = new FidoAuthorizeData(intent.getStringExtra("INTENT_FIDO_CHALLENGE"));
        transactionId = data.getTransactionId();
        // The op is compared ignoring case, and anything else, including a missing op, becomes 3;
        // e.g. "dereg" gives 5 and "Auth" gives 3.
        requestType = "Reg".equalsIgnoreCase(data.getOp()) ? 2 : "Dereg".equalsIgnoreCase(data.getOp()) ? 5 : 3;

        Bundle bundle = new Bundle();
        // A popArm value of "PIN" in any case picks PIN; any other value or none picks FINGER.
        bundle.putSerializable("fidoType", "PIN".equalsIgnoreCase(data.popArm()) ? RpClient.FidoType.PIN : RpClient.FidoType.FINGER);
        // Set before getUAFRequest so this activity is the listener that receives the request's
        // onResult and onFailure.
        RpClient.setListener(this);
        RpClient.getUAFRequest(this, transactionId, data.getUserName(), requestType,
                intent.getStringExtra("INTENT_FIDO_ACR_VALUES"), intent.getBooleanExtra("INTENT_FIDO_SYNC_STATE", false), bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CONSENT) {
            deliverConsent(resultCode, data);
            finish();
        } else {
            RpClient.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    /**
     * 0 operation done, 2 deregistered and 4 session answered are successes; 1 (the server's
     * follow-up request) waits for the next step; anything else fails.
     */
    @Override
    public void onResult(FidoProcessResult result) {
        Logger.d(TAG, "FIDO result : " + result);
        RpInterface.RpFidoResultCallback callback = RpClient.getRpFidoResultCallback();
        // Code 1 keeps the activity and the callback alive for the server's follow-up step;
        // nothing is delivered yet.
        if (result.resultCode == 1) return;
        if (result.resultCode == 0 || result.resultCode == 2 || result.resultCode == 4) {
            FidoResult fidoResult = new FidoResult();
            fidoResult.setTransactionId(transactionId);
            // Without a server response only the challenge's transaction ID is reported; a
            // transaction ID from the server replaces it.
            if (result.serverResponse != null) {
                fidoResult.setStatusCode(result.serverResponse.getStatusCode());
                fidoResult.setLocation(result.serverResponse.getLocation());
                if (result.serverResponse.getTransactionId() != null) fidoResult.setTransactionId(result.serverResponse.getTransactionId());
            }
            if (callback != null) callback.onResponse(fidoResult);
        } else if (callback != null) {
            // The error text is errorDescription if present, else message.
            OIDCError error = new OIDCError(result.resultCode, result.errorDescription != null ? result.errorDescription : result.message);
            error.setErrorResult(result.result);
            callback.onFailure(error);
        }
        // Reached for every final result, even with no callback registered, so the activity closes
        // in every case except code 1.
        RpClient.removeRpFidoCallback();
        finish();
    }

    @Override
    public void onFailure(int errorCode, FidoProcessResult result) {
        // A failure whose result still reads 0 would pass as a success in onResult, so it is
        // rebuilt with errorCode; e.g. errorCode 7 with resultCode 0 reaches onResult as 7 and is
        // reported as a failure.
        onResult(result.resultCode == 0 ? new FidoProcessResult(errorCode, result.message) : result);
    }

    private void deliverConsent(int resultCode, Intent data) {
        RpInterface.RpClientAccessToeknCallback callback = RpClient.getRpConsentCallBack();
        // Removed before the null check, so the pending consent callback is cleared on every path.
        RpClient.removeRpConsentCallBack();
        if (callback == null) return;
        // A missing result intent gives a null type and so ends in the failure branch.
        String functionType = data == null ? null : data.getStringExtra("INTENT_WEB_CALLBACK_TYPE");
        // Only RESULT_OK with a known callback type counts as success; the second value handed to
        // onResponseToken is the client ID extra.
        if (resultCode == RESULT_OK && TextUtils.equals(functionType, "code")) {
            callback.onResponseCode(data.getStringExtra("INTENT_WEB_CALLBACK_CODE"));
        } else if (resultCode == RESULT_OK && TextUtils.equals(functionType, "accessToken")) {
            callback.onResponseToken(data.getStringExtra("INTENT_WEB_CALLBACK_ACCESS_TOKEN"), data.getStringExtra("INTENT_WEB_CALLBACK_CLIENT_ID"));
        } else {
            // A cancelled or non-OK result, or an unknown type, is reported as USER_CANCELLED.
            callback.onFailure(new OIDCError(AuthenticatorStatus.USER_CANCELLED));
        }
    }

    private void deliverAuthorizeResult(Intent intent) {
        RpInterface.RpClientLoginCallbackByProvider callback = RpClient.getLoginCallbackByConsumer();
        // Cleared before the null check, as with the consent callback.
        RpClient.removeLoginCallbackByConsumer();
        if (callback == null) return;
        // A missing process type reads as 0 and takes the same code branch as 81.
        int processType = intent.getIntExtra("INTENT_AUTHORIZE_PROCESS_TYPE", 0);
        if (processType == 84) {
            // The error arrives as JSON in the "message" extra and is parsed with Gson; its code
            // and description become the failed AuthorizeResult.
            OIDCError error = new Gson().fromJson(intent.getStringExtra("message"), OIDCError.class);
            callback.onFailure(new AuthorizeResult(error.getCode(), error.getErrorDescription()));
            return;
        }
        // Every type other than 84 reports OK; 82 carries a token and a client ID, and all other
        // types carry a callback code.
        AuthorizeResult result = new AuthorizeResult(AuthenticatorStatus.OK);
        if (processType == 82) {
            result.setAccessToken(intent.getStringExtra("INTENT_WEB_CALLBACK_ACCESS_TOKEN"));
            result.setClientId(intent.getStringExtra("INTENT_WEB_CALLBACK_CLIENT_ID"));
        } else {
            String code = intent.getStringExtra("INTENT_WEB_CALLBACK_CODE");
            // Without a code extra, the intent's whole data URI string is passed on as the code.
            result.setCallBackCode(code != null ? code : intent.getDataString());
        }
        callback.onResponse(result);
    }
}
