package tid.sktelecom.ssolib.model;

/**
 * What a sign-in page asks the app to do with a sub web view.
 */
public interface WebViewType {

    enum SUB_WEBVIEW_TYPE {
        OPEN_SUB_WEBVIEW,
        CLOSE_SUB_WEBVIEW,
        OPEN_SUB_POPUP,
        CLOSE_SUB_CALLBACK
    }

    String[] getAccountApp();

    SUB_WEBVIEW_TYPE getWebViewType();

    boolean shouldWebViewCallback();

    String getAccountUrl();

    String getAccountTitle();

    String getCallbackResult();

    boolean getIsSuccess();
}
