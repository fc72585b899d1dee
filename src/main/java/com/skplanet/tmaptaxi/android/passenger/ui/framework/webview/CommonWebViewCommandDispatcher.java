/*
 * Decides by URI scheme whether a web view link should be handled by starting another app instead
 * of being loaded. shouldIntercept sends each supported scheme to one handler, and each handler
 * starts an activity through the stored context. It returns true so the web view stops loading.
 * When the URI carries clearCurrentTask=y it returns false instead. http and https links go to an
 * external browser unless setHttpHandledInternally(true) was called. Unknown schemes are left to
 * the web view.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.framework.webview;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.skplanet.tmaptaxi.android.passenger.ui.framework.navigator.DeepLinkHelper;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.navigator.Navigator;
import com.skt.tts.commonlib.log.Logger;
import com.skt.tts.commonlib.util.StringUtil;
import com.skt.tts.commonlib.webview.UrlFilter;

import java.net.URISyntaxException;

public class CommonWebViewCommandDispatcher implements UrlFilter {

    private final String TAG = "CommonWebViewCommandDispatcher";


    /**
     * Only openInBrowser adds FLAG_ACTIVITY_NEW_TASK; the other handlers start activities with
     * this context as it is.
     */
    private Context context;

    /**
     * While false, which is the default, every scheme starting with http is sent to the external
     * browser.
     */
    private boolean httpHandledInternally;


    public CommonWebViewCommandDispatcher(Context context) {
        this.httpHandledInternally=false;
        this.context=context;
    }

    public void setHttpHandledInternally(boolean httpHandledInternally) {
        this.httpHandledInternally = httpHandledInternally;
    }


    @Override public boolean shouldIntercept(Uri uri) {

        if(uri == null) return false;

        String scheme = uri.getScheme();

        if(StringUtil.isEmpty(scheme)) return false;

        boolean clearCurrentTask = !uri.isOpaque() && "y".equalsIgnoreCase(uri.getQueryParameter("clearCurrentTask"));
        // The prefix test matches both http and https. When httpHandledInternally is true these
        // schemes fall through, and unless a later branch takes them the method returns false.
        if(!httpHandledInternally &&
                scheme.toLowerCase().startsWith("http")) { //그외에는 외부 브라우져로 처리하도록 함.
            openInBrowser(uri);
            // True tells the web view not to load the URI. With clearCurrentTask=y the handler
            // still runs, but false is returned.
            return !clearCurrentTask;
        }else if(scheme.equals("intent")) {
            openIntentUri(uri);
            return !clearCurrentTask;
        }else if(scheme.startsWith("tel")) {
            dial(uri);
            return !clearCurrentTask;
        }else if(scheme.startsWith("market")) {
            openMarket(uri);
            return !clearCurrentTask;
        }else if(scheme.equals("tmaptaxi")) {
            // The current task is cleared before the deep link opens, so the new screen starts
            // after the clear.
            if (clearCurrentTask) Navigator.getInstance().clearCurrentTask();
            openDeepLink(uri);
            return !clearCurrentTask;
        }else if(scheme.startsWith("mailto")) {
            composeEmail(uri);
            return !clearCurrentTask;
        }else if(scheme.startsWith("sms")) {
            composeSms(uri);
            return !clearCurrentTask;
        }else {
            return false;
        }

    }


    private void openInBrowser(Uri uri) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // 처리할 앱이 없으면 마켓의 해당 패키지 페이지로 이동
    private void openIntentUri(Uri uri) {
        // parseIntent returns null on a syntax error, and in that case nothing is launched.
        Intent intent = parseIntent(uri);
        if(intent == null) return;

        PackageManager pm = context.getPackageManager();
        // The activity is resolved before starting it. If nothing matches, the user is sent to the
        // store page for the intent's package. With no package set, nothing happens.
        ResolveInfo resolveInfo = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if(resolveInfo != null) {
            context.startActivity(intent);
        } else if(intent.getPackage() != null) {
            Intent marketIntent = new Intent("android.intent.action.VIEW");
            marketIntent.setData(Uri.parse("market://details?id="+ intent.getPackage()));
            try {
                context.startActivity(marketIntent);
            } catch (ActivityNotFoundException e) {
                Logger.errorWithThrowable(TAG, "openIntentUri Exception ", e);
            }
        }
    }

    private void dial(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.errorWithThrowable(TAG, "dial Exception ", e);
        }
    }

    private void openMarket(Uri uri) {
        // parseUri with URI_INTENT_SCHEME turns a plain market: URI into an ACTION_VIEW intent
        // whose data is that URI.
        Intent intent = parseIntent(uri);
        if(intent != null) {
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Logger.errorWithThrowable(TAG, "openMarket Exception ", e);
            }
        }
    }

    private void openDeepLink(Uri uri) {
        DeepLinkHelper.openDeepLink(context, uri);
    }

    private void composeEmail(Uri uri) {
        // SENDTO with a mailto: URI opens a mail composer addressed to the URI's recipient;
        // composeSms does the same with sms: URIs.
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.errorWithThrowable(TAG, "composeEmail Exception ", e);
        }
    }

    private void composeSms(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.errorWithThrowable(TAG, "composeSms Exception ", e);
        }
    }

    private Intent parseIntent(Uri uri) {
        try {
            Intent intent = Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME);
            // Adding BROWSABLE and clearing the component and selector means the intent resolves
            // only through its action, data, categories and package. Only activities declared
            // browsable can match.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            return intent;
        } catch (URISyntaxException e) {
            Logger.errorWithThrowable(TAG, "getPreferIntent Excetion ", e);
            return null;
        }
    }
}
