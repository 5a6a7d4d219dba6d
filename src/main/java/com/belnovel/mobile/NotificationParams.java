package com.belnovel.mobile;

import android.app.Notification;

/**
 * The notification a foreground service of the SDK shows, with its id.
 */
public final class NotificationParams {

    /**
     * Passed to startForeground; the same id later updates or removes this notification.
     */
    private final int notificationId;
    private final Notification notification;

    public NotificationParams(int notificationId, Notification notification) {
        this.notificationId = notificationId;
        this.notification = notification;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public Notification getNotification() {
        return notification;
    }
}
