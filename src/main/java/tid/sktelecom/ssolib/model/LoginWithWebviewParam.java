/*
 * Holds the inputs of one sign-in request. The constructor sets only the service type, and setters
 * exist only for the sso login id, the background flag and the unified device id. Nothing in this
 * class writes the other fields, so they read as null for texts and false for flags.
 */
package tid.sktelecom.ssolib.model;

/**
 * What one SDK call asks of the sign-in server, read by SSORequest.SSORequestBuilder. Unset texts stay null and
 * unset flags false.
 */
public class LoginWithWebviewParam {

    private String serviceType;
    private boolean serviceTypeChangeAble;
    private String ssoLoginID;
    private String loginID;
    private String mergeLoginID;
    private String encryptedCi;
    /**
     * isWidget and isBackground are read through getIsWidget and getIsBackground rather than
     * through is-prefixed getters.
     */
    private boolean isWidget;
    private boolean isBackground;
    private String ssoSessions;
    private String linkChannelID;
    private boolean linkIsAgreeProcess;
    private boolean linkIsRealName;
    private String multiAppLinkCode;
    /**
     * code, codeVerifier and codeChallenge are handed on as given; nothing here derives the
     * challenge from the verifier.
     */
    private String code;
    private String codeVerifier;
    private String codeChallenge;
    private String accessToken;
    private String sessionId;
    private String ssoToken;
    /**
     * Besides ssoLoginID, this is the only text field with a setter, so a caller can attach the
     * device id after building the object.
     */
    private String unifiedDeviceId;
    private String oidcCode;

    /**
     * serviceType can't change after construction, because it has no setter.
     */
    public LoginWithWebviewParam(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getServiceType() {
        return serviceType;
    }

    public boolean isServiceTypeChangeAble() {
        return serviceTypeChangeAble;
    }

    public String getSsoLoginID() {
        return ssoLoginID;
    }

    public void setSsoLoginID(String ssoLoginID) {
        this.ssoLoginID = ssoLoginID;
    }

    public String getLoginID() {
        return loginID;
    }

    public String getMergeLoginID() {
        return mergeLoginID;
    }

    public String getEncryptedCi() {
        return encryptedCi;
    }

    public boolean getIsWidget() {
        return isWidget;
    }

    public boolean getIsBackground() {
        return isBackground;
    }

    /**
     * The background flag is the only one of the five flags that can be changed from outside; the
     * other four have no setters.
     */
    public void setIsBackground(boolean isBackground) {
        this.isBackground = isBackground;
    }

    public String getSsoSessions() {
        return ssoSessions;
    }

    public String getLinkChannelID() {
        return linkChannelID;
    }

    public boolean getLinkIsAgreeProcess() {
        return linkIsAgreeProcess;
    }

    public boolean getLinkIsRealName() {
        return linkIsRealName;
    }

    public String getMultiAppLinkCode() {
        return multiAppLinkCode;
    }

    public String getCode() {
        return code;
    }

    public String getCodeVerifier() {
        return codeVerifier;
    }

    public String getCodeChallenge() {
        return codeChallenge;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSsoToken() {
        return ssoToken;
    }

    public String getUnifiedDeviceId() {
        return unifiedDeviceId;
    }

    public void setUnifiedDeviceId(String unifiedDeviceId) {
        this.unifiedDeviceId = unifiedDeviceId;
    }

    public String getOidcCode() {
        return oidcCode;
    }
}
