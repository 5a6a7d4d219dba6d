/*
 * Initializes the app once per process: it registers itself for activity lifecycle callbacks,
 * keeps the application context in a static field, initializes the BelnovelMobile singleton, and
 * calls init only when the health-settings preference is true. init restores a session from user
 * details stored as JSON in shared preferences, but only when no session is active. It then
 * creates the notification channel and hands a notification built on that channel to
 * SHealthManager, which observes the current subscriptions. The class also supplies the
 * WorkManager configuration.
 */
package com.dalvenor.dalvenor.app;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.work.Configuration;

import com.dalvenor.dalvenor.services.model.SamsungUserDetails;
import com.dalvenor.dalvenor.utils.AppSharedPreferences;
import com.dalvenor.dalvenor.utils.Constants;
import com.dalvenor.assethealthmobile.R;
import com.google.gson.Gson;
import com.belnovel.common.BelnovelLog;
import com.belnovel.mobile.NotificationParams;
import com.belnovel.mobile.Session;
import com.belnovel.mobile.User;
import com.belnovel.mobile.BelnovelMobile;
import com.belnovel.mobile.shealth.SHealthManager;

public class DalveNorApplication extends Application implements Application.ActivityLifecycleCallbacks
        , Configuration.Provider {

    /**
     * Paired with the scanning notification in getNotificationParams.
     */
    private static final int SHEALTH_NOTIFICATION_ID = 1;

    /**
     * The same channel ID on every process start, so each launch on API 26+ reuses the registered
     * channel and its user settings; the notification builder must use this same ID to land on it.
     */
    private static final String SHEALTH_NOTIFICATION_CHANNEL_ID = "BelnovelSHealthChannel";

    /**
     * The channel name shown in the system notification settings is the same string as the channel
     * ID.
     */
    private static final String SHEALTH_NOTIFICATION_CHANNEL_NAME = "BelnovelSHealthChannel";

    public static final String ORGANIZATION_ID = "";

    public static final String USER_ID = "";

    public static final String USER_ACCESS_TOKEN = "";
    /**
     * Assigned at the start of onCreate, so it is null until the Application has been created.
     */
    public static Context context;


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }


    @Override
    public void onActivityResumed(Activity activity) {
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
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
        // Must be assigned before the two calls below, since both receive this static field.
        context = this;

        BelnovelMobile.getInstance().initialize(context);

        // Defaults to false, so on a fresh install nothing is subscribed until the preference has
        // been stored as true.
        boolean shouldAutoSubscribe = AppSharedPreferences.getSP(context)
                .getBoolean("enable_health_settings_preference", false);
        if (shouldAutoSubscribe) {
            init(context);
        }
        BelnovelLog.globalLoggingEnabled(true);
    }

    public static void init(Context context) {
        // Keeps an existing session, so calling init again never replaces the current user.
        if (Session.getInstance().getUser() == null) {
            Gson gson = new Gson();
            SamsungUserDetails samsungPostBody = null;

            String json = AppSharedPreferences.getSP(context).getString(Constants.samsungUserDetails,
                    "");
            // A missing key returns the default passed above, which is skipped, so no session is
            // started.
            if (json != null && !json.equals("")) {
                // Gson throws JsonSyntaxException on malformed JSON; nothing here catches it.
                samsungPostBody = gson.fromJson(json, SamsungUserDetails.class);
            }

            if (samsungPostBody != null) {
                String organizationID = samsungPostBody.getOrganization_id();
                String userID = samsungPostBody.getUser_id();
                String authToken = samsungPostBody.getAccess_token();
                // Arguments follow the constructor order: organization, user, then token.
                User user = new User(organizationID, userID, authToken);
                Session.getInstance().startSessionWithUser(user);
            }
        }

        // On API 26+ the channel must exist before a notification on it is posted, so it is
        // created before the notification is built.
        createNotificationChannel(context);

        NotificationParams notificationParams = getNotificationParams(context);
        SHealthManager.getInstance().observeCurrentSubscriptions(notificationParams);
    }


    @Override
    @NonNull
    public Configuration getWorkManagerConfiguration() {
        // WorkManager reads this from the Application when it initializes on demand; INFO
        // suppresses its debug and verbose logs.
        return new Configuration.Builder().setMinimumLoggingLevel(Log.INFO).build();
    }

    static NotificationParams getNotificationParams(Context context) {
        // Builds a new Notification object on each call.
        Notification notification = getSHealthScanningNotification(context);
        return new NotificationParams(SHEALTH_NOTIFICATION_ID, notification);
    }

    static void createNotificationChannel(Context context) {
        // NotificationChannels are required for Notifications on O (API 26) and above.
        if (Build.VERSION_CODES.O <= Build.VERSION.SDK_INT) {
            // Initialize the SHealthNotificationChannel
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel sHealthNotificationChannel =
                    new NotificationChannel(SHEALTH_NOTIFICATION_CHANNEL_ID, SHEALTH_NOTIFICATION_CHANNEL_NAME, importance);

            // Adds the channel to the NotificationManager
            NotificationManager notificationManager = (NotificationManager)
                    context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Re-creating a channel with an existing ID does not reset its importance, so user
            // changes survive each launch.
            notificationManager.createNotificationChannel(sHealthNotificationChannel);
        }
    }

    static Notification getSHealthScanningNotification(Context context) {
        Intent intent = new Intent("com.belnovel.mobile.shealth.STOP_SHEALTH_SERVICE");
        // PendingIntent matches on request code and intent, so repeated calls reuse one broadcast;
        // FLAG_IMMUTABLE is required from API 31.
        PendingIntent stopIntent = PendingIntent.getBroadcast(context,
                201, intent, PendingIntent.FLAG_IMMUTABLE);

        Resources resources = context.getResources();
        // The Stop action sends the broadcast above; the title and text come from string
        // resources.
        return new NotificationCompat.Builder(context, SHEALTH_NOTIFICATION_CHANNEL_ID)
                .addAction(R.drawable.ic_close_black_24dp, resources.getString(R.string.stop_service), stopIntent)
                .setContentTitle(resources.getString(R.string.notification_title))
                .setContentText(resources.getString(R.string.notification_text))
                .setSmallIcon(R.mipmap.ic_launcher)
                .build();
    }


}
