/*
 * Holds the payload of a request: a client type, an oidc parameter map, device details and a body
 * of request fields. SSORequestBuilder gathers values, mostly from a LoginWithWebviewParam. For
 * each service-type code, its chainable methods decide which fields to fill, clear or leave
 * untouched, and build() then copies every builder field into a fresh DeviceInfo and BodyData.
 * Some methods read the service type from the param, while others read the builder's own
 * service_type, which only serviceType() sets, so the order of calls changes the result. Two
 * methods move entries out of the shared oidc map into body fields, and one of them encrypts the
 * values on the way.
 */
package tid.sktelecom.ssolib.model;

import android.net.Uri;
import android.text.TextUtils;

import java.net.URLEncoder;
import java.util.HashMap;

import tid.sktelecom.ssolib.exception.SSOException;
import tid.sktelecom.ssolib.common.CommonUtil;
import tid.sktelecom.ssolib.common.DefaultConstants;
import tid.sktelecom.ssolib.common.ErrorCode;
import tid.sktelecom.ssolib.common.Logger;
import tid.sktelecom.ssolib.common.TokenCipher;

public class SSORequest extends SSOBaseModel  {
    private String client_type;
    /**
     * The same map object the builder was given, so any entries the builder removed before build()
     * are already gone from it.
     */
    private HashMap<String, String> oidc;
    private DeviceInfo device_info;
    private BodyData body_data;
    
    /**
     * Leaves every field null. The getters below create device_info and body_data on first read,
     * but getClientType and getOidc can still return null.
     */
    public SSORequest() {
    	
    }

	public String getClientType() {
		return client_type;
	}

	public void setClientType(String client_type) {
		this.client_type = client_type;
	}

	public HashMap<String, String> getOidc() {
		return oidc;
	}

	public void setOidc(HashMap<String, String> oidc) {
		this.oidc = oidc;
	}

	/**
	 * Created lazily on first read. DeviceInfo is an inner class, so it needs this SSORequest as
	 * its enclosing instance.
	 */
	public DeviceInfo getDeviceInfo() {
		if(device_info == null) device_info = new DeviceInfo();
		return device_info;
	}

	public void setDeviceInfo(DeviceInfo device_info) {
		this.device_info = device_info;
	}

	public BodyData getBodyData() {
		if(body_data == null) body_data = new BodyData();
		return body_data;
	}

	public void setBodyData(BodyData body_data) {
		this.body_data = body_data;
	}
	
	/**
	 * Only build() reaches this constructor. It always creates new DeviceInfo and BodyData
	 * objects, so any builder field never set arrives as null. The exceptions are
	 * local_auto_login_yn and client_type, which the builder constructor fills with defaults.
	 */
	private SSORequest(SSORequestBuilder builder){
		this.oidc = builder.oidc;
		
		this.client_type = builder.client_type;
		
		this.device_info = new DeviceInfo();
		this.device_info.setImei(builder.imei);
		this.device_info.setDeviceId(builder.device_id);
		this.device_info.setAppName(builder.app_name);
		
		this.body_data = new BodyData();
		this.body_data.setServiceType(builder.service_type);
		this.body_data.setSSOSessionID(builder.sso_session_id);
		this.body_data.setSSOToken(builder.sso_token);
		this.body_data.setSessionKey(builder.session_key);
		this.body_data.setID(builder.id);
		this.body_data.setPW(builder.pw);
		this.body_data.setRecommendedID(builder.recommended_id);
		this.body_data.setLinkChannelID(builder.link_chnl_id);
		this.body_data.setUserDeviceName(builder.user_device_name);
		this.body_data.setSSOLoginID(builder.sso_login_id);
		this.body_data.setLoginID(builder.login_id);
		this.body_data.setKID(builder.kid);
		this.body_data.setUseType(builder.use_type);
		this.body_data.setSSOTokenCount(builder.sso_token_count);
		this.body_data.setIsWidget(builder.is_widget);
		this.body_data.setLocalAutoLoginYN(builder.local_auto_login_yn);
		this.body_data.setIsBackground(builder.is_background);
		this.body_data.setClientAppName(builder.client_app_name);
		this.body_data.setClientAppHash(builder.client_app_hash);
		this.body_data.setTimestamp(builder.timestamp);
		this.body_data.setChannelAgreeProcess(builder.chnl_agree_process_yn);
		this.body_data.setMultiAppLinkCode(builder.multi_app_link_code);
		this.body_data.setCode(builder.code);
		this.body_data.setAccessToken(builder.access_token);
		this.body_data.setSSOSessions(builder.sso_sessions);
		this.body_data.setCodeVerifier(builder.code_verifier);
		this.body_data.setCodeChallenge(builder.code_challenge);
		this.body_data.setEnableInapp(builder.enable_inapp);
		this.body_data.setUnifiedDeviceId(builder.unified_device_id);
		this.body_data.setRealNameYn(builder.real_name_yn);
		this.body_data.setEncryptedCi(builder.encrypted_ci);
		this.body_data.setOidcCode(builder.oidc_code);
	}
    
