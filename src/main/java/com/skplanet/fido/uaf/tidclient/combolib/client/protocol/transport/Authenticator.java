package com.skplanet.fido.uaf.tidclient.combolib.client.protocol.transport;

import com.skplanet.fido.uaf.tidclient.uafmessage.common.Version;
import com.skplanet.fido.uaf.tidclient.combolib.client.protocol.png.PngHeader;

import java.util.List;

/**
 * Lists the capabilities of an authenticator.
 */
public class Authenticator {

    /**
     * Indicates the AAID.
     */
    private String aaid;

    /**
     * Assertion scheme supported by the authenticator.
     */
    private String assertionScheme;

    /**
     * Attachment hint describing how the authenticator is currently connected to the client.
     */
    private Integer attachmentHint;

    /**
     * Attestation types supported by the authenticator.
     */
    private List<Short> attestationTypes;

    /**
     * Authentication algorithm supported by the authenticator.
     */
    private Short authenticationAlgorithm;

    /**
     * An internal description for the authenticator.
     */
    private String description;

    /**
     * An icon for the authenticator.
     */
    private String icon;

    /**
     * true if the authenticator is intended to only be used for second-factor operations.
     */
    private boolean isSecondFactorOnly;

    /**
     * Security measures the authenticator uses to protect the keys it stores.
     */
    private Short keyProtection;

    /**
     * Security measures the authenticator uses to protect the local user verification.
     */
    private Short matcherProtection;

    /**
     * Lists the extensions supported by the authenticator.
     */
    private List<String> supportedExtensionIDs;

    /**
     * Lists the supported UAF versions.
     */
    private List<Version> supportedUAFVersions;

    /**
     * The transaction confirmation display the authenticator supports.
     */
    private Short tcDisplay;

    /**
     * The content type that the transaction content will be rendered in.
     */
    private String tcDisplayContentType;

    /**
     * PNG characteristics of the transaction confirmation display.
     */
    private List<PngHeader> tcDisplayPNGCharacteristics;

    /**
     * A human-friendly title of the authenticator.
     */
    private String title;

    /**
     * User verification methods the authenticator supports.
     */
    private Integer userVerification;


    /**
     * Indicates the AAID.
     */
    public String getAaid() {
        // Every getter returns the stored field itself. The Integer and Short fields stay null
        // until their setter is called, and no defaults are filled in.
        return aaid;
    }

    /**
     * Indicates the AAID.
     */
    public void setAaid(String aaid) {
        this.aaid = aaid;
    }

    /**
     * Assertion scheme supported by the authenticator.
     */
    public String getAssertionScheme() {
        return assertionScheme;
    }

    /**
     * Assertion scheme supported by the authenticator.
     */
    public void setAssertionScheme(String assertionScheme) {
        this.assertionScheme = assertionScheme;
    }

    /**
     * Attachment hint describing how the authenticator is currently connected to the client.
     */
    public Integer getAttachmentHint() {
        return attachmentHint;
    }

    /**
     * Attachment hint describing how the authenticator is currently connected to the client.
     */
    public void setAttachmentHint(Integer attachmentHint) {
        this.attachmentHint = attachmentHint;
    }

    /**
     * Attestation types supported by the authenticator.
     */
    public List<Short> getAttestationTypes() {
        // Returns the same list object that was passed to the setter, so changes made through
        // either reference show up in both.
        return attestationTypes;
    }

    /**
     * Attestation types supported by the authenticator.
     */
    public void setAttestationTypes(List<Short> attestationTypes) {
        // Keeps the caller's list by reference rather than copying it; passing null clears the
        // value.
        this.attestationTypes = attestationTypes;
    }


    /**
     * Authentication algorithm supported by the authenticator.
     */
    public Short getAuthenticationAlgorithm() {
        return authenticationAlgorithm;
    }

    /**
     * Authentication algorithm supported by the authenticator.
     */
    public void setAuthenticationAlgorithm(Short authenticationAlgorithm) {
        this.authenticationAlgorithm = authenticationAlgorithm;
    }

