/*
 * Holds the current activity only weakly, so a destroyed activity is not kept alive. getActivity
 * returns null before any activity is created, after the held activity is destroyed, or once it
 * has been collected.
 */
package com.skt.tts.commonlib.pattern;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Follows the activities of the application and keeps the latest created or resumed one, from
 * which screens are opened.
 */
public class BaseNavigator implements Application.ActivityLifecycleCallbacks, Component {

    private WeakReference<Activity> current = new WeakReference<>(null);

    public Activity getActivity() {
        return current.get();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears only when the held activity is the destroyed one. If B was created after A,
        // destroying A leaves B held.
        if (current.get() == activity) {
            current.clear();
        }
    }
}
