/*
 * Discovery request: launches the combo activity with no message. When the result has the
 * DISCOVER_RESULT type and an OK status, it passes the discoveryData extra to the callback's
 * onComplete.
 */
package com.skplanet.fido.uaf.tidclient.operataion;

import android.app.Activity;
import android.content.Intent;

import com.skplanet.fido.uaf.tidclient.UafIntentType;

public class DiscoveryOperation extends AbstractOperation {
    private static final String TAG = DiscoveryOperation.class.getSimpleName();

    DiscoveryOperation(Activity activity, OperationCallback operationCallback, boolean isDebug) {
        super(activity, 0, isDebug);
        setOperationCallback(operationCallback);
    }

    @Override
    protected String getUafIntentType() {
        return UafIntentType.DISCOVER_RESULT.name();
    }

    @Override
    protected void handleSuccess(Intent intent) {
        invokeOnComplete(intent.getStringExtra("discoveryData"));
    }

    @Override
    protected String getTag() {
        return TAG;
    }
}
