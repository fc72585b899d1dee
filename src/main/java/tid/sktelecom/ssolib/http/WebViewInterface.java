package tid.sktelecom.ssolib.http;

import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import tid.sktelecom.ssolib.SSOInterface;
import tid.sktelecom.ssolib.common.DefaultConstants;
import tid.sktelecom.ssolib.common.Logger;

public class WebViewInterface {
    /**
     * 서버와  통신하기 위한 콜백 인터페이스
     */
    public interface OnResultFromServer {
        void onResult(DefaultConstants.WebViewProcessType type, String msg);
        String onResult(DefaultConstants.WebViewProcessType type);
        void onResult(DefaultConstants.WebViewProcessType type, String msg1, String msg2);
    }

    private OnResultFromServer listener;

    public WebViewInterface(OnResultFromServer listener) {
        this.listener = listener;
    }

    /**
     * 로그인 결과 전달
     */
    @JavascriptInterface
    public void loginResult(String data) {
        Logger.debug(data);
        if (listener != null) {
            listener.onResult(DefaultConstants.WebViewProcessType.WEBVIEW_MAIN_LOGIN_RESULT, data);
        }
    }

    /**
     * 웹뷰 종료 요청 전달
     */
    @JavascriptInterface
    public void closeWebView() {
        Logger.debug("closeWebView");
        if (listener != null) {
            listener.onResult(DefaultConstants.WebViewProcessType.WEBVIEW_MAIN_CLOSE, null);
        }
    }

    /**
     * 토큰 확인 결과 전달
     * @param data Json or String Payload
     */
    @JavascriptInterface
    public void checkTokenResult(String data) {
        Logger.debug(data);
        if (listener != null) {
            listener.onResult(DefaultConstants.WebViewProcessType.WEBVIEW_MAIN_PROCSS, data);
        }
    }

    /**
     * 팝업 오픈시 사용되는 인터페이스
     * @param url 팝업 오픈 시 조회할 url
     */
    @JavascriptInterface
    public void openPopup(String url) {
        Logger.debug("url="+url);
        if (listener != null) {
            listener.onResult(DefaultConstants.WebViewProcessType.WEBVIEW_POPUP_OPEN, url);
        }
    }

    /**
     * 팝업 close 시에 사용되는 인터페이스
     */
    @JavascriptInterface
    public void closePopup() {
        Logger.debug("closePopup");
        if (listener != null) {
            listener.onResult(DefaultConstants.WebViewProcessType.WEBVIEW_POPUP_CLOSE, null);
        }
    }

    /**
     * 팝업 결과 전송용 인터페이스
     * @param result 서버에서 전송한 결과값
     */
    @JavascriptInterface
    public void popupResult(String result) {
        Logger.debug("popup result = " + result);
        if (listener != null) {
            listener.onResult(DefaultConstants.WebViewProcessType.WEBVIEW_POPUP_RESULT, result);
        }
    }

    /**
     * WebView 에서 전달한 결과값을 Client에게 전송하기 위해 사용
     * @param data Json or String Payload
     */
    @JavascriptInterface
    public void sendResult(String data) {
        Logger.debug("result = " + data);
        if (listener != null) {
            listener.onResult(DefaultConstants.WebViewProcessType.WEBVIEW_MAIN_PROCSS, data);
        }
    }

    /**
     * Google 계정을 WebView 에서 호출하기 위해서 사용하는 인터페이스
     * @return googleValue return value
     */
    @JavascriptInterface
    public String getGoogleAccount() {
        Logger.debug("getGoogleAccount");
        String googleValue = "";
        if (listener != null) {
            googleValue = listener.onResult(DefaultConstants.WebViewProcessType.WEBVIEW_MAIN_GET_GOOGLE_ACCOUNT);
        }
        return googleValue;
    }

    /**
     * 작업 오픈 요청 전달
     * @param url call url
     * @param createTime 요청 시간
     */
    @JavascriptInterface
    public void openTask(String url, String createTime) {
        Logger.debug("openTask");
        if (listener != null) {
            listener.onResult(DefaultConstants.WebViewProcessType.WEBVIEW_OPEN_TASK, url, createTime);
        }
    }

    /**
     * 전달받은 url 을 외부 브라우저로 여는 인터페이스
     */
    @JavascriptInterface
    public void openBrowser(String url) {
        Logger.debug("url=" + url);

        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            SSOInterface.getContext().startActivity(browserIntent);
        } catch(Exception e) {
            Logger.error(e.getMessage());
        }
    }

    /**
     * 다이얼로그 팝업 오픈 요청 전달
     * @param result 전달받은 결과값
     */
    @JavascriptInterface
    public void openDialogPopup(String result) {
        Logger.debug("openDialogPopup::result="+result);

        if (listener != null) {
            listener.onResult(DefaultConstants.WebViewProcessType.WEBVIEW_DIALOG_POPUP_OPEN, result);
        }

    }

    /**
     * 사용자 정보 요청 전달
     * @param result 전달받은 결과값
     */
    @JavascriptInterface
    public void requestPersonInfo(String result) {
        Logger.debug("requestPersonInfo::result="+result);

        if (listener != null) {
            listener.onResult(DefaultConstants.WebViewProcessType.WEBVIEW_REQUEST_PERSON_INFO, result);
        }

    }

    /**
     * 전달받은 HTML 내용을 로그로 출력
     */
    @JavascriptInterface
    public void getHtml(String data) {
        Logger.log(Logger.getTag(),data);
    }
}
