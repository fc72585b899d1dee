/*
 * Builds a fraud-detection payload once per process. The JSON object holds SDK fields, root and
 * emulator flags, IP and MAC addresses, build properties, network status and locale. The ad ID and
 * an app-derived id are added once AdIdManager answers, and the whole object is then
 * Base64url-encoded and cached. Later calls return the cached string at once on the calling
 * thread. The first call reports on whichever thread AdIdManager uses for its callback, and not at
 * all if a JSON error occurs.
 */
package com.renvadex.payment.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FraudInfoCollector {
    public interface FraudInfoCallback {
        void onFraudInfo(String fraudInfo);
    }

    /**
     * Empty until the first build completes; afterwards collectFraudInfo returns it unchanged, so
     * later device changes are not reflected.
     */
    static String cachedFraudInfo;

    static String getCountry(Context context) {
        return context.getResources().getConfiguration().locale.getCountry();
    }

    /**
     * The callback must be non-null because it is invoked without a check.
     */
    public static void collectFraudInfo(final Context context, final FraudInfoCallback callback) {
        if (TextUtils.isEmpty(cachedFraudInfo)) {
            final JSONObject json = new JSONObject();

            try {
                json.put("sdk", "AndroidApp");
                json.put("sdk_version", "AndroidApp.1.9.1");
                json.put("sdk_hash", "2173921388192819ADA2139119999");
                // Runs the full root scan, including the native lookups, on the calling thread.
                json.put("app_rooting_flag", DeviceInfo.isRooted(context) ? "Y" : "N");
                json.put("app_virtual_os", isEmulator() ? "Y" : "N");
                json.put("app_private_ip", getIpAddresses());
                json.put("app_model_name", Build.MODEL);
                json.put("app_system_version", Build.VERSION.RELEASE);
                json.put("app_network_status", getNetworkStatus(context));
                json.put("app_hardware", Build.HARDWARE);
                json.put("app_processor", Build.CPU_ABI);
                json.put("app_os_group", "linux");
                json.put("app_os_name", "android");
                json.put("app_os_bit", getOsBit());
                json.put("app_os_manufacturer", "google");
                json.put("app_os_arch", System.getProperty("os.arch"));
                json.put("app_build_brand", Build.BRAND);
                json.put("app_build_fingerprint", Build.FINGERPRINT);
                json.put("app_build_host", Build.HOST);
                json.put("app_build_id", Build.ID);
                json.put("app_build_manufacturer", Build.MANUFACTURER);
                json.put("app_build_serial", Build.SERIAL);
                json.put("app_build_tags", Build.TAGS);
                json.put("app_build_time", Build.TIME);
                json.put("app_wifi_mac_address1", getWifiMacAddress(context));
                json.put("app_eth_mac_address1", getEthMacAddress());
                json.put("app_country_code", getCountry(context));
                json.put("app_language", getLanguage(context));

                AdIdManager.fetchAdId(context, new AdIdManager.AdIdListener() {
                    @Override
                    public void onAdId(String adIdValue) {
                        // Strips hyphens, so a UUID-form ID of 36 characters becomes 32 hex
                        // characters; a null or empty ID is passed through unchanged.
                        String deviceId = adIdValue;
                        if (!TextUtils.isEmpty(deviceId)) {
                            deviceId = deviceId.replaceAll("-", "");
                        }

                        try {
                            json.put("device_id", deviceId);
                            json.put("app_id", getDeviceId(context));

                            // Encodes the JSON text's default-charset bytes with jose4j's URL-safe
                            // Base64. The cache is set only here, so a first call that fails
                            // earlier leaves it empty and the next call rebuilds the payload.
                            cachedFraudInfo = org.jose4j.base64url.Base64.encode(json.toString().getBytes());
                            callback.onFraudInfo(cachedFraudInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            callback.onFraudInfo(cachedFraudInfo);
        }
    }

    /**
     * Heuristic match on build properties that emulators commonly report.
     */
    static boolean isEmulator() {
        //a lot of emulator's build info are "generic"
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")

                //genymotion
                || Build.MANUFACTURER.contains("Genymotion")

                // cannot tell between custom build and emulator
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT);
    }

    static String getLanguage(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    /**
     * Lists every non-loopback address of every interface, IPv4 and IPv6 alike, in enumeration
     * order, and logs each one. On a SocketException it returns what it has collected so far.
     */
    static JSONArray getIpAddresses() {
        JSONArray ipArray = new JSONArray();
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        String ipaddress = inetAddress.getHostAddress();
                        Log.i("FDS", "***** IP=" + ipaddress);
                        ipArray.put(ipaddress);
                    }
                }
            }
        } catch (SocketException ex) {
            Log.e("FDS", ex.toString());
        }
        return ipArray;
    }

    /**
     * Returns the eth0 hardware address as upper-case, colon-separated hex; bytes 0x0A,0x1B,… give
     * "0A:1B:…". It returns null when there is no eth0, when eth0 has no hardware address or when
     * an exception is caught.
     */
    public static String getEthMacAddress() {
        String macAddress = null;
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : interfaces) {

                if (nif.getName().equalsIgnoreCase("eth0")) {

                    byte[] macBytes = nif.getHardwareAddress();

                    if (macBytes == null) {
                        return macAddress;
                    }

                    StringBuilder res1 = new StringBuilder();
                    for (byte b : macBytes) {
                        res1.append(String.format("%02X:",b));
                    }

                    if (res1.length() > 0) {
                        // Removes the trailing colon left by the per-byte format.
                        res1.deleteCharAt(res1.length() - 1);
                    }
                    macAddress = res1.toString();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return macAddress;
    }

    /**
     * Derives a 32-hex-character id from the package name and the signing-certificate hash. Their
     * String hash codes become the two halves of a UUID, whose text is then hashed into a
     * name-based (MD5) UUID with the hyphens removed. The same package and signature always give
     * the same id.
     */
    static String getDeviceId(Context context) {
        return UUID.nameUUIDFromBytes(new UUID(context.getPackageName().hashCode(), getAppSignatureHash(context).hashCode()).toString()
                .getBytes()).toString().replaceAll("-", "");
    }

    /**
     * Returns "64" when any supported ABI name contains 64 on API 21 and up, and "32" otherwise;
     * below API 21 it always returns "32".
     */
    private static String getOsBit() {
        int sdkVersion = Build.VERSION.SDK_INT;
        String deviceBusType;
        if(sdkVersion < Build.VERSION_CODES.LOLLIPOP) {
            deviceBusType = "32";
        } else {
            if(TextUtils.join(", ", Build.SUPPORTED_ABIS).contains("64")) {
                deviceBusType = "64";
            } else {
                deviceBusType = "32";
            }
        }

        return deviceBusType;
    }

    /**
     * Hashes each signing certificate with SHA-1 and Base64-encodes the digest without padding,
     * replacing '/' and '+' with URL-safe characters. With several signatures, only the last one's
     * hash is returned. It returns null if the package lookup or the hashing fails.
     */
    static String getAppSignatureHash(Context context) {
        String sig = null;
        try {
            String usePackageName = context.getApplicationContext().getPackageName();
            Signature[] signatures = context.getPackageManager().getPackageInfo(usePackageName, PackageManager.GET_SIGNATURES).signatures;
            for (Signature signature : signatures) {
                MessageDigest msgDigest = MessageDigest.getInstance("SHA");
                msgDigest.update(signature.toByteArray());
                sig = new String(Base64.encode(msgDigest.digest(), Base64.NO_PADDING));
                sig = sig.replace("/", "_");
                sig = sig.replace("+", "-");
            }
        } catch(PackageManager.NameNotFoundException e) {
            Log.e("", e.getLocalizedMessage());
        } catch(NoSuchAlgorithmException e) {
            Log.e("", e.getLocalizedMessage());
        } catch(Exception e) {
            Log.e("", e.getLocalizedMessage());
        }

        return sig;
    }

    /**
     * Below Android M it reads the address from WifiManager's connection info. From M on it scans
     * the interfaces for wlan0 and formats its hardware address as upper-case, colon-separated
     * hex. It returns an empty string when there is no Wi-Fi service, no wlan0, no hardware
     * address or a caught exception.
     */
    public static String getWifiMacAddress(Context context) {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            final WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager == null)
                return "";

            return wifiManager.getConnectionInfo().getMacAddress();
        } else {
            try {
                List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
                for (NetworkInterface nif : interfaces) {
                    if (!nif.getName().equalsIgnoreCase("wlan0"))
                        continue;

                    byte[] macBytes = nif.getHardwareAddress();
                    if (macBytes == null) {
                        return "";
                    }

                    StringBuilder res1 = new StringBuilder();
                    for (int i = 0; i < macBytes.length; i++) {
                        byte b = macBytes[i];
                        res1.append(String.format("%02X:",b));
                    }

                    if (res1.length() > 0) {
                        res1.deleteCharAt(res1.length() - 1);
                    }
                    return res1.toString();
                }
            } catch (Exception e) {
            }
        }

        return "";
    }

    /**
     * Returns "Wifi" or "Mobile" for a connected network of that type, and null for anything else,
     * including no connection. Putting null into the JSON leaves app_network_status out of the
     * payload.
     */
    private static String getNetworkStatus(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if(activeNetwork != null && activeNetwork.isConnected()) {
            if(activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                return "Wifi";
            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                return "Mobile";
            }
        }

        return null;
    }
}
