/*
 * Builds a WebViewType from a social login web view command: "popupWebview" opens a popup and
 * "callbackWebview" closes it while carrying a callback result. The constructor sets the sub type,
 * then reads loginType, url, title, success and a comma-separated accountApp list from the
 * URI-decoded JSON parameters. A popup whose loginType equals ACCOUNT_NAME_NAVER also gets the
 * matching account type and name and turns on shouldWebViewCallback. The getters only return what
 * the constructor stored.
 */
package tid.sktelecom.ssolib.model;

import android.net.Uri;

import org.json.JSONObject;

import tid.sktelecom.ssolib.common.Logger;

/**
 * accountApp 기반의 SSO 통합인증 콜백에 대한 데이터 class
 * 
 */
public class WebViewSocialLogin implements WebViewType {

	public static final String ACCOUNT_TYPE_NAVER = "com.nhn.android.naveraccount";
	public static final String ACCOUNT_NAME_NAVER = "naver";

	private SUB_WEBVIEW_TYPE subWebViewType;
	private String loginType;
	private String accountUrl;
	private String accountTitle;
	private boolean success;
	private String type;
	private String email;
	private String authHash;
	private boolean isVerifiedEmail;
	private String[] accountApp;
	private String accountType;
	private String accountName;
	private boolean shouldCallback;
	private String callbackResult;

	public WebViewSocialLogin(String webViewType, String parameters) {

		if ("popupWebview".equals(webViewType)) {
			this.subWebViewType = SUB_WEBVIEW_TYPE.OPEN_SUB_POPUP;
		} else if ("callbackWebview".equals(webViewType)) {
			this.subWebViewType = SUB_WEBVIEW_TYPE.CLOSE_SUB_CALLBACK;
			// The raw, still URI-encoded parameters are kept as the callback result; only the
			// decoded copy is used for parsing below.
			this.callbackResult = parameters;
		} else {
			Logger.warn(Logger.getTag(), "not support webViewType");
			// Returning early leaves every field at its default: null strings and arrays, false
			// flags.
			return;
		}

		String result = Uri.decode(parameters);
		// Keys are read in order; if one read throws, fields already read keep their values, the
		// rest keep defaults, and the error is only logged.
		try {

			JSONObject jsonObject = new JSONObject(result);
			if (jsonObject.has("loginType")) {
				this.loginType = jsonObject.getString("loginType");
			}

			if (jsonObject.has("url")) {
				this.accountUrl = jsonObject.getString("url");
			}

			if (jsonObject.has("title")) {
				this.accountTitle = jsonObject.getString("title");
			}

			if (jsonObject.has("success")) {
				this.success = jsonObject.getBoolean("success");
			}

			if (jsonObject.has("accountApp")) {
				String accountAppStr = jsonObject.getString("accountApp");
				// Split without trimming: "a, b" gives ["a", " b"], and an empty string gives the
				// one-element array [""].
				this.accountApp = accountAppStr.split(",");
			}
		} catch (Exception e) {
			Logger.error(Logger.getTag(), e.getMessage());
		}

		// Only a popup command qualifies; a callback command with the same loginType leaves
		// shouldCallback false.
		if (this.subWebViewType == SUB_WEBVIEW_TYPE.OPEN_SUB_POPUP
				&& ACCOUNT_NAME_NAVER.equals(this.loginType)) {
			this.accountType = ACCOUNT_TYPE_NAVER;
			this.accountName = ACCOUNT_NAME_NAVER;
			this.shouldCallback = true;
		}
	}

	@Override
	public String[] getAccountApp() {
		return this.accountApp;
	}

	@Override
	public SUB_WEBVIEW_TYPE getWebViewType() {
		return this.subWebViewType;
	}

	@Override
	public String getAccountUrl() {
		return this.accountUrl;
	}

	@Override
	public String getAccountTitle() {
		return this.accountTitle;
	}

	@Override
	public boolean getIsSuccess() {
		return this.success;
	}

	public String getType() {
		return this.type;
	}

	@Override
	public boolean shouldWebViewCallback() {
		return this.shouldCallback;
	}

	@Override
	public String getCallbackResult() {
		return this.callbackResult;
	}
}
