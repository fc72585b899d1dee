package com.skplanet.fido.mac;

import com.skplanet.fido.core.CryptoException;
import com.skplanet.fido.core.FidoRuntimeException;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;

/**
 * A collection of helpful MAC utilities to make working with MAC's easier.
 */
public class MacUtils {

    /**
     * Get a `Mac` object using the given algorithm string.
     */
    public static Mac getMac(final String algo) {
        try {
            return Mac.getInstance(algo);
        } catch (NoSuchAlgorithmException nex) {
            throw new FidoRuntimeException("Unable to get a MAC implementation of algorithm name: " + algo, nex);
        }
    }

    /**
     * Create a new instance of the `Mac` type and initialize it with the given `key`.
     */
    public static Mac createMac(final String algorithm, final Key key) throws CryptoException {
        final Mac mac = getMac(algorithm);
        initMac(mac, key);
        return mac;
    }

    /**
     * Initialize the given `mac` with a key.
     */
    public static void initMac(final Mac mac, final Key key) throws CryptoException {
        try {
            mac.init(key);
        } catch (InvalidKeyException iex) {
            throw new CryptoException("Key is not valid for " + mac.getAlgorithm(), iex);
        }
    }
}
