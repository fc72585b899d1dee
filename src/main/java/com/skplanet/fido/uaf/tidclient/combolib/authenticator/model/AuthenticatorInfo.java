/*
 * Plain holder for one authenticator's description, filled through setters and read field by field
 * by UafMessageBuilder.buildGetInfoResponse, which encodes each field as a TLV value. Before
 * encoding, aaid, metadata, assertionScheme and attestationTypes must be set, since they are used
 * without null checks. tcDisplayPngCharacteristics and supportedExtensionIds may stay null and are
 * then left out.
 */
package com.skplanet.fido.uaf.tidclient.combolib.authenticator.model;

import java.util.List;

public class AuthenticatorInfo {
    private short authenticatorIndex;
    private String aaid;
    /**
     * Its tcDisplay value decides whether tcDisplayContentType and the PNG list are encoded at
     * all.
     */
    private AuthenticatorMetadata metadata;
    private String tcDisplayContentType;
    private List<PngCharacteristics> tcDisplayPngCharacteristics;
    private String assertionScheme;
    /**
     * The values are boxed and unboxed when encoded, so the list must not hold null entries.
     */
    private List<Integer> attestationTypes;
    private List<String> supportedExtensionIds;

    public AuthenticatorInfo() {

    }

    public short getAuthenticatorIndex() {
        return authenticatorIndex;
    }

    public void setAuthenticatorIndex(short authenticatorIndex) {
        this.authenticatorIndex = authenticatorIndex;
    }

    public String getAaid() {
        return aaid;
    }

    public void setAaid(String aaid) {
        this.aaid = aaid;
    }

    public AuthenticatorMetadata getMetadata() {
        return metadata;
    }

    public void setMetadata(AuthenticatorMetadata metadata) {
        this.metadata = metadata;
    }

    public String getTcDisplayContentType() {
        return tcDisplayContentType;
    }

    public void setTcDisplayContentType(String tcDisplayContentType) {
        this.tcDisplayContentType = tcDisplayContentType;
    }

    public List<PngCharacteristics> getTcDisplayPngCharacteristics() {
        return tcDisplayPngCharacteristics;
    }

    public void setTcDisplayPngCharacteristics(List<PngCharacteristics> tcDisplayPngCharacteristics) {
        this.tcDisplayPngCharacteristics = tcDisplayPngCharacteristics;
    }

    public String getAssertionScheme() {
        return assertionScheme;
    }

    public void setAssertionScheme(String assertionScheme) {
        this.assertionScheme = assertionScheme;
    }

    public List<Integer> getAttestationTypes() {
        return attestationTypes;
    }

    public void setAttestationTypes(List<Integer> attestationTypes) {
        this.attestationTypes = attestationTypes;
    }

    public List<String> getSupportedExtensionIds() {
        return supportedExtensionIds;
    }

    public void setSupportedExtensionIds(List<String> supportedExtensionIds) {
        this.supportedExtensionIds = supportedExtensionIds;
    }
}
