/*
 * Static entry points that start FIDO UAF client operations from an Android activity and read
 * their results back from the returned Intent. Each starter checks the activity, builds an
 * operation through OperationFactory, sets a request code and returns what execute reports. The
 * codes are fixed (0 for policy check, 1 for discover, 6 for notify) except for UAF operations,
 * which take the caller's code. The isExplicit overloads pass true to the factory and otherwise
 * fall back to the plain variant. The result readers share getErrorCode, which checks the Intent
 * before any payload extra is read, so a payload is returned only on OK status.
 */
package com.skplanet.fido.uaf.tidclient;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.skplanet.fido.uaf.tidclient.combolib.authenticator.authenticator.AuthenticatorStatus;
import com.skplanet.fido.uaf.tidclient.operataion.AuthenticationOperation;
import com.skplanet.fido.uaf.tidclient.operataion.Operation;
import com.skplanet.fido.uaf.tidclient.operataion.OperationCallback;
import com.skplanet.fido.uaf.tidclient.operataion.OperationFactory;
import com.skplanet.fido.uaf.tidclient.util.Logger;

public class NativeInterface {
    private static final String TAG = NativeInterface.class.getSimpleName();

    /**
     * A null activity is logged and reported as false, and no operation is created.
     */
    public static boolean discover(Activity activity, OperationCallback operationCallback) {
        if (activity == null) {
            Logger.info(TAG, "activity is null");
            return false;
        }
        Operation op = OperationFactory.createDiscoverOperation(activity, operationCallback, false);
        return op.setRequestCode(1).execute();
    }

    /**
     * With isExplicit false this delegates to the two-argument discover, which then does the null
     * check.
     */
    public static boolean discover(Activity activity, OperationCallback operationCallback, boolean isExplicit) {
        if (isExplicit) {
            if (activity == null) {
                Logger.info(TAG, "activity is null");
                return false;
            }
            Operation op = OperationFactory.createDiscoverOperation(activity, operationCallback, true);
            return op.setRequestCode(1).execute();
        }
        return discover(activity, operationCallback);
    }

    /**
     * Returns the discoveryData extra only when getErrorCode yields OK; a null Intent, a
     * mismatched intent type or a missing component name gives ERR_UNKNOWN and therefore null.
     */
    public static String getDiscoverResult(Intent data) {
        int errCode = getErrorCode(data, UafIntentType.DISCOVER_RESULT.name());

        if (AuthenticatorStatus.OK.getCode() != errCode) {
            return null;
        }
        return data.getStringExtra("discoveryData");
    }

    public static boolean checkPolicy(Activity activity, String message, OperationCallback operationCallback) {
        if (activity == null) {
            Logger.info(TAG, "activity is null");
            return false;
        }

        Operation operation = OperationFactory.createCheckPolicyOperation(activity, message, operationCallback, false);
        return operation.setRequestCode(0).execute();
    }

    public static boolean checkPolicy(Activity activity, String message, OperationCallback operationCallback, boolean isExplicit) {
        if (isExplicit) {
            if (activity == null) {
                Logger.info(TAG, "activity is null");
                return false;
            }
            Operation op = OperationFactory.createCheckPolicyOperation(activity, message, operationCallback, true);

            return op.setRequestCode(0).execute();
        }
        return checkPolicy(activity, message, operationCallback);
    }

    /**
     * True only when the Intent passes getErrorCode's checks and carries the OK code; there is no
     * payload to read.
     */
    public static boolean getCheckPolicyResult(Intent data) {
        int errCode = getErrorCode(data, UafIntentType.CHECK_POLICY_RESULT.name());
        return AuthenticatorStatus.OK.getCode() == errCode;
    }

