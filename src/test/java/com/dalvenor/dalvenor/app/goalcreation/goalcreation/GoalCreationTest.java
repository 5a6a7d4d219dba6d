/*
 * Walks the goal creation dialog opened from HomeActivity's activity tracking screen, against the
 * goals and tracking data held by a BackendServer. startGoal picks the tracking row, presses the
 * goal button and chooses a template goal (0) or a custom goal (1), then keeps the dialog's root
 * view. The helpers view, text, next, tapItem, pickDay and type all act inside that view and
 * settle afterwards so the UI catches up. The tests cover the wizard's steps, which inputs keep
 * Next disabled, the Monday-only start, the 28-day end date, and the goal written into server.data
 * under tracking.goals.
 */
package com.dalvenor.dalvenor.app.goalcreation.goalcreation;

import static com.dalvenor.dalvenor.app.home.activitytracking.TrackingScreens.click;
import static com.dalvenor.dalvenor.app.home.activitytracking.TrackingScreens.openTracking;
import static com.dalvenor.dalvenor.app.home.activitytracking.TrackingScreens.settle;
import static com.dalvenor.dalvenor.app.home.activitytracking.TrackingScreens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenor.assethealthmobile.R;
import com.dalvenor.dalvenor.app.home.HomeActivity;
import com.dalvenor.dalvenor.app.home.activitytracking.TrackingScreens;
import com.dalvenor.standin.BackendServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** Goal creation from activity tracking's goal button, against the stand-in's "goals" data. */
@RunWith(RobolectricTestRunner.class)
public class GoalCreationTest {
    /**
     * Tests edit server.data before startGoal to shape what the dialog loads. They read it
     * afterwards to find the goals the dialog created.
     */
    private BackendServer server;
    private HomeActivity activity;
    /**
     * Root view of the Goals dialog. It is null until startGoal runs, so view, text and the other
     * helpers only work after that call.
     */
    private View dialog;

    @Before
    public void setUp() throws Exception {
        server = TrackingScreens.server();
        activity = openTracking();
    }

    /** Fitness (steps, no goal yet), then the goal button and one kind of goal. */
    private void startGoal(int kind) {
        tapRow(activity, R.id.recycler_view_tracking, 1);
        click(activity, activity.findViewById(R.id.goal_fab));
        tapRow(activity, R.id.goal_creation_recycler_view, kind);
        // The dialog is looked up by its fragment tag "Goals". A null here fails on getView,
        // meaning the dialog did not open.
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Goals");
        dialog = fragment.getView();
        settle(activity);
    }

