/*
 * Holds one authenticator's description as plain mutable fields. They are filled either all at
 * once through the 18-argument constructor, or one at a time through setters after the no-argument
 * constructor. It nests a list of Version, a list of DisplayPngCharacteristicsDescriptor and other
 * lists, and DiscoveryData carries lists of these objects. No value is validated or copied, and
 * toString renders every field for logging.
 */
package com.skplanet.fido.uaf.tidclient.uafmessage.common;

import java.util.List;

@SuppressWarnings("unused")
public class Authenticator {

    private String title;
    private String aaid;
    private String description;
    private List<Version> supportedUAFVersions;
    private String assertionScheme;
    /**
     * The short fields take only -32768 to 32767, so a code outside that range must be cast and
     * then wraps.
     */
    private short authenticationAlgorithm;
    /**
     * The elements are boxed Short values, so the list can hold null entries alongside numbers.
     */
    private List<Short> attestationTypes;
    /**
     * userVerification and attachmentHint are int rather than short, so they can hold values up to
     * 2147483647.
     */
    private int userVerification;
    private short keyProtection;
    private short matcherProtection;
    private int attachmentHint;
    /**
     * Defaults to false when the no-argument constructor is used and the setter is never called.
     */
    private boolean secondFactorOnly;
    private short tcDisplay;
    private String tcDisplayContentType;
    private List<DisplayPngCharacteristicsDescriptor> tcDisplayPNGCharacteristics;
    private String icon;
    private List<String> supportedExtensionIDs;
    private String imagePngContentType;

    /**
     * Arguments are assigned by position. keyProtection and matcherProtection are adjacent shorts,
     * so swapping them still compiles. Short parameters also need a cast at the call, for example
     * (short) 1, because an int literal argument is not narrowed implicitly.
     */
    public Authenticator(String title, String aaid, String description, List<Version> supportedUAFVersions,
                         String assertionScheme, short authenticationAlgorithm, List<Short> attestationTypes,
                         int userVerification, short keyProtection, short matcherProtection,
                         int attachmentHint, boolean secondFactorOnly, short tcDisplay,
                         String tcDisplayContentType,
                         List<DisplayPngCharacteristicsDescriptor> tcDisplayPNGCharacteristics,
                         String icon, List<String> supportedExtensionIDs, String imagePngContentType
                         ) {
        this.title = title;
        this.aaid = aaid;
        this.description = description;
        // Each list is stored by reference, so later changes to the caller's list show through
        // this object.
        this.supportedUAFVersions = supportedUAFVersions;
        this.assertionScheme = assertionScheme;
        this.authenticationAlgorithm = authenticationAlgorithm;
        this.attestationTypes = attestationTypes;
        this.userVerification = userVerification;
        this.keyProtection = keyProtection;
        this.matcherProtection = matcherProtection;
        this.attachmentHint = attachmentHint;
        this.secondFactorOnly = secondFactorOnly;
        this.tcDisplay = tcDisplay;
        this.tcDisplayContentType = tcDisplayContentType;
        this.tcDisplayPNGCharacteristics = tcDisplayPNGCharacteristics;
        this.icon = icon;
        this.supportedExtensionIDs = supportedExtensionIDs;
        this.imagePngContentType = imagePngContentType;
    }

    /**
     * Leaves every reference null, every number 0 and secondFactorOnly false until setters fill
     * them in.
     */
    public Authenticator() {}

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAaid() {
        return aaid;
    }

