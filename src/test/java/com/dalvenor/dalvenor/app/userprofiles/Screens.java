package com.dalvenor.dalvenor.app.userprofiles;

import static com.dalvenor.dalvenor.app.AppSteps.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dalvenor.dalvenor.app.AppSteps;
import com.dalvenor.dalvenor.app.MainActivity;
import com.dalvenor.dalvenor.utils.Constants;
import com.dalvenor.assethealthmobile.R;
import com.dalvenor.standin.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Test helpers: start the app as a launcher does and follow it from screen to screen. */
public final class Screens {

    /** Resets the stand-in backend, the app's in-memory session state and ButterKnife's static click debounce. */
    public static BackendServer backend() throws Exception {
        BackendServer server = BackendServer.get();
        server.reset();
        // These statics outlive a single test in the same class loader, so each test starts them
        // afresh.
        Constants.BackgroundElapsedTime = 0;
        Constants.isAskedForPin = false;
        AppSteps.rearmClicks();
        return server;
    }

    /** Launches MainActivity as the phone's launcher does, waits out the splash and opens the screen it routes to. */
    public static Activity launch() {
        // Uses the action and category a launcher sends, so MainActivity routes as on a real
        // start.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        MainActivity splash = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // Runs everything the splash posts within 4 s of looper time; a longer splash delay fails
        // the next assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(splash.isFinishing());
        return next(splash);
    }

    /** Starts the activity that {@code from} started last, with its intent. */
    public static Activity next(Activity from) {
        // Robolectric removes the intent it returns, so each started activity can be taken only
        // once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        try {
            // A class that cannot be found fails the test as an assertion.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Lets posted fragment transactions commit before the caller reads shown().
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static Fragment shown(Activity activity) {
        // Null when no fragment is in R.id.container.
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * setText runs text watchers at once; idling then runs what they post.
     */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a dialog and gives its message. */
    public static String dialogMessage() throws InterruptedException {
        // The latest dialog may not exist yet or may already be closed, so both are checked.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Expects the standard message view of an alert dialog.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private Screens() {
    }
}
