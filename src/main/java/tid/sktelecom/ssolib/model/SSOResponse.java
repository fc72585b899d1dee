/*
 * Holds the fields of one SSO server response as strings, with getters and setters that only read
 * or assign them, plus two inner holder classes for a nested access token and a nested SSO token
 * set. Error code and description sit beside token data, login identity and flags in the same
 * object, so a caller reads whichever group the response filled in. toString dumps the fields in a
 * fixed order for logging. getChannelData is the one accessor that changes state: it creates an
 * empty map on first read, which also makes toString start printing the channel_data section.
 */
package tid.sktelecom.ssolib.model;

import java.util.HashMap;

public class SSOResponse extends SSOBaseModel {

	/**
	 * The error field is published as getErrorCode/setErrorCode and error_description as
	 * getErrorDescription/setErrorDescription, so the accessor names differ from the field names.
	 */
	private String			error;
	private String			error_description;
	private String			token_type;
	private String			id_token;
	private String			state;
	private String			nonce;
	private String			kid;
	private String			expires_in;
	private String			secret_key;
	private String			e;
	private String			n;
	private String			validate_yn;
	private String			visible_type;
	/**
	 * sso_real_yn, local_auto_login_yn and the sso_login_id, sso_session_id, sso_token and
	 * sso_create_date fields below also exist inside SSOTokenSet; the outer and inner copies are
	 * separate fields, and setting one never updates the other.
	 */
	private String			sso_real_yn;
	private String			local_auto_login_yn;
	private String			sso_login_id;
	private String			sso_session_id;
	private String			sso_token;
	private String			sso_create_date;
	private String			unified_device_id;

    public String getUnifiedDeviceId() {
        return unified_device_id;
    }

    public void setUnifiedDeviceId(String unifiedDeviceId) {
        unified_device_id = unifiedDeviceId;
    }

    /**
     * The setter stores the array reference it is given and the getter returns that same
     * reference; toString prints one entry per line.
     */
    private String[]		app_pkg_list;
	private HashMap<String, String> channel_data;

	private AccessTokenSet access_token_set;

	private SSOTokenSet		sso_token_set;

	//--------------------------------------------------------------------------------------------------
	// getter & setter
	//--------------------------------------------------------------------------------------------------

	public class AccessTokenSet {
		/**
		 * AccessTokenSet is a non-static inner class, so creating one needs an enclosing
		 * SSOResponse, as in response.new AccessTokenSet().
		 */
		private String			access_token;
		public String getAccessToken() {
			return access_token;
		}
		public void setAccessToken(String access_token) {
			this.access_token = access_token;
		}
		/**
		 * Frames the token between two rule lines, with a leading newline, so it stands apart when
		 * the outer toString appends it last.
		 */
		public String toString() {
			StringBuffer result = new StringBuffer();
			result.append("\n======================\n");
			result.append("access_token:").append(access_token).append("\n");
			result.append("======================\n");

			return result.toString();
		}
	}

	/**
	 * access_token_set stays null until setAccessTokenSet is called, and while it is null toString
	 * omits the accessTokenSet section.
	 */
	public AccessTokenSet getAccessTokenSet() {
		return access_token_set;
	}
	public void setAccessTokenSet(AccessTokenSet access_token) {
		this.access_token_set = access_token;
	}

	/**
	 * SSOTokenSet is also non-static and needs an enclosing SSOResponse; besides the identity
	 * fields it carries the verification, refresh and create-date values of a token set.
	 */
	public class SSOTokenSet {
		private String			sso_mdn_id;
		private String			email_verified_yn;
		private String			mdn_verified_yn;
		private String			sso_login_id;
		private String			sso_session_id;
		private String			sso_token;
		private String			sso_real_yn;
		private String			create_date;
		private String			sso_refresh_yn;
		private String			local_auto_login_yn;
		private String			sso_create_date;

		public String getSsoMdnId() {
			return sso_mdn_id;
		}

		public void setSsoMdnId(String ssoMdnId) {
			sso_mdn_id = ssoMdnId;
		}

		public String getEmailVerifiedYn() {
			return email_verified_yn;
		}

		public void setEmailVerifiedYn(String emailVerifiedYn) {
			email_verified_yn = emailVerifiedYn;
		}

