/*
 * Turns a page's JavaScript alert into a native AlertDialog built on the given context.
 */
package tid.sktelecom.ssolib.http;

import android.app.AlertDialog;
import android.content.Context;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the sign-in pages' alerts as dialogs of the app.
 */
public class SSOChromeClient extends WebChromeClient {

    private final Context context;

    public SSOChromeClient(Context context) {
        this.context = context;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> result.confirm())
                .setOnCancelListener(dialog -> result.cancel())
                .show();
        // Returning true tells the web view that the alert is handled here; the page stays blocked
        // until OK confirms the JsResult or a cancel cancels it.
        return true;
    }
}
