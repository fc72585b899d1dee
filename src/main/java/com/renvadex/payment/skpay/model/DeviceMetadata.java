/*
 * A plain data holder whose constructor copies its ten arguments into the same-named public
 * fields. Callers must pass them in declared order, and seven of them are booleans, so a swapped
 * pair still compiles.
 */
package com.renvadex.payment.skpay.model;

/**
 * What the device offers, sent to the page by prepareMetadata.
 */
public class DeviceMetadata {
    public boolean cardOcrSupported;
    public boolean secureKeypadSupported;
    public String mode;
    public String version;
    public String deviceId;
    public boolean mock;
    public boolean debuggable;
    /**
     * fingerprintSupported and fingerprintEnabled are independent flags; nothing here ties one to
     * the other.
     */
    public boolean fingerprintSupported;
    public boolean fingerprintEnabled;
    public boolean qrngSupported;

    public DeviceMetadata(boolean cardOcrSupported, boolean secureKeypadSupported, String mode, String version,
                          String deviceId, boolean mock, boolean debuggable, boolean fingerprintSupported,
                          boolean fingerprintEnabled, boolean qrngSupported) {
        this.cardOcrSupported = cardOcrSupported;
        this.secureKeypadSupported = secureKeypadSupported;
        this.mode = mode;
        this.version = version;
        this.deviceId = deviceId;
        this.mock = mock;
        this.debuggable = debuggable;
        this.fingerprintSupported = fingerprintSupported;
        this.fingerprintEnabled = fingerprintEnabled;
        this.qrngSupported = qrngSupported;
    }
}
