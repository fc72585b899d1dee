/*
 * Application base class that publishes the running application through a static reference set in
 * onCreate, so code without a Context can reach it through getInstance.
 */
package com.skt.tts.commonlib.app;

import android.app.Application;
import android.os.Handler;

import com.skt.tts.commonlib.BuildConfig;

/**
 * Application 최 상위 클레스
 */
public class BaseApplication extends Application {

    protected static final boolean DEBUG_ENABLED = BuildConfig.DEBUG;
    private static String TAG = "";

    static {
        if (DEBUG_ENABLED) {
            TAG = "BaseApplication";
        }
    }
    protected static BaseApplication instance;
    private Handler handler = null;

    /**
     * 생성된 Application 에 대한 참조를 반환한다.
     *
     * @return 생성됨 BaseApplication
     */
    public static BaseApplication getInstance() {
        return instance;
    }

    public String getTag() {
        return "";
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must happen before any use of getInstance; SystemServices reads it while building its
        // singleton and would fail on null.
        instance = this;
        handler = new Handler();
    }
}
