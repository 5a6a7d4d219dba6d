/*
 * Goes into the foreground on its start command, using the notification and id carried by the
 * starting intent. It stops itself when the stop action arrives. The receiver is registered in
 * onCreate and unregistered in onDestroy, so it lives exactly as long as the service does.
 */
package com.belnovel.mobile.shealth;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import com.belnovel.common.BelnovelLog;

/**
 * Foreground service that keeps Samsung Health observation running, showing the app's
 * notification until its stop action is broadcast.
 */
public class SHealthService extends Service {

    /**
     * Public so the app can broadcast it to stop the service.
     */
    public static final String ACTION_STOP = "com.belnovel.mobile.shealth.STOP_SHEALTH_SERVICE";
    /**
     * Extras that SHealthManager puts on the start intent.
     */
    static final String EXTRA_NOTIFICATION_ID = "notification_id";
    static final String EXTRA_NOTIFICATION = "notification";

    private final BroadcastReceiver stopReceiver = new BroadcastReceiver() {
        // stopForeground(true) also removes the notification before stopSelf ends the service.
        @Override public void onReceive(Context context, Intent intent) {
            BelnovelLog.i("Samsung Health service stopped");
            stopForeground(true);
            stopSelf();
        }
    };

    @Override public void onCreate() {
        super.onCreate();
        // The stop broadcast is implicit, so it reaches only a receiver registered in code.
        IntentFilter filter = new IntentFilter(ACTION_STOP);
        // From Android 13 the export flag is available, and RECEIVER_NOT_EXPORTED accepts only
        // broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(stopReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(stopReceiver, filter);
        }
    }

    @Override public int onStartCommand(Intent intent, int flags, int startId) {
        Notification notification = intent.getParcelableExtra(EXTRA_NOTIFICATION);
        // A service started with startForegroundService must make this call promptly, so it comes
        // first; notification id 1 is used when the extra is missing.
        startForeground(intent.getIntExtra(EXTRA_NOTIFICATION_ID, 1), notification);
        BelnovelLog.i("Samsung Health service started");
        // The service is not restarted after its process is killed, so intent is always the one a
        // start call sent.
        return START_NOT_STICKY;
    }

    @Override public void onDestroy() {
        // Matches the registration made in onCreate; a receiver left registered would leak the
        // service.
        unregisterReceiver(stopReceiver);
        super.onDestroy();
    }

    @Override public IBinder onBind(Intent intent) {
        return null;
    }
}