    /**
     * Fluent setters return this so they can be chained before build(). Most read the service type
     * again from loginWithWebviewParam, but ssoLoginId and channelId test this.service_type, which
     * stays null until serviceType() has run.
     */
    public static class SSORequestBuilder {
    	private String client_type;
    	private String imei;
    	private String app_name;
    	private String device_id;
    	private String access_token;
    	private String code;
        private String service_type;
        private String sso_session_id;
        private String sso_token;
        private String session_key;
        private String id;
        private String pw;
        private String recommended_id;
        private String link_chnl_id;
        private String user_device_name;
        private String sso_login_id;
        private String login_id;
        /**
         * Kept by reference, not copied: the entries removed later by the builder also disappear
         * from the caller's map.
         */
        private HashMap<String, String> oidc;
        private String kid;
        private String sso_token_count;
        private String is_widget;
        private String local_auto_login_yn;
        private String use_type;
        private String is_background;
        private String client_app_name;
        private String client_app_hash;
        private String timestamp;
        private String chnl_agree_process_yn;
        private String multi_app_link_code;
        private String sso_sessions;
        private String encrypted_ci;
        private String unified_device_id;
        private String real_name_yn;
        
        private String code_verifier;
        private String code_challenge;
        
        private String enable_inapp;
        
        private String oidc_code;
        
        /**
         * Source for most chained setters. A null param fails at once in the constructor, because
         * getSsoLoginID() is called on it there.
         */
        private LoginWithWebviewParam loginWithWebviewParam;
        
        /**
         * Sets the defaults "N" for local auto-login and "ANDROID" for client type. It URI-encodes
         * both login ids from the param and stores the encrypted CI exactly as given.
         */
        public SSORequestBuilder(HashMap<String, String> oidc, String imei, String device_id, String unified_device_id, String app_name, LoginWithWebviewParam param){
        	this.oidc = oidc;
        	this.imei = imei;
        	this.app_name = app_name;
        	this.local_auto_login_yn = "N";
        	this.client_type = "ANDROID";
        	this.loginWithWebviewParam = param;
        	
        	this.sso_login_id = Uri.encode(param.getSsoLoginID());
        	this.login_id = Uri.encode(param.getLoginID());
        	this.encrypted_ci= param.getEncryptedCi();
        	
        	this.device_id = device_id;
        	
        	// An empty unified id is treated like null, so the field stays unset rather than
        	// holding "".
        	if (!TextUtils.isEmpty(unified_device_id)) {
        		this.unified_device_id = unified_device_id;
        	}

        	// The flags are only ever "Y" or null; a false value leaves the field null instead of
        	// writing "N".
        	if(param.getIsWidget())
            	this.is_widget = "Y";
            if(param.getIsBackground())
            	this.is_background = "Y";
        }
        
        public SSORequestBuilder(HashMap<String, String> oidc, String imei, String device_id,  String app_name, LoginWithWebviewParam param){
        	// Passes null as the unified id, so unified_device_id stays unset unless
        	// unifiedDeviceId() fills it later.
        	this(oidc,imei,device_id,null, app_name,param);
        }
        