    public void setAaid(String aaid) {
        this.aaid = aaid;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the stored list itself, so edits made through it change this object, and it returns
     * null if the list was never set.
     */
    public List<Version> getSupportedUAFVersions() {
        return supportedUAFVersions;
    }

    public void setSupportedUAFVersions(List<Version> supportedUAFVersions) {
        this.supportedUAFVersions = supportedUAFVersions;
    }

    public String getAssertionScheme() {
        return assertionScheme;
    }

    public void setAssertionScheme(String assertionScheme) {
        this.assertionScheme = assertionScheme;
    }

    public short getAuthenticationAlgorithm() {
        return authenticationAlgorithm;
    }

    public void setAuthenticationAlgorithm(short authenticationAlgorithm) {
        this.authenticationAlgorithm = authenticationAlgorithm;
    }

    public List<Short> getAttestationTypes() {
        return attestationTypes;
    }

    public void setAttestationTypes(List<Short> attestationTypes) {
        this.attestationTypes = attestationTypes;
    }

    public int getUserVerification() {
        return userVerification;
    }

    public void setUserVerification(int userVerification) {
        this.userVerification = userVerification;
    }

    public short getKeyProtection() {
        return keyProtection;
    }

    public void setKeyProtection(short keyProtection) {
        this.keyProtection = keyProtection;
    }

    public short getMatcherProtection() {
        return matcherProtection;
    }

    public void setMatcherProtection(short matcherProtection) {
        this.matcherProtection = matcherProtection;
    }

    public int getAttachmentHint() {
        return attachmentHint;
    }

    public void setAttachmentHint(int attachmentHint) {
        this.attachmentHint = attachmentHint;
    }

    public boolean isSecondFactorOnly() {
        return secondFactorOnly;
    }

    /**
     * The setter is spelled setIsSecondFactorOnly while the getter is isSecondFactorOnly, so any
     * code that looks the setter up by name must use this spelling.
     */
    public void setIsSecondFactorOnly(boolean secondFactorOnly) {
        this.secondFactorOnly = secondFactorOnly;
    }

    public short getTcDisplay() {
        return tcDisplay;
    }

    public void setTcDisplay(short tcDisplay) {
        this.tcDisplay = tcDisplay;
    }

    public String getTcDisplayContentType() {
        return tcDisplayContentType;
    }

    public void setTcDisplayContentType(String tcDisplayContentType) {
        this.tcDisplayContentType = tcDisplayContentType;
    }

    public List<DisplayPngCharacteristicsDescriptor> getTcDisplayPNGCharacteristics() {
        return tcDisplayPNGCharacteristics;
    }

    public void setTcDisplayPNGCharacteristics(List<DisplayPngCharacteristicsDescriptor> tcDisplayPNGCharacteristics) {
        this.tcDisplayPNGCharacteristics = tcDisplayPNGCharacteristics;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public List<String> getSupportedExtensionIDs() {
        return supportedExtensionIDs;
    }

    public void setSupportedExtensionIDs(List<String> supportedExtensionIDs) {
        this.supportedExtensionIDs = supportedExtensionIDs;
    }

    public String getImagePngContentType() {
        return imagePngContentType;
    }

    public void setImagePngContentType(String imagePngContentType) {
        this.imagePngContentType = imagePngContentType;
    }

    /**
     * String fields are wrapped in single quotes, so a null title prints as 'null'. Lists print
     * through each element's own toString, so nested Version and descriptor objects appear
     * expanded.
     */
    @Override
    public String toString() {
        return "Authenticator{" +
                "title='" + title + '\'' +
                ", aaid='" + aaid + '\'' +
                ", description='" + description + '\'' +
                ", supportedUAFVersions=" + supportedUAFVersions +
                ", assertionScheme='" + assertionScheme + '\'' +
                ", authenticationAlgorithm=" + authenticationAlgorithm +
                ", attestationTypes=" + attestationTypes +
                ", userVerification=" + userVerification +
                ", keyProtection=" + keyProtection +
                ", matcherProtection=" + matcherProtection +
                ", attachmentHint=" + attachmentHint +
                ", isSecondFactorOnly=" + secondFactorOnly +
                ", tcDisplay=" + tcDisplay +
                ", tcDisplayContentType='" + tcDisplayContentType + '\'' +
                ", tcDisplayPNGCharacteristics=" + tcDisplayPNGCharacteristics +
                ", icon='" + icon + '\'' +
                ", supportedExtensionIDs=" + supportedExtensionIDs +
                ", imagePngContentType='" + imagePngContentType + '\'' +
                '}';
    }
}
