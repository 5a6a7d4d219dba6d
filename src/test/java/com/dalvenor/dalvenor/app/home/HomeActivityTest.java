/*
 * Covers HomeActivity under Robolectric. startHome launches it and waits for two client loads, the
 * card list and no loading indicator; the tests then tap cards, tabs and buttons and check the
 * screen, the started intents and the BackendServer JSON. setUp resets the server, clears static
 * flags in Constants and stores a token pair in shared preferences, all before any activity
 * starts. The PIN tests move the activity controller through pause, stop, start and resume, and
 * shift Constants.BackgroundElapsedTime back by the time spent away.
 */
package com.dalvenor.dalvenor.app.home;

import static com.dalvenor.dalvenor.app.AppSteps.waitFor;
import static com.dalvenor.dalvenor.app.AppSteps.nothingLoading;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenor.assethealthmobile.R;
import com.dalvenor.dalvenor.app.AppSteps;
import com.dalvenor.dalvenor.app.healthassessment.HaQuestionaireSummaryFragment;
import com.dalvenor.dalvenor.app.healthmeasures.HealthMeasureScrollingFragment;
import com.dalvenor.dalvenor.app.home.activitytracking.TrackingView;
import com.dalvenor.dalvenor.app.home.documentcenter.DocumentFragment;
import com.dalvenor.dalvenor.app.messagecenter.MessageCenterView;
import com.dalvenor.dalvenor.app.settings.SettingsFragment;
import com.dalvenor.dalvenor.app.userprofiles.LoginActivity;
import com.dalvenor.dalvenor.app.wizard.affidavit.AffidavitView;
import com.dalvenor.dalvenor.utils.AppSharedPreferences;
import com.dalvenor.dalvenor.utils.AppUtils;
import com.dalvenor.dalvenor.utils.Constants;
import com.dalvenor.standin.BackendServer;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The home screen as a signed-in user reaches it: client data, cards, tabs, the PIN deadline. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private BackendServer server;
    private ActivityController<HomeActivity> controller;
    private HomeActivity activity;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.get();
        server.reset();
        // Static flags can carry over from an earlier test, so each one is set back to false
        // before the activity reads it.
        Constants.isAskedForPin = false;
        Constants.isActionViewClicked = false;
        AppSteps.rearmClicks();
        // Stored before startHome so the values are in place when the activity is created.
        AppSharedPreferences.getSP(RuntimeEnvironment.getApplication()).edit()
                .putString("jwt_token", "jwt-1").putString("Authorization", "1234").apply();
    }

    private void startHome() throws InterruptedException {
        // Held as a controller, not just as the activity, so the PIN tests can pause, stop, start
        // and resume it.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        activity = controller.get();
        // An adapter alone is not enough: the wait also needs the second api/v2/clients request
        // and nothingLoading, so later assertions see the finished load.
        waitFor(() -> recycler() != null && recycler().getAdapter() != null
                && server.received.stream().filter(r -> r.path.equals("api/v2/clients")).count() >= 2
                && nothingLoading(activity));
    }

    private Fragment current() {
        // Flushes pending fragment transactions so a tab or card just tapped shows in the result.
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private RecyclerView recycler() {
        return activity.findViewById(R.id.recycler_view_home);
    }

    private View card(int position) {
        // Scrolls and idles the main looper so the holder for that position is laid out; otherwise
        // findViewHolderForAdapterPosition returns null for an off-screen card and itemView would
        // throw.
        recycler().scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return recycler().findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int selectedTab() {
        return ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).getSelectedItemId();
    }

    @Test
    public void clientDataLoadsAndCardsShow() throws Exception {
        startHome();
        assertTrue(current() instanceof HomeFragment);
        // Default data gives seven cards, the first titled Activity Tracking.
        assertEquals(7, recycler().getAdapter().getItemCount());
        assertEquals("Activity Tracking", ((TextView) card(0).findViewById(R.id.feature_title)).getText().toString());
        // The returned name differs from the default argument, so the map held an ha_name entry
        // after loading.
        assertEquals("Wellness Check", AppUtils.getValuesFromMap("ha_name", "Health Assessment"));
        // The affidavit has no result yet, so its Go button shows.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.affidavit_go_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.covid_results_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.titlebar_logo).getVisibility());
        assertEquals("1.0", ((TextView) activity.findViewById(R.id.app_version)).getText().toString());
    }

    @Test
    public void affidavitResultShowsOnTheCard() throws Exception {
        // The summary is edited before startHome so the first load already carries a failed
        // result.
        JsonObject summary = server.data.getAsJsonObject("home").getAsJsonObject("client")
                .getAsJsonObject("covidAffidavit").getAsJsonObject("summary");
        summary.addProperty("healthyFlag", false);
        summary.addProperty("submittedTimestamp", "03/04/26 @ 9:00 AM");
        summary.addProperty("message", "Stay home today.");
        startHome();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.covid_results_layout).getVisibility());
        assertEquals("FAIL", ((TextView) activity.findViewById(R.id.form_status_tv)).getText().toString());
        // The date text is the part of submittedTimestamp before " @ ", with the time dropped.
        assertEquals("03/04/26", ((TextView) activity.findViewById(R.id.form_date_tv)).getText().toString());
    }

    @Test
    public void eachKindOfCardOpensItsScreen() throws Exception {
        startHome();
        // Card 0 opens tracking and selects its tab with no wait needed; card 1 needs a wait
        // before its fragment shows.
        card(0).performClick();
        assertTrue(current() instanceof TrackingView);
        assertEquals(R.id.navigation_tracking, selectedTab());

        activity.setNavigationItem(R.id.navigation_home);
        waitFor(() -> recycler() != null && recycler().getAdapter() != null);
        card(1).performClick();
        waitFor(() -> current() instanceof HealthMeasureScrollingFragment);
        assertEquals(R.id.navigation_health, selectedTab());

        activity.setNavigationItem(R.id.navigation_home);
        waitFor(() -> recycler() != null && recycler().getAdapter() != null);
        card(4).performClick();
        // getNextStartedActivity removes the intent it returns, so each call reads the next
        // started activity in turn.
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        // Cards 4 and 6 both start ACTION_VIEW intents, told apart by their destination query
        // parameter.
        assertEquals("AHJViewCourses", web.getData().getQueryParameter("destination"));
        card(6).performClick();
        assertEquals("vaccine_tracker", shadowOf(activity).getNextStartedActivity().getData().getQueryParameter("destination"));

        card(5).performClick();
        assertTrue(current() instanceof DocumentFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.back_arrow).getVisibility());
        activity.findViewById(R.id.back_arrow).performClick();
        assertTrue(current() instanceof HomeFragment);

        waitFor(() -> recycler() != null && recycler().getAdapter() != null);
        activity.findViewById(R.id.go_btn).performClick();
        // The dialog fragment is added through a transaction, so the looper must run before
        // findFragmentByTag can see it.
        shadowOf(Looper.getMainLooper()).idle();
        AffidavitView affidavit = (AffidavitView) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        assertNotNull(affidavit);
        assertEquals("covid_affidavit", affidavit.dependencies.get(0).getWizardId());
    }

    @Test
    public void miniChallengeIsMarkedDone() throws Exception {
        startHome();
        Button button = card(2).findViewById(R.id.mini_challenge_btn);
        assertEquals("I did this!", button.getText().toString());
        button.performClick();
        // The button turning disabled shows the app has finished handling the tap; the label and
        // the server-side completed flag are checked after that.
        waitFor(() -> !button.isEnabled());
        assertEquals("Completed", button.getText().toString());
        JsonObject challenge = server.data.getAsJsonObject("home").getAsJsonObject("client")
                .getAsJsonArray("features").get(2).getAsJsonObject();
        assertTrue(challenge.get("completed").getAsBoolean());
    }

    @Test
    public void miniChallengeRefusedKeepsTheButton() throws Exception {
        startHome();
        JsonObject challenge = server.data.getAsJsonObject("home").getAsJsonObject("client")
                .getAsJsonArray("features").get(2).getAsJsonObject();
        // The record's key is changed after loading, while the card keeps the key it was bound
        // with; the tap is then expected to end in an error dialog, with the button and completed
        // flag unchanged.
        challenge.addProperty("key", 99);
        Button button = card(2).findViewById(R.id.mini_challenge_btn);
        button.performClick();
        // Waits for both the mini_challenges request and a dialog, so the unchanged state is
        // checked after the reply, not before it.
        waitFor(() -> server.received.stream().anyMatch(r -> r.path.startsWith("api/v1/features/mini_challenges"))
                && ShadowDialog.getLatestDialog() != null);
        assertEquals("I did this!", button.getText().toString());
        assertTrue(button.isEnabled());
        assertFalse(challenge.get("completed").getAsBoolean());
    }

    @Test
    public void refreshUpdatesTheHomeScreenInPlace() throws Exception {
        startHome();
        Fragment home = current();
        JsonObject summary = server.data.getAsJsonObject("home").getAsJsonObject("client")
                .getAsJsonObject("covidAffidavit").getAsJsonObject("summary");
        summary.addProperty("healthyFlag", true);
        summary.addProperty("last24HoursFlag", true);
        summary.addProperty("submittedTimestamp", "03/05/26 @ 8:00 AM");
        // Counts requests so the refresh can be shown to send exactly one.
        long before = server.received.size();
        activity.refreshClientData();
        waitFor(() -> nothingLoading(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.covid_results_layout).getVisibility());
        assertEquals("PASS", ((TextView) activity.findViewById(R.id.form_status_tv)).getText().toString());
        // The same fragment instance as before: the refresh updates the home screen without
        // replacing it.
        assertTrue(home == current());
        assertEquals(before + 1, server.received.size());
    }

    @Test
    public void aRefreshShowsOnlyTheNewResult() throws Exception {
        JsonObject summary = server.data.getAsJsonObject("home").getAsJsonObject("client")
                .getAsJsonObject("covidAffidavit").getAsJsonObject("summary");
        summary.addProperty("healthyFlag", true);
        // With healthyFlag true and last24HoursFlag false, the pass image and message are hidden
        // and the not-taken text shows.
        summary.addProperty("last24HoursFlag", false);
        summary.addProperty("submittedTimestamp", "03/04/26 @ 9:00 AM");
        summary.addProperty("message", "Take it again today.");
        startHome();
        assertEquals(View.GONE, activity.findViewById(R.id.pass_image).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.message_results_tv).getVisibility());
        assertEquals("Not taken in the past 24 hours.", text(R.id.taken_past_hours_tv));

        summary.addProperty("healthyFlag", false);
        summary.addProperty("travelFlag", true);
        summary.addProperty("last24HoursFlag", true);
        summary.addProperty("message", "Stay home today.");
        activity.refreshClientData();
        // Waiting for FAIL as well as nothingLoading makes the assertions read the refreshed
        // texts.
        waitFor(() -> nothingLoading(activity) && "FAIL".equals(text(R.id.form_status_tv)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pass_image).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.message_results_tv).getVisibility());
        assertEquals("Stay home today.", text(R.id.message_results_tv));
        assertEquals("No symptoms in the past 24 hours.", text(R.id.taken_past_hours_tv));
    }

    @Test
    public void cardsScrolledIntoARecycledHolderShowTheirOwnState() throws Exception {
        JsonArray features = server.data.getAsJsonObject("home").getAsJsonObject("client").getAsJsonArray("features");
        // Feature 0 is made inactive, twelve copies of feature 4 get keys 20 to 31, and a copy of
        // the challenge with key 12 goes last, so the list is long enough for holders to be
        // recycled.
        features.get(0).getAsJsonObject().addProperty("active", false);
        for (int i = 0; i < 12; i++) {
            JsonObject course = features.get(4).getAsJsonObject().deepCopy();
            course.addProperty("key", 20 + i);
            features.add(course);
        }
        JsonObject challenge = features.get(2).getAsJsonObject().deepCopy();
        challenge.addProperty("key", 12);
        features.add(challenge);
        startHome();
        // Completing the first challenge disables its button; the copy at the end must not take on
        // that state when its card reuses a holder.
        Button done = card(2).findViewById(R.id.mini_challenge_btn);
        done.performClick();
        waitFor(() -> !done.isEnabled());

        // the cards that scroll off the top are bound again further down
        int last = features.size() - 1;
        // Scrolls 40 px at a time, up to 200 steps (8000 px), until the last position has a
        // holder, idling the looper each step so layout and binding run.
        for (int i = 0; i < 200 && recycler().findViewHolderForAdapterPosition(last) == null; i++) {
            recycler().scrollBy(0, 40);
            shadowOf(Looper.getMainLooper()).idle();
            for (int j = 0; j < recycler().getChildCount(); j++) {
                RecyclerView.ViewHolder holder = recycler().getChildViewHolder(recycler().getChildAt(j));
                // Checked at every step, so a holder that keeps a hidden action button from an
                // earlier card fails the test at once.
                if (holder.getItemViewType() == 1 && holder.getAdapterPosition() > 0) {
                    assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.feature_action_button).getVisibility());
                }
            }
        }
        // The copied challenge at the end must still be enabled, although its content matches the
        // first challenge.
        assertTrue(((Button) card(last).findViewById(R.id.mini_challenge_btn)).isEnabled());
    }

    @Test
    public void healthTabOpensTheAssessmentWhenMeasuresAreOff() throws Exception {
        // With healthMeasuresEnabled off on feature 1, both the health tab and card 1 open the
        // assessment summary instead of the measures page.
        server.data.getAsJsonObject("home").getAsJsonObject("client").getAsJsonArray("features")
                .get(1).getAsJsonObject().addProperty("healthMeasuresEnabled", false);
        startHome();
        activity.findViewById(R.id.navigation_health).performClick();
        assertTrue(current() instanceof HaQuestionaireSummaryFragment);
        activity.findViewById(R.id.navigation_home).performClick();
        waitFor(() -> recycler() != null && recycler().getAdapter() != null);
        card(1).performClick();
        waitFor(() -> current() instanceof HaQuestionaireSummaryFragment);
        assertEquals(R.id.navigation_health, selectedTab());
    }

    @Test
    public void bottomNavigationOpensEachTab() throws Exception {
        startHome();
        // current() flushes pending transactions, so each tab tap can be checked without a wait.
        activity.findViewById(R.id.navigation_messages).performClick();
        assertTrue(current() instanceof MessageCenterView);
        activity.findViewById(R.id.navigation_settings).performClick();
        assertTrue(current() instanceof SettingsFragment);
        activity.findViewById(R.id.navigation_health).performClick();
        assertTrue(current() instanceof HealthMeasureScrollingFragment);
        activity.findViewById(R.id.navigation_home).performClick();
        assertTrue(current() instanceof HomeFragment);
    }

    /** The clock under Robolectric is the real one, so "time away" moves the stored deadline back. */
    private void awayFor(Duration away) {
        // Pausing and stopping stores a deadline in Constants.BackgroundElapsedTime, which must
        // lie more than 14 and at most 15 minutes after the current time.
        controller.pause().stop();
        long deadline = Constants.BackgroundElapsedTime - System.currentTimeMillis();
        assertTrue(deadline > Duration.ofMinutes(14).toMillis() && deadline <= Duration.ofMinutes(15).toMillis());
        // Moving the deadline back models time away: 14 minutes leaves it about a minute ahead,
        // while 16 minutes puts it about a minute past.
        Constants.BackgroundElapsedTime -= away.toMillis();
    }

    @Test
    public void pinIsAskedAgainAfterFifteenMinutesAway() throws Exception {
        startHome();
        awayFor(Duration.ofMinutes(14));
        // Resuming while the deadline is still ahead starts no activity.
        controller.start().resume();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A second pause and stop stores a fresh deadline, so these 16 minutes are not added to
        // the earlier 14.
        awayFor(Duration.ofMinutes(16));
        controller.start().resume();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("Welcome Back!", login.getStringExtra("Title"));
        // Past the deadline, resuming starts LoginActivity with the title extra and finishes the
        // home activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void outsideViewerDoesNotAskForThePin() throws Exception {
        startHome();
        // With this flag set, even 16 minutes away starts no login, and the resume sets the flag
        // back to false.
        Constants.isActionViewClicked = true;
        awayFor(Duration.ofMinutes(16));
        controller.start().resume();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertFalse(Constants.isActionViewClicked);
    }
}
