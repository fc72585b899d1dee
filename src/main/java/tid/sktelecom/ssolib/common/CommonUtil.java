/*
 * Static helpers for an SSO library: resolving package names and signing-certificate digests,
 * producing and storing a device identifier, reading parts of the SDK version, turning a URL query
 * into a JSON object string, date parsing and formatting, SHA-256 hex hashing, and string cleanup
 * and decryption. The device ID path runs from getStoredDeviceId to getDeviceId, which reads the
 * "PREF_DEVICE_ID" preference and falls back to the secure ANDROID_ID setting through getAndroidId
 * only when that preference is empty and the caller allows it. When SSOInterface.isThirdPartyApp()
 * is false, a freshly read ID is also saved and pushed out through a type 5 sync.
 */
package tid.sktelecom.ssolib.common;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import tid.sktelecom.ssolib.SSOInterface;
import tid.sktelecom.ssolib.pref.PrefStore;
import tid.sktelecom.ssolib.manager.ServiceConnectionManager;
import tid.sktelecom.ssolib.service.SyncDelegate;

public class CommonUtil {

    /**
     * Set by getNullDeviceId to the literal string "null".
     */
    private static String cachedId;

    /**
     * Takes the first name the package manager lists for the uid. When several packages share the
     * uid, the rest are only logged, so the choice follows the list order. If no list comes back,
     * it falls back to getNameForUid. Any exception is logged and null is returned.
     */
    public static String getPackageNameForUid(Context context, int uid) {
        String packageName = null;
        try {
            PackageManager pm = context.getPackageManager();
            String rgsPkgNames[] = pm.getPackagesForUid(uid);
            if (rgsPkgNames != null && rgsPkgNames.length > 0) {
                packageName = rgsPkgNames[0];
                if (rgsPkgNames.length > 1) {
                    String sharedUserId = pm.getNameForUid(uid);
                    Logger.debug("[FROM UID] shared user id=" + sharedUserId + ", packageName=" + packageName);
                    int i = 0;
                    for (String packageNameInList : rgsPkgNames) {
                        Logger.debug("[FROM UID] packageName[" + (i++) + "]=" + packageNameInList);
                    }
                }
            } else {
                packageName = pm.getNameForUid(uid);
                Logger.debug("[FROM UID] use 2nd method, packageName=" + packageName);
            }
        } catch (Exception e) {
            Logger.error(e.toString());
        }
        return packageName;
    }

    /**
     * Asks only getNameForUid and maps both an exception and a null answer to "", so callers need
     * no null check.
     */
    public static String getPackageNameOrEmpty(Context context, int uid) {
        String packageName = null;
        try {
            PackageManager pm = context.getPackageManager();
            packageName = pm.getNameForUid(uid);
        } catch (Exception e) {
            Logger.error(e.toString());
            packageName = null;
        }
        return (packageName == null) ? "" : packageName;
    }

