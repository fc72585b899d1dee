/*
 * Holds the criteria an authenticator must meet, as optional lists and boxed numbers with plain
 * accessors. No field carries @SerializedName, so Gson uses the Java field names as JSON keys.
 * Boxed types let null stand for a value that was not given, and Gson leaves nulls out of its
 * output by default, where a primitive would always write 0. toString hands the whole object to
 * ErrorTagFormatter.
 */
package com.skplanet.fido.uaf.tidclient.combolib.client.protocol;

import com.skplanet.fido.uaf.tidclient.util.ErrorTagFormatter;

import java.util.List;

public class MatchCriteria {

	/**
	 * Renaming any field here changes its JSON key, because no annotation pins the key.
	 */
	private List<String> aaid;

	private List<String> vendorID;

	private List<String> keyIDs;

	/**
	 * Long here, while AuthenticatorInfo keeps userVerification as an Integer, so comparing the
	 * two needs an explicit conversion.
	 */
	private Long userVerification;

	private Short keyProtection;

	private Short matcherProtection;

	/**
	 * Long here but Integer in AuthenticatorInfo, as with userVerification.
	 */
	private Long attachmentHint;

	private Short tcDisplay;

	private List<Short> authenticationAlgorithms;

	private List<String> assertionSchemes;

	private List<Short> attestationTypes;

	private Short authenticatorVersion;

	/**
	 * Each entry is an Extension, whose data setter Base64-encodes its input before storing it.
	 */
	private List<Extension> exts;

	/**
	 * The getters return the stored list itself, so changes made through it reach this object.
	 */
	public List<String> getAaid() {
		return aaid;
	}

	public void setAaid(List<String> aaid) {
		this.aaid = aaid;
	}

	public List<String> getVendorID() {
		return vendorID;
	}

	public void setVendorID(List<String> vendorID) {
		this.vendorID = vendorID;
	}

	public List<String> getKeyIDs() {
		return keyIDs;
	}

	public void setKeyIDs(List<String> keyIDs) {
		this.keyIDs = keyIDs;
	}

	public Long getUserVerification() {
		return userVerification;
	}

	public void setUserVerification(Long userVerification) {
		this.userVerification = userVerification;
	}

	public Short getKeyProtection() {
		return keyProtection;
	}

	public void setKeyProtection(Short keyProtection) {
		this.keyProtection = keyProtection;
	}

	public Short getMatcherProtection() {
		return matcherProtection;
	}

	public void setMatcherProtection(Short matcherProtection) {
		this.matcherProtection = matcherProtection;
	}

	public Long getAttachmentHint() {
		return attachmentHint;
	}

	public void setAttachmentHint(Long attachmentHint) {
		this.attachmentHint = attachmentHint;
	}

	public Short getTcDisplay() {
		return tcDisplay;
	}

	public void setTcDisplay(Short tcDisplay) {
		this.tcDisplay = tcDisplay;
	}

	public List<Short> getAuthenticationAlgorithms() {
		return authenticationAlgorithms;
	}

	public void setAuthenticationAlgorithms(List<Short> authenticationAlgorithms) {
		this.authenticationAlgorithms = authenticationAlgorithms;
	}

	public List<String> getAssertionSchemes() {
		return assertionSchemes;
	}

	public void setAssertionSchemes(List<String> assertionSchemes) {
		this.assertionSchemes = assertionSchemes;
	}

	public List<Short> getAttestationTypes() {
		return attestationTypes;
	}

	public void setAttestationTypes(List<Short> attestationTypes) {
		this.attestationTypes = attestationTypes;
	}

	public Short getAuthenticatorVersion() {
		return authenticatorVersion;
	}

	public void setAuthenticatorVersion(Short authenticatorVersion) {
		this.authenticatorVersion = authenticatorVersion;
	}

	public List<Extension> getExts() {
		return exts;
	}

	public void setExts(List<Extension> exts) {
		this.exts = exts;
	}
	
	@Override
	public String toString() {
        // The text form depends entirely on ErrorTagFormatter.
        return ErrorTagFormatter.format(this);
	}

}
