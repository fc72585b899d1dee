/*
 * Stand-in for the device's quantum random number SDK, which can't be had: this device has no
 * quantum random chip, so it reports none.
 */
package security.random.quantum.client;

import java.io.IOException;

public class QuantumRandom {
    public static boolean isAvailable() {
        return false;
    }

    public static void nextBytes(byte[] bytes) throws IOException {
        throw new IOException("no quantum random chip");
    }
}
