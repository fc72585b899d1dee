/*
 * Fills a new array of the requested length from one SecureRandom held for the object's lifetime.
 */
package com.skplanet.fido.core;

import java.security.SecureRandom;

public class SecureRandomSource implements RandomSource {
    private final SecureRandom random = new SecureRandom();

    @Override
    public byte[] randomBytes(int length) {
        final byte[] result = new byte[length];
        this.random.nextBytes(result);
        return result;
    }
}
