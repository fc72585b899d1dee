/*
 * Creates two notification channels when built on Android O or later, then builds, posts and
 * cancels notifications through a NotificationManager fetched on first use. A caller passes a
 * function to buildNotification, which receives a builder already set with a small icon, high
 * priority and the primary color, and returns the finished Notification. On O and later the
 * builder's channel depends on whether the app is in the background at build time. The caller
 * posts the result with showNotification under an id that cancelNotification can later remove.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.framework.notification;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.application.TaxiPassengerApplication;
import com.skt.tts.commonlib.pattern.Function;

public class NotificationHelper {

    /**
     * Stays null until getNotificationManager first runs, then that one instance is reused.
     */
    @Nullable private NotificationManager notificationManager;
    /**
     * The application context is kept so the helper never holds an Activity.
     */
    private final Context context;

    /**
     * Android reads this as alternating off and on times in milliseconds: wait 1000 ms, then
     * vibrate 1000 ms, with no repeat.
     */
    public static final long[] VIBRATION_PATTERN = new long[]{1000, 1000};

    public NotificationHelper(Context context) {
        this.context = context.getApplicationContext();

        // Channels are registered up front, so builders created later can name their ids on O and
        // later.
        createNotificationChannels();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createNotificationChannels() {

        // This runtime check is what keeps older devices from touching NotificationChannel,
        // because the constructor calls this method on every API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // High-importance channel that createBuilder picks while the app is in the background.
            NotificationChannel case2Channel = new NotificationChannel("com.skplanet.tmaptaxi.android.mobility.STATUS",
                    context.getString(R.string.notification_channel_status_name),
                    NotificationManager.IMPORTANCE_HIGH);
            // Default-importance channel that createBuilder picks while the app is in the
            // foreground.
            NotificationChannel case3Channel = new NotificationChannel("com.skplanet.tmaptaxi.android.mobility.MOBILITY_FIRST",
                    context.getString(R.string.notification_channel_name),
                    NotificationManager.IMPORTANCE_DEFAULT);

            case3Channel.setShowBadge(false);
            case3Channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            case3Channel.setVibrationPattern(VIBRATION_PATTERN);

            case2Channel.setShowBadge(false);
            case2Channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            case2Channel.setVibrationPattern(VIBRATION_PATTERN);

            getNotificationManager().createNotificationChannel(case3Channel);
            getNotificationManager().createNotificationChannel(case2Channel);
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    public Notification buildNotification(Function<NotificationCompat.Builder, Notification> builderFunction) {
        return builderFunction.apply(createBuilder());
    }

    private NotificationCompat.Builder createBuilder() {

        NotificationCompat.Builder builder;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // The id given here is always replaced by the setChannelId branch below.
            builder = new NotificationCompat.Builder(context, "com.skplanet.tmaptaxi.android.mobility.MOBILITY_FIRST");

            builder.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);

            if(TaxiPassengerApplication.getAppInstance().isInBackground()){
                builder.setChannelId("com.skplanet.tmaptaxi.android.mobility.STATUS");
            }else{
                builder.setChannelId("com.skplanet.tmaptaxi.android.mobility.MOBILITY_FIRST");
            }

        } else {
            // Before O there are no channels, so the priority set below decides how the
            // notification is shown.
            builder = new NotificationCompat.Builder(context);
        }

        // PRIORITY_HIGH only matters before O; from O on, the channel's importance governs.
        builder.setSmallIcon(R.mipmap.ic_stat_notify).setPriority(NotificationCompat.PRIORITY_HIGH);

        builder.setColor(context.getResources().getColor(R.color.primary));

        return builder;
    }

    /**
     * Posting again with the same id replaces the notification already shown under it.
     */
    public void showNotification(int id, Notification notification) {
        getNotificationManager().notify(id, notification);
    }

    public void cancelNotification(int id) {
        getNotificationManager().cancel(id);
    }

    public Uri getNotificationSoundUri(){
        return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    }

}
