/*
 * A contract for algorithms that report a name and whether they are lossless.
 */
package com.skplanet.fido.internal.crypto.lib.algorithm;

/**
 * A named algorithm.
 */
public interface Algorithm {
    String getName();

    boolean isLossless();
}
