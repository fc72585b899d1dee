/*
 * Produces a per-device identifier and keeps it encrypted in a file on external storage, so later
 * calls return the same value. getUid reads the file's first line and decrypts it with AES, using
 * a key built from the device model name. A value already in v2 form is returned as is. Otherwise
 * the method takes a 36-character UUID from the stored value, from the Android ID or at random,
 * turns it into v2 form, and writes it back encrypted as hex text.
 */
package com.skt.uid;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.security.Key;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

public final class UidGenerator {

    /**
     * 외부 저장소의 시작 경로
     */
    public static final String storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static final String appDir = storageRoot + "/Tmap_VSM";
    public static final String configDir = appDir + "/Config";
    private static final String uidFilePath = configDir + "/uid.cfg";

    public static String getUid(Context ctx) {
        Log.e("TmapUidGenerator", "T map UID Generator 2.0 Started!");
        String data = readUidFile();
        String uid = deCentByte2(data);
        // 저장된 UID가 없거나 이전(36자) 형식이면 v2 형식으로 다시 만들어 저장
        if (data == null || data.isEmpty() || uid == null || uid.isEmpty() || uid.length() == 36) {
            if (TextUtils.isEmpty(uid) || uid.length() != 36) {
                uid = getAndroidIdUuid(ctx);
                if (TextUtils.isEmpty(uid)) {
                    uid = UUID.randomUUID().toString();
                }
            }
            // toV2Uid keeps the first 18 characters (for 123e4567-e89b-12d3-a456-426614174000 that
            // is 123e4567-e89b-12d3), then appends -v2- and a fresh random UUID, giving 58
            // characters. Each regeneration therefore yields a different id.
            uid = toV2Uid(uid);
            writeUidFile(uid);
        }
        return uid;
    }

    private static String deCentByte2(String data) {
        byte[] b_pw = getAES();
        try {
            // A null input fails inside hexToBytes and, like any decryption failure, ends as null.
            return decryptText(data, b_pw);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String getAndroidIdUuid(Context ctx) {
        if (ctx == null) {
            return "";
        }
        String androidId = Settings.Secure.getString(ctx.getContentResolver(), "android_id");
        if (androidId != null && androidId.length() != 0) {
            // The hashCode of the Android ID fills the high 64 bits and a fixed value fills the
            // low 64, so the same Android ID always gives the same 36-character string.
            return new UUID(androidId.hashCode(), -4294967296L).toString();
        }
        return "";
    }

    private static String toV2Uid(String uid) {
        return new StringBuffer().append(uid, 0, 18).append("-v2-").append(UUID.randomUUID().toString()).toString();
    }

    /**
     * 암호화된 파일을 저장
     * b_pw 비밀번호를 AES128 방식으로 암호화 한 바이트를 사용
     */
    private static void writeUidFile(String uid) {
        // 디렉토리 없으면 생성.
        ensureConfigDir();
        try {
            String enUid = encryptText(uid, getAES());
            BufferedWriter bw = null;
            File file = new File(uidFilePath);
            try {
                bw = new BufferedWriter(new FileWriter(file));
                bw.write(enUid);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (bw != null)
                    try {
                        bw.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean ensureConfigDir() {
        File f = new File(configDir);

        if (!f.exists()) {
            f.mkdirs();
            // Returns false when the directory was missing and had to be created, and readUidFile
            // then returns an empty string without reading. The result of mkdirs is not checked.
            return false;
        }
        return true;
    }

    private static String readUidFile() {
        boolean ok = ensureConfigDir();
        if (ok) {
            BufferedReader br = null;
            File f = new File(uidFilePath);
            String uid = "";
            try {
                br = new BufferedReader(new FileReader(f));
                // Only the first line is read. An empty file yields null, and a missing file is
                // caught as an IOException and yields an empty string.
                uid = br.readLine();
            } catch (IOException e) {
                uid = "";
            } finally {
                if (br != null) {
                    try {
                        br.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            return uid;
        }
        return "";

    }

    private static byte[] getAES() {
        String pw = android.os.Build.MODEL;
        byte[] b_pw = new byte[16];
        byte[] pw_byte = pw.getBytes();

        // Copies at most 16 bytes of the model name in the default charset. A shorter name is
        // followed by zeros; for example, a 7-byte name gives 7 name bytes and 9 zeros.
        for (int i = 0; i < pw_byte.length && i < b_pw.length; i++) {
            b_pw[i] = pw_byte[i];
        }

        for (int i = pw_byte.length; i < b_pw.length; i++) {
            b_pw[i] = 0;
        }
        return b_pw;
    }

    private static String encryptText(String plainText, byte[] key) throws Exception {
        KeyGenerator kgen = KeyGenerator.getInstance("AES");
        kgen.init(128);
        Key secretKey = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);
        byte[] cipherText = cipher.doFinal(plainText.getBytes());
        // PKCS5 padding makes the ciphertext a multiple of 16 bytes, so the hex text is a multiple
        // of 32 characters.
        return toHexString(cipherText);
    }

    private static String decryptText(String plainText, byte[] key) throws Exception {
        KeyGenerator kgen = KeyGenerator.getInstance("AES");
        kgen.init(128);
        Key secretKey = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, secretKey);
        byte[] cipherText = cipher.doFinal(hexToBytes(plainText));
        return new String(cipherText);
    }

    private static String toHexString(byte[] buf) {
        StringBuffer strBuf = new StringBuffer(buf.length * 2);
        int i;
        for (i = 0; i < buf.length; i++) {
            // A byte below 0x10 gets a leading zero, so each byte becomes exactly two lowercase
            // digits; for example, 0x0a becomes 0a.
            if (((int) buf[i] & 0xff) < 0x10)
                strBuf.append("0");
            strBuf.append(Long.toString((int) buf[i] & 0xff, 16));
        }
        return strBuf.toString();
    }

    private static byte[] hexToBytes(String str) {
        int strLength = str.length();
        int i = strLength / 2 + strLength % 2;
        byte data[] = new byte[i];
        i = 0;
        int j = 0;
        // An odd-length string puts its first digit alone in the first byte, so abc gives 0x0a and
        // then 0xbc.
        if (strLength % 2 == 1)
            data[j++] = (byte) toByte(str.charAt(i++));
        for (; i < strLength; j++) {
            data[j] = (byte) (toByte(str.charAt(i++)) << 4);
            data[j] |= toByte(str.charAt(i++));
        }
        return data;
    }

    private static int toByte(char c) {
        byte b;
        if (c >= '0' && c <= '9')
            b = (byte) (c - 48);
        else if (c >= 'A' && c <= 'F')
            b = (byte) ((c - 65) + 10);
        else if (c >= 'a' && c <= 'f')
            b = (byte) ((c - 97) + 10);
        else
            throw new IllegalArgumentException("invalid hex digit '" + c + "'");
        return b;
    }
}
