/*
 * Static constructors that pick the concrete operation class for each FIDO client request, so most
 * callers see only the Operation interface.
 */
package com.skplanet.fido.uaf.tidclient.operataion;

import android.app.Activity;

public class OperationFactory {

    public static Operation createDiscoverOperation(Activity activity, OperationCallback callback, boolean isDebug) {
        return new DiscoveryOperation(activity, callback, isDebug);
    }

    public static Operation createCheckPolicyOperation(Activity activity, String message, OperationCallback callback, boolean isDebug) {
        return new OriginOperation(activity, message, callback, isDebug);
    }

    /**
     * Returns the concrete AuthenticationOperation type rather than Operation, so its members
     * beyond the interface stay reachable.
     */
    public static AuthenticationOperation createProcessUafOperation(Activity activity, String message, String channelBindings,
                                                                    OperationCallback callback, boolean isDebug) {
        return new AuthenticationOperation(activity, message, channelBindings, callback, isDebug);
    }

    /**
     * Unlike the others, this takes no callback; the UAF response and its response code are passed
     * in directly.
     */
    public static Operation createNotifyUafResultOperation(Activity activity, String uafResponse, int responseCode, boolean isDebug) {
        return new DirectStartOperation(activity, uafResponse, responseCode, isDebug);
    }
}
