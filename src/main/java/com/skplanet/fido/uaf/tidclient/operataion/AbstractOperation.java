/*
 * Base for FIDO UAF client operations that launch ComboActivity through an explicit Intent and
 * report the outcome to an OperationCallback. The constructors build the intent with the FIDO
 * operation action, the UAF MIME type, a UAFIntentType extra, and optional message, responseCode
 * and channelBindings extras. Subclasses add their own extras and override getTag, and usually
 * getUafIntentType and handleSuccess. Callers set a request code, call execute, then pass the
 * activity result to setResult. setResult checks the returned intent and calls either
 * handleSuccess or the callback's onError.
 */
package com.skplanet.fido.uaf.tidclient.operataion;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.skplanet.fido.uaf.tidclient.UafIntentType;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.authenticator.AuthenticatorStatus;
import com.skplanet.fido.uaf.tidclient.util.Logger;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

abstract class AbstractOperation implements Operation {
    /**
     * getTag runs during base-class field initialisation, before subclass instance fields are set,
     * so overrides must not depend on instance state; the static constants returned here satisfy
     * that.
     */
    private String TAG = getTag();
    private static final String SKP_FIDO_COMBO_CLASS_NAME = "com.skplanet.fido.uaf.tidclient.combolib.ComboActivity";
    protected Activity mActivity;
    protected Intent mIntent;
    /**
     * Stays 0 unless setRequestCode is called before execute.
     */
    private int mRequestCode;
    private OperationCallback mOperationCallback;

    AbstractOperation(Activity activity, int operationCode, boolean isDebug) {
        mActivity = activity;
        mIntent = new Intent("org.fidoalliance.intent.FIDO_OPERATION");
        mIntent.setType("application/fido.uaf_client+json");
        mIntent.setClassName(mActivity, SKP_FIDO_COMBO_CLASS_NAME);
        mIntent.putExtra("UAFIntentType", UafIntentType.valueOf(operationCode));
    }

    AbstractOperation(Activity activity, int operationCode, String uafMessage, boolean isDebug) {
        this(activity, operationCode, isDebug);
        mIntent.putExtra("message", uafMessage);

    }

    /**
     * Stored as a short, so values outside the short range wrap; for example, 70000 becomes 4464.
     */
    AbstractOperation(Activity activity, int operationCode, String uafMessage, int responseCode, boolean isDebug) {
        this(activity, operationCode, uafMessage, isDebug);
        mIntent.putExtra("responseCode", (short) responseCode);
    }

    AbstractOperation(Activity activity, int operationCode, String uafMessage, String channelBindings, boolean isDebug) {
        this(activity, operationCode, uafMessage, isDebug);
        mIntent.putExtra("channelBindings", channelBindings);
    }


    abstract protected String getTag();

    /**
     * Returns false when no activity handles the intent; otherwise the result arrives later
     * through the caller's activity result and must be passed to setResult.
     */
    @Override
    public boolean execute() {
        try {
            mActivity.startActivityForResult(mIntent, mRequestCode);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    @Override
    public Operation setRequestCode(int requestCode) {
        mRequestCode = requestCode;

        return this;
    }

    /**
     * Success needs both an OK status in the intent and RESULT_OK; for example, RESULT_OK with a
     * missing errorCode extra yields ERR_UNKNOWN and goes to onError.
     */
    @Override
    public void setResult(int receivedRequestCode, int resultCode, Intent intent) {
        Logger.debug(TAG, "setResult requestCode: " + receivedRequestCode + ", resultCode: " + resultCode
                + ", IntentData: ");

        dumpIntent(intent);

        int errorCode = getErrorCode(intent);

        if (AuthenticatorStatus.OK.getCode() == errorCode
                && Activity.RESULT_OK == resultCode) {
            handleSuccess(intent);
        } else {
            invokeOnError(errorCode);
        }

    }


    /**
     * Checks, in order, for a null intent, a UAFIntentType that differs from getUafIntentType, and
     * a missing or empty componentName; any failure gives ERR_UNKNOWN. Only an intent that passes
     * all three checks has its errorCode extra read, and that extra also defaults to ERR_UNKNOWN.
     */
    private int getErrorCode(Intent intent) {
        if (intent == null) {
            Logger.debug(TAG, "Intent data is null");
            return AuthenticatorStatus.ERR_UNKNOWN.getCode();
        }

        String receivedUafIntentType = intent.getStringExtra("UAFIntentType");
        // The base getUafIntentType throws, so this check, and with it setResult, works only in
        // subclasses that override it.
        if (receivedUafIntentType == null || !receivedUafIntentType.equals(getUafIntentType())) {
            Logger.error(TAG, "UafIntentType is null or received UafIntentType differs from request");
            return AuthenticatorStatus.ERR_UNKNOWN.getCode();
        }

        String componentName = intent.getStringExtra("componentName");
        if (componentName == null || componentName.equals("")) {
            Logger.error(TAG, "Invalid component name of FIDO Client");
            return AuthenticatorStatus.ERR_UNKNOWN.getCode();
        }

        return intent.getShortExtra("errorCode", (short) AuthenticatorStatus.ERR_UNKNOWN.getCode());
    }

    private List<ResolveInfo> getListOfInstalledFIDOClient() {
        PackageManager packageManager = mActivity.getPackageManager();
        List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(mIntent,
                PackageManager.MATCH_DEFAULT_ONLY);

        return resolveInfoList;
    }

    private ComponentName getSelectedFIDOClientComponentName() {
        ComponentName componentName = null;
        List<ResolveInfo> resolveInfo = getListOfInstalledFIDOClient();

        if (resolveInfo.size() > 0) {
            ActivityInfo activityInfo = resolveInfo.get(0).activityInfo;
            Logger.error(TAG, "Package Name: " + activityInfo.packageName);
            Logger.error(TAG, "Name: " + activityInfo.name);
            componentName = new ComponentName(activityInfo.packageName, activityInfo.name);
        }

        return componentName;
    }

    /**
     * Default throws; subclasses that receive results override it with their expected result type
     * name.
     */
    protected String getUafIntentType() {
        throw new UnsupportedOperationException();
    }

    protected void handleSuccess(Intent intent) {
        throw new UnsupportedOperationException();
    }

    protected void setOperationCallback(OperationCallback callback) {
        mOperationCallback = callback;
    }

    /**
     * Both invoke methods need setOperationCallback to have run first, as the subclass
     * constructors do.
     */
    protected void invokeOnComplete(String response) {
        mOperationCallback.onComplete(response);
    }

    protected void invokeOnError(int errorCode) {
        mOperationCallback.onError(errorCode);
    }

    /**
     * Logs every extra as key=value; a null intent or one without extras logs nothing.
     */
    public void dumpIntent(Intent i) {
        Bundle bundle = i != null ? i.getExtras() : null;
        if (bundle != null) {
            Set<String> keys = bundle.keySet();
            Iterator<String> it = keys.iterator();
            Logger.debug(TAG, "Dumping Intent start");
            while (it.hasNext()) {
                String key = it.next();
                Logger.debug(TAG, "[" + key + "=" + bundle.get(key) + "]");
            }
            Logger.debug(TAG, "Dumping Intent end");
        }
    }
}
