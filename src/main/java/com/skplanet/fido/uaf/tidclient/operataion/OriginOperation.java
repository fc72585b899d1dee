/*
 * Policy-check request: the channel-binding string goes through the three-argument base
 * constructor, so it is sent as the message extra. The result is expected to carry
 * CHECK_POLICY_RESULT.
 */
package com.skplanet.fido.uaf.tidclient.operataion;

import android.app.Activity;
import android.content.Intent;

import com.skplanet.fido.uaf.tidclient.UafIntentType;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.authenticator.AuthenticatorStatus;

public class OriginOperation extends AbstractOperation {
    private static final String TAG = OriginOperation.class.getSimpleName();

    OriginOperation(Activity activity, String channelBindingStr, OperationCallback operationCallback, boolean isDebug) {
        super(activity, 2, channelBindingStr, isDebug);
        setOperationCallback(operationCallback);
    }

    /**
     * Adds the origin extra to the pending intent, so it must be called before execute.
     */
    public void setOrigin(String origin) {
        mIntent.putExtra("origin", origin);
    }

    @Override
    protected String getUafIntentType() {
        return UafIntentType.CHECK_POLICY_RESULT.name();
    }

    /**
     * Success is reported through onError with the OK code rather than through onComplete, so
     * callback code must treat an OK code in onError as a passed check.
     */
    @Override
    protected void handleSuccess(Intent intent) {
        invokeOnError((short) AuthenticatorStatus.OK.getCode());
    }

    @Override
    protected String getTag() {
        return TAG;
    }
}
