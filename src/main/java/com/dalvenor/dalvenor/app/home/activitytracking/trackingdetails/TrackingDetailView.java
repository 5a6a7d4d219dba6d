/*
 * Shows one activity category for a single selected day and lets the user record each activity's
 * value, manage its goals and move between days. The fragment reads the category and the week's
 * tracking data from its arguments, lists the category's activities in a horizontal row, and fills
 * the input area for the selected one: a 0 to 99 counter for integer activities, a text field for
 * float ones and a check mark for binary ones. The shared calendar field holds the selected day;
 * its seconds go with every save and fetch, and its formatted text in selectedDate is what saved
 * entries and daily progress are matched against. Saving, fetching, deleting and favoriting go
 * through the presenter, and the view callbacks near the end (onPostData, onUpdatePreviousWeekData
 * and the goal responses) refresh the lists and views. Unsaved edits are tracked in
 * isValueChanged, so switching activities first asks whether to save.
 */
package com.dalvenor.dalvenor.app.home.activitytracking.trackingdetails;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.dalvenor.dalvenor.app.component.BounceAnimationEffect;
import com.dalvenor.dalvenor.app.component.CustomDialog;
import com.dalvenor.dalvenor.app.goalcreation.goalcreation.GoalCreationFragment;
import com.dalvenor.dalvenor.app.goalcreation.goalcreation.GoalCreationListener;
import com.dalvenor.dalvenor.app.goalcreation.goalcreation.GoalRecyclerViewItemClickListener;
import com.dalvenor.dalvenor.app.goalcreation.goalcreation.adapter.GoalAdapter;
import com.dalvenor.dalvenor.app.home.HomeActivity;
import com.dalvenor.dalvenor.app.home.activitytracking.adapter.TrackingDetailsAdapter;
import com.dalvenor.dalvenor.app.home.listeners.CustomDialogListener;
import com.dalvenor.dalvenor.app.home.listeners.RecyclerViewItemClickListener;
import com.dalvenor.dalvenor.services.model.GoalType;
import com.dalvenor.dalvenor.services.model.ActivityTracking;
import com.dalvenor.dalvenor.services.model.AhActivity;
import com.dalvenor.dalvenor.services.model.Category;
import com.dalvenor.dalvenor.services.model.DailyProgress;
import com.dalvenor.dalvenor.services.model.GoalFavoriteResponseBody;
import com.dalvenor.dalvenor.services.model.GoalProgress;
import com.dalvenor.dalvenor.services.model.ReportableDay;
import com.dalvenor.dalvenor.services.model.SavedActivity;
import com.dalvenor.dalvenor.utils.AppUtils;
import com.dalvenor.assethealthmobile.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.jetbrains.annotations.NotNull;