        /**
         * For the 13 codes in isSetSSOToken, it stores the URI-encoded session id and token value
         * when a token is given. For any other code, it clears both fields, including values set
         * earlier by setSessionId() or setSsoToken(). For example, code "10" ends with both fields
         * null whatever was called before.
         */
        public SSORequestBuilder ssoToken(SSOToken token, String tokenValue) throws SSOException{
    		String service_type = loginWithWebviewParam.getServiceType();
    		boolean isServiceTypeChangeAble = loginWithWebviewParam.isServiceTypeChangeAble();
    		
        	if(isSetSSOToken(service_type)){
        		// Only five codes require a token. With code "81", a null token and a param that
        		// does not allow a service-type change, the method throws COMMON_ERROR_NO_TOKENS.
        		// With code "21" and a null token, nothing is thrown and both fields keep their
        		// earlier values.
        		if( (service_type.equals("11") || service_type.equals("81") || service_type.equals("12")  || service_type.equals("82") || service_type.equals("31"))
        				&& token == null &&  !isServiceTypeChangeAble ){
        			throw new SSOException(ErrorCode.COMMON_ERROR_NO_TOKENS);
        		}
        		if( token != null ){
        			this.sso_session_id = Uri.encode( token.getSessionID() );
        			this.sso_token = Uri.encode(tokenValue);
        		}        		
        	}else{
        		this.sso_session_id = null;
        		this.sso_token = null;
        	}
        	return this;
        }
        /**
         * An empty or null sessions string leaves any earlier value in place.
         */
        public SSORequestBuilder ssoSessions() {        	
        	String ssoSessions = loginWithWebviewParam.getSsoSessions();
			if (TextUtils.isEmpty(ssoSessions) == false){
        		this.sso_sessions = ssoSessions;
        	}
        	return this;
        }
        /**
         * The key is kept only for the 25 codes in isSetSessionKey and forced to null otherwise.
         * For example, "93" keeps the key, while "23" or an empty code clears it. Every code that
         * keeps a token in ssoToken also keeps a key here.
         */
        public SSORequestBuilder sessionKey(String sessionKey) {
    		String service_type = loginWithWebviewParam.getServiceType();
        	if(isSetSessionKey(service_type)){
        		this.session_key = sessionKey;
        	}else{
        		this.session_key = null;
        	}
        	return this;
        }
        /**
         * Copies the param's service type into this.service_type. It must run before ssoLoginId()
         * and channelId(), which test this field instead of the param.
         */
        public SSORequestBuilder serviceType() {        	
        	String service_type = loginWithWebviewParam.getServiceType();
        	loginWithWebviewParam.isServiceTypeChangeAble();
        	loginWithWebviewParam.getLinkIsAgreeProcess();
        	this.service_type = service_type;
        	return this;
        }
        /**
         * The device name is kept only for codes "10", "80", "30" and "90". Every other code, and
         * an empty code, stores null.
         */
        public SSORequestBuilder deviceName(String deviceName) {
        	String service_type = loginWithWebviewParam.getServiceType();
        	if(TextUtils.isEmpty(service_type)) {
        		this.user_device_name = null;
        	}else if(service_type.equals("10") || service_type.equals("80") || service_type.equals("30") || service_type.equals("90")){
        		this.user_device_name = deviceName;        		
        	}else{
        		this.user_device_name = null;
        	}	
        	return this;
        }
        public SSORequestBuilder kid(String kid) {
        	loginWithWebviewParam.getServiceType();
        	// Stored whatever the service type is, null included.
        	this.kid = kid;
        	return this;
        }
        /**
         * Acts only when the param's code is exactly "93". It then stores the token unencoded,
         * unlike the two-argument overload, and may overwrite a value set there. For any other
         * code the field is left untouched.
         */
        public SSORequestBuilder ssoToken(String tokenValue) {
        	String service_type = loginWithWebviewParam.getServiceType();
        	if("93".equals(service_type)){
        		this.sso_token = tokenValue;
        	}
        	return this;
        }
        /**
         * Acts only when this.service_type is "93", so it does nothing if serviceType() has not
         * yet been called. Otherwise the encoded id set by the constructor stays.
         */
        public SSORequestBuilder ssoLoginId() {
        	String sso_login_id = loginWithWebviewParam.getSsoLoginID();
        	loginWithWebviewParam.getMergeLoginID();
        	
        	if("93".equals(this.service_type)){
        		this.sso_login_id = Uri.encode(sso_login_id);
        	}
        	return this;
        }
        /**
         * The whole block is gated on this.service_type being one of "80", "81", "82", "85" or
         * "87". It only adds values and never clears them, so a non-matching code leaves the
         * channel fields null.
         */
        public SSORequestBuilder channelId() {
        	String channel_id = loginWithWebviewParam.getLinkChannelID();
        	boolean agree_process = loginWithWebviewParam.getLinkIsAgreeProcess();
        	// These Y/N strings are never empty, so within the gate both flags are always written.
        	// For example, code "81" with agree-process false gives "N".
        	String agree_process_yn = agree_process ? "Y": "N";
        	boolean real_name = loginWithWebviewParam.getLinkIsRealName();
        	String real_name_yn = real_name ? "Y": "N";
            String multi_app_link_code = loginWithWebviewParam.getMultiAppLinkCode();
            
    		if( this.isSetChannelId(this.service_type) ){
    			if(!TextUtils.isEmpty(channel_id))
    				this.link_chnl_id = channel_id;
    			if(!TextUtils.isEmpty(agree_process_yn))
    				this.chnl_agree_process_yn = agree_process_yn;            			
    			if(!TextUtils.isEmpty(real_name_yn))
    				this.real_name_yn = real_name_yn;
    			if(!TextUtils.isEmpty(multi_app_link_code))
    				this.multi_app_link_code = multi_app_link_code;
    		}  
    		
        	return this;
        }
        public SSORequestBuilder tmapId() {
        	// Moves the "recommended_id" entry out of the oidc map into its own body field. An
        	// empty value leaves the map unchanged, and a null map throws.
        	String tmap_id = this.oidc.get("recommended_id");
        	if(!TextUtils.isEmpty(tmap_id)){
        		this.oidc.remove("recommended_id");
        		this.recommended_id = tmap_id;
        	}
        	
        	return this;
        }
        
