/*
 * Returns a new array holding the requested number of random bytes.
 */
package com.skplanet.fido.core;

public interface RandomSource {
    byte[] randomBytes(int length);
}
