/*
 * Turns a web view command name and its URI-encoded JSON parameters into a WebViewType for opening
 * or closing a sub web view. Only the constructor does work: it picks the sub type and, for an
 * open command, reads url and title, while every getter returns either a stored field or a fixed
 * value.
 */
package tid.sktelecom.ssolib.model;

import android.net.Uri;

import org.json.JSONObject;

import tid.sktelecom.ssolib.common.Logger;

/**
 * 일반적인 고객 행동으로 인한 콜백에 대한 데이터 class
 * 
 */

public class WebViewDefault implements WebViewType{

	public static final String ACCOUNT_TYPE_GOOGLE = "com.google";
	public static final String ACCOUNT_NAME_GOOGLE = "google";
	private SUB_WEBVIEW_TYPE subWebViewType;
	private String accountUrl;
	private String accountTitle;

	public WebViewDefault(String webViewType, String parameters) {

		// For "openWebview" the parameters are URI-decoded and parsed as JSON such as
		// {"url":"...","title":"..."}; a missing key leaves that field null.
		if( "openWebview".equals(webViewType) ){
			subWebViewType = SUB_WEBVIEW_TYPE.OPEN_SUB_WEBVIEW;

			String result = Uri.decode(parameters);
			try {

				JSONObject jsonObject = new JSONObject(result);
				if(jsonObject.has("url")){
					accountUrl = jsonObject.getString("url");
				}

				if(jsonObject.has("title")){
					accountTitle = jsonObject.getString("title");
				}
			} catch (Exception e) {
				// A malformed payload is only logged; the sub type stays OPEN_SUB_WEBVIEW and any
				// field not yet read stays null.
				Logger.error(Logger.getTag(), e.getMessage());
			}
		}else if("closeWebview".equals(webViewType)){
			subWebViewType = SUB_WEBVIEW_TYPE.CLOSE_SUB_WEBVIEW;
		}else{
			// Any other command name leaves subWebViewType null, so getWebViewType returns null.
			Logger.warn(Logger.getTag(), "not support webViewType");
		}
	}

	@Override
	public String[] getAccountApp() {
		// Returns an empty array rather than null, so callers can iterate over it without a check.
		return new String[0];
	}

	@Override
	public SUB_WEBVIEW_TYPE getWebViewType() {
		return subWebViewType;
	}

	@Override
	public boolean shouldWebViewCallback() {
		return  false;
	}

	@Override
	public String getAccountUrl() {
		return accountUrl;
	}

	@Override
	public String getAccountTitle() {
		return accountTitle;
	}

	@Override
	public String getCallbackResult() {
		return null;
	}

	@Override
	public boolean getIsSuccess() {
		return false;
	}
}