        /**
         * Takes "id" and "pw" out of the oidc map and stores them encrypted with a TokenCipher
         * built from encryptkey. Empty entries are left in the map and not encrypted.
         */
        public SSORequestBuilder tworldId(String encryptkey) throws SSOException {
        	try {
        		// The cipher is built inside the try, so a key that TokenCipher rejects surfaces
        		// as the same encrypt-fail error as a failed encryption.
        		TokenCipher cipher = new TokenCipher(encryptkey);
        		String tmp_id = this.oidc.get("id");
        		String tmp_pw = this.oidc.get("pw");
        		if(!TextUtils.isEmpty(tmp_id)){
            		this.oidc.remove("id");
            		this.id = cipher.encrypt(tmp_id);
            	}
            	if(!TextUtils.isEmpty(tmp_pw)){
            		this.oidc.remove("pw");
            		this.pw = cipher.encrypt(tmp_pw);
            	}
			} catch (Exception e) {
				Logger.error(Logger.getTag(), e.getMessage());
				throw new SSOException(ErrorCode.COMMON_ERROR_ENCRYPT_FAIL);
			}
        	
        	return this;
        }
        /**
         * This and the following param-copying methods assign a value only when the param's getter
         * returns non-empty text. Empty input therefore keeps whatever the field already held
         * rather than clearing it.
         */
        public SSORequestBuilder setCode() {
            if(!TextUtils.isEmpty(loginWithWebviewParam.getCode())){
                this.code = loginWithWebviewParam.getCode();
            }
            return this;
        }
        public SSORequestBuilder addCodeVerifier() {
    		if(!TextUtils.isEmpty(loginWithWebviewParam.getCodeVerifier())) {
    			this.code_verifier = loginWithWebviewParam.getCodeVerifier();
    		}
            return this;
        }
        public SSORequestBuilder addCodeChallenge() {
        	if(!TextUtils.isEmpty(loginWithWebviewParam.getCodeChallenge())) {
        		this.code_challenge = loginWithWebviewParam.getCodeChallenge();
        	}
            return this;
        }
        