    /**
     * An internal description for the authenticator.
     */
    public String getDescription() {
        return description;
    }

    /**
     * An internal description for the authenticator.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * An icon for the authenticator.
     */
    public String getIcon() {
        return icon;
    }

    /**
     * An icon for the authenticator.
     */
    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * true if the authenticator is intended to only be used for second-factor operations.
     */
    public Boolean getIsSecondFactorOnly() {
        // Never null: the backing field is a primitive boolean, so this boxes its value and reads
        // false until set.
        return isSecondFactorOnly;
    }

    /**
     * true if the authenticator is intended to only be used for second-factor operations.
     */
    public void setIsSecondFactorOnly(Boolean isSecondFactorOnly) {
        // The Boolean is unboxed on assignment, so passing null throws NullPointerException; only
        // true or false can be stored.
        this.isSecondFactorOnly = isSecondFactorOnly;
    }

    /**
     * Security measures the authenticator uses to protect the keys it stores.
     */
    public Short getKeyProtection() {
        return keyProtection;
    }

    /**
     * Security measures the authenticator uses to protect the keys it stores.
     */
    public void setKeyProtection(Short keyProtection) {
        this.keyProtection = keyProtection;
    }

    /**
     * Security measures the authenticator uses to protect the local user verification.
     */
    public Short getMatcherProtection() {
        return matcherProtection;
    }

    /**
     * Security measures the authenticator uses to protect the local user verification.
     */
    public void setMatcherProtection(Short matcherProtection) {
        this.matcherProtection = matcherProtection;
    }

    /**
     * Lists the extensions supported by the authenticator.
     */
    public List<String> getSupportedExtensionIDs() {
        return supportedExtensionIDs;
    }
    
    /**
     * Lists the extensions supported by the authenticator.
     */
    public void setSupportedExtensionIDs(List<String> supportedExtensionIDs) {
        // Like the other list fields, this list is stored by reference and null is accepted.
        this.supportedExtensionIDs = supportedExtensionIDs;
    }

    /**
     * Lists the supported UAF versions.
     */
     public List<Version> getSupportedUAFVersions() {
        return supportedUAFVersions;
    }

    /**
     * Lists the supported UAF versions.
     */
    public void setSupportedUAFVersions(List<Version> supportedUAFVersions) {
        // Stored by reference; entries added to the caller's list later also appear here.
        this.supportedUAFVersions = supportedUAFVersions;
    }

    /**
     * The transaction confirmation display the authenticator supports.
     */
    public Short getTcDisplay() {
        return tcDisplay;
    }

    /**
     * The transaction confirmation display the authenticator supports.
     */
    public void setTcDisplay(Short tcDisplay) {
        this.tcDisplay = tcDisplay;
    }

    /**
     * The content type that the transaction content will be rendered in.
     */
    public String getTcDisplayContentType() {
        return tcDisplayContentType;
    }

    /**
     * The content type that the transaction content will be rendered in.
     */
    public void setTcDisplayContentType(String tcDisplayContentType) {
        this.tcDisplayContentType = tcDisplayContentType;
    }

    /**
     * PNG characteristics of the transaction confirmation display.
     */
    public List<PngHeader> getTcDisplayPNGCharacteristics() {
        return tcDisplayPNGCharacteristics;
    }

    /**
     * PNG characteristics of the transaction confirmation display.
     */
    public void setTcDisplayPNGCharacteristics(List<PngHeader> tcDisplayPNGCharacteristics) {
        // Stored by reference; null is accepted and is returned unchanged by the getter.
        this.tcDisplayPNGCharacteristics = tcDisplayPNGCharacteristics;
    }

    /**
     * A human-friendly title of the authenticator.
     */
    public String getTitle() {
        return title;
    }

    /**
     * A human-friendly title of the authenticator.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * User verification methods the authenticator supports.
     */
    public Integer getUserVerification() {
        return userVerification;
    }

    /**
     * User verification methods the authenticator supports.
     */
    public void setUserVerification(Integer userVerification) {
        this.userVerification = userVerification;
    }
}
