/*
 * Describes one authenticator as parsed from or written to JSON: its index, versions, identifiers,
 * capability codes, display traits, text, icon and registered key IDs. Most members are plain
 * get/set pairs. getTitle and getDescription substitute fixed text when their field is null, and
 * toString delegates to ErrorTagFormatter. Boolean fields are primitives, so a key absent from the
 * JSON reads as false, while boxed numeric fields read as null.
 */
package com.skplanet.fido.uaf.tidclient.combolib.client.protocol.asm;

import com.google.gson.annotations.SerializedName;
import com.skplanet.fido.uaf.tidclient.uafmessage.common.Version;
import com.skplanet.fido.uaf.tidclient.combolib.client.protocol.png.PngHeader;
import com.skplanet.fido.uaf.tidclient.util.ErrorTagFormatter;

import java.util.List;

/**
 * Specifies information about an authenticator.
 *
 */
public class AuthenticatorInfo {

	@SerializedName(value = "authenticatorIndex")
	private Short authenticatorIndex;

	/**
	 * Uses the same Version type from uafmessage.common that ASMRequest uses for asmVersion.
	 */
	@SerializedName(value = "asmVersions")
	private List<Version> asmVersions;

	/**
	 * The JSON key keeps the "is" prefix. The accessors differ in form: the getter is
	 * isUserEnrolled and the setter is setIsUserEnrolled.
	 */
	@SerializedName(value = "isUserEnrolled")
	private boolean isUserEnrolled;

	/**
	 * The getter for this field is named isHasSettings.
	 */
	@SerializedName(value = "hasSettings")
	private boolean hasSettings;

	@SerializedName(value = "aaid")
	private String aaid;

	@SerializedName(value = "assertionScheme")
	private String assertionScheme;

	@SerializedName(value = "authenticationAlgorithm")
	private Short authenticationAlgorithm;

	@SerializedName(value = "attestationTypes")
	private List<Short> attestationTypes;

	/**
	 * Integer here, while MatchCriteria keeps userVerification as a Long, so comparing the two
	 * needs an explicit conversion such as longValue().
	 */
	@SerializedName(value = "userVerification")
	private Integer userVerification;

	@SerializedName(value = "keyProtection")
	private Short keyProtection;

	@SerializedName(value = "matcherProtection")
	private Short matcherProtection;

	/**
	 * Integer here but Long in MatchCriteria, so the same conversion applies.
	 */
	@SerializedName(value = "attachmentHint")
	private Integer attachmentHint;

	@SerializedName(value = "isSecondFactorOnly")
	private boolean isSecondFactorOnly;

	/**
	 * The setter is setIsRoamingAuthenticator, and the getter keeps the field's own name.
	 */
	@SerializedName(value = "isRoamingAuthenticator")
	private boolean isRoamingAuthenticator;

	@SerializedName(value = "supportedExtensionIDs")
	private List<String> supportedExtensionIDs;

	@SerializedName(value = "tcDisplay")
	private Short tcDisplay;

	@SerializedName(value = "tcDisplayContentType")
	private String tcDisplayContentType;

	/**
	 * Each entry is a PngHeader, whose fields have no accessors, so only Gson reflection reads or
	 * fills them.
	 */
	@SerializedName(value = "tcDisplayPNGCharacteristics")
	private List<PngHeader> tcDisplayPNGCharacteristics;

	@SerializedName(value = "title")
	private String title;

	@SerializedName(value = "description")
	private String description;

	@SerializedName(value = "icon")
	private String icon;
	
	@SerializedName(value = "keyIDs")
	private List<String> keyIDs;

	public Short getAuthenticatorIndex() {
		return authenticatorIndex;
	}

	public void setAuthenticatorIndex(Short authenticatorIndex) {
		this.authenticatorIndex = authenticatorIndex;
	}

	public List<Version> getAsmVersions() {
		return asmVersions;
	}

	/**
	 * Stores the passed list itself, so later changes by the caller show up here.
	 */
	public void setAsmVersions(List<Version> asmVersions) {
		this.asmVersions = asmVersions;
	}

	public boolean isUserEnrolled() {
		return isUserEnrolled;
	}

	public void setIsUserEnrolled(boolean isUserEnrolled) {
		this.isUserEnrolled = isUserEnrolled;
	}

	public boolean isHasSettings() {
		return hasSettings;
	}

	public void setHasSettings(boolean hasSettings) {
		this.hasSettings = hasSettings;
	}

	public String getAaid() {
		return aaid;
	}

	public void setAaid(String aaid) {
		this.aaid = aaid;
	}

	public String getAssertionScheme() {
		return assertionScheme;
	}

	public void setAssertionScheme(String assertionScheme) {
		this.assertionScheme = assertionScheme;
	}

	public Short getAuthenticationAlgorithm() {
		return authenticationAlgorithm;
	}

	public void setAuthenticationAlgorithm(Short authenticationAlgorithm) {
		this.authenticationAlgorithm = authenticationAlgorithm;
	}

	public List<Short> getAttestationTypes() {
		return attestationTypes;
	}

	public void setAttestationTypes(List<Short> attestationTypes) {
		this.attestationTypes = attestationTypes;
	}

	public Integer getUserVerification() {
		return userVerification;
	}

	public void setUserVerification(Integer userVerification) {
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

	public Integer getAttachmentHint() {
		return attachmentHint;
	}

	public void setAttachmentHint(Integer attachmentHint) {
		this.attachmentHint = attachmentHint;
	}

	public boolean isSecondFactorOnly() {
		return isSecondFactorOnly;
	}

	public void setIsSecondFactorOnly(boolean isSecondFactorOnly) {
		this.isSecondFactorOnly = isSecondFactorOnly;
	}

	public boolean isRoamingAuthenticator() {
		return isRoamingAuthenticator;
	}

	public void setIsRoamingAuthenticator(boolean isRoamingAuthenticator) {
		this.isRoamingAuthenticator = isRoamingAuthenticator;
	}

	public List<String> getSupportedExtensionIDs() {
		return supportedExtensionIDs;
	}

	public void setSupportedExtensionIDs(List<String> supportedExtensionIDs) {
		this.supportedExtensionIDs = supportedExtensionIDs;
	}

	public Short getTcDisplay() {
		return tcDisplay;
	}

	public void setTcDisplay(Short tcDisplay) {
		this.tcDisplay = tcDisplay;
	}

	public String getTcDisplayContentType() {
		return tcDisplayContentType;
	}

	public void setTcDisplayContentType(String tcDisplayContentType) {
		this.tcDisplayContentType = tcDisplayContentType;
	}

	public List<PngHeader> getTcDisplayPNGCharacteristics() {
		return tcDisplayPNGCharacteristics;
	}

	public void setTcDisplayPNGCharacteristics(
			List<PngHeader> tcDisplayPNGCharacteristics) {
		this.tcDisplayPNGCharacteristics = tcDisplayPNGCharacteristics;
	}

	public String getTitle() {
		// Never returns null: with no title set it yields "Authenticator", so callers cannot tell
		// this default from a stored title with the same text.
		return title == null ? "Authenticator" : title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		// Uses the same fallback pattern as getTitle. The field itself still holds null, and Gson
		// serializes fields rather than getters, so the fallback text never appears in JSON
		// output.
		return description == null ? "FIDO Alliance UAF Authenticator" : description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public List<String> getKeyIDs() {
		return keyIDs;
	}

	public void setKeyIDs(List<String> keyIDs) {
		this.keyIDs = keyIDs;
	}
	
	@Override
	public String toString() {
		// The text form depends entirely on ErrorTagFormatter.
		return ErrorTagFormatter.format(this);
	}
}