        public SSORequestBuilder setAccessToken() {
            if(!TextUtils.isEmpty(loginWithWebviewParam.getAccessToken())){
                this.access_token = loginWithWebviewParam.getAccessToken();
            }
            return this;
        }
        /**
         * Stores the session id unencoded. A later ssoToken(token, value) call can replace it with
         * an encoded id or clear it, depending on the service type, so order between the two
         * matters.
         */
        public SSORequestBuilder setSessionId() {
            if(!TextUtils.isEmpty(loginWithWebviewParam.getSessionId())){
                this.sso_session_id = loginWithWebviewParam.getSessionId();
            }
            return this;
        }
        /**
         * Stores the token unencoded. The same ordering rule with ssoToken(token, value) applies
         * as for setSessionId.
         */
        public SSORequestBuilder setSsoToken() {
            if(!TextUtils.isEmpty(loginWithWebviewParam.getSsoToken())){
                this.sso_token = loginWithWebviewParam.getSsoToken();
            }
            return this;
        }
        /**
         * Can override the unified id given to the constructor, but only with a non-empty param
         * value.
         */
        public SSORequestBuilder unifiedDeviceId() {
            if(!TextUtils.isEmpty(loginWithWebviewParam.getUnifiedDeviceId())){
            	this.unified_device_id = loginWithWebviewParam.getUnifiedDeviceId();
            }
            return this;
        }

		public SSORequestBuilder oidcCode() {
			if (TextUtils.isEmpty(loginWithWebviewParam.getOidcCode()) == false){
				this.oidc_code = loginWithWebviewParam.getOidcCode();
			}
			return this;
		}
        
        /**
         * Each call makes a new SSORequest from the builder's current state, so the builder can be
         * changed and built again. Every result shares the same oidc map.
         */
        public SSORequest build(){
            return new SSORequest(this);
        }
        
        /**
         * A case-sensitive exact match against 13 codes; for example "1b" does not match "1B".
         * Empty or null returns false.
         */
        private boolean isSetSSOToken(String service_type){
        	if(TextUtils.isEmpty(service_type)) return false;
        	return service_type.equals("11") || service_type.equals("81") ||
        			service_type.equals("12")  || service_type.equals("82") ||
        			service_type.equals("31") || service_type.equals("21") ||
        			service_type.equals("40") || service_type.equals("24") ||
        			service_type.equals("70") || service_type.equals("55") ||
					service_type.equals("1B") || service_type.equals("9B") || service_type.equals("2A");
        }
        /**
         * The 25 codes for which a session key is sent. It includes every code from isSetSSOToken,
         * plus codes such as "10", "13", "20", "93" and "1F".
         */
        private boolean isSetSessionKey(String service_type){
        	if(TextUtils.isEmpty(service_type)) return false;
        	return service_type.equals("10") || service_type.equals("11") ||
        			service_type.equals("80") || service_type.equals("81") ||
        			service_type.equals("12")  || service_type.equals("82") ||
        			service_type.equals("13") || service_type.equals("30") ||
        			service_type.equals("31") || service_type.equals("21") ||
        			service_type.equals("40") || service_type.equals("24") ||
        			service_type.equals("70") || service_type.equals("20") ||
        			service_type.equals("90") || service_type.equals("92") ||
        			service_type.equals("93") || service_type.equals("85") || service_type.equals("87") || service_type.equals("55") ||
					service_type.equals("26") || service_type.equals("1B") || service_type.equals("9B") || service_type.equals("2A") || service_type.equals("1F");
        }
        /**
         * True for every session-key code and additionally "23". "90" and "92" are already covered
         * by isSetSessionKey.
         */
        private boolean isSetServiceType(String service_type){
        	if(TextUtils.isEmpty(service_type)) return false;
        	return isSetSessionKey(service_type) || service_type.equals("23") ||
        			service_type.equals("90") || service_type.equals("92");        			
        }
        /**
         * True for 11 codes; empty or null returns false.
         */
        private boolean isSetSSOLoginId(String service_type){
        	if(TextUtils.isEmpty(service_type)) return false;
        	return service_type.equals("10") || service_type.equals("80") || 
        			service_type.equals("21") || service_type.equals("40") ||
        			service_type.equals("24") || service_type.equals("70") || service_type.equals("30") || service_type.equals("31")
        			|| service_type.equals("90") || service_type.equals("55") || service_type.equals("2A");
        }
        /**
         * Exact match against five codes, all in the 80s. channelId() uses it to gate every
         * link-channel field.
         */
        private boolean isSetChannelId(String service_type){
        	if(TextUtils.isEmpty(service_type)) return false;
        	return service_type.equals("80") ||
        			service_type.equals("81") ||
        			service_type.equals("82") ||
        			service_type.equals("85") ||
        			service_type.equals("87");
        }
        
    }
    
