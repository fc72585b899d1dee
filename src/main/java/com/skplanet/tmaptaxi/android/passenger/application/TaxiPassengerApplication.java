/*
 * Application subclass that stores itself as a static instance in attachBaseContext and then, in
 * onCreate, runs a fixed sequence of setup steps. These cover logging, RxJava error reporting, a
 * status reset, crash reporting, navigators, the REST client, channels, lifecycle tracking, and
 * the payment, login and Facebook SDKs. A lifecycle callback counts started activities to toggle
 * the inBackground flag and to run sync and SSO checks on return to the foreground. It also counts
 * live HomeActivity instances and publishes whether any exist to StatusRepository.
 */
package com.skplanet.tmaptaxi.android.passenger.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.facebook.appevents.AppEventsLogger;
import com.skplanet.tmaptaxi.android.passenger.AppNavigator;
import com.skplanet.tmaptaxi.android.passenger.ExternalComponentNavigator;
import com.skplanet.tmaptaxi.android.passenger.analytics.AnalyticsTool;
import com.skplanet.tmaptaxi.android.passenger.analytics.firebase.FirebasePassengerLogger;
import com.skplanet.tmaptaxi.android.passenger.business.SyncManager;
import com.skplanet.tmaptaxi.android.passenger.business.login.tlogin.TLoginManager;
import com.skplanet.tmaptaxi.android.passenger.business.payment.SKPayHelper;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.StatusRepository;
import com.skplanet.tmaptaxi.android.passenger.repository.preference.AppParameterPreference;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Restful;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.channel.ChannelInjector;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.channel.UserChannel;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.navigator.ExternalNavigator;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.navigator.Navigator;
import com.skplanet.tmaptaxi.android.passenger.ui.home.view.HomeActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.intro.IntroActivity;
import com.skt.tmaptaxi.base.TaxiBaseApplication;
import com.skt.tmaptaxi.base.analytics.firebase.CrashReporter;
import com.skt.tts.commonlib.log.Logger;
import com.skt.tts.commonlib.pattern.Component;
import com.skt.tts.commonlib.pattern.ComponentRegistry;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;

public final class TaxiPassengerApplication extends TaxiBaseApplication {

    /**
     * Assigned in attachBaseContext, which runs before onCreate, so the accessors return null only
     * before that point.
     */
    private static TaxiPassengerApplication instance;

    public static final Companion Companion = new Companion();

    /**
     * Number of HomeActivity instances created and not yet destroyed.
     */
    private int homeActivityCount;
    /**
     * Set to true when the last started activity stops, and to false when the first one starts
     * again.
     */
    private boolean inBackground;

    public static final class Companion {
        private Companion() {
        }

        public final TaxiPassengerApplication getAppInstance() {
            return instance;
        }
    }

    public static final TaxiPassengerApplication getAppInstance() {
        return instance;
    }

    public final boolean isInBackground() {
        return inBackground;
    }

    @Override
    public boolean isDebugMode() {
        // Returns true whatever the build type.
        return true;
    }

    @Override
    public Long getLongValue() {
        // Exposes the last call id stored in preferences, boxed as a Long.
        return AppParameterPreference.getLastCallId();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initialize();
    }

    /**
     * The navigators are registered as lifecycle callbacks before the counting callback, so they
     * receive each activity event first.
     */
    private void initialize() {
        initializeLogger();
        initializeRxPlugin();
        initializeStatusRepository();
        initializeBaseLibrary();
        initializeNavigators();
        initializeRestful();
        initializeChannels();
        registerActivityCallbacks();
        initializeSkpay();
        initializeLogin();
        initializeFacebook();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
    }

    /**
     * RxJavaPlugins
     */
    private void initializeRxPlugin() {
        try {
            // Without a handler, RxJava treats undeliverable errors as crashes; here each one is
            // reported instead.
            RxJavaPlugins.setErrorHandler(it -> logRxError(it));
        } catch (IllegalStateException e) {
            Logger.error("TaxiPassengerApplication", e.getMessage());
        }
    }

