/*
 * Encrypts a UTF-8 string with AES in CBC mode with PKCS5 padding and returns the ciphertext as
 * Base64 text.
 */
package com.skt.tmaptaxi.base.util;

import android.util.Base64;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * - 암호화 유틸
 */
public final class CipherUtil {
    public static final CipherUtil INSTANCE = new CipherUtil();

    private CipherUtil() {
    }

    public final String encrypt(String plainText, String key, String initVector) throws Exception {
        Intrinsics.checkParameterIsNotNull(plainText, "plainText");
        Intrinsics.checkParameterIsNotNull(key, "key");
        Intrinsics.checkParameterIsNotNull(initVector, "initVector");

        KeyGenerator kgen = KeyGenerator.getInstance("AES");
        kgen.init(128);

        IvParameterSpec iv = new IvParameterSpec(initVector.getBytes(Charsets.UTF_8));
        // The UTF-8 bytes of key become the AES key and those of initVector the IV, so key must
        // encode to 16, 24 or 32 bytes and initVector to 16, or cipher.init throws.
        SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(Charsets.UTF_8), "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, iv);
        byte[] plainTextBytes = plainText.getBytes(Charsets.UTF_8);

        // PKCS5 always adds padding: 5 plaintext bytes give 16 ciphertext bytes, and 16 give 32.
        byte[] encrypted = cipher.doFinal(plainTextBytes);
        // The DEFAULT flag wraps long output into lines and ends it with a newline.
        String base64Encoded = Base64.encodeToString(encrypted, Base64.DEFAULT);

        return base64Encoded;
    }
}
