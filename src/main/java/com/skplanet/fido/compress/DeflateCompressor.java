/*
 * Compresses a byte array in memory with raw deflate and reports itself as the lossless algorithm
 * named DEF. compress creates a Deflater for each call, wraps it in the output stream and releases
 * it in finally.
 */
package com.skplanet.fido.compress;

import com.skplanet.fido.core.FidoRuntimeException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

public class DeflateCompressor implements Compressor {
    @Override
    public String getName() {
        return "DEF";
    }

    @Override
    public byte[] compress(byte[] bytes) {
        // level 8, raw deflate without the zlib header
        final Deflater d = new Deflater(8, true);
        try (final ByteArrayOutputStream bos = new ByteArrayOutputStream();
             final DeflaterOutputStream stream = new DeflaterOutputStream(bos, d))
        {
            stream.write(bytes);
            // finish writes all remaining deflate output into bos before it is read.
            stream.finish();
            return bos.toByteArray();
        } catch (IOException ex) {
            throw new FidoRuntimeException("Problem compressing data.", ex);
        } finally {
            // A stream given its own Deflater does not end it on close, so its native memory is
            // freed here.
            d.end();
        }
    }

    @Override
    public boolean isLossless() {
        return true;
    }
}
