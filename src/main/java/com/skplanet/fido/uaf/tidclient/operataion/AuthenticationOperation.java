/*
 * Authentication request: sends the UAF message and channel bindings to the combo activity and, on
 * success, returns the response message through the callback's onComplete. Chainable setters add
 * userName, fidoType and nextFidoType extras, and setOrigin adds origin. All of them only change
 * the pending intent, so they must be called before execute.
 */
package com.skplanet.fido.uaf.tidclient.operataion;

import android.app.Activity;
import android.content.Intent;

import com.skplanet.fido.uaf.tidclient.RpClient;
import com.skplanet.fido.uaf.tidclient.UafIntentType;

public class AuthenticationOperation extends AbstractOperation {
    private static final String TAG = AuthenticationOperation.class.getSimpleName();

    AuthenticationOperation(Activity activity, String uafMessage, String channelBindingStr, OperationCallback operationCallback, boolean isDebug) {
        super(activity, 4, uafMessage, channelBindingStr, isDebug);
        setOperationCallback(operationCallback);
    }

    public AuthenticationOperation setUserName(String username) {
        mIntent.putExtra("userName", username);
        return this;
    }

    public AuthenticationOperation setFidoType(RpClient.FidoType fidoType) {
        mIntent.putExtra("fidoType", fidoType.name());
        return this;
    }

    /**
     * A null type stores an empty string, so the nextFidoType extra exists after any call.
     */
    public AuthenticationOperation setNextFidoType(RpClient.FidoType fidoType) {
        if (fidoType == null) {
            mIntent.putExtra("nextFidoType", "");
        } else {
            mIntent.putExtra("nextFidoType", fidoType.name());
        }
        return this;
    }

    public void setOrigin(String origin) {
        mIntent.putExtra("origin", origin);
    }


    @Override
    protected String getUafIntentType() {
        return UafIntentType.UAF_OPERATION_RESULT.name();
    }

    @Override
    protected void handleSuccess(Intent intent) {
        // The returned message extra may be null if the result intent lacks it; it is passed on
        // unchanged.
        invokeOnComplete(intent.getStringExtra("message"));
    }

    @Override
    protected String getTag() {
        return TAG;
    }
}