    /**
     * A null context falls back to SSOInterface.getContext(). The loop breaks after the first
     * successful digest, so only the first listed signature counts. If the named algorithm is
     * unavailable, each pass logs and the result stays null. A lookup failure also yields null.
     */
    public static byte[] getSignatureHash(Context context, String packageName) {
        byte[] digest = null;

        if (context == null) {
            context = SSOInterface.getContext();
        }

        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (pi != null) {
                for (Signature sig : pi.signatures) {
                    byte[] signature = sig.toByteArray();
                    try {
                        MessageDigest md = MessageDigest.getInstance("SHA256");
                        digest = md.digest(signature);
                        break;
                    } catch (NoSuchAlgorithmException e) {
                        Logger.error(e.toString());
                    }
                }
            }
        } catch (Exception e) {
            Logger.error("PackageInfo:" + e.toString());
        }
        return digest;
    }

    /**
     * Returns the four-character string "null", not a null reference, and never reads the context.
     * trimOrEmpty maps that literal to "".
     */
    public static String getNullDeviceId(Context context) {
        String deviceId = "null";
        cachedId = deviceId;
        return deviceId;
    }

    /**
     * True only on devices that report the telephony feature, run API 23 or later where runtime
     * permissions apply, and lack READ_PHONE_STATE. All other devices get false.
     */
    public static Boolean isPhoneStatePermissionDenied(Context context) {
        // Phone feature 를 가진 디바이스만 검사한다.
        boolean hasTelephonyFeature = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
        if (hasTelephonyFeature && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionState = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
            if (permissionState != PackageManager.PERMISSION_GRANTED) {
                Logger.debug("READ_PHONE_STATE permission is denied.");
                return true;
            }
        }
        return false;
    }

    /**
     * Null or empty IDs are ignored, so a failed ANDROID_ID read never replaces a stored ID.
     */
    public static void saveDeviceId(Context context, String deviceId){
        if(deviceId != null && deviceId.length() > 0){
            PrefStore prefStore = new PrefStore(context);
            prefStore.putString("PREF_DEVICE_ID", deviceId);
        }
    }

    /**
     * A stored preference always wins. With no stored value and useNullFlag false, the result is
     * null. With the flag true, ANDROID_ID is read, and apps that are not third-party also save it
     * and start the sync. The method returns without waiting for that sync.
     */
    public static String getDeviceId(Context context, boolean useNullFlag) {
        String deviceId = null;

        PrefStore prefStore = new PrefStore(context);
        deviceId = prefStore.getString("PREF_DEVICE_ID", null);
        if(deviceId == null || deviceId.length() <= 0){
            if (useNullFlag) {
                deviceId = getAndroidId(context);

                if(!SSOInterface.isThirdPartyApp()){
                    saveDeviceId(context, deviceId);
                    Logger.info("_DEVICE_ID_, deviceId 가 없고, Example 대표앱이며 생성옵션이 true 이면 Device ID 저장 및 동기화 수행");
                    // The callback only logs. The object array carries sync type 5 followed by the
                    // new ID.
                    new ServiceConnectionManager(context, new SyncDelegate() {
                        @Override
                        public void syncStatus(int syncType, boolean status, String[] values) {
                            Logger.debug("SyncTokenTask syncType="+syncType+", Status="+status+", Value="+values);
                            // 5 = device id sync
                            if(syncType == 5){
                                Logger.debug("_DEVICE_ID_, put new device id");
                            }
                        }
                    }).StartSync(new Object[]{5, deviceId});
                }
            }
        }

        return deviceId;
    }

    /**
     * Always overwrites the stored ID with the current ANDROID_ID, without the empty check that
     * saveDeviceId applies and without starting a sync.
     */
    public static String refreshDeviceId(Context context) {
        String deviceId = getAndroidId(context);

        PrefStore prefStore = new PrefStore(context);
        prefStore.putString("PREF_DEVICE_ID", deviceId);

        return deviceId;
    }

    /**
     * Prefers the ID held by SSOInterface's DB handler. Only when that is empty does it call
     * getDeviceId with the flag set, which may read, save and sync a new ID.
     */
    public static String getStoredDeviceId(Context context) {
        String androidId = SSOInterface.getDBHandler(context).getDeviceId();
        if(!TextUtils.isEmpty(androidId)){
            return androidId;
        }

        androidId = CommonUtil.getDeviceId(context, true);
        return androidId;
    }

    /**
     * Exceptions are logged and turned into null, so every caller receives either the setting's
     * value or null.
     */
    private static String getAndroidId(Context context) {
        String androidId = null;

        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            Logger.error(e.getMessage());
            androidId = null;
        }

        return androidId;
    }

    /**
     * Selects which dot-separated field of DefaultConstants.SDK_VERSION getVersionPart returns.
     */
    public static enum VersionPart {
        MAJOR,
        MINOR,
        BUILD
    }

    public static String getVersionPart(VersionPart versionPart) {
        String rvPart = null;

        // The dot is escaped because split takes a regex. For example, "3.1.20" gives MAJOR "3",
        // MINOR "1" and BUILD "20". A version with fewer fields throws
        // ArrayIndexOutOfBoundsException for the missing part.
        String[] versionSplit = DefaultConstants.SDK_VERSION.split("\\.");
        switch (versionPart) {
            case MAJOR:
                rvPart = versionSplit[0];
                break;
            case MINOR:
                rvPart = versionSplit[1];
                break;
            case BUILD:
                rvPart = versionSplit[2];
                break;
        }

        return rvPart;
    }

    public static String getEncodedDeviceKey(Context context) {

        String deviceID = CommonUtil.getAndroidId(context);

        // Padding after the ID and a cut at 32 characters give a key of fixed length whatever the
        // ID length. A null ID enters as the text "null". Thirty-two ASCII characters encode to 44
        // Base64 characters.
        String encodeKey = deviceID + "APP_SDK_KEY_PADDING_PLACEHOLDER_VALUE";
        encodeKey = encodeKey.substring(0, 32);

        String rv = new String(org.apache.commons.codec.binary.Base64.encodeBase64(encodeKey.getBytes()));

        return rv;
    }

    /**
     * Uses the Bluetooth adapter name and falls back to Build.MODEL when there is no adapter or no
     * name. The result is URL-encoded as UTF-8, so spaces become "+". It is null if encoding
     * throws.
     */
    public static String getBluetoothNameEncoded(Context context) {
        String deviceName = null;
        BluetoothAdapter blueAdapter = BluetoothAdapter.getDefaultAdapter();
        if (blueAdapter != null) {
            deviceName = blueAdapter.getName();
        }

        if (deviceName == null) {
            deviceName = getDeviceModel();
        }

        String rvName = null;
        try {
            rvName = URLEncoder.encode(deviceName, "utf-8");
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
        return rvName;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * A null query yields "", not "{}". The whole query is decoded by Uri.decode before splitting,
     * and each part is decoded again by URLDecoder. So "a=%2541" becomes "a=%41" and then the
     * value "A". An encoded "&" or "=" acts as a separator after the first pass. A part without
     * "=" maps to "", so "x=1&flag" gives {"x":"1","flag":""}.
     */
    public static String queryToJson(String query){
        StringBuilder builder = new StringBuilder();
        if(query != null){
            String newQuery = Uri.decode(query);

            // Counts entries written so far, so a comma goes before every entry except the first.
            int i = 0;
            builder.append("{");
            String[] splitQuery = newQuery.split("&");
            for (String keypair : splitQuery) {
                // indexOf finds the first "=", so "k=a=b" yields key "k" and value "a=b".
                int pos = keypair.indexOf("=");
                if(pos < 0){
                    try {
                        if (0 != i) builder.append(",");

                        String decodedKey   = URLDecoder.decode(keypair, "UTF-8");
                        builder.append("\"" + escapeJson(decodedKey) + "\"");
                        builder.append(":");

                        builder.append("\"" + "" + "\"");
                        i++;
                    } catch (UnsupportedEncodingException e) {
                        Logger.info(e.getMessage());
                    }
                    continue;
                }

                String key      = keypair.substring(0, pos);
                String value    = keypair.substring(pos + 1);
                if(key == null || value == null)
                    continue;

                try {
                    if (0 != i) builder.append(",");

                    String decodedKey   = URLDecoder.decode(key, "UTF-8");
                    builder.append("\"" + escapeJson(decodedKey) + "\"");
                    builder.append(":");

                    String decodedValue = URLDecoder.decode(value, "UTF-8");
                    builder.append("\"" + escapeJson(decodedValue) + "\"");
                    i++;
                } catch (UnsupportedEncodingException e) {
                    Logger.info(e.getMessage());
                }
            }
            builder.append("}");
        }
        return builder.toString();
    }

    // Escapes backslashes and quotes so the text stays inside a JSON string literal.
    private static String escapeJson(String text) {
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    /**
     * Parses in the default locale and time zone and returns epoch milliseconds. A ParseException
     * reaches the caller.
     */
    public static long parseDateToMillis(String datePatterns, String dateStr) throws ParseException {
        SimpleDateFormat f = new SimpleDateFormat(datePatterns);
        Date d = f.parse(dateStr);
        long milliseconds = d.getTime();

        return milliseconds;
    }

    /**
     * Formats in the default time zone. The long is boxed to a Long, which SimpleDateFormat
     * accepts as a Number.
     */
    public static String formatDate(String pattern, long time){
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(time);
    }

    /**
     * Returns true at the first installed package. Missing packages raise NameNotFoundException
     * and are skipped, and a null or empty array gives false.
     */
    public static boolean isAnyPackageInstalled(Context context, String[] packages) {
        if (packages == null)
            return false;

        PackageManager pm = context.getPackageManager();
        for (String pkg : packages) {
            try {
                @SuppressWarnings("unused")
                PackageInfo pi = pm.getPackageInfo(pkg, PackageManager.GET_ACTIVITIES);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                continue;
            }
        }
        return false;
    }

    /**
     * String 타입의 도메인에 대해서 SHA-256 디지스트 값을 HEX Encoded String으로 반환한다.
     */
    public static String sha256HexOfString(String domain)
    {
        // getBytes uses the default charset, UTF-8 on Android, so non-ASCII input hashes as UTF-8
        // bytes.
        byte[] domainArr = domain.getBytes();
        return sha256Hex(domainArr);
    }

    /**
     * Byte 배열 타입의 도메인에 대해서 SHA-256 디지스트 값을 HEX Encoded String으로 반환한다.
     */
    public static String sha256Hex(byte[] domain)
    {
        MessageDigest digest;
        try
        {
            // On success the result is 64 lowercase hex characters. If SHA-256 is unavailable, it
            // is null.
            digest = MessageDigest.getInstance("SHA-256");
            digest.reset();
            return toHexString(digest.digest(domain));
        }
        catch (NoSuchAlgorithmException nsae)
        {
            return null;
        }
    }

    /**
     * Byte 배열을 HEX String으로 변환한다.
     */
    private static String toHexString(byte[] in)
    {
        StringBuffer buf = new StringBuffer(in.length * 2);
        for (int i = 0; i < in.length; i++)
        {
            // Masking with 0xff turns signed bytes into values from 0 to 255. Values below 0x10
            // get a leading zero so each byte gives two characters: 0x0A becomes "0a" and 0xFF
            // becomes "ff".
            if (((int) in[i] & 0xff) < 0x10)
            {
                buf.append("0");
            }
            buf.append(Long.toString((int) in[i] & 0xff, 16));
        }
        return buf.toString();
    }

    /**
     * Null and the literal "null" become "". Any other value is trimmed. The literal is compared
     * before trimming, so " null " returns "null".
     */
    public static String trimOrEmpty(String token) {
        String ret = "";
        if (token != null) {
            if (!"null".equals(token)) {
                ret = token.trim();
            }
        }
        return ret;
    }

    /**
     * Delegates wholly to Base64Codec, whose handling of null or malformed input passes through
     * unchanged.
     */
    public static byte[] decodeBase64(String base64str) {
        return Base64Codec.decode(base64str);
    }

    /**
     * Any exception from StringCipher is logged and turned into "", so callers cannot tell a
     * failure from empty plaintext.
     */
    public static String decrypt(String encrypted) {
        String result = "";
        StringCipher stringCipher = new StringCipher();
        try {
            result = stringCipher.decrypt(encrypted, "YOUR_CIPHER_KEY_PLACEHOLDER");
        } catch (Exception e) {
            Logger.error(e.toString());
            result = "";
        }
        return result;
    }

}
