/*
 * Wraps the app's default SharedPreferences behind a single instance with one shared editor, and
 * every setter commits before returning. The authenticate response is kept as Gson JSON, while the
 * user profile fields go through putEncrypted, which AES-CBC encrypts them with a key derived from
 * the app unique id. That id is itself stored in plain form and created on first use. The
 * authenticated token and the authorization seed replace each other: storing one removes the
 * other.
 */
package com.renvadex.payment.common.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.renvadex.payment.common.utils.SkpayLog;
import com.renvadex.payment.skpay.auth.data.ResAuthenticate;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class PaymentPreferences {
    /**
     * 로컬에 일어나는 preference(SharedPreferences) 관련 코드 모음입니다.
     */
	private static PaymentPreferences instance;
    private SharedPreferences preferences;
    /**
     * Created once and reused by every setter; each setter ends with commit(), which writes
     * synchronously.
     */
    private SharedPreferences.Editor editor;

	private PaymentPreferences(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = preferences.edit();
    }

	/**
	 * Only the context from the first call is used; later calls return the same instance whatever
	 * their argument.
	 */
	public static PaymentPreferences getInstance(Context context) {
		if (instance == null) {
			instance = new PaymentPreferences(context);
		}
		return instance;
	}

    /**
     * A null value removes the entry; if encryption throws, the error is printed and the
     * previously stored value stays as it was.
     */
    private void putEncrypted(String key, String value) {
        if (value == null) {
            editor.remove(key);
        } else {
            try {
                String base64encrypted = encrypt(value);
                editor.putString(key, base64encrypted);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        editor.commit();
    }

    /**
     * SHA-1 of the app unique id gives 40 hex characters, and the first 32 of their UTF-8 bytes
     * form an AES-256 key. Because getAppUniqueId creates a new id when none is stored, removing
     * SP_AUID changes the key and leaves values already encrypted unreadable.
     */
    private Key createAesKey() throws UnsupportedEncodingException {
        String keyString = hashToHex(getAppUniqueId());
        byte[] byteKey = new byte[32];

        byte[] bytes = keyString.getBytes("UTF-8");
        System.arraycopy(bytes, 0, byteKey, 0, bytes.length <= byteKey.length ? bytes.length : byteKey.length);
        return new SecretKeySpec(byteKey, "AES");
    }

    private String encrypt(String value)
            throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Key key = createAesKey();

        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");

        // PKCS5 padding rounds up to whole 16-byte blocks: a 5-byte value gives 16 bytes, and a
        // 16-byte value gives 32.
        // With no IV given, the cipher makes a random one of 16 bytes for each value, so equal
        // values are not stored alike. It is stored ahead of the ciphertext for a reader to take back.
        c.init(Cipher.ENCRYPT_MODE, key);
        byte[] iv = c.getIV();

        byte[] encrypt = c.doFinal(value.getBytes("UTF-8"));
        // Example: a 5-byte value gives a 16-byte IV plus 16 bytes of ciphertext, 32 bytes in all,
        // which encode to 44 Base64 characters before the line break.
        byte[] stored = new byte[iv.length + encrypt.length];
        System.arraycopy(iv, 0, stored, 0, iv.length);
        System.arraycopy(encrypt, 0, stored, iv.length, encrypt.length);
        // Base64.DEFAULT adds line breaks, so a reader must decode with a compatible flag.
        String base64encrypted = Base64.encodeToString(stored, Base64.DEFAULT);
        return base64encrypted;
    }

	/**
	 * Returns null when nothing has been stored, otherwise the JSON written by setAuthenticate
	 * parsed back by Gson.
	 */
	public ResAuthenticate getAuthenticate() {
        SkpayLog.logWarn("_func_");

		String resAuthenticate = preferences.getString("APP_SET_RES_AUTHENTICATE", null);
        if (resAuthenticate == null) {
            return null;
        } else {
            return new Gson().fromJson(resAuthenticate, ResAuthenticate.class);
        }
	}


    /**
     * ResAuthenticate 를 JSON 으로 프리퍼런스에 저장합니다. null 이면 삭제합니다.
     */
	public void setAuthenticate(ResAuthenticate resAuthenticate) {
        SkpayLog.logWarn("_func_");
        if (resAuthenticate == null) {
            editor.remove("APP_SET_RES_AUTHENTICATE");
        } else {
            editor.putString("APP_SET_RES_AUTHENTICATE", new Gson().toJson(resAuthenticate));
        }
        editor.commit();
	}

    /**
     * 인증 토큰을 저장합니다. 저장 시 authorization seed 는 삭제됩니다.
     */
    public void setAuthenticatedToken(String value) {
        if (value == null) {
            editor.remove("APP_SET_AUTHENTICATED_TOKEN");
        } else {
            editor.putString("APP_SET_AUTHENTICATED_TOKEN", value);
            // Passing null takes setAuthorizationSeed's removal branch, which does not call back
            // here, so the two setters cannot recurse into each other.
            setAuthorizationSeed(null, null); // value 가 null 이면 seed 삭제
        }
        editor.commit();
    }

    /**
     * issuedAt 과 seed 값을 ':' 로 이어 저장합니다. 저장 시 인증 토큰은 삭제됩니다.
     */
    public void setAuthorizationSeed(String issuedAt, String value) {
        if (value == null) {
            editor.remove("APP_SET_AUTHORIZATION_SEED");
        } else {
            String seed = issuedAt + ":" + value;
            editor.putString("APP_SET_AUTHORIZATION_SEED", seed);
            // Null takes setAuthenticatedToken's removal branch, which stops the mutual calls
            // after one step.
            setAuthenticatedToken(null);
        }
        editor.commit();
    }

    public String getAuthenticatedToken() {
        return preferences.getString("APP_SET_AUTHENTICATED_TOKEN", null);
    }
    /**
     * Stored text is split on ':' and the seed is returned when the part before the first ':'
     * equals issuedAt, or when issuedAt is "migration". Example: stored "1700:abc" gives "abc" for
     * issuedAt "1700" and null for "1800"; a seed that itself holds ':' comes back cut at that
     * character.
     */
    public String getAuthorizationSeed(String issuedAt) {
        String authorizationSeed = preferences.getString("APP_SET_AUTHORIZATION_SEED", null);
        if (!TextUtils.isEmpty(authorizationSeed)) {
            String[] split = authorizationSeed.split(":");

            if (split[0].equals(issuedAt)) {
                return split[1];
            } else {
                // migration 요청이면 issuedAt 과 관계없이 반환
                if (issuedAt.equals("migration")) {
                    return split[1];
                }
            }
        }
        return null;
    }

    /**
     * Null when no uuid has been stored.
     */
    public String getUuid() {
        String value = preferences.getString("SP_UUID", null);
        if (value == null) {
            return null;
        } else {
            return value;
        }
    }
    public void setUuid(String value) {
        if (value == null) {
            editor.remove("SP_UUID");
        } else {
            editor.putString("SP_UUID", value);
        }
        editor.commit();
    }



    /**
     * AppUniqueId
     * 단말로컬에서 app 을 구별할 수 있도록 부여하는 ID 값입니다. 없으면 새로 생성하여 저장합니다.
     */
    public String getAppUniqueId() {
        SkpayLog.logWarn("getAppUniqueId");
        String value = preferences.getString("SP_AUID", null);
        if (value == null) {
            value = UUID.randomUUID().toString();
            // The new id is committed at once so that later calls, and the AES key built from it,
            // see the same value.
            setAppUniqueId(value);
        }
        return value;
    }
    public void setAppUniqueId(String value) {
        SkpayLog.logWarn("setAppUniqueId");
        if (value == null) {
            editor.remove("SP_AUID");
        } else {
            editor.putString("SP_AUID", value);
        }
        editor.commit();

    }

    /**
     * 로컬에 사용자 이름을 AES 로 암호화하여 저장합니다.
     */
    public void setUserName(String userName){
        putEncrypted("SP_UN", userName);
	}

    /**
     * Like setUserName, each of these setters stores its value AES-encrypted under its own key
     * through putEncrypted, and null removes it.
     */
    public void setUserGrade(String userGrade){
        putEncrypted("SP_UG", userGrade);
    }

    public void setUserMobile(String userMobile) {
        putEncrypted("SP_UM", userMobile);
    }

    public void setUserBirthday(String userBirthday) {
        putEncrypted("SP_UB", userBirthday);
    }

    public void setUserCi(String ci) {
        putEncrypted("SP_UC", ci);
    }

    /**
     * Returns the SHA-1 digest of uuid as 40 lowercase hex characters, or null if the algorithm is
     * unavailable; null or empty input is replaced by a fixed string first.
     */
    public String hashToHex(String uuid) {
        if (TextUtils.isEmpty(uuid)) {
            uuid = "4grbnGGXW3kdFaA8lGWgLwi0vCeOH10h";
        }
        String s = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA");
            digest.update(uuid.getBytes());
            byte[] hash = digest.digest(); // get digest
            int len = hash.length;
            StringBuffer buf = new StringBuffer();
            for (int i = 0; i < len; i++) {
                // Adding 0x100 forces three hex digits and substring(1) drops the leading 1,
                // keeping a zero pad: byte 0x0a gives 266, "10a", then "0a".
                buf.append(Integer.toString((hash[i]&0xff)+0x100, 16).substring(1));
            }
            s = buf.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return s;
    }

}
