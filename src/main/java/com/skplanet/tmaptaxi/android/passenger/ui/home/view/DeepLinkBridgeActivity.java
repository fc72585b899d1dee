/*
 * Receives deep-link intents and resolves the target URI, either from the intent data or through
 * Firebase Dynamic Links when the data is null. Control runs onCreate → onNewIntent →
 * checkServiceClosing → handleDeepLink. Before the link is opened, a server request refreshes the
 * service-closing and inquiries-closing preferences. UTM parameters are logged, the URI is stored
 * on the intent, and the link is forwarded to DeepLinkHelper. The activity always finishes itself,
 * so it never stays on screen; the only path that skips handleDeepLink is a Dynamic Links failure.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.home.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.skplanet.tmaptaxi.android.passenger.analytics.AnalyticsTool;
import com.skplanet.tmaptaxi.android.passenger.analytics.firebase.FirebasePassengerLogger;
import com.skplanet.tmaptaxi.android.passenger.application.TaxiPassengerApplication;
import com.skplanet.tmaptaxi.android.passenger.repository.preference.AppParameterPreference;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Restful;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Transaction;
import com.skplanet.tmaptaxi.android.passenger.transport.api.TransactionListener;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common.ResponseDto;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.ServiceClosingData;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.CommonUseCaseActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.navigator.DeepLinkHelper;
import com.skt.tmaptaxi.base.analytics.adbrix.AdBrixTracker;
import com.skt.tts.commonlib.log.Logger;

public class DeepLinkBridgeActivity extends CommonUseCaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launch intent goes through onNewIntent, so a first launch and a re-delivered intent
        // follow the same path.
        onNewIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Makes getIntent() return this intent, because handleDeepLink later stores the URI as an
        // extra on it.
        setIntent(intent);

        AdBrixTracker.instance.trackDeeplink(this);

        Uri uri = intent.getData();
        Logger.debug("DeepLinkBridgeActivity", "uri=" + uri);
        FirebasePassengerLogger.instance.logDebug("DeepLinkBridgeActivity", "Uri : " + uri);

        // The label records only whether data was present, for example "deeplink_uri_ok" or
        // "deeplink_uri_null".
        AnalyticsTool.trackEvent("deeplink", "deeplink_uri_" + (uri == null ? "null" : "ok"), AnalyticsTool.Tool.FIREBASE);

        if (uri == null) {
            // No URI on the intent: resolve it through Firebase Dynamic Links
            com.google.firebase.dynamiclinks.FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
                    .addOnSuccessListener(this, new OnSuccessListener() {

                        @Override
                        public void onSuccess(Object result) {
                            // The result is null when no dynamic link is pending. deepLink then
                            // stays null, and checkServiceClosing still runs and ends in finish
                            // without opening anything.
                            PendingDynamicLinkData dynamicLink = (PendingDynamicLinkData) result;
                            Uri deepLink = null;
                            if (dynamicLink != null) {
                                deepLink = dynamicLink.getLink();
                            }

                            checkServiceClosing(deepLink);
                        }

                    })
                    .addOnFailureListener(this, new OnFailureListener() {

                        @Override
                        public void onFailure(Exception exception) {
                            // On failure the activity finishes without refreshing the closing
                            // flags or logging UTM values.
                            finish();
                        }
                    });
        } else {
            checkServiceClosing(uri);
        }

        setIntent(intent);
    }

    /**
     * Runs last on every successful path. It logs campaign data, records the URI on the intent,
     * opens the URI when it is non-null, and always finishes.
     */
    private void handleDeepLink(Uri data) {
        if (data != null) {
            // String.valueOf turns a missing parameter into the text "null", so a link without
            // utm_source is logged as "cs_null".
            String cs = String.valueOf(data.getQueryParameter("utm_source"));
            String cn = String.valueOf(data.getQueryParameter("utm_campaign"));
            String cm = String.valueOf(data.getQueryParameter("utm_medium"));

            AnalyticsTool.trackEvent("deeplink", "cs_" + cs, AnalyticsTool.Tool.FIREBASE);
            AnalyticsTool.trackEvent("deeplink", "cn_" + cn, AnalyticsTool.Tool.FIREBASE);
            AnalyticsTool.trackEvent("deeplink", "cm_" + cm, AnalyticsTool.Tool.FIREBASE);

            // The campaign bundle is sent only when utm_source exists. Campaign and medium can
            // still be the string "null" if they are absent.
            if (data.getQueryParameter("utm_source") != null) {
                Bundle params = new Bundle();
                params.putString("source", cs);
                params.putString("campaign", cn);
                params.putString("medium", cm);

                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(TaxiPassengerApplication.getAppInstance());
                firebaseAnalytics.logEvent("campaign_details", params);
                firebaseAnalytics.logEvent("app_open", params);
            }
        }
        // The extra is written even when data is null.
        getIntent().putExtra("key_deep_link_URI", data);

        if (data != null) {
            DeepLinkHelper.openDeepLink(DeepLinkBridgeActivity.this, data);
        }
        finish();
    }

    // Refreshes the service-closing flags before the deep link is handled, whatever the result
    private void checkServiceClosing(Uri uri) {
        try {
            // The request runs asynchronously. Both callbacks and the catch block lead to
            // handleDeepLink, so the link is handled whether or not the flags were updated.
            Transaction.create(Restful.getCommonServiceApi().getServiceClosingStatus())
                    .execute(new TransactionListener<ResponseDto<ServiceClosingData>>() {

                        @Override
                        public void onSuccess(retrofit2.Call<ResponseDto<ServiceClosingData>> call, ResponseDto<ServiceClosingData> response, boolean bSuccess, int responseCode) {
                            super.onSuccess(call, response, bSuccess, responseCode);
                            // Each flag changes only on a valid response whose field is non-null.
                            // Only the exact text "true" sets a flag; "TRUE" or "1" store false.
                            if (response.isValid()) {
                                if(response.getData().getData1() != null){
                                    AppParameterPreference.setServiceClosing(response.getData().getData1().equals("true"));
                                }
                                if(response.getData().getData2() != null){
                                    AppParameterPreference.setInquiriesClosing(response.getData().getData2().equals("true"));
                                }
                            }
                            // Runs after the flags are written, so the screen opened by the link
                            // sees the refreshed values.
                            handleDeepLink(uri);
                        }

                        @Override
                        public void onFailure(retrofit2.Call<ResponseDto<ServiceClosingData>> call, Throwable t) {
                            super.onFailure(call, t);
                            handleDeepLink(uri);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            // A request that throws before it is sent is reported as a non-fatal error tagged
            // REQUEST_SERVICE_CLOSING, and the link is still handled.
            FirebasePassengerLogger.instance.logNonFatal(
                    new FirebasePassengerLogger.NonFatalParam.Builder(e)
                            .putParam("tag", "DeepLinkBridgeActivity")
                            .putParam("action", "REQUEST_SERVICE_CLOSING")
                            .build());
            handleDeepLink(uri);
        }
    }
}
