/*
 * Holds the result of an SSO call: an error code and description, one token set, a list of token
 * sets, a free-form channel data map and a validation flag, plus a text dump of them. The
 * token-set list is kept inside the channel data map under the key "sso_token_set_list", so the
 * list getter and setter go through getChannelData and the field only mirrors the map entry.
 * SSOTokenSet is an inner, non-static class, so each instance belongs to an enclosing response.
 */
package tid.sktelecom.ssolib.model;

import java.util.ArrayList;
import java.util.HashMap;

public class SSOExtendedResponse extends SSOBaseModel {

	private String error;
	private String error_description;
	private SSOTokenSet sso_token_set;
	/**
	 * Overwritten on every getSsoTokenSetList call; the map entry, not this field, is the source
	 * of the list.
	 */
	private ArrayList<SSOTokenSet> sso_token_set_list;
	private HashMap<String, Object> channel_data;
	private String validate_yn;
	
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("\n");
		sb.append("error:");
		sb.append(error);
		sb.append("\n");
		
		sb.append("error_description:");
		sb.append(error_description);
		sb.append("\n");
		
		sb.append("sso_token_set:");
		sb.append(sso_token_set);
		sb.append("\n");
		
		// The map is created by any call to getChannelData, including getSsoTokenSetList. After
		// such a call this block prints even with no data, showing "{}".
		if (channel_data != null) {
		sb.append("channel_data:\n");
		sb.append("======================\n");
		sb.append(channel_data);
		sb.append("\n");
		sb.append("======================\n");
		}
		
		// Unset fields print as the text "null" here and in the lines above.
		sb.append("validate_yn:" + validate_yn);
		sb.append("\n");
		
		return sb.toString();
	}


	public String getErrorCode() {
		return error;
	}
	public void setErrorCode(String errorCode) {
		this.error = errorCode;
	}
	public String getErrorDescription() {
		return error_description;
	}
	public void setErrorDescription(String errorDescription) {
		this.error_description = errorDescription;
	}
	public HashMap<String, Object> getChannelData() {
		// Lazy creation means callers never get null. setChannelData(null) followed by this getter
		// yields a new empty map, which drops any stored token-set list.
		if (channel_data == null) {
			channel_data = new HashMap<String, Object>();
		}
		return channel_data;
	}
	public void setChannelData(HashMap<String, Object> channelData) {
		this.channel_data = channelData;
	}
	
	public SSOTokenSet getSsoTokenSet() {
		return sso_token_set;
	}
	
	public void setSsoTokenSet(SSOTokenSet sso_token_set) {
		this.sso_token_set = sso_token_set;
	}
	// The list is always re-read from the channel data; an empty list is used when absent.
	public ArrayList<SSOTokenSet> getSsoTokenSetList() {
		// A stored value that is not an ArrayList throws ClassCastException here. An ArrayList
		// holding other element types passes and fails only when an element is used.
		sso_token_set_list = (ArrayList<SSOTokenSet>)getChannelData().get("sso_token_set_list");
		if (sso_token_set_list == null) {
			// This empty list is not put back into the map, so items added to it are lost. To keep
			// them, pass the list to setSsoTokenSetList.
			sso_token_set_list = new ArrayList<SSOExtendedResponse.SSOTokenSet>();
		}
		return sso_token_set_list;
	}
	public void setSsoTokenSetList(ArrayList<SSOTokenSet> sso_token_set_list) {
		this.sso_token_set_list = sso_token_set_list;
		// Storing null keeps a null entry, and the getter then returns a fresh empty list.
		getChannelData().put("sso_token_set_list", sso_token_set_list);
	}
	
	public void setValidateYn(String value) {
		this.validate_yn = value;
	}
	
	public String getValidateYn() {
		return this.validate_yn;
	}
	
	/**
	 * Being an inner class, it is built as response.new SSOTokenSet() and holds a reference to
	 * that response.
	 */
	public class SSOTokenSet {
		private String sso_login_id;
		private String sso_session_id;
		private String sso_token;
		private String sso_create_date;
		private String create_date;
		private String sso_real_yn;
		private String local_auto_login_yn;
		private String sso_refresh_yn;
		private String sso_mdn_id;
		private String email_verified_yn;
		private String mdn_verified_yn;
		
		public String getSsoMdnId() {
			return sso_mdn_id;
		}

		public void setSsoMdnId(String mdnID) {
			this.sso_mdn_id = mdnID;
		}
		
		public String getEmailVerifiedYn() {
			return email_verified_yn;
		}

		public void setEmailVerifiedYn(String value) {
			this.email_verified_yn = value;
		}
		
		public String getMdnVerifiedYn() {
			return mdn_verified_yn;
		}

		public void setMdnVerifiedYn(String value) {
			this.mdn_verified_yn = value;
		}
		
		public String getSSOLoginID() {
			return sso_login_id;
		}
		public void setSSOLoginID(String loginID) {
			this.sso_login_id = loginID;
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
		/**
		 * Writes sso_create_date, not create_date, which has its own setter.
		 */
		public void setSSOCreateDate(String create_date) {
			this.sso_create_date = create_date;
		}
		public String getSSORealYN() {
			return sso_real_yn;
		}
		public void setSSORealYN(String sso_real_yn) {
			this.sso_real_yn = sso_real_yn;
		}
		
		public String getCreateDate() {
			return create_date;
		}

		public void setCreateDate(String value) {
			this.create_date = value;
		}

		public String getSSORefreshYN() {
			return sso_refresh_yn;
		}
		
		public void setSSORefreshYN(String value) {
			this.sso_refresh_yn = value;
		}
		
		public String getLocalAutoLoginYN() {
			return local_auto_login_yn;
		}

		public void setLocalAutoLoginYN(String value) {
			this.local_auto_login_yn = value;
		}

		@Override
		public String toString() {
			StringBuffer sb = new StringBuffer();
			sb.append("\n");
			// The block is framed by separator lines so it stands apart when embedded in the outer
			// toString output.
			sb.append("======================\n");
			sb.append("sso_login_id:");
			sb.append(sso_login_id);
			sb.append("\n");
			sb.append("sso_session_id:");
			sb.append(sso_session_id);
			sb.append("\n");
			sb.append("sso_token:");
			sb.append(sso_token);
			sb.append("\n");
			sb.append("sso_real_yn:");
			sb.append(sso_real_yn);
			sb.append("\n");
			sb.append("sso_create_date:");
			sb.append(sso_create_date);
			sb.append("\n");
			sb.append("create_date:");
			sb.append(create_date);
			sb.append("\n");
			sb.append("sso_refresh_yn:");
			sb.append(sso_refresh_yn);
			sb.append("\n");
			sb.append("local_auto_login_yn:");
			sb.append(local_auto_login_yn);
			sb.append("\n");
			sb.append("sso_mdn_id:");
			sb.append(sso_mdn_id);
			sb.append("\n");
			sb.append("email_verified_yn:");
			sb.append(email_verified_yn);
			sb.append("\n");
			sb.append("mdn_verified_yn:");
			sb.append(mdn_verified_yn);
			sb.append("\n");
			sb.append("======================\n");

			return sb.toString();
		}	
	}
	
}
