/*
 * Groups what a client reports about itself: the versions it supports, a vendor string, its own
 * version and the authenticators it offers. The object is mutable and has no checks. Its toString
 * expands each nested Version and Authenticator through their own toString, so one call prints the
 * whole tree.
 */
package com.skplanet.fido.uaf.tidclient.uafmessage.common;

import java.util.List;

@SuppressWarnings("unused")
public class DiscoveryData {
    private List<Version> supportedUAFVersions;
    private String clientVendor;
    /**
     * A single Version, unlike supportedUAFVersions, which is a list.
     */
    private Version clientVersion;
    private List<Authenticator> availableAuthenticators;

    public DiscoveryData(List<Version> supportedUAFVersions, String clientVendor,
                         Version clientVersion, List<Authenticator> availableAuthenticators) {
        this.supportedUAFVersions = supportedUAFVersions;
        this.clientVendor = clientVendor;
        this.clientVersion = clientVersion;
        this.availableAuthenticators = availableAuthenticators;
    }

    /**
     * Leaves all four fields null until the setters are called.
     */
    public DiscoveryData() {
    }

    public List<Version> getSupportedUAFVersions() {
        return supportedUAFVersions;
    }

    public void setSupportedUAFVersions(List<Version> supportedUAFVersions) {
        this.supportedUAFVersions = supportedUAFVersions;
    }

    public String getClientVendor() {
        return clientVendor;
    }

    public void setClientVendor(String clientVendor) {
        this.clientVendor = clientVendor;
    }

    public Version getClientVersion() {
        return clientVersion;
    }

    public void setClientVersion(Version clientVersion) {
        this.clientVersion = clientVersion;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through it affect this
     * object.
     */
    public List<Authenticator> getAvailableAuthenticators() {
        return availableAuthenticators;
    }

    public void setAvailableAuthenticators(List<Authenticator> availableAuthenticators) {
        this.availableAuthenticators = availableAuthenticators;
    }

    @Override
    public String toString() {
        return "DiscoveryData{" +
                "supportedUAFVersions=" + supportedUAFVersions +
                ", clientVendor='" + clientVendor + '\'' +
                ", clientVersion=" + clientVersion +
                ", availableAuthenticators=" + availableAuthenticators +
                '}';
    }
}
