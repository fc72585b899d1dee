package com.skplanet.fido.compress;

import com.skplanet.fido.internal.crypto.lib.algorithm.Algorithm;

/**
 * Base interface for compression algorithms.
 */
public interface Compressor extends Algorithm {
    byte[] compress(final byte[] bytes);
}
