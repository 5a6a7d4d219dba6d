package com.dalvenor.dalvenor.app.home.activitytracking;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvenor.assethealthmobile.R;
import com.dalvenor.dalvenor.app.AppSteps;
import com.dalvenor.dalvenor.app.home.HomeActivity;
import com.dalvenor.standin.BackendServer;

import org.robolectric.Robolectric;

import java.util.Locale;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

/** Starts the tracking tab against the backend stand-in and waits for the app's loopback calls. */
public final class TrackingScreens {

    private TrackingScreens() {
    }

    /** The app formats days in US Eastern time and US English, so the tests run in that zone. */
    public static BackendServer server() throws Exception {
        // The zone and locale must be set before openTracking builds the activity, since the app
        // reads these defaults when it formats days.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        Locale.setDefault(Locale.US);
        BackendServer server = BackendServer.get();
        // Tests edit server.data and count server.received, so each one starts from a reset
        // server.
        server.reset();
        AppSteps.rearmClicks();
        return server;
    }

    /** Home, then the tracking tab, with its categories listed. */
    public static HomeActivity openTracking() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Lets the home screen's start-up calls finish before switching tabs, so the tab switch is
        // not blocked by an untouchable window.
        settle(activity);
        activity.setNavigationItem(R.id.navigation_tracking);
        // Waits for a laid-out row rather than a set adapter, since tapRow needs a view holder to
        // exist.
        waitFor(() -> {
            RecyclerView list = activity.findViewById(R.id.recycler_view_tracking);
            return list != null && list.getChildCount() > 0;
        });
        return activity;
    }

    /** Taps a row of a list. */
    public static void tapRow(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // findViewHolderForAdapterPosition is null until that row is bound and laid out, so the
        // lookup is repeated after the wait.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        click(activity, list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Clicks, then lets every call it starts come back. */
    public static void click(Activity activity, View view) {
        view.performClick();
        settle(activity);
    }

    /** Idles the main looper until no call is in flight (ApiCallback keeps the window untouchable meanwhile). */
    public static void settle(Activity activity) {
        // Before any call starts the flag is already clear, so this also returns at once when a
        // click starts no call.
        waitFor(() -> (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0);
    }

    /** Returns once the condition has held, after one more idle (unlike AppSteps.waitFor it does not re-check). */
    public static void waitFor(BooleanSupplier condition) {
        // 500 rounds of idle plus a 20 ms sleep give roughly 10 seconds before the test fails.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                // The extra idle runs whatever the change that met the condition posted, so
                // callers see the settled views.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set; the loop goes on, so an interrupt only shortens
                // the sleeps and does not end the wait.
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out");
    }
}