		public String getMdnVerifiedYn() {
			return mdn_verified_yn;
		}

		public void setMdnVerifiedYn(String mdnVerifiedYn) {
			mdn_verified_yn = mdnVerifiedYn;
		}

		public String getSSOLoginID() {
			return sso_login_id;
		}

		public void setSSOLoginID(String login_id) {
			this.sso_login_id = login_id;
		}

		public String getSSOSessionID() {
			return sso_session_id;
		}

		public void setSSOSessionID(String sessionID) {
			this.sso_session_id = sessionID;
		}

		public String getSSOToken() {
			return sso_token;
		}

		public void setSSOToken(String token) {
			this.sso_token = token;
		}

		public String getSSOCreateDate() {
			return sso_create_date;
		}

		public void setSSOCreateDate(String createDate) {
			this.sso_create_date = createDate;
		}

		public String getSSORealYN() {
			return sso_real_yn;
		}

		public void setSSORealYN(String realYN) {
			this.sso_real_yn = realYN;
		}

		public String getCreateDate() {
			return create_date;
		}

		public void setCreateDate(String createDate) {
			this.create_date = createDate;
		}

		public String getSSORefreshYN() {
			return sso_refresh_yn;
		}

		public void setSSORefreshYN(String refreshYN) {
			this.sso_refresh_yn = refreshYN;
		}

		public String getLocalAutoLoginYN() {
			return local_auto_login_yn;
		}

		public void setLocalAutoLoginYN(String localAutoLoginYN) {
			this.local_auto_login_yn = localAutoLoginYN;
		}

		/**
		 * Prints eight of the eleven fields; sso_mdn_id, email_verified_yn and mdn_verified_yn do
		 * not appear in this dump.
		 */
		public String toString() {

			StringBuffer result = new StringBuffer();
			result.append("\n======================\n");
			result.append("sso_login_id:").append(sso_login_id).append("\n");
			result.append("sso_session_id:").append(sso_session_id).append("\n");
			result.append("sso_token:").append(sso_token).append("\n");
			result.append("sso_real_yn:").append(sso_real_yn).append("\n");
			result.append("sso_create_date:").append(sso_create_date).append("\n");
			result.append("create_date:").append(create_date).append("\n");
			result.append("sso_refresh_yn:").append(sso_refresh_yn).append("\n");
			result.append("local_auto_login_yn:").append(local_auto_login_yn).append("\n");
			result.append("======================\n");

			return result.toString();
		}
	}

