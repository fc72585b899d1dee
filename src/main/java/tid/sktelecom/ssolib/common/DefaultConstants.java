package tid.sktelecom.ssolib.common;

/**
 * SDK constants and the sign-in server's address, which SSOInterface.setServerURL replaces.
 */
public class DefaultConstants {

    public static final String SDK_VERSION = "4.2.0";

    /** connect and read timeout of one server call, in milliseconds */
    public static final int TIMEOUT = 10000;

    /** https host names are checked as usual */
    public static final boolean ALLOW_ALL_HOSTS = false;

    private static String baseUrl = "https://auth.rideapp.example";

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    /**
     * What the sign-in web pages hand to the app through the web view.
     */
    public enum WebViewProcessType {
        WEBVIEW_MAIN_LOGIN_RESULT,
        WEBVIEW_MAIN_CLOSE,
        WEBVIEW_MAIN_PROCSS,
        WEBVIEW_MAIN_CONNECTION_ERROR,
        WEBVIEW_MAIN_GET_GOOGLE_ACCOUNT,
        WEBVIEW_POPUP_OPEN,
        WEBVIEW_POPUP_CLOSE,
        WEBVIEW_POPUP_RESULT,
        WEBVIEW_OPEN_TASK,
        WEBVIEW_DIALOG_POPUP_OPEN,
        WEBVIEW_REQUEST_PERSON_INFO
    }
}
