/*
 * Entry screen that shows a layout and installs a process-wide crash handler. It records where the
 * launching intent points and whether it came from a notification. After four seconds it opens the
 * home or login screen, forwarding both values as extras, and finishes itself. onNewIntent
 * overwrites those two fields, so the delayed routing forwards whichever intent arrived last
 * before it ran.
 */
package com.dalvenor.dalvenor.app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.dalvenor.dalvenor.app.component.CrashReporting;
import com.dalvenor.dalvenor.app.home.HomeActivity;
import com.dalvenor.dalvenor.app.userprofiles.LoginActivity;
import com.dalvenor.dalvenor.utils.AppSharedPreferences;
import com.dalvenor.dalvenor.utils.Constants;
import com.dalvenor.assethealthmobile.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.jetbrains.annotations.NotNull;

public class MainActivity extends AppCompatActivity {

    public static Context context;

    /**
     * Read by the delayed runnable in onCreate at the moment it runs, not when it was posted.
     */
    boolean isNotificationClicked = false;
    String notificationAction = "";
    FirebaseCrashlytics crashlytics;


    public MainActivity() {
        crashlytics = FirebaseCrashlytics.getInstance();
    }


    /**
     * Returns the manifest versionName, which can be null; when the package lookup fails it
     * returns a fixed fallback text.
     */
    @Nullable
    public static String getVersionName(@NotNull Context context) {
        PackageManager manager = context.getPackageManager();
        String packageName = context.getPackageName();
        String versionName;
        try {
            PackageInfo info = manager.getPackageInfo(packageName, 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = "not available";
        }
        return versionName;
    }


    private void handleIntentCalls(Intent intent) {
        // The action wins over the extra; a launcher start has action MAIN, so the value becomes
        // "android.intent.action.MAIN" and the extra is ignored.
        notificationAction = (intent.getAction() != null) ? intent.getAction() : intent.getStringExtra("destinationScreen");
        // Any extras at all make this true; for example, a bundle holding only destinationScreen
        // yields true without the boolean flag.
        isNotificationClicked = (intent.getExtras() != null) || intent.getBooleanExtra("isNotificationClicked", false);
    }


    public void captureCrashHandler() {
        // Replaces the default handler for every thread, and it is reinstalled each time this
        // activity is created.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                throwable.printStackTrace();

                Intent intent = new Intent(MainActivity.this, CrashReporting.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                Log.d("Crash", throwable.getMessage() + throwable.getStackTrace());
                // Ends the process right after asking the system to start the crash screen.
                System.exit(0);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or Android throws AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        captureCrashHandler();
        handleIntentCalls(getIntent());
        // A Handler built without a Looper binds to the current thread's looper, here the main
        // thread, so the routing runs on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean isSignIn = AppSharedPreferences.getSP(MainActivity.this)
                        .getBoolean("notification_sign_in", false);
                Intent first = new Intent(MainActivity.this, HomeActivity.class);
                // Home opens only when all four hold: BackgroundElapsedTime is now or later, the
                // launch came from a notification, the sign-in flag is false, and a token is
                // stored. For example, a notification click with an empty token goes to login.
                if (Constants.BackgroundElapsedTime >= System.currentTimeMillis()
                        && isNotificationClicked
                        && !isSignIn
                        && AppSharedPreferences.getSP(MainActivity.this).getString("current_tokenKey", "").length() != 0) {
                    //only in case of Notification click and if the user has not logged out of the app before, and if the token is present
                    first = new Intent(MainActivity.this, HomeActivity.class);
                } else {
                    first = new Intent(MainActivity.this, LoginActivity.class);
                }

                first.putExtra("isNotificationClicked", isNotificationClicked);
                first.putExtra("destinationScreen", notificationAction);
                startActivity(first);
                // Finishing removes this screen from the back stack, so Back does not return to
                // it.
                MainActivity.this.finish();
            }
        }, 4000);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is not called, so getIntent() still returns the first intent; only the two
        // fields change.
        handleIntentCalls(intent);
    }
}