    private View view(int id) {
        return dialog.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void next() {
        click(activity, view(R.id.next_template_btn));
    }

    private void tapItem(int listId, int position) {
        RecyclerView list = (RecyclerView) view(listId);
        // Rows are bound lazily, so the holder can be null until layout runs. The loop waits until
        // it exists before clicking its itemView.
        TrackingScreens.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        click(activity, list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** A tap on a day of the goal calendar. */
    private void pickDay(Calendar day) {
        MaterialCalendarView calendar = (MaterialCalendarView) view(R.id.calendar_range_picker);
        // Feeds the calendar's own day-change callback, with its first child as the CalendarView,
        // the way a tap would. Calendar.MONTH is zero-based and is passed as is.
        calendar.onSelectedDayChange((CalendarView) calendar.getChildAt(0),
                day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        settle(activity);
    }

    /**
     * Setting DAY_OF_WEEK to MONDAY, with Monday as the first day of the week, moves to the Monday
     * of the current week; plusDays then shifts from there. For example, 0 gives that Monday, 1
     * the Tuesday after it and 28 the Monday four weeks later.
     */
    private static Calendar thisMonday(int plusDays) {
        Calendar day = Calendar.getInstance();
        day.setFirstDayOfWeek(Calendar.MONDAY);
        day.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        day.add(Calendar.DAY_OF_MONTH, plusDays);
        return day;
    }

    private static String usDate(Calendar day) {
        // Uses MM/dd/yyyy in the default time zone, the form the summary shows its dates in.
        return new SimpleDateFormat("MM/dd/yyyy").format(day.getTime());
    }

    private void type(String value) {
        ((EditText) view(R.id.goals_fields_edit_tv)).setText(value);
        settle(activity);
    }

    @Test
    public void aGoalFromATemplateAppearsOnTheTrackingDetail() {
        startGoal(0);
        RecyclerView templates = (RecyclerView) view(R.id.goal_template_recycler_view);
        // The backend holds two templates, 711 and 712. The empty-list test removes both.
        assertEquals(2, templates.getAdapter().getItemCount());
        tapItem(R.id.goal_template_recycler_view, 0);
        next();
        assertEquals("Choose a Monday to start", text(R.id.goal_template_title_tv));
        assertEquals(View.VISIBLE, view(R.id.calendar_range_layout).getVisibility());

        pickDay(thisMonday(0));
        next();
        type("Walk more");
        next();

        assertEquals("Your Activity Tracking Summary", text(R.id.goal_template_title_tv));
        assertEquals("Walk more", text(R.id.goal_title_field));
        assertEquals(usDate(thisMonday(0)), text(R.id.goal_start_date_tv));
        // The end date is the start Monday plus 28 days, that is, four weeks.
        assertEquals(usDate(thisMonday(28)), text(R.id.goals_end_date_field));
        assertEquals("Done", text(R.id.next_template_btn));
        // A row of the summary's checkbox list must be ticked before Done creates the goal.
        tapItem(R.id.goal_checkbox_recyclerview, 1);
        next();

        // Done closes the dialog, and the tracking detail then shows the new goal with its delete
        // button.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("Goals"));
        assertEquals("Walk more", ((TextView) activity.findViewById(R.id.item_description_heading)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.delete_goal_fab).getVisibility());
    }

    @Test
    public void aCustomGoalIsBuiltFromWeeksDaysAndAValue() {
        startGoal(1);
        // There are five week choices and seven day choices. Position 3 stands for 4 weeks and
        // position 2 for 3 days, as the stored goal below confirms.
        assertEquals(5, ((RecyclerView) view(R.id.custom_goal_week_recycler_view)).getAdapter().getItemCount());
        tapItem(R.id.custom_goal_week_recycler_view, 3);
        next();
        assertEquals(7, ((RecyclerView) view(R.id.custom_goal_day_recycler_view)).getAdapter().getItemCount());
        tapItem(R.id.custom_goal_day_recycler_view, 2);
        next();
        type("8000");
        next();
        pickDay(thisMonday(0));
        next();
        type("My steps");
        next();

        assertEquals("Custom", text(R.id.goal_difficulty_tv));
        assertTrue(text(R.id.goal_summary_activity_title).contains("8000 steps of Steps"));
        assertEquals(usDate(thisMonday(28)), text(R.id.goals_end_date_field));
        tapItem(R.id.goal_checkbox_recyclerview, 0);
        next();

        assertEquals("My steps", ((TextView) activity.findViewById(R.id.item_description_heading)).getText().toString());
        // The goal the server received carries weeks 4, days 3 and target 8000. Weeks and days are
        // each one more than the zero-based list position tapped.
        JsonObject goal = createdGoal("My steps");
        assertEquals(4, goal.get("weeks").getAsInt());
        assertEquals(3, goal.get("days").getAsInt());
        assertEquals(8000, goal.get("target").getAsInt());
    }

    @Test
    public void aDayOtherThanMondayLeavesNextOffAndSaysWhy() {
        startGoal(0);
        tapItem(R.id.goal_template_recycler_view, 1);
        next();
        // the calendar refuses a Tuesday: no start date, Next stays off
        pickDay(thisMonday(1));
        assertEquals("", text(R.id.goal_start_date_tv));
        assertFalse(view(R.id.next_template_btn).isEnabled());

        // a tap on Next anyway keeps the step and says why
        next();
        assertEquals("Choose a Monday to start", text(R.id.goal_template_title_tv));
        assertTrue(contains(dialog.getRootView(), "Please choose a Monday as the start date"));
    }

    @Test
    public void requiredFieldsKeepNextOffUntilFilled() {
        startGoal(1);
        assertFalse(view(R.id.next_template_btn).isEnabled());
        tapItem(R.id.custom_goal_week_recycler_view, 0);
        next();
        tapItem(R.id.custom_goal_day_recycler_view, 0);
        next();
        type("80");
        // A target of 80 keeps Next off while 800 enables it, so the field enforces a minimum that
        // lies between the two.
        assertFalse(view(R.id.next_template_btn).isEnabled());
        type("800");
        assertTrue(view(R.id.next_template_btn).isEnabled());
        next();
        // A Monday one week ahead is also accepted as a start.
        pickDay(thisMonday(7));
        next();
        type("M");
        // A one-letter goal name is refused; two letters pass.
        assertFalse(view(R.id.next_template_btn).isEnabled());
        type("Me");
        assertTrue(view(R.id.next_template_btn).isEnabled());
        next();

        // the commitment box is required: Done without it creates nothing, and waits for the tick
        int requests = server.received.size();
        next();
        // Equal request counts show that Done sent nothing while no box was ticked.
        assertEquals(requests, server.received.size());
        assertTrue(view(R.id.next_template_btn).isEnabled());
        tapItem(R.id.goal_checkbox_recyclerview, 0);
        next();
        assertNotNull(createdGoal("Me"));
    }

    @Test
    public void anIntegerFieldWithNoStoredValueIsFilledIn() {
        // The custom wizard's fields come from template 790. Removing "value" from its third main
        // field makes the integer step load with nothing stored, and the step must still appear
        // and accept input.
        fields("790").getAsJsonArray("main").get(2).getAsJsonObject().remove("value");
        startGoal(1);
        tapItem(R.id.custom_goal_week_recycler_view, 0);
        next();
        tapItem(R.id.custom_goal_day_recycler_view, 0);
        next();
        assertEquals("Steps a day", text(R.id.goal_template_title_tv));
        type("800");
        assertTrue(view(R.id.next_template_btn).isEnabled());
    }

    @Test
    public void anEmptyTemplateListIsLeftToTheUser() {
        // With both templates removed the list is empty, yet the dialog must still open, and
        // Cancel must close it.
        JsonObject templates = server.data.getAsJsonObject("goals").getAsJsonObject("templates");
        templates.remove("711");
        templates.remove("712");
        startGoal(0);
        assertEquals(0, ((RecyclerView) view(R.id.goal_template_recycler_view)).getAdapter().getItemCount());
        click(activity, view(R.id.cancel_template));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("Goals"));
    }

    @Test
    public void aTickStaysWhileTheSummaryScrolls() {
        JsonArray summary = fields("711").getAsJsonArray("summary");
        for (int i = 0; i < 12; i++) {
            // Twelve copies of the first summary entry, with ids note0 to note11, make the
            // checkbox list long enough that it has to scroll.
            JsonObject note = summary.get(0).getAsJsonObject().deepCopy();
            note.addProperty("id", "note" + i);
            summary.add(note);
        }
        startGoal(0);
        tapItem(R.id.goal_template_recycler_view, 0);
        next();
        pickDay(thisMonday(0));
        next();
        type("Walk more");
        next();
        tapItem(R.id.goal_checkbox_recyclerview, 1);

        // the rows that scroll off the top are bound again further down, then back up
        RecyclerView list = (RecyclerView) view(R.id.goal_checkbox_recyclerview);
        // Scrolls 40 px at a time down until the last row is bound, then up until row 0 is bound
        // again, at most 200 steps each way. This recycles and rebinds the ticked row, and the
        // goal must still be created afterwards.
        for (int dy : new int[]{40, -40}) {
            int end = dy > 0 ? summary.size() - 1 : 0;
            for (int i = 0; i < 200 && list.findViewHolderForAdapterPosition(end) == null; i++) {
                list.scrollBy(0, dy);
                settle(activity);
            }
        }
        next();
        assertNotNull(createdGoal("Walk more"));
    }

    @Test
    public void theEndDateOfAStartInTheNextYearIsInThatYear() {
        startGoal(0);
        tapItem(R.id.goal_template_recycler_view, 0);
        next();
        // Finds the first Monday of next year by starting on 1 January and stepping one day at a
        // time, at most six steps.
        Calendar start = Calendar.getInstance();
        start.set(start.get(Calendar.YEAR) + 1, Calendar.JANUARY, 1);
        while (start.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
            start.add(Calendar.DAY_OF_MONTH, 1);
        }
        pickDay(start);
        next();
        type("Walk more");
        next();

        // The clone leaves start unchanged. For example, if 1 January is a Monday, the end is 29
        // January of the same year, so both dates fall in next year.
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.DAY_OF_MONTH, 28);
        assertEquals(usDate(start), text(R.id.goal_start_date_tv));
        assertEquals(usDate(end), text(R.id.goals_end_date_field));
    }

    /** A template's wizard fields in the stand-in's data. */
    private JsonObject fields(String templateNo) {
        return server.data.getAsJsonObject("goals").getAsJsonObject("templates").getAsJsonObject(templateNo)
                .getAsJsonObject("fields").getAsJsonObject("fields");
    }

    private JsonObject createdGoal(String name) {
        // Goals sent by Done are matched in tracking.goals by name. null means no goal with that
        // name was created.
        for (JsonElement goal : server.data.getAsJsonObject("tracking").getAsJsonArray("goals")) {
            if (name.equals(goal.getAsJsonObject().get("name").getAsString())) {
                return goal.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Depth-first search for a TextView whose whole text equals the given string. It finds the
     * Monday hint anywhere in the window, not only inside the dialog.
     */
    private static boolean contains(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
