/*
 * Carries the outcome of a user-ID selection: a result code and login ID, flags for transfer and
 * ID/password login, optional mergeLoginID and tmapID, and link-channel details. Every member is a
 * plain field with a getter and setter and no checks; booleans start false and the optional
 * strings start null, so unset values read back as false or null.
 */
package tid.sktelecom.ssolib.model;

public class SelectUserIdParam {
	
	private String resultCode;
	private String loginID;
	/**
	 * Both login-mode flags default to false, and nothing here stops both from being true at once.
	 */
	private boolean isTransferLogin = false;
	private boolean isIDPWLogin = false;
	
	private String mergeLoginID = null;
	private String tmapID = null;
									
	/**
	 * The link fields and multiAppLinkCode are set one at a time with nothing tying them together,
	 * so a reader may find some set while others are still null or false.
	 */
	private String linkChannelName = null;
	private String linkChannelID = null;
	private boolean linkIsRealName = false;
	private String multiAppLinkCode = null;
	
	

	public String getResultCode() {
		return resultCode;
	}
	
	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}
	
	public String getLoginID() {
		return loginID;
	}
	
	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}
	
	public boolean isTransferLogin() {
		return isTransferLogin;
	}
	
	public void setTransferLogin(boolean isTransferLogin) {
		this.isTransferLogin = isTransferLogin;
	}

	public boolean isIDPWLogin() {
		return isIDPWLogin;
	}

	public void setIDPWLogin(boolean isIDPWLogin) {
		this.isIDPWLogin = isIDPWLogin;
	}
	
	public String getMergeLoginID() {
		return mergeLoginID;
	}
	
	public void setMergeLoginID(String mergeLoginID) {
		this.mergeLoginID = mergeLoginID;
	}
	
	public String getTmapID() {

		return tmapID;
	}

	public void setTmapID(String tmapID) {
		this.tmapID = tmapID;
	}

	public String getLinkChannelName() {
		return linkChannelName;
	}
	
	public void setLinkChannelName(String linkChannelName) {
		this.linkChannelName = linkChannelName;
	}
	public String getLinkChannelID() {
		return linkChannelID;
	}
	
	public String getMultiAppLinkCode() {
		return multiAppLinkCode;
	}

	public void setMultiAppLinkCode(String multiAppLinkCode) {
		this.multiAppLinkCode = multiAppLinkCode;
	}
	
	public void setLinkChannelID(String linkChannelID) {
		this.linkChannelID = linkChannelID;
	}
	
	public boolean isLinkIsRealName() {
		return linkIsRealName;
	}
	
	public void setLinkIsRealName(boolean linkIsRealName) {
		this.linkIsRealName = linkIsRealName;
	}
}