    /**
     * Inner class, so instances exist only through an SSORequest. device_model is filled in the
     * constructor and has no accessor.
     */
    public class DeviceInfo {
    	private String imei;
    	private String device_id;
    	private String app_name;
    	private String device_model;
    	
    	public DeviceInfo(){
    		// If getDeviceModel throws, device_model stays null. If only the UTF-8 encoding
    		// throws, the unencoded model from the first assignment remains.
    		try {
    			this.device_model = CommonUtil.getDeviceModel();
    			this.device_model = URLEncoder.encode(this.device_model,"utf-8");
			} catch (Exception e) {
				
			}
    	}
    	
    	public String getImei() {
    		return imei;
    	}
    	public void setImei(String imei) {
    		this.imei = imei;
    	}
    	public String getDeviceId() {
    		return device_id;
    	}
    	public void setDeviceId(String device_id) {
    		this.device_id = device_id;
    	}
    	public String getAppName() {
    		return app_name;
    	}
    	public void setAppName(String app_name) {
    		this.app_name = app_name;
    	}
    }
    
    /**
     * Inner class holding every body field. sdk_version is fixed from DefaultConstants.SDK_VERSION
     * when the object is created and has no setter.
     */
    public class BodyData {
    	private String code;
        private String service_type;
        private String sso_session_id;
        private String sso_token;
        private String session_key;
        private String sdk_version = DefaultConstants.SDK_VERSION;
        private String id;
        private String pw;
        private String recommended_id;
        private String link_chnl_id;
        private String user_device_name;
        private String sso_login_id;
        private String terms_offer_stpl_id;
        private String terms_chnl_id;
        private String login_id;
        private String kid;
        private String use_type;
        private String sso_token_count;
        private String is_widget;
        private String local_auto_login_yn;
        private String is_background;
        private String client_app_name;
        private String client_app_hash;
        private String timestamp;
        private String chnl_agree_process_yn;
        private String multi_app_link_code;
        private String sso_sessions;
        private String unified_device_id;
        private String session_token;
        private String real_name_yn;
        
        private String code_verifier;
        private String code_challenge;
        
        private String encrypted_ci;
        private String access_token;
        
        private String enable_inapp;

		private String oidc_code;

		public String getEnableInapp() {
			return enable_inapp;
		}
		public void setEnableInapp(String enable_inapp) {
			this.enable_inapp = enable_inapp;
		}

		public void setOidcCode(String oidc_code) {
			this.oidc_code = oidc_code;
		}
		public String getOidcCode() {
			return this.oidc_code;
		}
        
        /**
         * The two terms fields are never filled by the builder and can only be set through these
         * setters after build().
         */
        public void setTermsChannelId(String terms_chnl_id) {
			this.terms_chnl_id = terms_chnl_id;
		}
		
		public void setTermsOfferStlId(String terms_offer_stpl_id) {
			this.terms_offer_stpl_id = terms_offer_stpl_id;
		}
        
        public String getCodeVerifier() {
            return code_verifier;
        }
        public void setCodeVerifier(String code_verifier) {
        	this.code_verifier = code_verifier;
        }
        public String getCodeChallenge() {
        	return code_challenge;
        }
        public void setCodeChallenge(String code_challenge) {
        	this.code_challenge = code_challenge;
        }
        public String getAccessToken() {
        	return access_token;
        }
        public void setAccessToken(String access_token) {
        	this.access_token = access_token;
        }
        public String getEncryptedCi() {
        	return encrypted_ci;
        }
        public void setEncryptedCi(String encrypted_ci) {
        	this.encrypted_ci = encrypted_ci;
        }
    	
    	public String getCode() {
    		return code;
    	}
        public void setCode(String code) {
    		this.code = code;
    	}      
        
