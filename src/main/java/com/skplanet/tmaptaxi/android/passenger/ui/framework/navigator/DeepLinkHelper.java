/*
 * Turns an incoming deep-link Uri into an app action. handleDeepLink maps the host to a
 * DeepLinkType, checks registration and home readiness, and then calls the shared INavigator or
 * starts an external activity. Web links go through launchIntentUrl, which may open an intent: url
 * directly, and normalizeUrl, which adds a missing scheme; taxi-call links read their coordinates
 * through parseCoordinate. openDeepLink handles links with no Intent or push and passes -1 as the
 * push id. Navigator.setInstance must have run first, since the navigator is fetched up front and
 * most branches use it.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.framework.navigator;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.skplanet.tmaptaxi.android.passenger.analytics.AnalyticsTool;
import com.skplanet.tmaptaxi.android.passenger.analytics.firebase.FirebasePassengerLogger;
import com.skplanet.tmaptaxi.android.passenger.business.SyncManager;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.StatusRepository;
import com.skplanet.tmaptaxi.android.passenger.repository.preference.AppParameterPreference;
import com.skplanet.tmaptaxi.android.passenger.transport.webview.WebViewUrlConstantsUser;
import com.skt.tts.commonlib.log.Logger;
import com.skt.tts.commonlib.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLEncoder;

public class DeepLinkHelper {
    private static final Double defaultCoordinate = 0.0d;

    private DeepLinkHelper() {
    }

    public static void handleDeepLink(Context context, Intent intent, Uri uri, long pushId) {
        // A null Uri or an empty host ends the call, so no analytics event is sent either.
        if (uri == null || !StringUtil.isNotEmpty(uri.getHost())) {
            return;
        }
        INavigator navigator = Navigator.getInstance();
        DeepLinkType deepLinkType = DeepLinkType.fromHost(uri.getHost());
        // Launch and browser links skip both checks below, so they work before registration and
        // before the home screen is ready.
        boolean hasLaunch = DeepLinkType.WEB_IN_BROWSER.equals(deepLinkType) || DeepLinkType.LAUNCH.equals(deepLinkType);
        // An unregistered user is sent to login, and a registered user whose home is not ready
        // gets home reopened; in both cases this call does not open the link's own target.
        if (!StatusRepository.isRegistered() && !hasLaunch) {
            navigator.goToLogin();
            return;
        }
        if (!StatusRepository.isHomeReady() && !hasLaunch) {
            navigator.reopenHome();
            return;
        }

        // Only the default branch clears this flag. A recognised host therefore counts as handled
        // for the push tracking at the end, unless its branch returns early.
        boolean success = true;

        switch (deepLinkType) {
            case HOME: {
                navigator.goToHome();
            }
            break;
            case SEARCH_START:
            // Both search hosts only reopen home; no query parameter is read.
            case SEARCH_DESTINATION: {
                navigator.reopenHome();
            }
            break;
            case NOTICE: {
                String item = uri.getQueryParameter("item");
                navigator.goToNotice(item);
            }
            break;
            case EVENT: {
                String item = uri.getQueryParameter("item");
                navigator.goToEvent(item);
            }
            break;
            case RIDING_HISTORY: {
                navigator.openWebView(null, WebViewUrlConstantsUser.RIDING_HISTORY_URL, false);
            }
            break;
            case SETTING: {
                navigator.goToSetting();
            }
            break;
            case SETTING_PLACE: {
                navigator.goToSettingPlace();
            }
            break;
            case SETTING_ALARM: {
                navigator.goToSettingAlarm();
            }
            break;
            case SETTING_EASY_MESSAGE: {
            }
            break;
            case TERMS: {
                navigator.goToTerms();
            }
            break;
            case VERSION: {
                navigator.goToVersion();
            }
            break;
            case CUSTOMER_CENTER: {
                navigator.goToCustomerCenter();
            }
            break;
            case CUSTOMER_CENTER_BOARD: {
                navigator.openWebView(null, WebViewUrlConstantsUser.INQUIRIES_URL, false);
            }
            break;
            case LAUNCH: {
                navigator.launch(context);
            }
            break;
            case WEBVIEW:
            case WEB_IN_APP: {
                String title = uri.getQueryParameter("title");
                String url = uri.getQueryParameter("url");
                // Driver-rating urls go straight to openDriverRating with action mode 0 and return
                // at once, so the push tracking at the end is skipped.
                if (url != null && url.contains("driver-rating")) {
                    INavigator currentNavigator = Navigator.getInstance();
                    currentNavigator.openDriverRating(url, 0);
                    return;
                }

                String faqId = uri.getQueryParameter("faqId");
                // Example: url "a/faq?x=1" with faqId "7" becomes "a/faq?x=1&faqId=7", and "a/faq"
                // becomes "a/faq?faqId=7". Nothing is added when either value is empty.
                if (!TextUtils.isEmpty(faqId) && !TextUtils.isEmpty(url)) {
                    url += (url.contains("?") ? "&" : "?") + "faqId=" + faqId;
                }

                // An intent: url that parses is handled entirely by launchIntentUrl. Any other
                // url, or one that fails to parse, opens in the in-app web view once normalizeUrl
                // has added a missing scheme.
                if (!launchIntentUrl(context, url)) {
                    String convertUrl = normalizeUrl(url);
                    if (StringUtil.isNotEmpty(convertUrl)) {
                        navigator.openWebView(title, convertUrl, false);
                    }
                }
            }
            break;
            case WEB_IN_BROWSER: {
                // NEW_TASK lets the browser start even when the given context is not an activity.
                Intent browser = new Intent(Intent.ACTION_VIEW);
                browser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                String url = uri.getQueryParameter("url");
                if (StringUtil.isNotEmpty(url)) {
                    url = normalizeUrl(url);
                    if (StringUtil.isNotEmpty(url)) {
                        browser.setData(Uri.parse(url));
                        try {
                            context.startActivity(browser);
                        } catch (Exception e) {
                            FirebasePassengerLogger.instance.logNonFatal(new FirebasePassengerLogger.NonFatalParam.Builder(e)
                                    .putParam("className", DeepLinkHelper.class.getSimpleName())
                                    .putParam("methodName", "landToTarget")
                                    .build());
                        }
                    }
                }
            }
            break;
            case TAXI_CALL: {
                // Each coordinate falls back to 0.0 when it is absent or not a number, so a link
                // with only a destination still proceeds with a 0.0, 0.0 departure.
                double departureLatitude = parseCoordinate(uri.getQueryParameter("departure_latitude"));
                double departureLongitude = parseCoordinate(uri.getQueryParameter("departure_longitude"));
                String departureName = uri.getQueryParameter("departure_name");
                double destinationLatitude = parseCoordinate(uri.getQueryParameter("destination_latitude"));
                double destinationLongitude = parseCoordinate(uri.getQueryParameter("destination_longitude"));
                String destinationName = uri.getQueryParameter("destination_name");

                // While the service is closing, the call is sent elsewhere. If the com.ubercab
                // package is installed, its link opens with pickup and drop-off filled in;
                // otherwise the store listing for that package opens. Names are URL-encoded as
                // UTF-8, and a null name is sent as an empty string.
                if (AppParameterPreference.isServiceClosing()) {
                    boolean isUberInstalled = isPackageInstalled("com.ubercab", context.getPackageManager());
                    if (isUberInstalled) {
                        try {
                            String viewUrl = "https://m.uber.com/ul/?action=setPickup" + "&pickup[latitude]=" + departureLatitude + "&pickup[longitude]=" + departureLongitude + "&pickup[formatted_address]=" + URLEncoder.encode(departureName == null ? "" : departureName, "utf-8") + "&" + "dropoff[latitude]=" + destinationLatitude + "&dropoff[longitude]=" + destinationLongitude + "&dropoff[formatted_address]=" + URLEncoder.encode(destinationName == null ? "" : destinationName, "utf-8");

                            Logger.error(DeepLinkHelper.class.getSimpleName(), "viewUrl : " + viewUrl);
                            Intent uberintent = new Intent(Intent.ACTION_VIEW);
                            uberintent.setData(Uri.parse(viewUrl));
                            context.startActivity(uberintent);
                        } catch (UnsupportedEncodingException ignored) {
                        }
                    } else {
                        Intent uberintent = new Intent(Intent.ACTION_VIEW);
                        uberintent.setData(Uri.parse("market://details?id=com.ubercab"));
                        try {
                            context.startActivity(uberintent);
                        } catch (ActivityNotFoundException e) {
                            // no store app is available
                        }
                    }
                } else {
                    // With no Intent, the call screen opens directly. With an Intent, the values
                    // are only copied into its extras for whoever handles that Intent next, and no
                    // screen opens here.
                    if (intent == null) {
                        navigator.goToTaxiCall(departureLatitude, departureLongitude, departureName, destinationLatitude, destinationLongitude, destinationName);
                    } else {
                        intent.putExtra("extra_key_departure_latitude", departureLatitude);
                        intent.putExtra("extra_key_departure_longitude", departureLongitude);
                        intent.putExtra("extra_key_departure_name", departureName);
                        intent.putExtra("extra_key_destination_latitude", destinationLatitude);
                        intent.putExtra("extra_key_destination_longitude", destinationLongitude);
                        intent.putExtra("extra_key_destination_name", destinationName);
                    }
                }

                // Tracked for every taxi-call link, whether or not the service is closing; a
                // missing app_code is recorded as "appcode_".
                String appCode = uri.getQueryParameter("app_code");
                AnalyticsTool.trackEvent("/deeplink/taxi_call", "appcode_" + (appCode == null ? "" : appCode));
            }
            break;
            case PAYMENT_REGISTER_WIZARD: {
                navigator.goToPaymentRegisterWizard();
            }
            break;
            case COMMON_INFO: {
                SyncManager.getInstance().refreshCommonInfoIfStale(true);
            }
            break;
            // Reached for NONE, which fromHost returns for an unknown host, and for known hosts
            // that have no case here, such as SEARCH, HISTORY, STAMP and PAYMENT.
            default: {
                FirebasePassengerLogger.instance.logDebug(DeepLinkHelper.class.getSimpleName(),
                        "(" + DeepLinkHelper.class.getSimpleName() + ")[" + "handleDeepLink] Invalid host : " + uri);
                success = false;
            }
            break;
        }

        // The push-tap event is sent only for links that came with a real push id, so
        // openDeepLink's -1 never counts.
        if (success && pushId != -1) {
            AnalyticsTool.trackEvent("/common/pushnoti/admin", "tap_app");
        }
    }

    public static void openDeepLink(Context context, Uri deepLink) {
        handleDeepLink(context, null, deepLink, -1L);
    }

    /**
     * Returns true when the url starts with "intent" and parses, whether the target activity
     * opened or the store page for its package was shown instead; that tells handleDeepLink not to
     * open a web view as well. Returns false for empty urls, non-intent urls and intent urls that
     * fail to parse.
     */
    private static boolean launchIntentUrl(Context context, String url) {
        if (StringUtil.isNotEmpty(url) && url.startsWith("intent")) {
            final Uri parsed = Uri.parse(url);
            Intent in = null;
            try {
                in = Intent.parseUri(parsed.toString(), Intent.URI_INTENT_SCHEME);
            } catch (URISyntaxException e) {
                // an unparsable intent url is not launched
            }
            if (in == null) {
                return false;
            }
            // only allow what a browser could open, never an explicit component
            in.addCategory(Intent.CATEGORY_BROWSABLE);
            in.setComponent(null);
            in.setSelector(null);

            // MATCH_DEFAULT_ONLY counts only activities that accept the default category, which
            // are the ones startActivity can reach for an implicit intent.
            ResolveInfo info = context.getPackageManager().resolveActivity(in, PackageManager.MATCH_DEFAULT_ONLY);
            if (info != null) {
                context.startActivity(in);
                return true;
            } else {
                // When nothing resolves but the intent names a package, that package's store page
                // opens, and a missing store app is ignored. Even with no package named, true is
                // returned so that nothing else is tried.
                String packageName = in.getPackage();
                if (packageName != null) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=" + packageName));
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // no store app is available
                    }
                }
                return true;
            }
        }

        return false;
    }

    private static String normalizeUrl(String url) {
        if (StringUtil.isEmpty(url)) {
            return url;
        }

        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            return "http://" + url;
        }
        return url;
    }

    /**
     * Double.parseDouble throws for null as well as for malformed text, and both cases are caught,
     * so "37.5" yields 37.5 while null or "abc" yields 0.0.
     */
    private static double parseCoordinate(String value) {
        Double coordinate = defaultCoordinate;
        try {
            coordinate = Double.parseDouble(value);
        } catch (Exception ignored) {
        }
        return coordinate;
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package this app cannot see, and that is
     * read as not installed.
     */
    private static boolean isPackageInstalled(String packagename, PackageManager pm) {
        try {
            pm.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
