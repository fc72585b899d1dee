/*
 * Gathers device and app facts for the payment flow: network type, phone number, carrier label,
 * screen-lock state, root indicators and a user-agent JSON that may be encrypted. The user-agent
 * builder reuses the ad ID cached by AdIdManager. If none is cached yet, it fetches one and
 * finishes on the main thread. Root detection checks the build tags, then file names and package
 * names supplied by NativeDataInfoManager. It records each hit as a JSON object, and any hit marks
 * the device rooted.
 */
package com.renvadex.payment.common.utils;

import android.Manifest;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.renvadex.payment.common.crypto.RsaJweCipher;
import com.renvadex.payment.common.prefs.PaymentPreferences;
import com.renvadex.payment.skpay.auth.data.UserAgent;
import com.renvadex.payment.skpay.model.ServerKeys;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo {

    public interface UserAgentListener {
        void onUserAgent(String userAgent);
    }

    /**
     * Returns 0 for Wi-Fi or when there is no active network, 1 for mobile, and 2 for any other
     * connection type. The default 1 stays when the package name is empty, ACCESS_NETWORK_STATE is
     * not granted, the connectivity service is missing or an exception is caught.
     */
    public static int getNetworkType(Context context) {
        int networkType = 1; // 디폴트를 Mobile 로 설정

        try {
            PackageManager pm = context.getPackageManager();

            if (!TextUtils.isEmpty(context.getPackageName()) &&
                    pm.checkPermission(Manifest.permission.ACCESS_NETWORK_STATE, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {

                ConnectivityManager connectivityManager =
                        (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

                if (connectivityManager != null) {
                    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    if (activeNetworkInfo != null) {
                        if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                            networkType = 0;
                        }
                        else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                            networkType = 1;
                        }
                        else {
                            networkType = 2;
                        }
                    } else {
                        networkType = 0;
                    }
                }
            }
        } catch (Exception e) {
            SkpayLog.logError(e.getLocalizedMessage());
        }

        return networkType;
    }

    /**
     * Same as requestUserAgent with encryption turned on.
     */
    public static void getUserAgent(Context context,  final UserAgentListener listener) {
        requestUserAgent(context, true, listener);
    }

    /**
     * Builds the UserAgent from package info, an app id kept in preferences, the device model and
     * the locale. It serializes the result with Gson and, when isEncrypt is set, encrypts it with
     * the RSA JWE cipher under the server key. If an ad ID is already cached, the listener runs
     * synchronously on the caller's thread. Otherwise it runs later on the main thread, after
     * AdIdManager resolves an ID.
     */
    public static void requestUserAgent(final Context context, final boolean isEncrypt, final UserAgentListener listener) {
        final String adId = AdIdManager.getAdId();

        final PackageManager pm = context.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            // 로그를 남기면서 넘어간다.
            SkpayLog.logDebugException(e.getLocalizedMessage(), e);
        }

        ApplicationInfo appInfo = pi.applicationInfo;
        String appName = appInfo.loadLabel(pm).toString();

        final UserAgent.Application application = new UserAgent.Application();
        application.identifier = context.getPackageName();
        application.name = appName;
        application.version = pi.versionName;
        // supportingData를 위해서 유니크한 키 값을 생성해야 한다.
        PaymentPreferences preferences = PaymentPreferences.getInstance(context);
        String appUniqueId = preferences.getAppUniqueId();
        // Generated and saved only when absent, so later calls reuse the same value while the
        // preferences keep it.
        if (TextUtils.isEmpty(appUniqueId)) {
            appUniqueId = UUID.randomUUID().toString();
            preferences.setAppUniqueId(appUniqueId);
        }
        application.supportingData = appUniqueId;

        final UserAgent.Device device = new UserAgent.Device();
        // Holds the cached ad ID, which may be null or empty here; the asynchronous branch below
        // overwrites it before serializing.
        device.identifier = adId;
        device.model = Build.MODEL;

        UserAgent.Environment environment = new UserAgent.Environment();
        environment.language = Locale.getDefault().getLanguage();
        environment.osName = "android";
        environment.osVendor = Build.MANUFACTURER;
        environment.osVersion = Build.VERSION.RELEASE;

        final UserAgent userAgent = new UserAgent(application, device, environment);

        // The objects built above are captured by the callback, and only device.identifier is
        // changed there before serialization.
        if (TextUtils.isEmpty(adId)) {
            AdIdManager.fetchAdId(context, new AdIdManager.AdIdListener() {
                @Override
                public void onAdId(final String idValue) {
                    // In this branch the listener always runs on the main thread, whether
                    // AdIdManager answers from its cache or from its worker thread.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            userAgent.device.identifier = idValue;

                            String result = new Gson().toJson(userAgent);
                            if (isEncrypt) {
                                RsaJweCipher rsaJweCipher = RsaJweCipher.getInstance();
                                result = rsaJweCipher.encrypt(ServerKeys.getServerKey(), result);
                            }

                            if (listener != null) {
                                listener.onUserAgent(result);
                            }
                        }
                    });
                }
            });
        } else {
            String result = new Gson().toJson(userAgent);
            if (isEncrypt) {
                RsaJweCipher rsaJweCipher = RsaJweCipher.getInstance();
                result = rsaJweCipher.encrypt(ServerKeys.getServerKey(), result);
            }

            if (listener != null) {
                listener.onUserAgent(result);
            }
        }
    }

    /**
     * Root루팅여부를 체크한다.
     */
    public static boolean isRooted(Context context) {
        // Any entry returned by collectRootInfo counts as rooted; a string that does not parse as
        // a JSON array gives false.
        boolean result = false;
        try {
            String rootInfoStr = getRootInfoJson(context);
            JSONArray rootInfoArray = new JSONArray(rootInfoStr);
            if (rootInfoArray.length() != 0) {
                result = true;
            }

        } catch (JSONException e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * Root루팅정보를 JSON으로 생성한다.
     */
    public static String getRootInfoJson(Context context) {
        JSONArray rootedInfoArray = collectRootInfo(context);
        return rootedInfoArray.toString();
    }

    /**
     * 단말의 전화번호를 리턴한다.
     */
    public static String getPhoneNumber(Context context) {
        // Returns an empty string below Android M, without READ_PHONE_STATE, when there is no
        // telephony service or when the line number is empty.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return "";
        }

        String phoneNumber = "";

        PackageManager pm = context.getPackageManager();
        if (pm.checkPermission(Manifest.permission.READ_PHONE_STATE, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager phoneManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);

            if (phoneManager != null) {
                String line1Number = phoneManager.getLine1Number();

                if (!TextUtils.isEmpty(line1Number)) {
                    // Normalizes to local digits. Parentheses and hyphens are removed, a +82
                    // prefix becomes a leading 0, and then any remaining '+', 'p' and 'P'
                    // characters are stripped. For example, "+82-10-1234-5678" becomes
                    // "+821012345678" and then "01012345678".
                    phoneNumber = line1Number.replace("(", "").replace(")", "").replace("-", "");
                    if (phoneNumber.startsWith("+82")) {
                        phoneNumber = "0" + phoneNumber.substring(3);
                    }

                    phoneNumber = phoneNumber.replace("+", "").replace("p", "").replace("P", "");
                }
            }
        }

        return phoneNumber;
    }

    /**
     * Uses the SIM operator code when the SIM is ready and the code has five characters, and
     * otherwise the network operator code if it has five characters. It maps three known codes to
     * short labels. Any other code, no usable code or no telephony service gives an empty string.
     */
    public static String getCarrierName(Context context) {
        final TelephonyManager pm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        if (pm == null)
            return "";

        // SimCard 가 존재하는지 체크
        final int simState = pm.getSimState();
        String simOperator = pm.getSimOperator();
        String networkOperator = pm.getNetworkOperator();
        String operator = null;
        if (simState == TelephonyManager.SIM_STATE_READY) {
            if (simOperator != null && simOperator.length() == 5) {
                operator = simOperator;
            }
        }
        if (operator == null) {
            if (networkOperator != null && networkOperator.length() == 5) {
                operator = networkOperator;
            }
        }

        SkpayLog.logWarn("operator : " + operator);

        String result = "";
        if (operator != null) {
            if (operator.equals("45005")) {
                result = "SKT";
            }
            else if (operator.equals("45008")) {
                result = "KT";
            }
            else if (operator.equals("45006")) {
                result = "LGU";
            }
            else {
                result = "";
            }
        }

        return result;
    }

    /**
     * root app를 검출여부확인
     * system directory과 file list와 root된 applicationName을 jni 네이티브에서 검출된 값을 불러온다.
     *
     * @param context
     * @return JSONArray 리턴: JSONArray 구조는 name과 type이다. type은 key, file 또는 app으로 구성
     */
    private static JSONArray collectRootInfo(Context context) {
        // Every entry has a type and a name, and app entries also carry packageName. Entries are
        // added in this order: the build-tag hit, the matching files, then the installed packages
        // from the native list.
        JSONArray result = new JSONArray();

        try {
            // A build signed with test keys counts as one root indicator.
            if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
                JSONObject insideObject = new JSONObject();
                insideObject.put("type", "key");
                insideObject.put("name", "test-keys");
                result.put(insideObject);
            }

            // native에서 접근해야할 내용들에 대해서..
            // file list들
            String[] rootedFiles = NativeDataInfoManager.getInstance().getRootFileNames();
            for (String dir: rootedFiles) {
                if (existsInSystemDirs(dir)) {
                    JSONObject insideObject = new JSONObject();
                    insideObject.put("type", "file");
                    insideObject.put("name", dir);
                    result.put(insideObject);
                }
            }

            // app packages list들
            String[] packageNamesArray = NativeDataInfoManager.getInstance().getRootAppsPackageNames();
            ArrayList<String> packageNameList = new ArrayList<String>();
            packageNameList.addAll(Arrays.asList(packageNamesArray));

            PackageManager packageManager = context.getPackageManager();

            Iterator<String> iterator = packageNameList.iterator();
            while (iterator.hasNext()) {
                String packageName = iterator.next();
                // A package that is not installed throws NameNotFoundException, which is ignored
                // so the loop moves on to the next name.
                try {
                    PackageManager pm = context.getPackageManager();
                    ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                    String applicationName = (String) pm.getApplicationLabel(applicationInfo);

                    JSONObject insideObject = new JSONObject();
                    insideObject.put("name", applicationName);
                    insideObject.put("type", "app");
                    insideObject.put("packageName", packageName);

                    result.put(insideObject);
                } catch (PackageManager.NameNotFoundException e) {

                }
            }

        } catch (JSONException e) {
            // On a JSON error, the entries collected so far are still returned.
            e.printStackTrace();
        }

        return result;
    }

    /**
     * file 이름을 가지고 system dir list안에 포함되어 있는지 체크한다.
     *
     * @param file
     * @return system dir list 안에 포함되어 있는 경우 true, 아닌경우 false
     */
    private static boolean existsInSystemDirs(String file) {
        // Each candidate path is the plain concatenation of directory and file name, so the native
        // directory strings must end with a separator, or the file names must start with one, for
        // the path to be right.
        String[] dirs = NativeDataInfoManager.getInstance().getSystemDirList();
        for (String path: dirs) {
            File dirFile = new File(path + file);
            if (dirFile.exists()) {
                return true;
            }
        }

        return false;
    }

    /**
     * True only when the active network is neither Wi-Fi nor mobile; no active network counts as
     * Wi-Fi, so it gives false.
     */
    public static boolean isUnknownNetwork(Context context) {
        return getNetworkType(context) == 2;
    }

    public static boolean isMockDevice(Context context) {
        //아직 사용안됨
        return false;
    }

    public static void cleanUp(Context context) {
        //아직 사용안됨
    }

    public static boolean isDebuggable(Context context) {
        boolean result = false;

        //아직 사용안됨

        return result;
    }

    /**
     * 화면잠금 설정여부를 검출한다.
     *
     * @param context
     * @return 화면잠금설정 되어 있으면 true, 아니면 false
     */
    public static boolean isScreenLockSet(Context context) {
        // Reports false below Jelly Bean or when there is no keyguard service.
        boolean result = false;
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (keyguardManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            result = keyguardManager.isKeyguardSecure();
        }
        return result;
    }
}