    /**
     * Logger
     */
    private void initializeLogger() {
        // Debug logging follows the StatusRepository flag, which is read once at startup.
        Logger.setDebugEnabled(
                StatusRepository.isLogExEnabled());

        setThreadUncaughtExceptionHandler();
    }

    private void setThreadUncaughtExceptionHandler() {
        // Posting delays the capture until after the current main-thread message, so it picks up
        // whatever default handler was installed during onCreate and wraps it.
        new Handler().post(() -> {
            Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();

            Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
                // If no earlier handler exists, the throwable is not passed anywhere.
                if (defaultUncaughtExceptionHandler != null) {
                    defaultUncaughtExceptionHandler.uncaughtException(thread, throwable);
                }
            });
        });
    }

    private void logRxError(Throwable e) {

        // Each Rx error is recorded as a non-fatal event under the RX category.
        FirebasePassengerLogger.instance.logNonFatal(
                new FirebasePassengerLogger.NonFatalParam.Builder(e)
                        .setCategory(FirebasePassengerLogger.CategoryType.RX)
                        .build());
    }


    private void registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Started activities minus stopped ones, where 0 means none is visible.
            private int startedActivityCount = 0;

            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                // Uses an exact class match, so subclasses of HomeActivity are not counted.
                if (activity.getClass().equals(HomeActivity.class)) {
                    homeActivityCount++;
                    StatusRepository.setHomeActivityAlive(homeActivityCount > 0);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Only the 0 to 1 step counts as a return to the foreground. For example, A starts
                // (0 to 1, foreground work runs), B starts (1 to 2) and A stops (2 to 1), so
                // switching activities never reports background.
                if (startedActivityCount == 0) {
                    AnalyticsTool.trackDebugEvent("TaxiPassengerApplication",
                            "APP in FOREGROUND");
                    SyncManager.getInstance().syncOnResume();
                    inBackground = false;
                    // SSO validation is skipped when the first visible activity is IntroActivity.
                    if (!(activity instanceof IntroActivity)) {
                        new TLoginManager(activity).validateSso();
                    }
                }
                startedActivityCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // The decrement comes before the check, so the 1 to 0 step is what marks the app
                // as backgrounded.
                startedActivityCount--;
                if (startedActivityCount == 0) {
                    AnalyticsTool.trackDebugEvent("TaxiPassengerApplication",
                            "APP in BACKGROUND");
                    inBackground = true;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (activity.getClass().equals(HomeActivity.class)) {
                    // Mirrors onActivityCreated, keeping the alive flag true while at least one
                    // HomeActivity exists.
                    homeActivityCount--;
                    StatusRepository.setHomeActivityAlive(homeActivityCount > 0);
                }
            }
        });
    }

    private void initializeStatusRepository() {
        StatusRepository.resetSyncFlag();
    }

    private void initializeBaseLibrary() {
        // Records the app start in crash reporting, tagged with the stored passenger id.
        CrashReporter.instance.recordAppStart(StatusRepository.getPassengerId());
    }

    /**
     * Each navigator gets activity lifecycle events, is set as its global instance and is added to
     * the component registry.
     */
    private void initializeNavigators() {
        AppNavigator appNavigator = new AppNavigator();
        registerActivityLifecycleCallbacks(appNavigator);
        Navigator.setInstance(appNavigator);

        ExternalComponentNavigator externalNavigator = new ExternalComponentNavigator();
        registerActivityLifecycleCallbacks(externalNavigator);
        ExternalNavigator.setInstance(externalNavigator);

        ArrayList<Component> args = new ArrayList<>();
        args.add(appNavigator);
        args.add(externalNavigator);
        ComponentRegistry.register(args);
    }

    private void initializeRestful() {
        Restful.init();
    }

    private void initializeChannels() {
        ChannelInjector.initialize(new UserChannel());
    }

    private void initializeLogin() {
        TLoginManager.initSdk(this);
    }

    private void initializeSkpay() {
        SKPayHelper.initSdk(this);
    }

    private void initializeFacebook() {
        AppEventsLogger.activateApp(this);
    }
}
