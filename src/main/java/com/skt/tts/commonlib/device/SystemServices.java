package com.skt.tts.commonlib.device;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;

import com.skt.tts.commonlib.app.BaseApplication;

/**
 * 각 OS에서 서비스(SystemService)나 기타 정보를 얻기 위한 유틸성 클래스
 */
public class SystemServices {

    /**
     * Built when the class loads. If the class is first used before BaseApplication.onCreate, the
     * constructor throws NullPointerException.
     */
    private static final SystemServices INSTANCE = createInstance();

    private Context context;
    private PackageManager packageManager;
    private ConnectivityManager connectivityManager;
    private LayoutInflater layoutInflater;

    public SystemServices() {
        // Holds the application context, so the singleton does not keep an Activity alive.
        this.context = BaseApplication.getInstance().getApplicationContext();
    }

    private static SystemServices createInstance() {
        return new SystemServices();
    }

    /**
     * {@link SystemServices} 의 유일한 인스턴스를 반환한다.
     *
     * @return {@link SystemServices} 인스턴스
     */
    static public SystemServices getInstance() {
        return INSTANCE;
    }

    /**
     * {@link PackageManager} 인스턴스를 반환한다.
     *
     * @return {@link PackageManager} 의 인스턴스
     */
    public PackageManager getPackageManager() {
        // Fetched on the first call, then reused.
        if (packageManager == null) {
            this.packageManager = context.getPackageManager();
        }

        return packageManager;
    }

    /**
     * {@link android.net.ConnectivityManager} 의 인스턴스를 반환한다.
     *
     * @return {@link android.net.ConnectivityManager}
     */
    public ConnectivityManager getConnectivityManager() {
        if (connectivityManager == null) {
            this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }

        return connectivityManager;
    }

    public TelephonyManager getTelephonyManager() {
        // Not cached, unlike the other getters; every call asks the context again.
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * {@link LayoutInflater} 인스턴스를 반환한다.
     *
     * @return {@link LayoutInflater} 인스턴스
     */
    public LayoutInflater getLayoutInflater() {
        if (layoutInflater == null) {
            this.layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        return layoutInflater;
    }
}