	public String getTokenType() {
		return token_type;
	}
	public void setTokenType(String tokenType) {
		this.token_type = tokenType;
	}
	public String getIdToken() {
		return id_token;
	}
	public void setIdToken(String idToken) {
		this.id_token = idToken;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getNonce() {
		return nonce;
	}
	public void setNonce(String nonce) {
		this.nonce = nonce;
	}
	public String getKid() {
		return kid;
	}
	public void setKid(String kid) {
		this.kid = kid;
	}
	public String getExpiresIn() {
		return expires_in;
	}
	public void setExpiresIn(String expiresIn) {
		this.expires_in = expiresIn;
	}
	public String getSecretKey() {
		return secret_key;
	}
	public void setSecretKey(String secretKey) {
		this.secret_key = secretKey;
	}
	public String getE() {
		return e;
	}
	public void setE(String e) {
		this.e = e;
	}
	public String getN() {
		return n;
	}
	public void setN(String n) {
		this.n = n;
	}
	public String getErrorCode() {
		return error;
	}
	public void setErrorCode(String errCd) {
		this.error = errCd;
	}
	public String getErrorDescription() {
		return error_description;
	}
	public void setErrorDescription(String errMsg) {
		this.error_description = errMsg;
	}
	public String getValidateYN() {
		return validate_yn;
	}
	public void setValidateYN(String validateYN) {
		this.validate_yn = validateYN;
	}
	public String[] getAppPkgList() {
		return app_pkg_list;
	}
	public void setAppPkgList(String[] appPkgList) {
		this.app_pkg_list = appPkgList;
	}
	public SSOTokenSet getSSOTokenSet() {
		return sso_token_set;
	}

	public void setSSOTokenSet(SSOTokenSet ssoTokenSet) {
		sso_token_set = ssoTokenSet;
	}

	public String getSSOLoginID() {
		return sso_login_id;
	}

	public void setSSOLoginID(String ssoLoginID) {
		sso_login_id = ssoLoginID;
	}

	public String getSSOSessionID() {
		return sso_session_id;
	}

	public void setSSOSessionID(String ssoSessionID) {
		sso_session_id = ssoSessionID;
	}

	public String getSSOToken() {
		return sso_token;
	}

	public void setSSOToken(String ssoToken) {
		sso_token = ssoToken;
	}

	public String getSSOCreateDate() {
		return sso_create_date;
	}

	public void setSSOCreateDate(String ssoCreateDate) {
		sso_create_date = ssoCreateDate;
	}

	public HashMap<String, String> getChannelData() {

		// Lazily creates an empty map so callers can put entries without a null check; after the
		// first call channel_data is non-null unless setChannelData(null) is called again.
		if(channel_data == null)
			channel_data = new HashMap<String, String>();

		return channel_data;
	}

	public void setChannelData(HashMap<String, String> channelData) {
		this.channel_data = channelData;
	}

	public String getVisibleType() {
		return visible_type;
	}

	public void setVisibleType(String visibleType) {
		this.visible_type = visibleType;
	}

	public String getSSORealYN() {
	return sso_real_yn;
	}

	public void setSSORealYN(String sso_real_yn) {
		this.sso_real_yn = sso_real_yn;
	}

	public String getLocalAutoLoginYN() {
		return local_auto_login_yn;
	}

	public void setLocalAutoLoginYN(String local_auto_login_yn) {
		this.local_auto_login_yn = local_auto_login_yn;
	}

	public String toString() {

		// Each scalar field is written as one name:value line, and a null field appears as the
		// text null because StringBuffer.append prints a null reference that way.
		StringBuffer result = new StringBuffer();

		result.append("\nerror:").append(error).append("\n");
		result.append("error_description:").append(error_description).append("\n");
		result.append("token_type:").append(token_type).append("\n");
		result.append("id_token:").append(id_token).append("\n");
		result.append("state:").append(state).append("\n");
		result.append("nonce:").append(nonce).append("\n");
		result.append("sso_login_id:").append(sso_login_id).append("\n");
		result.append("sso_session_id:").append(sso_session_id).append("\n");
		result.append("sso_token:").append(sso_token).append("\n");
		result.append("sso_create_date:").append(sso_create_date).append("\n");
		result.append("kid:").append(kid).append("\n");
		result.append("expires_in:").append(expires_in).append("\n");
		result.append("secret_key:").append(secret_key).append("\n");
		result.append("e:").append(e).append("\n");
		result.append("n:").append(n).append("\n");
		result.append("validate_yn:").append(validate_yn).append("\n");
		result.append("visible_type:").append(visible_type).append("\n");
		result.append("sso_real_yn:").append(sso_real_yn).append("\n");
		result.append("local_auto_login_yn:").append(local_auto_login_yn).append("\n");
		// The nested set is printed through SSOTokenSet.toString, or as null when no set was
		// assigned.
		result.append("sso_token_set:").append(sso_token_set).append("\n");
		result.append("unified_device_id:").append(unified_device_id).append("\n");

		// Example: {"a","b"} gives "======================[a", then "b", then
		// "======================]", so the first entry shares a line with the opening bracket.
		if(this.app_pkg_list != null) {
			result.append("app_pkg_list:\n");
			result.append("======================[");
			for(int i=0; i<app_pkg_list.length; i++) {
				result.append(app_pkg_list[i]).append("\n");
			}
			result.append("======================]").append("\n");
		}

		// Skipped while channel_data is null; any earlier getChannelData call makes this section
		// print, as {} if the map is still empty.
		if(this.channel_data != null) {
			result.append("channel_data:\n");
			result.append("======================\n");
			result.append(channel_data).append("\n");
			result.append("======================\n");
		}

		// Appended last with no trailing newline of its own; AccessTokenSet.toString supplies the
		// leading and trailing newlines.
		if(access_token_set != null) {
			result.append("accessTokenSet:").append(access_token_set);
		}



		return result.toString();
	}
}
