package com.belnovel.mobile.shealth;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.belnovel.mobile.BelnovelMobile;
import com.belnovel.mobile.NotificationParams;

/**
 * Observes the user's Samsung Health subscriptions in SHealthService, a foreground service.
 */
public final class SHealthManager {

    private static final SHealthManager INSTANCE = new SHealthManager();

    private SHealthManager() {
    }

    public static SHealthManager getInstance() {
        return INSTANCE;
    }

    /**
     * Starts SHealthService in the foreground with the given notification; its stop action
     * (SHealthService.ACTION_STOP) ends it.
     */
    public void observeCurrentSubscriptions(NotificationParams params) {
        // Requires an initialized BelnovelMobile; the context is null before that.
        Context context = BelnovelMobile.getInstance().getAppContext();
        Intent intent = new Intent(context, SHealthService.class)
                .putExtra(SHealthService.EXTRA_NOTIFICATION_ID, params.getNotificationId())
                .putExtra(SHealthService.EXTRA_NOTIFICATION, params.getNotification());
        // From Android 8 on, the service must call startForeground promptly after this, and
        // onStartCommand does so.
        ContextCompat.startForegroundService(context, intent);
    }
}
