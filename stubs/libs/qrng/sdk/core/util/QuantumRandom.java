/*
 * Stand-in for the device's quantum random number SDK, which can't be had: this device has no
 * quantum random chip, so it reports none.
 */
package qrng.sdk.core.util;

public class QuantumRandom {
    public static boolean isQrngSupported() {
        return false;
    }
}
