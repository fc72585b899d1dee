/*
 * Describes one authenticator for a serialized info message: its index, ASM versions, enrolment
 * and settings flags, identity, algorithm and attestation types, protection and attachment
 * bitfields, transaction display data and display text. It has only setters, so values leave
 * through serialization. Each @SerializedName fixes the JSON key, which for several fields differs
 * from the Java name. Primitive fields are written even when unset, as 0 or false. Unset lists and
 * strings stay null, and a default Gson omits null fields.
 */
package com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.message;

import com.google.gson.annotations.SerializedName;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.model.PngCharacteristics;
import com.skplanet.fido.uaf.tidclient.uafmessage.common.Version;

import java.util.List;

public class AuthenticatorInfo {

    @SerializedName("authenticatorIndex")
    private int authenticatorIndex;
    @SerializedName("asmVersions")
    private List<Version> asmVersions;
    /**
     * Serialized as isUserEnrolled rather than userEnrolled. isSecondFactorOnly and
     * isRoamingAuthenticator below are renamed the same way, so renaming the field does not change
     * the JSON.
     */
    @SerializedName("isUserEnrolled")
    private boolean userEnrolled;
    @SerializedName("hasSettings")
    private boolean hasSettings;
    @SerializedName("aaid")
    private String aaid;
    @SerializedName("assertionScheme")
    private String assertionScheme;
    @SerializedName("authenticationAlgorithm")
    private int authenticationAlgorithm;
    @SerializedName("attestationTypes")
    private List<Integer> attestationTypes;
    /**
     * Held as a long so any unsigned 32-bit value fits. For example, 0xFFFFFFFF is 4294967295
     * here, whereas an int would read it as -1.
     */
    @SerializedName("userVerification")
    private long userVerification;
    @SerializedName("keyProtection")
    private int keyProtection;
    @SerializedName("matcherProtection")
    private int matcherProtection;
    /**
     * Also a long, for the same unsigned 32-bit range as userVerification, while keyProtection,
     * matcherProtection and tcDisplay are plain int.
     */
    @SerializedName("attachmentHint")
    private long attachmentHint;
    @SerializedName("isSecondFactorOnly")
    private boolean secondFactorOnly;
    @SerializedName("isRoamingAuthenticator")
    private boolean roamingAuthenticator;
    /**
     * The JSON key ends in uppercase IDs while the field ends in Ids. The list is kept by
     * reference, so later changes made by the caller appear in the output.
     */
    @SerializedName("supportedExtensionIDs")
    private List<String> supportedExtensionIds;
    @SerializedName("tcDisplay")
    private int tcDisplay;
    @SerializedName("tcDisplayContentType")
    private String tcDisplayContentType;
    /**
     * The key spells PNG in capitals, and the element type comes from the model package.
     */
    @SerializedName("tcDisplayPNGCharacteristics")
    private List<PngCharacteristics> tcDisplayPngCharacteristics;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("icon")
    private String icon;

    public AuthenticatorInfo() {
    }

    public void setAuthenticatorIndex(int authenticatorIndex) {
        this.authenticatorIndex = authenticatorIndex;
    }

    public void setAsmVersions(List<Version> asmVersions) {
        this.asmVersions = asmVersions;
    }

    public void setUserEnrolled(boolean userEnrolled) {
        this.userEnrolled = userEnrolled;
    }

    public void setHasSettings(boolean hasSettings) {
        this.hasSettings = hasSettings;
    }

    public void setAaid(String aaid) {
        this.aaid = aaid;
    }

    public void setAssertionScheme(String assertionScheme) {
        this.assertionScheme = assertionScheme;
    }

    public void setAuthenticationAlgorithm(int authenticationAlgorithm) {
        this.authenticationAlgorithm = authenticationAlgorithm;
    }

    public void setAttestationTypes(List<Integer> attestationTypes) {
        this.attestationTypes = attestationTypes;
    }

    public void setUserVerification(long userVerification) {
        this.userVerification = userVerification;
    }

    public void setKeyProtection(int keyProtection) {
        this.keyProtection = keyProtection;
    }

    public void setMatcherProtection(int matcherProtection) {
        this.matcherProtection = matcherProtection;
    }

    public void setAttachmentHint(long attachmentHint) {
        this.attachmentHint = attachmentHint;
    }

    public void setSecondFactorOnly(boolean secondFactorOnly) {
        this.secondFactorOnly = secondFactorOnly;
    }

    public void setRoamingAuthenticator(boolean roamingAuthenticator) {
        this.roamingAuthenticator = roamingAuthenticator;
    }

    public void setSupportedExtensionIds(List<String> supportedExtensionIds) {
        this.supportedExtensionIds = supportedExtensionIds;
    }

    public void setTcDisplay(int tcDisplay) {
        this.tcDisplay = tcDisplay;
    }

    public void setTcDisplayContentType(String tcDisplayContentType) {
        this.tcDisplayContentType = tcDisplayContentType;
    }

    public void setTcDisplayPngCharacteristics(List<PngCharacteristics> tcDisplayPngCharacteristics) {
        this.tcDisplayPngCharacteristics = tcDisplayPngCharacteristics;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
