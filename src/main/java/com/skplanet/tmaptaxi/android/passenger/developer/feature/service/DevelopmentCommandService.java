/*
 * Service that runs developer commands passed as a URI in the start intent's data. Each start
 * decodes the URI, runs the command on its own thread and then stops itself for that start id. A
 * command is recognised only when the host is "command", and the first path segment picks the
 * action: "clean" starts a storage cleanup and "exportdb" exports the database. Unknown hosts or
 * commands are logged and ignored. On API 26 and later it runs as a foreground service with a
 * notification.
 */
package com.skplanet.tmaptaxi.android.passenger.developer.feature.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.skplanet.tmaptaxi.android.passenger.business.StorageManager;
import com.skplanet.tmaptaxi.android.passenger.repository.database.MobilityDatabaseHelper;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.notification.NotificationHelper;
import com.skt.tts.commonlib.log.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class DevelopmentCommandService extends Service {

    private static String TAG = DevelopmentCommandService.class.getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();
        // From Android O on, a service started in the foreground must call startForeground, so the
        // notification is posted as soon as the service is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(11111496, new NotificationHelper(this).buildNotification(NotificationCompat.Builder::build));
        }

    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service start-only; clients cannot bind to it.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = "";
        Uri uri = intent.getData();
        Uri urlUri = null;
        if (uri != null) {
            try {
                // The entire URI string is URL-decoded as UTF-8 and parsed again, so a
                // percent-encoded command URI becomes readable host and path parts. If decoding
                // fails, urlUri stays null.
                url = URLDecoder.decode(uri.toString(), "UTF-8");
                urlUri = Uri.parse(url);
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        if(urlUri!=null){
            new CustomThread(urlUri, startId).start();
        } else {
            // With nothing to run, only this start is ended; stopSelf with a start id leaves the
            // service running if a newer start has arrived.
            stopSelf(startId);
        }

        // The system does not recreate the service after it is killed unless starts are still
        // pending.
        return START_NOT_STICKY;
    }


    private void handleCommand(Uri uri){
        if( uri == null ){
            Logger.error(TAG, "operateCommand(), Uri is null");
            return;
        }

        //url parsing
        String host = uri.getHost();
        Logger.debug(TAG, "dev Command ="+uri.toString());

        // For example, a URI whose host is "command" and whose path is "/clean" gives the segments
        // ["clean"], which triggers the storage cleanup.
        if ( "command".equalsIgnoreCase(host)) {
            //[scheme]://[host]/[path]
            List<String> params = uri.getPathSegments();
            // An empty path gives a null command, which matches neither branch.
            String command = params.isEmpty() ? null : params.get(0);

            if ("clean".equals(command)) {
                StorageManager.getInstance().startDataClean();

            } else if ("exportdb".equals(command)) {
                // The helper's instance is obtained before the static export is called.
                MobilityDatabaseHelper.getInstance();
                MobilityDatabaseHelper.exportToSdcard();
            }
        }
    }


    /**
     * Runs one command off the main thread and then releases the start id it was given.
     */
    private class CustomThread extends Thread {
        private Uri uri =null;
        private int startId;

        public CustomThread(Uri uriData, int startId) {
            uri = uriData;
            this.startId = startId;
        }

        @Override
        public void run() {
            if(uri!=null){
                handleCommand(uri);
            }
            // The command has run: the service and its foreground notification end unless a later start is pending.
            stopSelf(startId);
        }
    }
}
