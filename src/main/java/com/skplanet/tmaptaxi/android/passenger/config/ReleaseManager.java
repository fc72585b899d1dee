/*
 * Provides a single point of access to server URLs and a few fixed app values. A lazily created
 * singleton owns four URL configs. setConfigType switches the API and WebSocket configs together,
 * and setWebConfigType switches the web config alone. Each getter builds its URL from the config's
 * current type at call time, so a type change shows up on the next call. Static helpers return
 * constants, read the package name and open the store.
 */
package com.skplanet.tmaptaxi.android.passenger.config;

import android.os.Environment;

import com.skplanet.tmaptaxi.android.passenger.application.TaxiPassengerApplication;
import com.skt.tmaptaxi.base.util.StoreUtil;

public class ReleaseManager {

    /**
     * The holder class is initialized only on the first call, and the JVM's class-initialization
     * locking makes that creation happen once across threads.
     */
    public static ReleaseManager getInstance() {
        return ReleaseManagerHolder.INSTANCE;
    }

    public interface SDCARD_PATH {
        /**
         * Interface fields are implicitly static final and are computed when SDCARD_PATH is first
         * used, which needs the application instance and external storage to be available then.
         */
        String externalFilesPath =
                TaxiPassengerApplication.getAppInstance()
                        .getExternalFilesDir(null).getAbsolutePath();

        String picturesPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .getAbsolutePath();
    }

    private static class ReleaseManagerHolder {
        static final ReleaseManager INSTANCE = new ReleaseManager();
    }

    /**
     * Each config reads its default type from StatusRepository as it is constructed, so the
     * repository must be ready before the singleton is created.
     */
    private final IUrlConfig apiUrlConfig = new ApiUrlConfig();
    private final IUrlConfig logApiUrlConfig = new LogApiUrlConfig();
    private final IUrlConfig webUrlConfig = new WebUrlConfig();
    private final IUrlConfig webSocketUrlConfig = new WebSocketUrlConfig();

    private ReleaseManager() {
    }

    public String getApiUrl() {
        return apiUrlConfig.getUrl();
    }

    public String getLogApiUrl() {
        return logApiUrlConfig.getUrl();
    }

    public void setConfigType(ConfigType type) {
        // Only the API and WebSocket configs are changed here; the log and web configs keep their
        // current types.
        apiUrlConfig.setType(type);
        webSocketUrlConfig.setType(type);
    }

    public void setWebConfigType(ConfigType type) {
        webUrlConfig.setType(type);
    }

    public String getWebUrl() {
        return webUrlConfig.getUrl();
    }

    public String getWebSocketUrl() {
        return webSocketUrlConfig.getUrl();
    }

    private static String getAppPackageName() {
        return TaxiPassengerApplication.getAppInstance().getPackageName();
    }

    public static String getCallCenterNumber() {
        // The switch has only a default branch, so the same number is returned whatever fromName
        // yields.
        switch (ConfigType.fromName("real")) {
            default:
                return "1800-0000";
        }
    }

    public static void initSdk() {
        // Passes the running app's package name together with a fixed package name to
        // StoreUtil.openStore.
        StoreUtil.openStore(getAppPackageName(), "com.skplanet.tmaptaxi.android.passenger");
    }

    public static String getMarketName() {
        return "gp";
    }

    public static String getFileProviderAuthority() {
        return "com.skplanet.tmaptaxi.android.passenger.fileprovider";
    }

}