    	public String getServiceType() {
    		return service_type;
    	}
    	public void setServiceType(String service_type) {
    		this.service_type = service_type;
    	}
    	public String getSSOSessionID() {
    		return sso_session_id;
    	}
    	public void setSSOSessionID(String sso_session_id) {
    		this.sso_session_id = sso_session_id;
    	}
    	
    	public String getSSOToken() {
    		return sso_token;
    	}
    	public void setSSOToken(String sso_token) {
    		this.sso_token = sso_token;
    	}
    	public String getSessionKey() {
    		return session_key;
    	}
    	public void setSessionKey(String session_key) {
    		this.session_key = session_key;
    	}
    	public String getID() {
			return id;
		}
		public void setID(String id) {
			this.id = id;
		}
		public String getPW() {
			return pw;
		}
		public void setPW(String pw) {
			this.pw = pw;
		}
		public String getRecommendedID() {
			return recommended_id;
		}
		public void setRecommendedID(String recommended_id) {
			this.recommended_id = recommended_id;
		}
		public String getLinkChannelID() {
			return link_chnl_id;
		}
		public void setLinkChannelID(String link_chnl_id) {
			this.link_chnl_id = link_chnl_id;
		}
		public String getUserDeviceName() {
			return user_device_name;
		}
		public void setUserDeviceName(String user_device_name) {
			this.user_device_name = user_device_name;
		}
		public String getSSOLoginID(){
			return sso_login_id;
		}
		public void setSSOLoginID(String sso_login_id){
			this.sso_login_id = sso_login_id;
		}  
		
		public String getLoginID(){
			return login_id;
		}
		public void setLoginID(String login_id){
			this.login_id = login_id;
		}
		
		public String getKID() {
			return kid;
		}
		public void setKID(String kid) {
			this.kid = kid;
		}
		public String getUseType(){
			return use_type;
		}
		public void setUseType(String use_type) {
			this.use_type = use_type;
		}
		public String getSSOTokenCount() {
			return sso_token_count;
		}
		public void setSSOTokenCount(String sso_token_count) {
			this.sso_token_count = sso_token_count;
		}
		public String getIsWidget() {
			return is_widget;
		}
		public void setIsWidget(String is_widget) {
			this.is_widget = is_widget;
		}
		public String getLocalAutoLoginYN(){
			return local_auto_login_yn;
		}
		public void setLocalAutoLoginYN(String local_auto_login_yn){
			this.local_auto_login_yn = local_auto_login_yn;
		}
		public String getMultiAppLinkCode() {
			return multi_app_link_code;
		}
		public void setMultiAppLinkCode(String multi_app_link_code){
			this.multi_app_link_code = multi_app_link_code;
		}
		public String getChannelAgreeProcess() {
			return chnl_agree_process_yn;
		}
		public void setChannelAgreeProcess(String chnl_agree_process_yn) {
			this.chnl_agree_process_yn = chnl_agree_process_yn;
		}
		public String getIsBackground() {
			return is_background;
		}
		public void setIsBackground(String is_background) {
			this.is_background = is_background;
		}
		public String getClientAppName() {
			return client_app_name;
		}
		public void setClientAppName(String client_app_name) {
			this.client_app_name = client_app_name;
		}
		public String getClientAppHash(){
			return this.client_app_hash;
		}
		public void setClientAppHash(String client_app_hash) {
			this.client_app_hash = client_app_hash;
		}
		public String getTimestamp() {
			return timestamp;
		}
		public void setTimestamp(String timestamp) {
			this.timestamp = timestamp;
		}		
		public String getSSOSessions(){
			return sso_sessions;
		}
		public void setSSOSessions(String sso_sessions){
			this.sso_sessions = sso_sessions;
		}
		public String getUnifiedDeviceId() {
			return unified_device_id;
		}
		public void setUnifiedDeviceId(String unified_device_id) {
			this.unified_device_id = unified_device_id;
		}
		public String getRealNameYn() {
			return this.real_name_yn;
		}
		public void setRealNameYn(String real_name_yn) {
			this.real_name_yn = real_name_yn;
		}
		/**
		 * Like the terms fields, session_token is set only through this setter, never by the
		 * builder.
		 */
		public void setSessionToken(String session_token) {
			this.session_token = session_token;
		}
		public String getSessionToken() {
			return this.session_token;
		}
		
    }
}
