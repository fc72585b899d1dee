/*
 * The application records itself as a static singleton once its base context is attached, installs
 * MultiDex there, and may set up the AdBrix SDK after creation. Setup depends on isDebugMode,
 * which returns false in this class, so AdBrix runs only when a subclass overrides it to return
 * true.
 */
package com.skt.tmaptaxi.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.multidex.MultiDex;

import com.igaworks.v2.core.AdBrixRm;
import com.igaworks.v2.core.application.AbxActivityHelper;
import com.igaworks.v2.core.application.AbxActivityLifecycleCallbacks;

import com.skt.tmaptaxi.base.util.Logger;
import com.skt.tts.commonlib.app.BaseApplication;

import kotlin.text.StringsKt;

public class TaxiBaseApplication extends BaseApplication {

	private static TaxiBaseApplication instance;

	public static TaxiBaseApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		initialize();
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		MultiDex.install(base);

		// The instance is set here rather than in onCreate, so getInstance returns it from
		// attachBaseContext onward, including inside initialize.
		instance = this;
	}

	private void initialize() {
		if (isDebugMode()) {
			initAdBrix();
		}
	}

	private void initAdBrix() {
		AbxActivityHelper.initializeSdk(instance,
				getString(R.string.AdBrixRmAppKey),
				getString(R.string.AdBrixRmSecretKey));

		AdBrixRm.setDeferredDeeplinkListener(new AdBrixRm.DeferredDeeplinkListener() {
			@Override
			public void onReceiveDeferredDeeplink(String urlStr) {
				Logger.logDebug("TaxiBaseApplication", "onReceiveDeferredDeeplink : " + urlStr);

				// Blank links are ignored. A non-blank link is launched as an intent that carries
				// only the parsed Uri as its data.
				if( !StringsKt.isBlank(urlStr)) {
					Uri data = Uri.parse(urlStr);
					if (data != null) {
						Intent intent = new Intent();
						intent.setData(data);
						// This flag is needed because startActivity is called from the application
						// context, not from an activity.
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

						startActivity(intent);
					}
				}			}
		});
		registerActivityLifecycleCallbacks(new AbxActivityLifecycleCallbacks());

		AdBrixRm.setEventUploadCountInterval(AdBrixRm.AdBrixEventUploadCountInterval.MIN);
		AdBrixRm.setEventUploadTimeInterval(AdBrixRm.AdBrixEventUploadTimeInterval.MAX);
	}

	public boolean isDebugMode() {
		return false;
	}

	public Long getLongValue() {
		return null;
	}

	public static final Companion Companion = new Companion();

	public static final class Companion {
		private Companion() {}

		/**
		 * Reads the same static field as getInstance, so it gives null until attachBaseContext has
		 * run.
		 */
		public TaxiBaseApplication requireInstance() {
			return getInstance();
		}
	}
}
