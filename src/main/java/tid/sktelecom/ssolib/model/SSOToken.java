/*
 * Holds one stored SSO login as strings: login, session and token values, yes/no flags and a
 * creation date. Instances are filled either by the positional varargs constructor or by setters.
 * Lists of them can be sorted newest first through compareTo, which orders on the creation date
 * string alone.
 */
package tid.sktelecom.ssolib.model;

import android.text.TextUtils;

import java.io.Serializable;

public class SSOToken implements Serializable, Comparable<SSOToken> {

	private String mType;
	private String mLoginID; 
	private String mSessionID; 
	private String mSSOToken; 
	private String mRealYN; 
	private String mCreateDate; 
	private String mTokenRefreshYn;
	private String mVisibleType;	
	private String mLocalAutoLoginYn;
	private String ssoMdnId;
	private String emailVerifiedYn;
	private String mdnVerifiedYn;
	
	public SSOToken(){}

	/**
	 * Expects at least nine values in this order: mLoginID, mSessionID, mSSOToken, mRealYN,
	 * mLocalAutoLoginYn, ssoMdnId, emailVerifiedYn, mdnVerifiedYn, mCreateDate; fewer throws
	 * ArrayIndexOutOfBoundsException. Values are stored as given, without the null-to-empty rule
	 * the setters apply, and mType, mTokenRefreshYn and mVisibleType stay null.
	 */
	public SSOToken(String... ssoinfo){
		mLoginID = ssoinfo[0];
		mSessionID = ssoinfo[1];
		mSSOToken = ssoinfo[2]; 
		mRealYN = ssoinfo[3]; 
		mLocalAutoLoginYn = ssoinfo[4];
		ssoMdnId = ssoinfo[5];
		emailVerifiedYn = ssoinfo[6];
		mdnVerifiedYn = ssoinfo[7];
		mCreateDate = ssoinfo[8]; 
	}
	
	public String getType(){
		return mType;
	}
	
	public void setType(String type){
		mType = type;
	}
	
	public String getLoginID(){
		return mLoginID;
	}
	
	public void setLoginID(String loginID){
		// Null or empty input is stored as "", so after this setter the getter never returns null;
		// the m-prefixed setters below follow the same rule, but setType and the last three
		// setters store input as-is.
		mLoginID = TextUtils.isEmpty(loginID) ? "" : loginID;
	}
	
	public String getSessionID(){
		return mSessionID;
	}
	
	public void setSessionID(String sessionID){
		mSessionID = TextUtils.isEmpty(sessionID) ? "" : sessionID;
	}
	
	public String getSSOToken(){
		return mSSOToken;
	}
	
	public void setSSOToken(String ssoToken){
		mSSOToken = TextUtils.isEmpty(ssoToken) ? "" : ssoToken;
	}
	
	public String getRealYN(){
		return mRealYN;
	}
	
	public void setRealYN(String realYN){
		mRealYN = TextUtils.isEmpty(realYN) ? "" : realYN;		
	}
	
	public String getCreateDate(){
		return mCreateDate;
	}
	
	public void setCreateDate(String createDate){
		mCreateDate = TextUtils.isEmpty(createDate) ? "" : createDate;		
	}
		
	public String getTokenRefreshYn(){
		return mTokenRefreshYn;
	}
	
	public void setTokenRefreshYn(String tokenRefreshYn){
		mTokenRefreshYn = TextUtils.isEmpty(tokenRefreshYn) ? "" : tokenRefreshYn;
	}
	
	public String getVisibleType(){
		return mVisibleType;
	}
	
	public void setVisibleType(String visibleType){
		mVisibleType = TextUtils.isEmpty(visibleType) ? "" : visibleType;
	}	
	
	
	public String getLocalAutoLoginYn(){
		return mLocalAutoLoginYn;
	}
	
	public void setLocalAutoLoginYn(String localAutoLoginYn){
		mLocalAutoLoginYn = TextUtils.isEmpty(localAutoLoginYn) ? "" : localAutoLoginYn;		
	}

	/**
	 * compareTo 함수에서는 String 을 Date class 로 변환하여 비교하지 않고,
	 * dateString 을 사전순으로 비교 후 내림차순 처리 한다
	 */
	@Override
	public int compareTo(SSOToken obj) {
		// Reference check: returns 0 when both dates are null or are the same String object; equal
		// text held in different objects falls through to the last line, which also yields 0.
		if (mCreateDate == obj.mCreateDate)
			return 0;
		// A null date sorts before any non-null date in an ascending sort.
		if (mCreateDate == null)
			return -1;
		if (obj.mCreateDate == null)
			return 1;
		// The reversed string comparison gives descending order: with this "20200101" and obj
		// "20200102" the result is positive, so the newer token sorts first. This matches date
		// order only when every date uses one fixed-width format.
		return obj.mCreateDate.toString().compareTo(mCreateDate.toString()); 
	}

	public String getSsoMdnId() {
		return ssoMdnId;
	}

	public void setSsoMdnId(String ssoMdnId) {
		this.ssoMdnId = ssoMdnId;
	}

	public String getEmailVerifiedYn() {
		return emailVerifiedYn;
	}

	public void setEmailVerifiedYn(String emailVerifiedYn) {
		this.emailVerifiedYn = emailVerifiedYn;
	}

	public String getMdnVerifiedYn() {
		return mdnVerifiedYn;
	}

	public void setMdnVerifiedYn(String mdnVerifiedYn) {
		this.mdnVerifiedYn = mdnVerifiedYn;
	}
}
