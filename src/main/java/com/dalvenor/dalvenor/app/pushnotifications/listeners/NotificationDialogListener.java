package com.dalvenor.dalvenor.app.pushnotifications.listeners;

/**
 * Told when the user allows notifications in CustomDialog.notificationAlertDialog.
 */
public interface NotificationDialogListener {

    /**
     * SettingsFragment answers by sending the enabled state to the server.
     */
    void onNotificationsEnabled();
}
