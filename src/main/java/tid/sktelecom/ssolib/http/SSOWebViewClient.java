package tid.sktelecom.ssolib.http;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the sign-in pages inside the SDK's web view; a page that finished loading stops the web view's read timeout.
 */
public class SSOWebViewClient extends WebViewClient {

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        SSOWebView webView = (SSOWebView) view;
        if (webView.progressBar != null) {
            webView.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        SSOWebView webView = (SSOWebView) view;
        if (webView.handler != null && webView.timeoutTask != null) {
            webView.handler.removeCallbacks(webView.timeoutTask);
        }
        if (webView.progressBar != null) {
            webView.progressBar.setVisibility(View.GONE);
        }
    }
}
