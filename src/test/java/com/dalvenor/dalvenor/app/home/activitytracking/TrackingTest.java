/*
 * Drives the home screen's tracking tab through Robolectric against the in-process BackendServer,
 * and checks what the views show and what the server recorded. setUp pins the time zone and
 * locale, resets the server's data, then opens the tab and waits until its category list has rows.
 * Taps go through TrackingScreens, which idles the main looper until the window is touchable
 * again, so each assertion runs after the requests a click started have returned. Server-side
 * effects are read from server.data, where saved values and goals live, and from server.received,
 * the log of requests the app made.
 */
package com.dalvenor.dalvenor.app.home.activitytracking;

import static com.dalvenor.dalvenor.app.home.activitytracking.TrackingScreens.click;
import static com.dalvenor.dalvenor.app.home.activitytracking.TrackingScreens.openTracking;
import static com.dalvenor.dalvenor.app.home.activitytracking.TrackingScreens.settle;
import static com.dalvenor.dalvenor.app.home.activitytracking.TrackingScreens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvenor.assethealthmobile.R;
import com.dalvenor.dalvenor.app.home.HomeActivity;
import com.dalvenor.standin.BackendServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Locale;

/** Activity tracking from the tracking tab, against the backend stand-in's "tracking" data. */
@RunWith(RobolectricTestRunner.class)
public class TrackingTest {
    /**
     * Tests edit server.data before reload() to change what the app reads, or read it after a
     * click to see what the app sent.
     */
    private BackendServer server;
    private HomeActivity activity;

    @Before
    public void setUp() throws Exception {
        // This must run before the activity is built, because it sets the default zone and locale
        // and clears data left by earlier tests.
        server = TrackingScreens.server();
        activity = openTracking();
    }

    /**
     * Looks in the activity's current layout, so ids that belong to a category page only resolve
     * after openCategory; a view that is not a TextView throws ClassCastException.
     */
    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    /** Opens a category of the list; its first activity is shown. */
    private void openCategory(int position) {
        // tapRow already settles after its click; the extra settle idles once more before the test
        // reads the page.
        tapRow(activity, R.id.recycler_view_tracking, position);
        settle(activity);
    }

    /** The value the server holds for an activity on the day the test runs. */
    private String savedToday(String activityId) {
        // Keeps the last matching entry, so if one activity was saved several times the latest
        // entry in the array wins; entries without a timestamp are skipped, and null comes back
        // when nothing matches.
        String value = null;
        for (JsonElement element : server.data.getAsJsonObject("tracking").getAsJsonArray("saved")) {
            JsonObject saved = element.getAsJsonObject();
            if (activityId.equals(saved.get("activityId").getAsString()) && saved.has("timestamp")) {
                value = saved.get("value").getAsString();
            }
        }
        return value;
    }

    private DatePickerDialog openDatePicker() {
        // Tapping the day label opens the picker, and ShadowDialog.getLatestDialog returns the
        // most recent dialog shown.
        click(activity, view(R.id.today_text));
        return (DatePickerDialog) ShadowDialog.getLatestDialog();
    }

