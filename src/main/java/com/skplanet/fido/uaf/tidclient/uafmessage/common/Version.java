/*
 * A version made of boxed Short major and minor values, either of which may be null. equals is not
 * overridden, so two Versions with the same numbers are still unequal, and toString prints them as
 * major and minor.
 */
package com.skplanet.fido.uaf.tidclient.uafmessage.common;

public class Version {

    private Short major;
    private Short minor;

    public Version(Short major, Short minor) {
        this.major = major;
        this.minor = minor;
    }

    public Short getMajor() {
        return major;
    }

    public void setMajor(Short major) {
        this.major = major;
    }

    public Short getMinor() {
        return minor;
    }

    public void setMinor(Short minor) {
        this.minor = minor;
    }

    @Override
    public String toString() {
        return "Version{" +
                "major=" + major +
                ", minor=" + minor +
                '}';
    }
}
