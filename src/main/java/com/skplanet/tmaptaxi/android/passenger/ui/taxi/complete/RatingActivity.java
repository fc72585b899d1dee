/*
 * Opens a web page where the passenger rates the driver of the current call. The page URL is built
 * from the web base URL read at construction, a fixed path, the current call id from
 * CallStatusMachine and the rating passed in the launching intent. The same URL is both loaded and
 * used to decide whether a navigated URL should start this activity again.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.complete;

import com.skplanet.tmaptaxi.android.passenger.business.callstatus.CallStatusMachine;
import com.skplanet.tmaptaxi.android.passenger.business.callstatus.ICallStatusMachine;
import com.skplanet.tmaptaxi.android.passenger.config.ReleaseManager;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.ICallInfo;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.webview.WebViewActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RatingActivity extends WebViewActivity {
    public static final Companion Companion = new Companion(null);

    /**
     * Read once in the constructor from ReleaseManager. No separator is added after it, so it must
     * already end where the path can be appended.
     */
    private final String baseUrl;

    private final String ratingPath;

    @Override // com.skplanet.tmaptaxi.android.passenger.ui.framework.webview.WebViewActivity
    protected int getTitleBarMode() {
        return 0;
    }

    @Override // com.skplanet.tmaptaxi.android.passenger.ui.framework.webview.WebViewActivity
    protected String getIntentUrl() {
        return setupToolbar();
    }

    @Override // com.skplanet.tmaptaxi.android.passenger.ui.framework.webview.WebViewActivity
    public boolean shouldOverrideUrl(String url) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        // The rating URL is rebuilt on each call, so the comparison uses the call id and rating
        // current at that moment.
        return startActivityIfMatch(url, setupToolbar(), RatingActivity.class, 0);
    }

    public RatingActivity() {
        ReleaseManager instance = ReleaseManager.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(instance, "ReleaseManager.getInstance()");
        String webUrl = instance.getWebUrl();
        this.baseUrl = webUrl;
        this.ratingPath = "driver-rating";
    }

    /**
     * Returns the id of the call currently held by CallStatusMachine. The Kotlin checks throw if
     * the machine or its call info is null.
     */
    private final long initWebView() {
        ICallStatusMachine instance = CallStatusMachine.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(instance, "CallStatusMachine.getInstance()");
        ICallInfo callInfo = instance.getCallInfo();
        Intrinsics.checkExpressionValueIsNotNull(callInfo, "CallStatusMachine.getInstance().callInfo");
        return callInfo.getCallId();
    }

    private final int readIntentExtras() {
        // Falls back to 5 when the launching intent carries no RATING extra.
        return getIntent().getIntExtra("RATING", 5);
    }

    private final String setupToolbar() {
        // Example: base B, call id 42 and rating 4 give "Bdriver-rating/42?rating=4". The call id
        // and rating are read anew on every call.
        return this.baseUrl + this.ratingPath + "/" + initWebView() + "?rating=" + readIntentExtras();
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