    private void pickDay(Calendar day) {
        DatePickerDialog picker = openDatePicker();
        // Calendar months and updateDate months are both zero-based, so the fields pass through
        // unchanged; the positive button applies the day, and click settles until that day's read
        // returns.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        click(activity, picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Lets the tracking tab read the stand-in's data again (the activity keeps the list it read). */
    private void reload() {
        // Clearing the kept list is what forces a new read; switching tabs alone reuses the old
        // list, as aCategoryOpenedFromTheKeptListStillChangesTheDay shows by counting requests.
        activity.setDataList(null);
        activity.setNavigationItem(R.id.navigation_home);
        settle(activity);
        activity.setNavigationItem(R.id.navigation_tracking);
        settle(activity);
    }

    private static Calendar daysAgo(int days) {
        // Uses the default zone set by server(), so daysAgo(0) is today in that zone and
        // daysAgo(7) is the same weekday one week earlier.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -days);
        return day;
    }

    @Test
    public void listsTheCategories() {
        RecyclerView list = activity.findViewById(R.id.recycler_view_tracking);
        // The seeded data has three categories; only the first and last titles are checked.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Nutrition", ((TextView) list.findViewHolderForAdapterPosition(0).itemView).getText().toString());
        assertEquals("Relationships", ((TextView) list.findViewHolderForAdapterPosition(2).itemView).getText().toString());
        assertEquals("Activity Tracking", text(R.id.toolbar_title));
    }

    @Test
    public void aCategoryShowsTheDaysValueAndGoal() {
        openCategory(0);

        assertEquals("Activity Tracking - Nutrition", text(R.id.toolbar_title));
        assertTrue(text(R.id.today_text).startsWith("TODAY\n"));
        // The seeded value for dairy today is 2.
        assertEquals("2", text(R.id.dairy_increment_text));
        assertEquals("Dairy every day", text(R.id.item_description_heading));
        assertEquals(View.VISIBLE, view(R.id.progressBar_circular_layout).getVisibility());
        // Saving 3 later shows 100%, so the target is 3; 2 of 3 is 66.7%, shown here as 66%.
        assertEquals("66%", text(R.id.percentage_today_progress));
        assertEquals(View.VISIBLE, view(R.id.delete_goal_fab).getVisibility());
        assertEquals("More dairy begins on: ", text(R.id.future_goals_description));
        assertEquals(View.VISIBLE, view(R.id.upcoming_goal_cardview).getVisibility());
    }

    @Test
    public void switchingWithUnsavedChangesAsksFirst() {
        openCategory(0);
        // The plus tap leaves an unsaved change, so tapping another activity row brings up a
        // confirmation dialog instead of switching.
        click(activity, view(R.id.plus_image));
        tapRow(activity, R.id.detail_recycler_view, 1);

        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("Unsaved changes", ((TextView) ask.findViewById(R.id.dialog_error)).getText().toString());
        // Yes saves the pending value (2 + 1 = 3) and then opens row 1's page.
        click(activity, ask.findViewById(R.id.alert_btn_yes));
        assertEquals("3", savedToday("dairy"));
        assertEquals(View.VISIBLE, view(R.id.refuel_layout).getVisibility());

        click(activity, view(R.id.plus_image));
        tapRow(activity, R.id.detail_recycler_view, 1);
        // No discards the new increment: the water page opens, and the server still holds the 3
        // from the first save.
        click(activity, ShadowDialog.getLatestDialog().findViewById(R.id.alert_btn_no));
        assertEquals("Water", text(R.id.dairy_tv));
        assertEquals(View.VISIBLE, view(R.id.rejuvenate_layout).getVisibility());
        assertEquals("3", savedToday("dairy"));
    }

    @Test
    public void theDayMovesWithTheArrowsAndThePickerButNotPastToday() {
        assertEquals(2131297144, R.id.today_text);
        openCategory(0);
        // The page starts on today, so the right arrow cannot go further; it is disabled and the
        // label still reads TODAY.
        click(activity, view(R.id.chevron_date_right_arrow));
        assertFalse(view(R.id.chevron_date_right_arrow).isEnabled());
        assertTrue(text(R.id.today_text).startsWith("TODAY"));

        click(activity, view(R.id.chevron_date_left_arrow));
        assertFalse(text(R.id.today_text).startsWith("TODAY"));
        // The previous day has no saved dairy value, so the stepper shows 0.
        assertEquals("0", text(R.id.dairy_increment_text));

        DatePickerDialog picker = openDatePicker();
        long maxDate = picker.getDatePicker().getMaxDate();
        // The picker's max date is taken when it opens, so it must fall within the last minute.
        assertTrue(maxDate <= System.currentTimeMillis() && maxDate > System.currentTimeMillis() - 60000);
        picker.dismiss();

        // The test expects a day three weeks back to be read-only, with both stepper buttons
        // disabled; returning to today turns them on again.
        pickDay(daysAgo(21));
        assertFalse(view(R.id.plus_image).isEnabled());
        assertFalse(view(R.id.minus_image).isEnabled());

        pickDay(daysAgo(0));
        assertTrue(view(R.id.plus_image).isEnabled());
        assertEquals("2", text(R.id.dairy_increment_text));
    }

    @Test
    public void aCategoryOpenedFromTheKeptListStillChangesTheDay() {
        openCategory(0);
        activity.setNavigationItem(R.id.navigation_home);
        settle(activity);
        activity.setNavigationItem(R.id.navigation_tracking);
        settle(activity);
        // Counts requests after coming back to the tab; reopening the category must add none,
        // because the kept list is reused.
        int reads = server.received.size();
        openCategory(0);
        assertEquals(reads, server.received.size());

        // Picking a day must still show that day's value, 0 for yesterday, even though the
        // category came from the kept list.
        pickDay(daysAgo(1));
        assertFalse(text(R.id.today_text).startsWith("TODAY"));
        assertEquals("0", text(R.id.dairy_increment_text));
    }

    @Test
    public void anIntegerValueIsSavedAndComesBackFromTheServer() {
        openCategory(0);
        click(activity, view(R.id.plus_image));
        // Submit posts 2 + 1 = 3; the server stores it, the page shows 100%, and the submit button
        // turns off until the next change.
        click(activity, view(R.id.dairy_submit_btn));

        assertEquals("3", savedToday("dairy"));
        assertEquals("3", text(R.id.dairy_increment_text));
        assertEquals("100%", text(R.id.percentage_today_progress));
        assertFalse(view(R.id.dairy_submit_btn).isEnabled());

        // another week and back: both days are read from the server again
        int reads = server.received.size();
        // Going back a week and then to today costs one request each, so the count grows by 2, and
        // the 3 shown comes back from the server rather than from local state.
        pickDay(daysAgo(7));
        pickDay(daysAgo(0));
        assertEquals(reads + 2, server.received.size());
        assertEquals("3", text(R.id.dairy_increment_text));
    }

    @Test
    public void theStepperStaysWithinZeroAndNinetyNine() {
        openCategory(0);
        // Three minus taps from 2 would reach -1; the stepper stops at 0 and disables minus.
        for (int i = 0; i < 3; i++) {
            click(activity, view(R.id.minus_image));
        }
        assertEquals("0", text(R.id.dairy_increment_text));
        assertFalse(view(R.id.minus_image).isEnabled());
        // A hundred plus taps from 0 would reach 100; the stepper stops at 99 and disables plus.
        for (int i = 0; i < 100; i++) {
            click(activity, view(R.id.plus_image));
        }
        assertEquals("99", text(R.id.dairy_increment_text));
        assertFalse(view(R.id.plus_image).isEnabled());
    }

    @Test
    public void aFloatValueIsCheckedAgainstItsMaximumAndSaved() {
        openCategory(0);
        // Row 1 is the water activity, which takes a typed decimal value with a maximum.
        tapRow(activity, R.id.detail_recycler_view, 1);
        EditText entry = activity.findViewById(R.id.edit_text_steps);

        // 25 is above the maximum of 20, so the warning shows and submit stays off.
        entry.setText("25");
        assertEquals(View.VISIBLE, view(R.id.max_value_text).getVisibility());
        assertEquals("Maximum value allowed: 20", text(R.id.max_value_text));
        assertFalse(view(R.id.dairy_submit_btn).isEnabled());

        // 12.5 is within range, so the warning hides; once saved, the value also appears as the
        // field's hint.
        entry.setText("12.5");
        assertEquals(View.GONE, view(R.id.max_value_text).getVisibility());
        click(activity, view(R.id.dairy_submit_btn));
        assertEquals("12.5", savedToday("water"));
        assertEquals("12.5", entry.getHint().toString());
    }

    @Test
    public void aFloatWithoutAMaximumIsSaved() {
        // Removes the maximum from Nutrition's second activity, and reload() makes the app read
        // the changed data.
        server.data.getAsJsonObject("tracking").getAsJsonArray("categories").get(0).getAsJsonObject()
                .getAsJsonArray("activities").get(1).getAsJsonObject().remove("input_maximum");
        reload();
        openCategory(0);
        tapRow(activity, R.id.detail_recycler_view, 1);
        ((EditText) activity.findViewById(R.id.edit_text_steps)).setText("30");
        // With no maximum, 30 passes the check and can be submitted.
        assertTrue(view(R.id.dairy_submit_btn).isEnabled());
        click(activity, view(R.id.dairy_submit_btn));
        assertEquals("30", savedToday("water"));
    }

    @Test
    public void aCategoryWithNoActivitiesOpens() {
        // Adds a fourth category with an empty activities array, so it sits at list position 3.
        JsonObject sleep = new JsonObject();
        sleep.addProperty("id", "sleep");
        sleep.addProperty("title", "Sleep");
        sleep.add("activities", new JsonArray());
        server.data.getAsJsonObject("tracking").getAsJsonArray("categories").add(sleep);
        reload();
        openCategory(3);
        assertEquals("Activity Tracking - Sleep", text(R.id.toolbar_title));
        assertEquals(View.GONE, view(R.id.goal_fab).getVisibility());
        assertEquals(View.GONE, view(R.id.delete_goal_fab).getVisibility());

        // another day, and a value with nothing to save it for
        int requests = server.received.size();
        click(activity, view(R.id.chevron_date_left_arrow));
        assertFalse(text(R.id.today_text).startsWith("TODAY"));
        click(activity, view(R.id.plus_image));
        click(activity, view(R.id.dairy_submit_btn));
        assertFalse(view(R.id.dairy_submit_btn).isEnabled());
        // Counts only requests logged after the baseline taken above; none is a POST, so
        // submitting with no activity sends nothing.
        assertTrue(server.received.stream().skip(requests).noneMatch(r -> r.method.equals("POST")));
    }

    @Test
    public void aNonEnglishDeviceMatchesSavedValuesAndReportableDays() {
        Locale before = Locale.getDefault();
        // With a French default locale, the saved value must still match and the three-weeks-back
        // limit must still hold; finally restores the old locale so later tests keep US English.
        Locale.setDefault(Locale.FRANCE);
        try {
            openCategory(0);
            assertEquals("2", text(R.id.dairy_increment_text));
            pickDay(daysAgo(21));
            assertFalse(view(R.id.plus_image).isEnabled());
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void aBinaryTickIsSaved() {
        // Category 2 is Relationships; its tick is a yes/no input that is saved as the string 1.
        openCategory(2);
        ImageView tick = activity.findViewById(R.id.grey_check_relate);
        assertEquals(View.VISIBLE, tick.getVisibility());
        click(activity, tick);
        click(activity, view(R.id.dairy_submit_btn));
        assertEquals("1", savedToday("communicate"));
    }

    @Test
    public void theCurrentAndTheUpcomingGoalAreDeleted() {
        openCategory(0);
        // The delete button asks first, and the yes button on the newest dialog confirms.
        click(activity, view(R.id.delete_goal_fab));
        click(activity, ShadowDialog.getLatestDialog().findViewById(R.id.delete_alert_btn_yes));

        assertEquals(View.GONE, view(R.id.delete_goal_fab).getVisibility());
        assertEquals("", text(R.id.item_description_heading));
        assertEquals("Dairy", text(R.id.dairy_tv));
        // The server's goals array must no longer contain the current goal's entry.
        assertFalse(server.data.getAsJsonObject("tracking").get("goals").toString().contains("\"ee_goal_no\":501"));

        click(activity, view(R.id.delete_upcoming_iv));
        click(activity, ShadowDialog.getLatestDialog().findViewById(R.id.delete_alert_btn_yes));
        assertEquals(View.GONE, view(R.id.upcoming_goal_cardview).getVisibility());
        // Deleting the upcoming goal as well empties the array, so the seeded data held exactly
        // these two goals.
        assertEquals("[]", server.data.getAsJsonObject("tracking").get("goals").toString());
    }

    @Test
    public void theGoalsFavouriteIsToggled() {
        openCategory(0);
        ImageView favourite = activity.findViewById(R.id.goal_fav_image);
        // The first tap sets the server's favourite flag to Y and changes the drawable's fill
        // colour; a second tap returns the fill to white.
        click(activity, favourite);
        assertEquals(0xFFE53935, ((GradientDrawable) favourite.getDrawable()).getColor().getDefaultColor());
        assertTrue(server.data.getAsJsonObject("tracking").get("goals").toString().contains("\"favorite_flag\":\"Y\""));

        click(activity, favourite);
        assertEquals(0xFFFFFFFF, ((GradientDrawable) favourite.getDrawable()).getColor().getDefaultColor());
    }
}