    /**
     * The caller picks the request code, so the activity result has to be matched against that
     * same value; the user name is set before the code and then the operation executes.
     */
    public static boolean processUAFOperation(Activity activity, String userName, String message, String channelBinding, OperationCallback operationCallback, int requestCode) {
        if (activity == null) {
            Logger.info(TAG, "activity is null");
            return false;
        }

        AuthenticationOperation op = OperationFactory.createProcessUafOperation(activity, message, channelBinding, operationCallback, false);
        return op.setUserName(userName)
                .setRequestCode(requestCode)
                .execute();
    }

    public static boolean processUAFOperation(Activity activity, String userName, String message,
                                              String channelBinding, OperationCallback operationCallback, int requestCode,
                                              boolean isExplicit, Bundle args) {
        if (isExplicit) {
            if (activity == null) {
                Logger.info(TAG, "activity is null");
                return false;
            }
            // args is dereferenced, so it must not be null when isExplicit is true; a missing key
            // gives null, which the cast passes on to the setters.
            RpClient.FidoType fidoType = (RpClient.FidoType) args.getSerializable("fidoType");
            RpClient.FidoType nextFidoType = (RpClient.FidoType) args.getSerializable("nextFidoType");

            AuthenticationOperation op = OperationFactory.createProcessUafOperation(activity, message, channelBinding, operationCallback, true);
            return op.setUserName(userName)
                    .setFidoType(fidoType)
                    .setNextFidoType(nextFidoType)
                    .setRequestCode(requestCode)
                    .execute();
        }
        return processUAFOperation(activity, userName, message, channelBinding, operationCallback, requestCode);
    }

    /**
     * Returns the message extra only on OK status; every failure gives null, and only getErrorCode
     * tells the failures apart.
     */
    public static String getProcessUAFOperation(Intent data) {
        int errCode = getErrorCode(data, UafIntentType.UAF_OPERATION_RESULT.name());
        if (AuthenticatorStatus.OK.getCode() != errCode) {
            return null;
        }
        return data.getStringExtra("message");
    }

    public static boolean notifyUAFResult(Activity activity, String uafResponse, int responseCode) {
        if (activity == null) {
            Logger.info(TAG, "activity is null");
            return false;
        }
        Operation op = OperationFactory.createNotifyUafResultOperation(activity, uafResponse, responseCode, false);
        return op.setRequestCode(6).execute();
    }

    public static boolean notifyUAFResult(Activity activity, String uafResponse, int responseCode, boolean isExplicit) {
        if (isExplicit) {
            if (activity == null) {
                Logger.info(TAG, "activity is null");
                return false;
            }
            Operation op = OperationFactory.createNotifyUafResultOperation(activity, uafResponse, responseCode, true);

            return op.setRequestCode(6).execute();
        }
        return notifyUAFResult(activity, uafResponse, responseCode);
    }

    /**
     * Checks the result Intent in three steps: it must be non-null, its UAFIntentType extra must
     * equal the expected name, and componentName must be non-empty. The first failed step returns
     * ERR_UNKNOWN's code. For example, a DISCOVER_RESULT reply checked against CHECK_POLICY_RESULT
     * fails at step two.
     */
    public static int getErrorCode(Intent data, String responseIntent) {
        if (data == null) {
            Logger.info(TAG, "Intent data is null");
            return AuthenticatorStatus.ERR_UNKNOWN.getCode();
        }

        String rcvIntent = data.getStringExtra("UAFIntentType");
        if (rcvIntent == null || !rcvIntent.equals(responseIntent)) {
            Logger.warn(TAG, "UafIntentType is null or received UafIntentType differs from request");
            return AuthenticatorStatus.ERR_UNKNOWN.getCode();
        }

        String compName = data.getStringExtra("componentName");
        if (compName != null && !compName.equals("")) {
            // The status is read as a short extra, falling back to ERR_UNKNOWN when absent, and
            // widened to int for comparison with AuthenticatorStatus codes.
            return data.getShortExtra("errorCode", (short) AuthenticatorStatus.ERR_UNKNOWN.getCode());
        } else {
            Logger.warn(TAG, "Invalid component name of FIDO Client");
            return AuthenticatorStatus.ERR_UNKNOWN.getCode();
        }
    }

}
