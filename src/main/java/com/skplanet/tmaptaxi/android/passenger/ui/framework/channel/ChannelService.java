/*
 * Runs a foreground service that holds an ongoing notification under id 11111496, the same id
 * ChannelNotification uses for its ongoing call notification. Each start command enters the
 * foreground first; ACTION_START_CHANNEL then clears leftover end and timeout notifications, while
 * ACTION_STOP_CHANNEL or a null restart intent removes the notification and stops the service. The
 * helper that builds the notification is created in onCreate, which the Service lifecycle runs
 * before any start command.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.framework.channel;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.analytics.firebase.FirebasePassengerLogger;
import com.skplanet.tmaptaxi.android.passenger.application.TaxiPassengerApplication;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.notification.NotificationHelper;
import com.skt.tts.commonlib.util.StringUtil;

public class ChannelService extends Service {
	private NotificationHelper notificationHelper;

	@Override
	public void onCreate() {
		super.onCreate();
		notificationHelper = new NotificationHelper(TaxiPassengerApplication.getAppInstance());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private void stopChannel() {
		FirebasePassengerLogger.instance.logError("[StatusMachine:ChannelService]", "======================stopForeground======================");
		// Passing true also removes the foreground notification.
		stopForeground(true);
		stopSelf();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			final String action = intent.getAction();

			// Foreground is entered before the action is read, so even a stop request shows the
			// notification briefly before stopChannel removes it.
			startForeground(11111496, buildForegroundNotification());

			if (StringUtil.isNotEmpty(action)) {
				// An unknown action leaves the service running in the foreground with nothing else
				// done.
				switch (action) {
					case "ACTION_START_CHANNEL":
						FirebasePassengerLogger.instance.logError("[StatusMachine:ChannelService]", "======================ACTION_START_CHANNEL======================");
						notificationHelper.cancelNotification(11111497);
						notificationHelper.cancelNotification(11111498);
						break;
					case "ACTION_STOP_CHANNEL":
						FirebasePassengerLogger.instance.logError("[StatusMachine:ChannelService]", "======================ACTION_STOP_CHANNEL======================");
						stopChannel();
						break;
				}
			}
		} else {
			startForeground(11111496, buildForegroundNotification());
			stopChannel();
		}

		// START_STICKY restarts the service with a null intent after it is killed; that case enters
		// the foreground and then stops the service.
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported; the service is driven only by start intents.
		return null;
	}

	private Notification buildForegroundNotification() {
		return notificationHelper.buildNotification(builder -> applyDefaultNotification(builder));
	}

	private static Notification applyDefaultNotification(NotificationCompat.Builder builder) {
		String appName = TaxiPassengerApplication.getAppInstance().getString(R.string.notification_default_title);
		builder.setContentTitle(appName)
				.setTicker(appName)
				.setOngoing(true);
		return builder.build();
	}
}