public class TrackingDetailView extends Fragment implements TrackingDetailContract.View,
        RecyclerViewItemClickListener, DatePickerDialog.OnDateSetListener, CustomDialogListener,
        GoalRecyclerViewItemClickListener, GoalCreationListener {

    /**
     * Selected day as "MMM.dd, yyyy" in US English, written by updateLabel; saved entries and
     * daily progress belong to the selected day only when their formatted timestamp equals this
     * text exactly.
     */
    String selectedDate = "";
    Category category;
    /**
     * Week data from the arguments or the latest fetch; it supplies the Monday and Sunday bounds
     * and the reportable-day flags.
     */
    ActivityTracking activityTracking;
    /**
     * Activities of the shown category in display order; selectedPosition indexes into it, and it
     * is replaced whenever a fetched week brings a new copy of the category.
     */
    List<AhActivity> dataList = new ArrayList<>();
    TrackingDetailsAdapter trackingDetailsAdapter;
    AhActivity ahActivity;
    TrackingDetailContract.Presenter presenter;
    DatePickerDialog datePickerDialog;
    /**
     * Week of year of the selected day, refreshed by onCreateView and the arrow handlers.
     */
    int currentWeek = 0;
    ProgressDialog pDialog;
    /**
     * Inclusive bounds of the loaded week: Monday as a bare date and Sunday with its time of day.
     * A bound stays null if its text fails to parse, and the day-change handlers then always
     * fetch.
     */
    Date minimumDate = null;
    Date maximumDate = null;
    /**
     * True from the moment the user edits a value until it is submitted, discarded or rejected by
     * validation; while true, tapping another activity shows the unsaved-changes prompt instead of
     * switching.
     */
    boolean isValueChanged = false;
    /**
     * Index in dataList of the activity being shown; server results for a save or a favorite
     * toggle are written back at this index.
     */
    int selectedPosition = 0;
    /**
     * The selected day. Handlers reset it to midnight after each move, and its time in seconds
     * (millis divided by 1000) is the timestamp sent with saves and fetches.
     */
    final Calendar calendar = Calendar.getInstance();
    /**
     * Done state of a binary activity, 0 or 1; updateCheckMark keeps it in step with the check
     * icon, and submit sends it as the value.
     */
    int completionValue = 0;
    boolean isEditTextFocusChanged = false;
    /**
     * Last saved value of the float field, "0" when the selected day has none.
     */
    String editTextValue = "0";

    @BindView(R.id.clear_text_image)
    ImageView clearText;

    @BindView(R.id.detail_recycler_view)
    RecyclerView detailTrackingRecyclerView;

    @BindView(R.id.chevron_date_left_arrow)
    ImageView leftChevronArrow;

    @BindView(R.id.chevron_date_right_arrow)
    ImageView rightChevronArrow;

    @BindView(R.id.dairy_increment_text)
    TextView dairyIncrementText;

    @BindView(R.id.dairy_submit_btn)
    Button dairySubmit;

    @BindView(R.id.minus_image)
    ImageView negativeBtn;

    @BindView(R.id.plus_image)
    ImageView positiveBtn;

    @BindView(R.id.subcategory_dairy_image)
    ImageView subcategoryDairyImageView;

    @BindView(R.id.dairy_tv)
    TextView dairyTextView;

    @BindView(R.id.suggested_tv)
    TextView suggestedServingsTextView;

    @BindView(R.id.edit_text_steps)
    EditText stepsEditText;

    @BindView(R.id.refuel_layout)
    LinearLayout refuelLayout;

    @BindView(R.id.refuel_sub_text_view)
    TextView refuelSubtextField;

    @BindView(R.id.rejuvenate_layout)
    LinearLayout rejuvenateLayout;

    @BindView(R.id.future_date_text)
    TextView futureDateTextView;

    @BindView(R.id.future_goals_description)
    TextView upcomingGoalsDescriptionText;

    @BindView(R.id.view_scroll_type)
    View scrollViewType;

    @BindView(R.id.max_value_text)
    TextView maxValueErrorText;

    @BindView(R.id.today_text)
    TextView todayCalendarText;

    @BindView(R.id.grey_check_relate)
    ImageView greyCheckRelate;

    @BindView(R.id.goal_fav_image)
    ImageView favoriteGoalImage;

    @BindView(R.id.goal_image)
    ImageView goalImage;

    @BindView(R.id.percentage_today_progress)
    TextView todayPercentage;

    @BindView(R.id.percentage_overall_progress)
    TextView overallPercentage;

    @BindView(R.id.today_total)
    TextView todaysTotal;

    @BindView(R.id.over_goal_total)
    TextView overallGoalTotal;

    @BindView(R.id.progressBar_one)
    ProgressBar progressBarOne;

    @BindView(R.id.progressBar_two)
    ProgressBar progressBarTwo;

    @BindView(R.id.progressBar_layout)
    LinearLayout progressBarLayout;

    @BindView(R.id.progressBar_second_layout)
    LinearLayout progressBarSecondLayout;

    @BindView(R.id.upcoming_goal_cardview)
    CardView upcomingGoalCardViewLayout;

    @BindView(R.id.progressBar_circular_layout)
    LinearLayout progressBarCircular;

    @BindView(R.id.item_description_heading)
    TextView goalHeadingText;

    @BindView(R.id.goal_date_information)
    TextView goalDateInformationText;

    @BindView(R.id.delete_goal_fab)
    ImageView deleteGoalBtn;

    @BindView(R.id.delete_upcoming_iv)
    ImageView deleteUpcomingGoalBtn;

    @BindView(R.id.goal_fab)
    Button goalFabBtn;

    @BindView(R.id.goal_pop_up_layout)
    LinearLayout goalPopUpLayout;

    @BindView(R.id.goal_creation_recycler_view)
    RecyclerView goalListRecyclerView;

    @BindView(R.id.goal_display_subheading_tv)
    TextView goalSubheadingItemText;

    @OnClick(R.id.delete_goal_fab)
    public void deleteGoalsBtnClick() {
        // Only the first current goal is offered for deletion; its number is passed as text to the
        // confirmation dialog, which calls the presenter on "yes".
        if (ahActivity != null && ahActivity.getGoals().getCurrent().size() > 0) {
            deleteGoalsAlertBox(getActivity(), String.valueOf(ahActivity.getGoals().getCurrent().get(0).getEeGoalNo()));
        }
    }

    @OnClick(R.id.delete_upcoming_iv)
    public void deleteUpcomingGoals() {
        // Same as the current-goal delete, but for the first upcoming goal.
        if (ahActivity != null && ahActivity.getGoals().getFuture().size() > 0) {
            deleteGoalsAlertBox(getActivity(), String.valueOf(ahActivity.getGoals().getFuture().get(0).getEeGoalNo()));
        }
    }

    @OnClick(R.id.goal_fab)
    public void onGoalCreationButtonClick() {
        // Toggles the list of goal types; the adapter is rebuilt on each opening, so the list
        // reflects the activity selected at that moment.
        if (goalPopUpLayout.getVisibility() == View.VISIBLE) {
            goalPopUpLayout.setVisibility(View.GONE);
        } else {
            goalPopUpLayout.setVisibility(View.VISIBLE);
            setGoalAdapter();
        }
    }

    @OnClick(R.id.clear_text_image)
    public void clearTextOnEditTextBox() {
        // The hint is cleared too, because after a save or a day change it shows the saved value.
        stepsEditText.setHint("");
        stepsEditText.setText("");
    }

    @OnClick(R.id.dairy_submit_btn)
    public void onActivitySubmitClick() {

        // Submit is turned off before anything else, so a second tap cannot post twice; only the
        // empty float case turns it back on.
        isValueChanged = false;
        dairySubmit.setEnabled(false);


        AppUtils.hideKeyboard(getActivity());

        // An empty category has no activity to save for.
        if (ahActivity == null) {
            return;
        }

        // get value
        String value = dairyIncrementText.getText().toString();

        if (ahActivity.getInputType().equalsIgnoreCase("float")) {
            value = stepsEditText.getText().toString().trim();
            // nothing entered, keep the submit button active and do not save
            if (value.isEmpty()) {
                isValueChanged = true;
                dairySubmit.setEnabled(true);
                return;
            }
        } else if (ahActivity.getInputType().equalsIgnoreCase("binary")) {
            value = "" + completionValue;
        }

        // The timestamp is the selected calendar's time in whole seconds, which is midnight once a
        // day change or a saved-entry lookup has reset it.
        presenter.postSaveActivityTracking(category, ahActivity, value, calendar.getTimeInMillis() / 1000, getActivity());
        // clear the edit text value
        stepsEditText.getText().clear();
        stepsEditText.setHint(value);
        isValueChanged = false;

        // The grey background marks submit as inactive until the next edit.
        changeBackgroundDoneButton(false);
    }

    @OnClick(R.id.chevron_date_left_arrow)
    public void onLeftArrowClick() {

        // Captured before anything changes, so the previous day can be set from it.
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        getsLastWeekDay();
        enableRightArrow();

        // The calendar is lenient here, so day 0 rolls back: moving left from day 1 of a month
        // lands on the last day of the previous month, and the month and year adjust with it.
        calendar.set(Calendar.DAY_OF_MONTH, day - 1);
        // HOUR with AM_PM set to AM gives midnight. HOUR alone would keep the PM half.
        calendar.set(Calendar.HOUR, 00);
        calendar.set(Calendar.AM_PM, Calendar.AM);
        calendar.set(Calendar.MINUTE, 00);
        calendar.set(Calendar.SECOND, 00);
        calendar.set(Calendar.MILLISECOND, 00);

        currentWeek = calendar.get(Calendar.WEEK_OF_YEAR);
        // updateLabel must run first, because it rewrites selectedDate, which
        // updateValueForSelectedDate uses to find the saved entry for the new day.
        updateLabel();
        updateValueForSelectedDate(ahActivity);

        enableNegativeBtn();
        enablePositiveBtn();

        // English day name taken in Locale.US, so the comparisons below and the reportable-day
        // lookup do not depend on the device language.
        String dayName = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.US);
        boolean shouldFetchServerResponse = false;

        // A fetch is requested when a week bound is missing (with an error toast), when the new
        // day lies outside Monday to Sunday of the loaded week, or when it is a Monday or Sunday.
        // Example: stepping left from a Tuesday to its Monday fetches even though Monday is inside
        // the week.
        if (calendar == null || dayName == null || minimumDate == null || maximumDate == null) {
            Toast.makeText(getActivity(), "Something went wrong please try again later", Toast.LENGTH_SHORT).show();
            shouldFetchServerResponse = true;
        } else if (!(calendar.getTime().compareTo(minimumDate) >= 0) || !(calendar.getTime().compareTo(maximumDate) <= 0)) {
            shouldFetchServerResponse = true;
        } else if (dayName.equalsIgnoreCase("Monday") || dayName.equalsIgnoreCase("Sunday")) {
            shouldFetchServerResponse = true;
        }

        if (shouldFetchServerResponse) {
            // The fetch uses the new day's midnight in seconds; the views were already refreshed
            // above from the data held locally.
            presenter.getDataFromServer("" + calendar.getTimeInMillis() / 1000, getActivity());
        }


        // Enables or disables the inputs from the new day's reportable flag.
        updateViewsForReportingValues();
    }

    @OnClick(R.id.chevron_date_right_arrow)
    public void onRightArrowClick() {

        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Today is the right-hand limit: a tap while today is selected only disables the arrow and
        // leaves the day unchanged.
        boolean currentDay = isCurrentDay(calendar);

        if (currentDay) {
            disableRightArrow();
            return;
        }

        enableLeftArrow();

        // Lenient roll-over again: moving right from the last day of a month lands on day 1 of the
        // next month.
        calendar.set(Calendar.DAY_OF_MONTH, day + 1);
        calendar.set(Calendar.HOUR, 00);
        calendar.set(Calendar.AM_PM, Calendar.AM);
        calendar.set(Calendar.MINUTE, 00);
        calendar.set(Calendar.SECOND, 00);
        calendar.set(Calendar.MILLISECOND, 00);

        currentWeek = calendar.get(Calendar.WEEK_OF_YEAR);

        updateLabel();
        updateValueForSelectedDate(ahActivity);

        enableNegativeBtn();
        enablePositiveBtn();

        String dayName = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.US);
        boolean shouldFetchServerResponse = false;

        // Missing week bounds (a list kept by the activity has none) also mean fetching.
        if (minimumDate == null || maximumDate == null || !(calendar.getTime().compareTo(minimumDate) >= 0) || !(calendar.getTime().compareTo(maximumDate) <= 0)) {
            shouldFetchServerResponse = true;
        } else if (dayName.equalsIgnoreCase("Monday") || dayName.equalsIgnoreCase("Sunday")) {
            shouldFetchServerResponse = true;
        }

        if (shouldFetchServerResponse) {
            presenter.getDataFromServer("" + calendar.getTimeInMillis() / 1000, getActivity());
        }

        updateViewsForReportingValues();

    }

    @OnClick(R.id.minus_image)
    public void onMinusBtnClick() {
        // Any tap marks the entry as unsaved and activates submit.
        isValueChanged = true;
        dairySubmit.setEnabled(true);

        changeBackgroundDoneButton(true);

        int currentValue = 0;

        // Text that is not a whole number counts as 0, so minus from it gives -1, which the check
        // below clamps to 0.
        try {
            currentValue = Integer.parseInt(dairyIncrementText.getText().toString().trim());
        } catch (NumberFormatException e) {
        }

        int value = currentValue - 1;
        dairyIncrementText.setText("" + value);

        // Floor of 0: from "1" the counter becomes "0" and minus is disabled; from "3" it becomes
        // "2" and both buttons stay active.
        if (value <= 0) {
            dairyIncrementText.setText("0");
            disableNegativeBtn();
            enablePositiveBtn();
        } else {
            enablePositiveBtn();
            enableNegativeBtn();
        }
    }

    @OnClick(R.id.plus_image)
    public void onPlusBtnClick() {

        isValueChanged = true;
        dairySubmit.setEnabled(true);
        changeBackgroundDoneButton(true);

        int currentValue = 0;

        try {
            currentValue = Integer.parseInt(dairyIncrementText.getText().toString().trim());
        } catch (NumberFormatException e) {
        }

        int value = currentValue + 1;
        dairyIncrementText.setText("" + value);

        // Ceiling of 99: from "98" the counter becomes "99" and plus is disabled. The text is set
        // to 99 again, so a counter already above the cap is pulled back to 99.
        if (value >= 99) {
            disablePositiveBtn();
            enableNegativeBtn();
            dairyIncrementText.setText("" + 99);
        } else {
            enableNegativeBtn();
        }
    }

    @OnClick(R.id.today_text)
    public void onCalendarClick() {

        // The picker opens on the currently selected day.
        final int mYear = calendar.get(Calendar.YEAR);
        final int mMonth = calendar.get(Calendar.MONTH);
        final int mDay = calendar.get(Calendar.DAY_OF_MONTH);

        datePickerDialog = new DatePickerDialog(getActivity(), R.style.datePicker, this, mYear, mMonth, mDay);
        // Days after the present moment cannot be picked; no lower limit is set.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();

    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Order matters below: the views are bound before use, and the adapter is created before
        // setDataFromList, whose updateSelectedValue notifies it.
        View view = inflater.inflate(R.layout.detail_tracking, container, false);

        ButterKnife.bind(this, view);
        currentWeek = calendar.get(Calendar.WEEK_OF_YEAR);
        Bundle bundle = getArguments();

        if (bundle != null) {
            // Both arguments are Serializable: the category to show under "data" and the week's
            // tracking data under "activityTracking".
            category = (Category) bundle.getSerializable("data");
            activityTracking = (ActivityTracking) bundle.getSerializable("activityTracking");

            try {
                // Monday is parsed as a bare date and Sunday with a time of day. Any failure here,
                // including absent tracking data, is only logged and leaves that bound null.
                SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
                minimumDate = sdf.parse(activityTracking.getMonday());
                sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss");
                maximumDate = sdf.parse(activityTracking.getSunday());
            } catch (Exception e) {
                e.printStackTrace();
            }
            dataList = category.getActivities();

            // Fills the views from the first activity. selectedDate is still empty at this point,
            // so no saved entry matches yet; setDataFromList below repeats the fill after
            // updateLabel has set it.
            setDataForViews(dataList.size() > 0 ? dataList.get(0) : null);

            if (getActivity() instanceof HomeActivity) {
                HomeActivity homeActivity = (HomeActivity) getActivity();
                homeActivity.showOrHideBackButton(true);
                // The toolbar title joins the configured tracking name, or its default, with the
                // category title.
                homeActivity.setToolbarTitle(AppUtils.getValuesFromMap("tracking_name", "Activity Tracking") + " - " + category.getTitle());
            }
        }

        // disable
        dairySubmit.setEnabled(false);
        // Sets the date label and selectedDate from the calendar, which still holds the current
        // time here.
        updateLabel();

        // The presenter receives this fragment as its view.
        presenter = new TrackingDetailPresenter(this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        trackingDetailsAdapter = new TrackingDetailsAdapter(dataList, this);
        detailTrackingRecyclerView.setAdapter(trackingDetailsAdapter);
        detailTrackingRecyclerView.setLayoutManager(mLayoutManager);

        // set data from list
        setDataFromList(0);

        // The keyboard shows a Done action for the float field.
        stepsEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);

        // Applies the reportable flag for today's day name to the inputs.
        updateViewsForReportingValues();

        return view;
    }

    /**
     * With an empty list nothing is selected and ahActivity keeps its earlier value (null on first
     * use). selectedPosition must lie within dataList.
     */
    private void setDataFromList(int selectedPosition) {
        if (category != null) {
            if (dataList != null && dataList.size() > 0) {
                ahActivity = dataList.get(selectedPosition);

                // The goal-type button's visibility is set before the views are filled;
                // setDataForViews sets it again.
                showOrHideGoalFabBtn();

                setDataForViews(ahActivity);
                updateSelectedValue(selectedPosition);
            }
        }
        // Also runs when the list is empty and no activity is set; the goal controls are then
        // hidden.
        if (ahActivity != null && ahActivity.getGoals() != null && ahActivity.getGoals().getCurrent().size() > 0) {
            deleteGoalBtn.setVisibility(View.VISIBLE);
            favoriteGoalImage.setVisibility(View.VISIBLE);
        } else {
            deleteGoalBtn.setVisibility(View.GONE);
            favoriteGoalImage.setVisibility(View.GONE);
        }

        // The favorite icon is filled only when the first current goal's flag is "Y" in any letter
        // case; its visibility comes from the check above.
        if (ahActivity != null && ahActivity.getGoals() != null && ahActivity.getGoals().getCurrent().size() > 0 && ahActivity.getGoals().getCurrent().get(0).getFavoriteFlag().equalsIgnoreCase("Y")) {
            favoriteGoalImage.setVisibility(View.VISIBLE);
            favoriteGoalImage.setImageDrawable(getResources().getDrawable(R.drawable.favorite_filled));
        } else {
            favoriteGoalImage.setImageDrawable(getResources().getDrawable(R.drawable.favorite_unfilled));
        }

    }

    /**
     * Resets every input control to empty, then fills them from the saved entry whose date string
     * equals selectedDate. Only the first match is used. Goal progress is refreshed only when
     * saved activities exist. Without an activity (an empty category) nothing changes.
     */
    private void updateValueForSelectedDate(AhActivity ahActivity) {

        if (ahActivity == null) {
            return;
        }

        List<SavedActivity> savedActivities = ahActivity.getSavedActivities();

        // Every input is cleared first, so a day with no saved entry shows empty values instead of
        // those of the previous day.
        editTextValue = "0";
        stepsEditText.setText("");
        stepsEditText.setHint(ahActivity.getUnits());
        AppUtils.hideKeyboard(getActivity());
        // Setting the counter to "0" also resets the check mark through updateCheckMark.
        incrementNumberText("0");
        updateCheckMark("");
        completionValue = 0;
        rejuvenateLayout.setBackgroundResource(R.drawable.rounded_corner);
        maxValueErrorText.setVisibility(View.GONE);
        stepsEditText.setTextColor(getResources().getColor(R.color.black));

        // With no saved list the method stops here, before the goal progress refresh, so the
        // progress area keeps its previous state.
        if (savedActivities == null) {
            return;
        }

        // get values which need to be replaced
        for (int i = 0; i < savedActivities.size(); i++) {
            SavedActivity savedActivity = savedActivities.get(i);
            // Each entry's timestamp is formatted in US Eastern time and compared with
            // selectedDate; the first match fills the counter, the field hint and the check mark
            // from the same value.
            String dateFromTimestamp = getDateFromTimestamp(savedActivity.getTimestamp() + "");
            if (dateFromTimestamp.equals(selectedDate)) {
                String value = savedActivity.getValue();
                incrementNumberText(value);
                setValueForEditText(savedActivity);
                updateCheckMark(value);
                break;
            }
        }

        // Only the current goals are passed; setGoalProgress looks at the first of them.
        setGoalProgress(ahActivity.getGoals().getCurrent());
    }

    private void updateSelectedValue(int selectedPosition) {
        // Only the activity at selectedPosition is flagged selected; a position outside the list
        // leaves all of them unflagged. The whole row is then redrawn.
        for (int i = 0; i < dataList.size(); i++) {
            AhActivity ahActivity = dataList.get(i);
            ahActivity.setSelected(false);
            if (selectedPosition == i) {
                ahActivity.setSelected(true);
            }
            dataList.set(i, ahActivity);
        }

        trackingDetailsAdapter.notifyDataSetChanged();
    }

    /**
     * Looks up the selected day's English name among the reportable days, ignoring case, and
     * returns the first matching entry's flag. Without tracking data, without a list or without a
     * match, the day counts as reportable. Example: an entry "saturday" with false makes a
     * selected Saturday read-only.
     */
    public boolean isReportable() {
        boolean reportFlag = true;
        String dayName = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.US);

        if (activityTracking != null) {
            if (activityTracking.getReportableDays() != null) {
                for (int i = 0; i < activityTracking.getReportableDays().size(); i++) {
                    ReportableDay day = activityTracking.getReportableDays().get(i);
                    if (day != null && day.getId().equalsIgnoreCase(dayName)) {
                        return day.getReportable();
                    }
                }
            }
        }

        return reportFlag;
    }

    /**
     * Returns the daily entry whose timestamp formats to selectedDate; the first match wins.
     * Returns null when the progress, its list or a match is absent.
     */
    private DailyProgress getTotalProgressForCurrentDay(GoalProgress progress) {

        if (progress == null || progress.getDailyProgress() == null || progress.getDailyProgress().size() <= 0) {
            return null;
        }

        for (int i = 0; i < progress.getDailyProgress().size(); i++) {
            DailyProgress dailyProgress = progress.getDailyProgress().get(i);
            String dateFromTimestamp = getDateFromTimestamp(dailyProgress.getTimestamp() + "");
            if (selectedDate.equalsIgnoreCase(dateFromTimestamp)) {
                return dailyProgress;
            }
        }

        return null;
    }

    /**
     * Returns today's day of month minus 7, which is 0 or negative in the first week of a month
     * (day 3 gives -4); the selected day plays no part.
     */
    private int getsLastWeekDay() {
        // get last week
        int dayOfMonth = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        return dayOfMonth - 7;
    }

    /**
     * True when the given calendar's day, month and year equal the current date's in the device
     * time zone; the time of day is ignored.
     */
    public boolean isCurrentDay(Calendar calendarFromMillis) {
        int day = calendarFromMillis.get(Calendar.DAY_OF_MONTH);
        int month = calendarFromMillis.get(Calendar.MONTH);
        int year = calendarFromMillis.get(Calendar.YEAR);

        if (day == getCurrentDay() && month == Calendar.getInstance().get(Calendar.MONTH) && year == Calendar.getInstance().get(Calendar.YEAR)) {
            return true;
        } else {
            return false;
        }
    }

    private int getCurrentDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Setting the counter text also sets the check mark and completionValue, so a value of exactly
     * 1 turns the check green.
     */
    public void incrementNumberText(String text) {
        dairyIncrementText.setText(text);
        updateCheckMark(text);
    }

    /**
     * Formats a seconds-since-epoch string as "MMM.dd, yyyy" in US Eastern time and US English, as
     * updateLabel does. It uses EST5EDT in daylight time and EST otherwise. Text that cannot be
     * parsed is treated as 0. The int parse limits timestamps to the int range. This method also
     * resets the shared selected-day calendar to midnight.
     */
    public String getDateFromTimestamp(String tempTimestamp) {

        Calendar currentDateCalendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR, 00);
        calendar.set(Calendar.AM_PM, Calendar.AM);
        calendar.set(Calendar.MINUTE, 00);
        calendar.set(Calendar.SECOND, 00);
        calendar.set(Calendar.MILLISECOND, 00);

        int timestamp = 0;

        try {
            timestamp = Integer.parseInt(tempTimestamp);
        } catch (NumberFormatException e) {
        }

        // The seconds are widened to long before being multiplied by 1000, so the product cannot
        // overflow an int.
        Date date = new Date((long) timestamp * 1000);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM.dd, yyyy", Locale.US);
        TimeZone tz = TimeZone.getTimeZone("EST5EDT");
        if (!tz.inDaylightTime(date)) {
            tz = TimeZone.getTimeZone("EST");
        }
        // updateLabel formats selectedDate in the device's default zone, so a saved timestamp
        // matches only when its Eastern date equals the selected local date. On a device three
        // hours behind Eastern, local midnight is 3 a.m. Eastern on the same date, so it matches.
        simpleDateFormat.setTimeZone(tz);
        String format = simpleDateFormat.format(date);
        currentDateCalendar.setTimeInMillis(((long) timestamp) * 1000);
        return format;
    }

    /**
     * Formats milliseconds as "MM/dd/yyyy" in the device's default zone and locale; the long cast
     * drops any fraction of the double.
     */
    public String getDateFromMillis(double time) {
        Date date = new Date((long) time);
        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");
        return df.format(date);
    }

    /**
     * Only the first goal in the list is checked. The progress area shows when that goal belongs
     * to the selected activity and the selected day's seconds lie within its start and stop, both
     * inclusive; otherwise it is hidden. Example: with start 1000 and stop 2000, a selected day at
     * 1500 shows it and one at 2001 hides it.
     */
    private void setGoalProgress(List<GoalProgress> list) {
        if (list == null || ahActivity == null)
            return;

        if (list.size() > 0) {
            GoalProgress goalProgress = list.get(0);
            // compare the dates
            double startDate = goalProgress.getStartDate();
            double endDate = goalProgress.getStopDate();

            // Integer division of the millis drops the fraction before the value becomes a double.
            double currentTime = calendar.getTimeInMillis() / 1000;
            if (goalProgress.getActivityId().equalsIgnoreCase(ahActivity.getId()) && (startDate <= currentTime && currentTime <= endDate)) {
                setVisibilityForProgressBarLayout(true);
                setValueForGoalProgress(goalProgress);
            } else {
                setVisibilityForProgressBarLayout(false);
            }
        } else {
            setVisibilityForProgressBarLayout(false);
        }
    }

    private void setDataForViews(AhActivity ahActivity) {

        // early exit statement
        if (ahActivity == null) {
            return;
        }

        // The configured text replaces the button label only when it is longer than one character;
        // otherwise the layout's own label stays.
        final String textCreateAGoalNew = AppUtils.getValuesFromMap("create_goal_button_text", "Create a new goal");

        if (textCreateAGoalNew.length() > 1) {
            goalFabBtn.setText(textCreateAGoalNew);
        }

        // The scroll view is hidden first and shown again only for float activities.
        scrollViewType.setVisibility(View.GONE);
        // The input type picks the entry control: integer shows the counter, float the text field
        // with its units as hint, binary the check mark. Any other type leaves the layouts as the
        // previous activity set them.
        if (ahActivity.getInputType().equalsIgnoreCase("integer")) {
            refuelLayout.setVisibility(View.VISIBLE);
            enableNegativeBtn();
            enablePositiveBtn();
            rejuvenateLayout.setVisibility(View.GONE);
            greyCheckRelate.setVisibility(View.GONE);
            refuelSubtextField.setText(getResources().getString(R.string.servings_message_text));
        } else if (ahActivity.getInputType().equalsIgnoreCase("float")) {
            refuelLayout.setVisibility(View.GONE);
            rejuvenateLayout.setVisibility(View.VISIBLE);
            stepsEditText.setHint(ahActivity.getUnits());
            greyCheckRelate.setVisibility(View.GONE);
            scrollViewType.setVisibility(View.VISIBLE);
            refuelSubtextField.setText("Enter your " + ahActivity.getUnits() + " in the field above");
        } else if (ahActivity.getInputType().equalsIgnoreCase("binary")) {
            refuelLayout.setVisibility(View.GONE);
            rejuvenateLayout.setVisibility(View.GONE);
            suggestedServingsTextView.setVisibility(View.GONE);
            greyCheckRelate.setVisibility(View.VISIBLE);
            refuelSubtextField.setText(R.string.communicate_sub_text);
        }

        dairyTextView.setText(ahActivity.getTitle());
        // With a recommended value the line reads "Suggested: <value> <units>"; with only units it
        // reads "Suggested: <units>"; with neither, this line and the goal subheading are hidden.
        if (ahActivity.getRecommendedValue() != null) {
            suggestedServingsTextView.setText("" + "Suggested: " + ahActivity.getRecommendedValue() + " " + ahActivity.getUnits());
        } else {
            if (ahActivity.getUnits() != null) {
                suggestedServingsTextView.setText("Suggested: " + ahActivity.getUnits());
            } else {
                goalSubheadingItemText.setVisibility(View.GONE);
                suggestedServingsTextView.setVisibility(View.GONE);
                suggestedServingsTextView.setText("");
            }
        }

        // Loads the saved value and goal progress for the selected day before the goal views below
        // are set.
        updateValueForSelectedDate(ahActivity);

        // The activity id picks the icon, ignoring case; "rest" and "sleep" share one, as do
        // "reflect" and "mindfulness". An unknown id keeps the previous icon.
        if (ahActivity.getId().equalsIgnoreCase("dairy")) {
            subcategoryDairyImageView.setImageResource(R.drawable.dairy);
        } else if (ahActivity.getId().equalsIgnoreCase("fruits")) {
            subcategoryDairyImageView.setImageResource(R.drawable.fruit);
        } else if (ahActivity.getId().equalsIgnoreCase("veggies")) {
            subcategoryDairyImageView.setImageResource(R.drawable.veggies);
        } else if (ahActivity.getId().equalsIgnoreCase("wholegrains")) {
            subcategoryDairyImageView.setImageResource(R.drawable.grains);
        } else if (ahActivity.getId().equalsIgnoreCase("protein")) {
            subcategoryDairyImageView.setImageResource(R.drawable.protein);
        } else if (ahActivity.getId().equalsIgnoreCase("water")) {
            subcategoryDairyImageView.setImageResource(R.drawable.water);
        } else if (ahActivity.getId().equalsIgnoreCase("cardio")) {
            subcategoryDairyImageView.setImageResource(R.drawable.cardio);
        } else if (ahActivity.getId().equalsIgnoreCase("strength")) {
            subcategoryDairyImageView.setImageResource(R.drawable.strength);
        } else if (ahActivity.getId().equalsIgnoreCase("stretch")) {
            subcategoryDairyImageView.setImageResource(R.drawable.strech);
        } else if (ahActivity.getId().equalsIgnoreCase("steps")) {
            subcategoryDairyImageView.setImageResource(R.drawable.steps);
        } else if (ahActivity.getId().equalsIgnoreCase("communicate")) {
            subcategoryDairyImageView.setImageResource(R.drawable.communicate);
        } else if (ahActivity.getId().equalsIgnoreCase("spend_time")) { // relationship
            subcategoryDairyImageView.setImageResource(R.drawable.relationship);
        } else if (ahActivity.getId().equalsIgnoreCase("be_flexible")) { // flexible
            subcategoryDairyImageView.setImageResource(R.drawable.flexible);
        } else if (ahActivity.getId().equalsIgnoreCase("show_respect")) { // respect
            subcategoryDairyImageView.setImageResource(R.drawable.respect);
        } else if (ahActivity.getId().equalsIgnoreCase("develop_trust")) { // trust
            subcategoryDairyImageView.setImageResource(R.drawable.trust);
        } else if (ahActivity.getId().equalsIgnoreCase("relax")) { // relax
            subcategoryDairyImageView.setImageResource(R.drawable.relax);
        } else if (ahActivity.getId().equalsIgnoreCase("rest") || ahActivity.getId().equalsIgnoreCase("sleep")) { //rest
            subcategoryDairyImageView.setImageResource(R.drawable.rest);
        } else if (ahActivity.getId().equalsIgnoreCase("reflect") || ahActivity.getId().equalsIgnoreCase("mindfulness")) { //reflect || mindfulness
            subcategoryDairyImageView.setImageResource(R.drawable.reflect);
        } else if (ahActivity.getId().equalsIgnoreCase("weight")) {
            subcategoryDairyImageView.setImageResource(R.drawable.weight_loss);
        } else if (ahActivity.getId().equalsIgnoreCase("calories")) {
            subcategoryDairyImageView.setImageResource(R.drawable.calories);
        }


        ahActivity.getId().equalsIgnoreCase("steps");


        // With a current goal, the first one takes over the heading area: the icon is tinted grey,
        // and the title and suggestion lines give way to the goal name, its end date and a bold
        // two-line description built from HTML.
        if (ahActivity.getGoals().getCurrent() != null && ahActivity.getGoals().getCurrent().size() > 0) {
            subcategoryDairyImageView.setColorFilter(ContextCompat.getColor(getActivity(), R.color.font_grey));
            goalHeadingText.setText(ahActivity.getGoals().getCurrent().get(0).getName());
            // The stop date is in seconds and is turned into milliseconds for display.
            goalDateInformationText.setText("End Date: " + getDateFromMillis((ahActivity.getGoals().getCurrent().get(0).getStopDate()) * 1000.0));
            dairyTextView.setVisibility(View.GONE);
            suggestedServingsTextView.setVisibility(View.GONE);
            goalSubheadingItemText.setVisibility(View.VISIBLE);
            goalSubheadingItemText.setText(Html.fromHtml(ahActivity.getGoals().getCurrent().get(0).getItemDescription() + "<br />" + ahActivity.getGoals().getCurrent().get(0).getFrequencyDescription()));
            goalSubheadingItemText.setTextColor(getResources().getColor(R.color.mid_black));
            goalSubheadingItemText.setTypeface(goalSubheadingItemText.getTypeface(), Typeface.BOLD);


            // show fabbtn
            GoalProgress progress = ahActivity.getGoals().getCurrent().get(0);
            // The cast applies to the stop date before the multiply, so the seconds are truncated
            // and then scaled to millis as a long.
            long goalStopDate = (long) progress.getStopDate() * 1000;
            final Calendar selectedCalendar = Calendar.getInstance();
            selectedCalendar.setTimeInMillis(goalStopDate);

            final Calendar currentCalendar = Calendar.getInstance();
            // Shows the button when the week before the goal's stop week is the current week;
            // showOrHideGoalFabBtn, called right after, sets the final visibility from whether
            // goal types exist.
            int lastDate = selectedCalendar.get(Calendar.WEEK_OF_YEAR) - 1;
            if (lastDate == currentCalendar.get(Calendar.WEEK_OF_YEAR)) {
                goalFabBtn.setVisibility(View.VISIBLE);
            } else {
                goalFabBtn.setVisibility(View.GONE);
            }

            showOrHideGoalFabBtn();
        } else {
            // Without a current goal, the plain title and suggestion lines return and the icon
            // tint is cleared.
            showOrHideGoalFabBtn();

            // hide it
            goalHeadingText.setText("");
            goalDateInformationText.setText("");
            dairyTextView.setVisibility(View.VISIBLE);
            suggestedServingsTextView.setVisibility(View.VISIBLE);
            goalSubheadingItemText.setVisibility(View.GONE);
            subcategoryDairyImageView.setColorFilter(ContextCompat.getColor(getActivity(), android.R.color.transparent));
        }

        // show hide upcoming goals layout
        if (ahActivity.getGoals().getFuture() != null && ahActivity.getGoals().getFuture().size() > 0) {
            GoalProgress progress = ahActivity.getGoals().getFuture().get(0);
            long goalStartDate = (long) progress.getStartDate() * 1000;
            final Calendar selectedCalendar = Calendar.getInstance();
            selectedCalendar.setTimeInMillis(goalStartDate);

            final Calendar currentCalendar = Calendar.getInstance();
            // When the week before the start week is the current week, the goal-type button's
            // visibility is set again from the goal types.
            int currentDate = selectedCalendar.get(Calendar.WEEK_OF_YEAR) - 1;
            if (currentDate == currentCalendar.get(Calendar.WEEK_OF_YEAR)) {
                showOrHideGoalFabBtn();
            }


            upcomingGoalCardViewLayout.setVisibility(View.VISIBLE);
            upcomingGoalsDescriptionText.setText(progress.getName() + " begins on: ");
            futureDateTextView.setText(getDateFromMillis(progress.getStartDate() * 1000));
        } else {
            upcomingGoalCardViewLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The overall and today percentages are fractions multiplied by 100 and truncated, so 0.456
     * shows 45%. A daily entry matching the selected day replaces today's value in both the text
     * and the bar.
     */
    private void setValueForGoalProgress(GoalProgress goalProgress) {
        // get goal progress value and set it
        DailyProgress dailyProgress = getTotalProgressForCurrentDay(goalProgress);

        int todayProgress = (int) (goalProgress.getTodayProgress() * 100);

        int currentProgress = (int) (goalProgress.getProgress() * 100);
        progressBarOne.setProgress(currentProgress);
        progressBarTwo.setProgress(todayProgress);

        overallPercentage.setText(currentProgress + "%");
        todayPercentage.setText(todayProgress + "%");

        if (dailyProgress != null) {
            currentProgress = (int) (dailyProgress.getProgress() * 100);
            todayPercentage.setText(currentProgress + "%");
            progressBarTwo.setProgress(currentProgress);
        }
    }

    /**
     * Hiding makes the goal icon INVISIBLE, which keeps its space, while the circular progress
     * layout is removed with GONE.
     */
    private void setVisibilityForProgressBarLayout(boolean visibility) {
        if (visibility) {
            goalImage.setVisibility(View.VISIBLE);
            progressBarCircular.setVisibility(View.VISIBLE);
        } else {
            progressBarCircular.setVisibility(View.GONE);
            goalImage.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The dialog layout is inflated with the content view as parent only for its layout
     * parameters. "Yes" asks the presenter to delete the goal with the given number and closes the
     * dialog; "No" only closes it. Touches outside do not close it.
     */
    private void deleteGoalsAlertBox(@NotNull Activity activity, final String eeGoalNo) {

        ViewGroup viewGroup = activity.findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.delete_goal_alert_box, viewGroup, false);
        Button yesBtn = dialogView.findViewById(R.id.delete_alert_btn_yes);
        Button noBtn = dialogView.findViewById(R.id.delete_alert_btn_no);

        TextView textView = dialogView.findViewById(R.id.delete_goal_message);
        // The message comes from the configured map, with an empty default.
        textView.setText(AppUtils.getValuesFromMap("delete_goal_text", ""));

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.SettingAlertDialog);

        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);

        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.deleteGoalList(getActivity(), eeGoalNo);
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }

    /**
     * Prompts only when there are unsaved changes. The fragment is passed as listener together
     * with the tapped position, and the answer is handled by onDialogButtonClick (save) or
     * onDialogNoButtonClick (discard and switch).
     */
    private void showPopUp(final int position) {
        if (isValueChanged) {
            CustomDialog.showSimpleAlertDialogWithListener(getActivity(), this, position, "Unsaved changes", "You have unsaved changes made on " + ahActivity.getTitle() + ". Do you want to save?");
        }
    }

    /**
     * Only a whole-number 1 counts as done; "0", "2", text such as "1.0" and empty text all give
     * the grey check and completionValue 0.
     */
    private void updateCheckMark(String value) {
        int tempValue = 0;
        try {
            tempValue = Integer.parseInt(value);
        } catch (NumberFormatException e) {
        }

        if (tempValue == 1) {
            greyCheckRelate.setImageResource(R.drawable.check_green);
            completionValue = 1;
        } else {
            completionValue = 0;
            greyCheckRelate.setImageResource(R.drawable.check_grey);
        }
    }

    /**
     * Plays the bounce animation on the view, with BounceAnimationEffect as its interpolator.
     */
    public void onButtonTapAnimation(View tapAuthView) {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.bounce);

        double amplitude = 0.2;
        double frequency = 20;
        BounceAnimationEffect interpolator = new BounceAnimationEffect(amplitude, frequency);
        animation.setInterpolator(interpolator);

        tapAuthView.startAnimation(animation);
    }

    /**
     * Requests a favorite toggle for the first current goal and bounces the icon; the icon image
     * itself changes in onGoalFavoriteSuccessResponse.
     */
    @OnClick(R.id.goal_fav_image)
    public void onClickGoalFavorite() {
        if (ahActivity != null && ahActivity.getGoals().getCurrent().size() > 0) {
            presenter.postGoalFavorite(getActivity(), "" + ahActivity.getGoals().getCurrent().get(0).getEeGoalNo());
            onButtonTapAnimation(favoriteGoalImage);
        }
    }

    /**
     * Opens the goal-creation dialog, with the selected activity, its category and the chosen goal
     * type set on its fields before show. It is made non-cancelable, so back and outside touches
     * do not close it, and this fragment is registered as its listener.
     */
    public void loadAlertGoalFragment(GoalType aagw) {

        GoalCreationFragment goalCreationFragment = new GoalCreationFragment();
        goalCreationFragment.setCancelable(false);
        goalCreationFragment.ahActivity = ahActivity;
        goalCreationFragment.category = category;
        // from click of recycler view item
        goalCreationFragment.aagw = aagw;
        goalCreationFragment.listener = this;
        goalCreationFragment.show(getActivity().getSupportFragmentManager(), "Goals");

    }

    /**
     * The counter buttons, the check mark and the text field follow the selected day's reportable
     * flag; the submit button and the button tints are not changed here.
     */
    public void updateViewsForReportingValues() {

        if (!isReportable()) {
            negativeBtn.setEnabled(false);
            positiveBtn.setEnabled(false);
            greyCheckRelate.setEnabled(false);
            stepsEditText.setEnabled(false);
        } else {
            negativeBtn.setEnabled(true);
            positiveBtn.setEnabled(true);
            greyCheckRelate.setEnabled(true);
            stepsEditText.setEnabled(true);
        }
    }

    /**
     * setBackground exists only from API 16 (Jelly Bean), so older versions use
     * setBackgroundDrawable. The red drawable marks submit as active and the graded one as
     * inactive; the text stays white in both.
     */
    private void changeBackgroundDoneButton(boolean isEnabled) {
        // switch the submit button between its active and inactive background
        int sdk = android.os.Build.VERSION.SDK_INT;
        if (isEnabled) {
            if (sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                dairySubmit.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.button_rounded_flat_red));
            } else {
                dairySubmit.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.button_rounded_flat_red));
            }
            dairySubmit.setTextColor(Color.WHITE);
        } else {
            dairySubmit.setTextColor(Color.WHITE);
            if (sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                dairySubmit.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.button_rounded_graded));
            } else {
                dairySubmit.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.button_rounded_graded));
            }
        }
    }

    /**
     * Only records that focus changed, in either direction.
     */
    @OnFocusChange(R.id.edit_text_steps)
    public void onFocusChange(View v, boolean hasFocus) {
        isEditTextFocusChanged = true;
    }

    /**
     * Validates the float entry against input_maximum. Values above it or below 0 show the error
     * and block saving. Text that cannot be parsed, such as an empty field, blocks saving without
     * showing an error. A float activity without a maximum takes any value from 0 up; other
     * activities without a maximum skip validation.
     */
    @OnTextChanged({R.id.edit_text_steps})
    public void onEditTextValueChanged(CharSequence value) {

        // Example with maximum "100": "150" shows the error with the maximum appended, and "50"
        // clears it and turns submit on. This handler also fires when code sets the field text, so
        // the resets that empty the field leave submit off and isValueChanged false.
        if (ahActivity != null && (ahActivity.getInput_maximum() != null || ahActivity.getInputType().equalsIgnoreCase("float"))) {

            double fixedValue = 0;
            double enteredValue = 0;

            try {
                fixedValue = ahActivity.getInput_maximum() == null ? Double.MAX_VALUE : Double.parseDouble(ahActivity.getInput_maximum());
                enteredValue = Double.parseDouble(value + "");
                if (enteredValue > fixedValue || enteredValue < 0) {
                    isValueChanged = false;
                    dairySubmit.setEnabled(false);
                    rejuvenateLayout.setBackgroundResource(R.drawable.rounded_corner_error);
                    maxValueErrorText.setVisibility(View.VISIBLE);
                    maxValueErrorText.setText(getResources().getString(R.string.max_value_allowed) + " " + ahActivity.getInput_maximum());
                    stepsEditText.setTextColor(getResources().getColor(R.color.flat_red));
                    changeBackgroundDoneButton(false);
                } else {
                    isValueChanged = true;
                    rejuvenateLayout.setBackgroundResource(R.drawable.rounded_corner);
                    dairySubmit.setEnabled(true);
                    maxValueErrorText.setVisibility(View.GONE);
                    stepsEditText.setTextColor(getResources().getColor(R.color.black));
                    changeBackgroundDoneButton(true);
                }

            } catch (NumberFormatException e) {
                isValueChanged = false;
                dairySubmit.setEnabled(false);
            }
        }
    }

    @OnClick(R.id.edit_text_steps)
    public void clearEditTextInput() {
    }

    /**
     * The label gets a "TODAY" line when the selected day is today, while selectedDate gets only
     * the date, so the prefix does not affect matching against formatted timestamps. Both use the
     * device time zone.
     */
    private void updateLabel() {

        String myFormat = "MMM.dd, yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        String today = "";
        if (isCurrentDay(calendar)) {
            today = "TODAY\n";
        }

        String date = today + sdf.format(calendar.getTime());
        todayCalendarText.setText(date);
        selectedDate = sdf.format(calendar.getTime());
    }

    /**
     * These helpers pair the enabled state with a tint: black or font_black when active, the
     * disabled or grey colors when not.
     */
    public void disableNegativeBtn() {
        negativeBtn.setEnabled(false);
        negativeBtn.setColorFilter(ContextCompat.getColor(getActivity(), R.color.spec_dep_disabled));
    }

    public void disablePositiveBtn() {
        positiveBtn.setEnabled(false);
        positiveBtn.setColorFilter(ContextCompat.getColor(getActivity(), R.color.spec_dep_disabled));
    }

    public void enableLeftArrow() {
        leftChevronArrow.setEnabled(true);
        leftChevronArrow.setColorFilter(ContextCompat.getColor(getActivity(), R.color.black));
    }

    public void enableNegativeBtn() {
        negativeBtn.setEnabled(true);
        negativeBtn.setColorFilter(ContextCompat.getColor(getActivity(), R.color.black));
    }

    public void enablePositiveBtn() {
        positiveBtn.setEnabled(true);
        positiveBtn.setColorFilter(ContextCompat.getColor(getActivity(), R.color.font_black));
    }

    public void enableRightArrow() {
        rightChevronArrow.setEnabled(true);
        rightChevronArrow.setColorFilter(ContextCompat.getColor(getActivity(), R.color.black));
    }

    public void disableRightArrow() {
        rightChevronArrow.setEnabled(false);
        rightChevronArrow.setColorFilter(ContextCompat.getColor(getActivity(), R.color.tv_gray));
    }

    public void disableLeftArrow() {
        leftChevronArrow.setEnabled(false);
        leftChevronArrow.setColorFilter(ContextCompat.getColor(getActivity(), R.color.tv_gray));
    }

    /**
     * Without unsaved changes, the tapped activity is shown: the field is cleared, its error
     * hidden, the selection and views refreshed and submit reset. With unsaved changes, the save
     * prompt appears and the selection stays. The keyboard is hidden in both cases.
     */
    @Override
    public void onRecyclerViewItemClick(int position) {

        if (!isValueChanged) {
            /** make adjustments and update */
            stepsEditText.setText("");
            maxValueErrorText.setVisibility(View.GONE);
            this.selectedPosition = position;
            setDataFromList(position);
            // The goal-type list is rebuilt for the newly selected activity.
            setGoalAdapter();
            dairySubmit.setEnabled(false);
            changeBackgroundDoneButton(false);

            updateViewsForReportingValues();
            
            rejuvenateLayout.setBackgroundResource(R.drawable.rounded_corner);

        } else {
            showPopUp(position);
        }

        AppUtils.hideKeyboard(getActivity());
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

        // Only the year, month and day change here; the time fields kept from before are then
        // zeroed, so the timestamp is midnight.
        calendar.set(year, month, dayOfMonth);
        calendar.set(Calendar.HOUR, 00);
        calendar.set(Calendar.AM_PM, Calendar.AM);
        calendar.set(Calendar.MINUTE, 00);
        calendar.set(Calendar.SECOND, 00);
        calendar.set(Calendar.MILLISECOND, 00);
        calendar.get(Calendar.WEEK_OF_YEAR);

        // selectedDate is rewritten before the saved values are looked up.
        updateLabel();

        updateValueForSelectedDate(ahActivity);

        boolean shouldFetchServerResponse = false;

        String dayName = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.US);

        // Same fetch rule as the arrows.
        if (minimumDate == null || maximumDate == null || !(calendar.getTime().compareTo(minimumDate) >= 0) || !(calendar.getTime().compareTo(maximumDate) <= 0)) {
            shouldFetchServerResponse = true;
        } else if (dayName.equalsIgnoreCase("Monday") || dayName.equalsIgnoreCase("Sunday")) {
            shouldFetchServerResponse = true;
        }

        if (shouldFetchServerResponse) {
            presenter.getDataFromServer("" + calendar.getTimeInMillis() / 1000, getActivity());
        }

        updateViewsForReportingValues();
    }

    /**
     * Creates a new non-cancelable progress dialog on each call; hideLoading dismisses the latest
     * one and drops the reference.
     */
    @Override
    public void showLoading() {
        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage(getString(R.string.loading_text));
        pDialog.setCancelable(false);
        pDialog.show();
    }

    @Override
    public void hideLoading() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * Replaces the week data and its bounds, then finds the shown category by id in the new week
     * and rebuilds the activity row from its activities. A null category list leaves everything
     * unchanged.
     */
    @Override
    public void onUpdatePreviousWeekData(ActivityTracking tracking) {

        List<Category> categories = tracking.getCategories();
        if (categories == null) {
            return;
        }

        activityTracking = tracking;

        // A parse failure keeps the previous bound instead of clearing it; if only Sunday fails,
        // Monday has already been replaced.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
            minimumDate = sdf.parse(activityTracking.getMonday());
            sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss");
            maximumDate = sdf.parse(activityTracking.getSunday());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Log.d("okhttp", "Previous Data");

        for (int i = 0; i < categories.size(); i++) {
            Category category = categories.get(i);
            // The first category with the same id replaces the shown one and the loop stops; with
            // no match, the old category and row stay.
            if (this.category.getId().equals(category.getId())) {
                this.category = category;

                // data list has been updated
                dataList = category.getActivities();
                trackingDetailsAdapter = new TrackingDetailsAdapter(dataList, this);
                detailTrackingRecyclerView.setAdapter(trackingDetailsAdapter);
                // this is called after changing the everything,
                // so only changing the selected position will be ok
                onRecyclerViewItemClick(selectedPosition);
                break;
            }
        }

        updateViewsForReportingValues();
    }

    @Override
    public void onGoalCreated() {

        // getActivity() must be a HomeActivity here; the cast is not checked.
        HomeActivity homeActivity = (HomeActivity) getActivity();
        // set data to null
        homeActivity.setDataList(null);
        // hide goal pop up layout
        goalPopUpLayout.setVisibility(View.GONE);

        // Closes the goal-type list, shows the goal controls, clears the category list held by the
        // home screen and fetches the selected day again.
        deleteGoalBtn.setVisibility(View.VISIBLE);
        favoriteGoalImage.setVisibility(View.VISIBLE);

        presenter.getDataFromServer("" + calendar.getTimeInMillis() / 1000, getActivity());
    }

    /**
     * Stores the activity returned by a save at selectedPosition, writes the category back into
     * the home screen's list at its category position and refreshes the day's values. When the
     * home list is null, the local list is updated but the views are not refreshed.
     */
    @Override
    public void onPostData(AhActivity ahActivity) {

        if (ahActivity != null) {
            HomeActivity homeActivity = (HomeActivity) getActivity();

            dataList.set(selectedPosition, ahActivity);
            category.setActivities(dataList);

            List<Category> mainCategory = homeActivity.getDataList();

            if (mainCategory != null) {
                // update new data received from response
                int position = homeActivity.getCategoryPosition();

                mainCategory.set(position, category);
                homeActivity.setDataList(mainCategory);

                updateValueForSelectedDate(ahActivity);
            }
        }
    }

    /**
     * "Save" in the unsaved-changes prompt submits the current activity; the tapped position is
     * not used, so the view stays on the current activity.
     */
    @Override
    public void onDialogButtonClick(int position) {
        onActivitySubmitClick();
    }

    /**
     * "Discard" empties the field and clears isValueChanged before switching; without that reset,
     * onRecyclerViewItemClick would show the prompt again.
     */
    @Override
    public void onDialogNoButtonClick(int position) {
        stepsEditText.getText().clear();
        isValueChanged = false;
        onRecyclerViewItemClick(position);
    }

    /**
     * The saved value becomes the hint, not the text, so the field stays empty; submitting it
     * untouched counts as empty and saves nothing.
     */
    private void setValueForEditText(SavedActivity savedActivity) {
        editTextValue = savedActivity.getValue();
        stepsEditText.setHint(savedActivity.getValue());
        AppUtils.hideKeyboard(getActivity());
    }

    /**
     * Builds a fresh vertical list of the selected activity's goal types on each call; ahActivity
     * must be set.
     */
    public void setGoalAdapter() {
        GoalAdapter adapter = new GoalAdapter(ahActivity.getAagw(), this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        goalListRecyclerView.setLayoutManager(mLayoutManager);
        goalListRecyclerView.setAdapter(adapter);
    }

    /**
     * The tapped goal type opens the creation dialog; the pop-up is toggled first, which closes it
     * because its items were visible.
     */
    @Override
    public void onGoalItemClickListener(int position) {

        GoalType aagw = ahActivity.getAagw().get(position);
        onGoalCreationButtonClick();
        loadAlertGoalFragment(aagw);
    }

    /**
     * Removes the goal controls, clears the home screen's category list and fetches the selected
     * day again.
     */
    @Override
    public void onDeleteSuccessResponse() {
        // delete success response
        HomeActivity homeActivity = (HomeActivity) getActivity();
        // set data to null
        homeActivity.setDataList(null);

        deleteGoalBtn.setVisibility(View.GONE);
        favoriteGoalImage.setVisibility(View.GONE);
        presenter.getDataFromServer("" + calendar.getTimeInMillis() / 1000, getActivity());
    }

    /**
     * Shows the button when the activity has at least one goal type; otherwise hides it together
     * with the goal-type pop-up.
     */
    public void showOrHideGoalFabBtn() {
        // check condition before calling this one
        if (ahActivity != null && ahActivity.getAagw() != null && !ahActivity.getAagw().isEmpty()) {
            goalFabBtn.setVisibility(View.VISIBLE);
        } else {
            goalFabBtn.setVisibility(View.GONE);
            goalPopUpLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The toolbar home button goes back through the activity; the item is still passed to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // implement back event here
            getActivity().onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sets the icon from the returned flag ("Y" gives filled, anything else unfilled), stores the
     * flag on the first current goal, then puts the activity back at selectedPosition. It relies
     * on a current goal existing, since onClickGoalFavorite only posts when one does.
     */
    @Override
    public void onGoalFavoriteSuccessResponse(GoalFavoriteResponseBody responseBody) {

        if (responseBody != null && responseBody.getFavoriteFlag().equalsIgnoreCase("Y")) {
            favoriteGoalImage.setVisibility(View.VISIBLE);
            favoriteGoalImage.setImageDrawable(getResources().getDrawable(R.drawable.favorite_filled));
        } else {
            favoriteGoalImage.setImageDrawable(getResources().getDrawable(R.drawable.favorite_unfilled));
        }

        // update model and set it to main recyclerview list
        GoalProgress tempGoalProgress = ahActivity.getGoals().getCurrent().get(0);
        // set goal progress and update
        tempGoalProgress.setFavoriteFlag(responseBody.getFavoriteFlag());

        ahActivity.getGoals().getCurrent().set(0, tempGoalProgress);
        dataList.set(selectedPosition, ahActivity);

    }

    /**
     * Each tap flips completionValue between 0 and 1, so 0 becomes 1 and the check turns green,
     * and marks the change as unsaved.
     */
    @OnClick(R.id.grey_check_relate)
    public void onGreenCheck() {
        isValueChanged = true;
        changeBackgroundDoneButton(true);
        dairySubmit.setEnabled(true);

        if (completionValue == 0) {
            completionValue = 1;
        } else {
            completionValue = 0;
        }
        updateCheckMark("" + completionValue);
    }

}
