/*
 * Runs a goal-creation wizard inside a dialog. A presenter fetches templates and field
 * definitions, and this fragment turns them into an ordered list of steps that it shows one at a
 * time. viewList holds the steps: a chosen GoalSelection, then one Main per field (date, text,
 * integer, days_select or weeks_select), then the GoalFields summary. selectedIndex points at the
 * current step, and updateViews picks the layout by the step's type. The next and previous buttons
 * move selectedIndex, with server round trips in between: fetching a template's fields, putting a
 * custom goal's weeks, days and value, and finally posting the summary answers. aagw, category and
 * ahActivity must be set before onCreateView reads them, and listener must be set before a post
 * succeeds.
 */
package com.dalvenor.dalvenor.app.goalcreation.goalcreation;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.dalvenor.dalvenor.app.component.swipeselector.ScrollingPagerIndicator;
import com.dalvenor.dalvenor.app.goalcreation.goalcreation.adapter.CustomGoalDayAdapter;
import com.dalvenor.dalvenor.app.goalcreation.goalcreation.adapter.CustomGoalWeekAdapter;
import com.dalvenor.dalvenor.app.goalcreation.goalcreation.adapter.GoalCheckboxAdapter;
import com.dalvenor.dalvenor.app.goalcreation.goalcreation.adapter.GoalTemplateAdapter;
import com.dalvenor.dalvenor.app.goalcreation.goalcreation.listener.CustomWeekListener;
import com.dalvenor.dalvenor.app.goalcreation.goalcreation.listener.GoalSummaryListener;
import com.dalvenor.dalvenor.app.home.HomeActivity;
import com.dalvenor.dalvenor.services.model.GoalType;
import com.dalvenor.dalvenor.services.model.AhActivity;
import com.dalvenor.dalvenor.services.model.Category;
import com.dalvenor.dalvenor.services.model.CustomGoal;
import com.dalvenor.dalvenor.services.model.CustomGoalItemDescription;
import com.dalvenor.dalvenor.services.model.CustomWeekAndDays;
import com.dalvenor.dalvenor.services.model.GoalFields;
import com.dalvenor.dalvenor.services.model.GoalSelection;
import com.dalvenor.dalvenor.services.model.Main;
import com.dalvenor.dalvenor.services.model.PostGoalSummaryResponseBody;
import com.dalvenor.dalvenor.services.model.Summary;
import com.dalvenor.dalvenor.utils.AppUtils;
import com.dalvenor.assethealthmobile.R;
import com.google.android.material.snackbar.Snackbar;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.threeten.bp.LocalDate;

/**
 * Acts as the presenter's view, as the click target for the template, week, day and summary
 * adapters, and as a calendar date listener and day decorator.
 */
public class GoalCreationFragment extends DialogFragment implements GoalCreationTemplateContract.View, GoalRecyclerViewItemClickListener, CustomWeekListener, GoalSummaryListener, OnDateSelectedListener, DayViewDecorator {

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBarDialog;

    @BindView(R.id.goal_template_title_tv)
    TextView goalTemplateHeadingText;

    @BindView(R.id.goals_fields_edit_tv)
    EditText goalEditTextField;

    @BindView(R.id.cancel_template)
    Button cancelTemplateBtn;

    @BindView(R.id.next_template_btn)
    Button nextTemplateBtn;

    @BindView(R.id.goal_creation_template_layout)
    LinearLayout goalCreationTemplateLayout;

    @BindView(R.id.calendar_range_picker)
    MaterialCalendarView calendarRangeView;

    @BindView(R.id.calendar_range_layout)
    LinearLayout calendarRangeLinearLayout;

    @BindView(R.id.goal_edit_text_layout)
    LinearLayout goalEditTextLayout;

    @BindView(R.id.goal_custom_days_layout)
    LinearLayout goalCustomDaysLayout;

    @BindView(R.id.goal_custom_weeks_layout)
    LinearLayout goalCustomWeekLayout;

    @BindView(R.id.goal_summary_layout)
    LinearLayout goalSummaryScreen;

    @BindView(R.id.goal_checkbox_recyclerview)
    RecyclerView goalCheckboxRecylerview;

    @BindView(R.id.recycler_indicator)
    ScrollingPagerIndicator scrollingIndicator;

    @BindView(R.id.custom_goal_week_recycler_view)
    RecyclerView customGoalRecyclerWeekType;

    @BindView(R.id.custom_goal_day_recycler_view)
    RecyclerView customGoalRecyclerDaysType;

    @BindView(R.id.goal_summary_activity_title)
    TextView goalActivityHeading;

    @BindView(R.id.goal_title_field)
    TextView goalTitleField;

    @BindView(R.id.goal_difficulty_tv)
    TextView goalsDifficultyTextField;

    @BindView(R.id.goal_start_date_tv)
    TextView goalStartDateTv;

    @BindView(R.id.goals_end_date_field)
    TextView goalsEndDateField;

    @BindView(R.id.close_goal_alertbox)
    ImageView closeGoalAlert;

    /**
     * Screen width in pixels, filled in by onResume. It stays 0 until then, and half of it is
     * passed to the template adapter.
     */
    int screenWidth = 0;

    /**
     * Answers posted with the summary: start date, goal name, and each summary item's id mapped to
     * its value.
     */
    Map<String, String> params = new HashMap<>();
    GoalFields goalFields;
    CustomGoalItemDescription customGoalItemDescription;
    GoalCreationTemplateContract.Presenter presenter;
    GoalSelection goalSelection;
    /**
     * Its code picks the flow. "new" builds a custom goal, "favorites" always shows the template
     * list, and any other code loads templates and skips straight past a lone one.
     */
    public GoalType aagw;
    public Category category;
    public AhActivity ahActivity;
    /**
     * Told when the post of a finished goal succeeds, just before the dialog closes.
     */
    public GoalCreationListener listener;
    private List<GoalSelection> goalSelectionList;
    private List<Summary> summaryList = new ArrayList<>();
    GoalCheckboxAdapter checkboxAdapter;
    RecyclerView recyclerView;
    ScrollingPagerIndicator recyclerIndicator;
    /**
     * isNew is set once in onCreateView. isInteger is true only while the current step is an
     * integer field.
     */
    boolean isNew, isInteger;
    /**
     * selectedIndex is the position of the shown step in viewList. selectedGoalPosition stays -1
     * until a template is chosen, which blocks the next button, and is preset to 0 for new goals.
     */
    int selectedIndex = 0, selectedSubIndex = 0, selectedGoalPosition = -1;

    /**
     * The field step last shown. The text-change and next-button handlers read its type, and it
     * keeps that value after the wizard reaches the summary.
     */
    Main main;
    /**
     * Start and end dates as MM/dd/yyyy strings. Both are empty until a Monday is picked, and
     * picking any other day empties them again.
     */
    String startDate = "";
    String endDate = "";
    String EditTextValue = "";
    boolean isValueUpdated = false;
    /**
     * Weeks, days and value of a custom goal, sent by putCustomGoalsRequestToServer when the last
     * field step of a new goal is left.
     */
    HashMap<String, String> newGoalParams = new HashMap<>();
    List<CustomWeekAndDays> weeks = new ArrayList<>();
    List<CustomWeekAndDays> days = new ArrayList<>();
    /**
     * weekPosition stays -1 until a week count is chosen; both the weeks step and the end-date
     * math check it.
     */
    int weekPosition = -1, daysPosition;
    /**
     * Untyped because it mixes several step types; updateViews tells them apart with instanceof.
     */
    List viewList = new ArrayList<>();
    /**
     * isSetHeight makes onResume apply the starting dialog height only the first time it runs.
     */
    boolean isSetHeight = false, selectionItem = false;
    /**
     * Shared calendar reused by the date listener. updateStartAndEndDate clones it before moving
     * to the end date, so the start stays intact.
     */
    Calendar calendar = Calendar.getInstance();
    /**
     * Bounds parsed from the goal fields; only their converted copies reach the calendar.
     */
    LocalDate minimumStartDate, maximumEndDate;

    boolean isEditTextFocusUpdated = false;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_goal_creation_template, container, false);
        ButterKnife.bind(this, rootview);
        // The week and day option lists are filled before any adapter is built from them.
        generateWeeksAndDaysForCustom();
        presenter = new GoalCreationTemplatePresenter(this);
        if (aagw != null) {
            // isNew is true only for the code "new", compared without regard to case.
            isNew = aagw.getCode().equalsIgnoreCase("new");
        }
        recyclerView = rootview.findViewById(R.id.goal_template_recycler_view);
        recyclerIndicator = rootview.findViewById(R.id.recycler_indicator);

        // A new goal has no template list, so position 0 is preset to pass the next button's -1
        // check, and custom goal data is loaded. Any other code loads the templates to choose
        // from.
        if (isNew) {
            selectedGoalPosition = 0;
            presenter.getCustomGoalData(getActivity(), category.getId(), ahActivity.getId(), aagw.getCode());
        } else {
            presenter.getGoalSelectionTemplate(getActivity(), category.getId(), ahActivity.getId(), aagw.getCode());
        }
        // The Monday-only date listener and the two decorators are set up once here, before any
        // field step can show the calendar. Mondays stay enabled and every other day is disabled.
        openDateRangePicker();
        calendarRangeView.addDecorator(new NonMondayDisableDecorator());
        calendarRangeView.addDecorator(new MondayEnableDecorator());
        // The next button starts with the greyed background; this changes only its look, not
        // whether it accepts clicks.
        changeBackgroundNextTemplateButton(false);
        return rootview;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }


    @Override
    public void showLoading() {
        // Posts to the UI thread so it can be called from any thread. The progress bar replaces
        // the whole wizard layout while a request runs.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressBarDialog.setVisibility(View.VISIBLE);
                goalCreationTemplateLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void hideLoading() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressBarDialog.setVisibility(View.GONE);
                goalCreationTemplateLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onSuccessGoalResponse(List<GoalSelection> goalSelectionList) {
        this.goalSelectionList = goalSelectionList;
        // The whole list is stored as a placeholder first element; updateViewList later clears
        // viewList and puts the one chosen GoalSelection in its place.
        viewList.add(goalSelectionList);

        // With a single template, that template is selected and the wizard advances on its own,
        // unless the code is "favorites". The favorites list, and an empty list, are shown for
        // choosing.
        if (goalSelectionList != null && goalSelectionList.size() == 1
                && !aagw.getCode().equalsIgnoreCase("favorites")) {
            onGoalItemClickListener(0);
            // Clicking next at index 0 on a non-new goal only asks for the template's fields, so
            // the wizard moves on when onSuccessMainGoalResponse runs.
            nextBtnTemplateClick(nextTemplateBtn);
        } else {
            setGoalSelectionAdapter();
        }


    }

    @Override
    public void onSuccessMainGoalResponse(GoalFields goalFields) {
        this.goalFields = goalFields;
        LocalDate today = LocalDate.now();
        calendarRangeView.setSelectedDate(today);

        try {
            // LocalDate.parse expects ISO yyyy-MM-dd text. A null or differently formatted value
            // lands in the catch, which prints the trace and sets no bounds while the wizard
            // carries on.
            minimumStartDate = LocalDate.parse(goalFields.getMinimumStartDate());
            maximumEndDate = LocalDate.parse(goalFields.getMaximumEndDate());
            LocalDate min_date = LocalDate.of(minimumStartDate.getYear(), minimumStartDate.getMonth(), minimumStartDate.getDayOfMonth());
            // The upper bound widens to the last day of the maximum end date's month: a maximum on
            // day 12 of a 30-day month allows picks up to day 30. The lower bound keeps the exact
            // day.
            LocalDate max_date = LocalDate.of(maximumEndDate.getYear(), maximumEndDate.getMonth(), maximumEndDate.lengthOfMonth());

            calendarRangeView.state()
                    .edit()
                    .setMinimumDate(min_date)
                    .setMaximumDate(max_date)
                    .commit();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Steps are rebuilt from these fields each time this response arrives.
        updateViewList(goalFields);
        // Non-new goals keep the chosen template at index 0, so the index moves from it to the
        // first field, for example 0 to 1. New goals start at 0.
        if (!isNew) {
            selectedIndex++;
            selectedSubIndex = 0;
        } else {
            selectedIndex = 0;
        }
        updateViews();

    }

    @Override
    public void onSuccessCustomGoalResponse(List<CustomGoal> data) {
        // Only the first custom goal's template number is used to fetch fields; an empty list
        // throws IndexOutOfBoundsException here.
        presenter.getSelectedGoalList(getActivity(), "" + data.get(0).getGoalTemplateNo());
    }

    @Override
    public void onSuccessPutCustomGoalResponse(CustomGoalItemDescription customGoalItemDescription) {
        // Kept for the summary's descriptions and difficulty. The index then moves from the last
        // field step, where the put was sent, to the summary.
        this.customGoalItemDescription = customGoalItemDescription;
        selectedIndex++;
        updateViews();

    }

    @Override
    public void onFailureGoalResponse() {
        dismiss();
    }

    @Override
    public void onSuccessGoalPostResponse(PostGoalSummaryResponseBody data) {
        // The dialog closes right after the listener is notified.
        listener.onGoalCreated();
        dismiss();

    }

    private void hideKeyboardOnClicks() {
        // The host is cast to HomeActivity, so any other host activity throws ClassCastException.
        // The keyboard is hidden using the window token of the fragment's root view.
        HomeActivity homeActivity = (HomeActivity) getActivity();
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    private void updateSubViews(Main main) {
        // Stored first because the setText calls below trigger onEditTextValueUpdate, which reads
        // main's type.
        this.main = main;
        isInteger = false;
        selectionItem = false;
        // On any field step the left button reads previous; only the template step switches it
        // back to cancel.
        cancelTemplateBtn.setText(getResources().getString(R.string.previous_goal_btn_text));
        hideKeyboardOnClicks();
        // Types are compared without regard to case. Each known type shows one content layout,
        // hides the others and resizes the dialog to fit; an unknown type leaves the layouts as
        // they were.
        if (main.getType().equalsIgnoreCase("date")) {
            goalTemplateHeadingText.setText(main.getLabel());
            calendarLayoutVisibility(true);
            goalRecyclerViewLayoutVisibility(false);
            summaryGoalLayoutVisibility(false);
            setGoalAlertDialogLayoutSize(GoalCreationFragment.dpToPx(618));
            goalEditTextLayoutVisibility(false);
            goalCustomDaysLayoutVisibility(false);
            goalCustomWeeksLayoutVisibility(false);

        } else if (main.getType().equalsIgnoreCase("text")) {
            goalEditTextField.setGravity(Gravity.CENTER);
            goalEditTextField.setEnabled(true);
            goalEditTextField.setBackground(getResources().getDrawable(R.drawable.rounded_corner));
            EditTextValue = main.getValue();
            // The hint and the plain-text input type are set only for an empty value; a null value
            // skips this block.
            if (EditTextValue != null && EditTextValue.isEmpty()) {
                goalEditTextField.setHint(getResources().getString(R.string.hint_text_goal));
                changeBackgroundNextTemplateButton(false);
                goalEditTextField.setInputType(InputType.TYPE_CLASS_TEXT);
            }
            // The length filter is applied only to required fields with a positive maximum length.
            if (main.getRequired() && main.getMaxLength() > 0) {
                goalEditTextField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(main.getMaxLength())});
            }
            goalTemplateHeadingText.setText(main.getLabel());
            // setText runs onEditTextValueUpdate, which sets the next button from the loaded
            // value's length.
            goalEditTextField.setText(EditTextValue);
            calendarLayoutVisibility(false);
            goalRecyclerViewLayoutVisibility(false);
            goalEditTextLayoutVisibility(true);
            summaryGoalLayoutVisibility(false);
            goalCustomDaysLayoutVisibility(false);
            goalCustomWeeksLayoutVisibility(false);
            setGoalAlertDialogLayoutSize(GoalCreationFragment.dpToPx(275));

        } else if (main.getType().equalsIgnoreCase("integer")) {
            isInteger = true;
            goalTemplateHeadingText.setText(main.getLabel());
            calendarLayoutVisibility(false);
            goalRecyclerViewLayoutVisibility(false);
            goalEditTextLayoutVisibility(true);
            summaryGoalLayoutVisibility(false);
            goalCustomDaysLayoutVisibility(false);
            goalCustomWeeksLayoutVisibility(false);
            setGoalAlertDialogLayoutSize(GoalCreationFragment.dpToPx(275));

            EditTextValue = main.getValue();
            // A value of exactly "1" or "0" locks the field as fixed and draws it with the
            // unselected background. Any other value, including null, leaves it editable.
            if ("1".equals(EditTextValue) || "0".equals(EditTextValue)) {
                goalEditTextField.setEnabled(false);
                goalEditTextField.setGravity(Gravity.CENTER);
                goalEditTextField.setBackground(getResources().getDrawable(R.drawable.select_button_unselected));
            } else {
                goalEditTextField.setEnabled(true);
            }
            // This triggers the integer minimum check: with a minimum of 5, a loaded 3 disables
            // next and a loaded 7 enables it.
            goalEditTextField.setText(EditTextValue);
            boolean isValueNotNull = EditTextValue != null;
            if (isValueNotNull && EditTextValue.isEmpty()) {
                goalEditTextField.setHint(main.getLabel());
                goalEditTextField.setGravity(Gravity.CENTER);
                goalEditTextField.setInputType(InputType.TYPE_CLASS_NUMBER);
                if (main.getRequired() && main.getMaxLength() > 0) {
                    goalEditTextField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(main.getMaxLength())});
                }

                // Only the background changes here; whether the button takes clicks was decided by
                // the text-change check that setText triggered.
                if (main.getRequired() && main.getMinimumValue() > 0) {
                    changeBackgroundNextTemplateButton(true);

                } else {
                    changeBackgroundNextTemplateButton(false);

                }
            }

        } else if (main.getType().equalsIgnoreCase("days_select")) {
            calendarLayoutVisibility(false);
            goalRecyclerViewLayoutVisibility(false);
            goalEditTextLayoutVisibility(false);
            summaryGoalLayoutVisibility(false);
            goalCustomDaysLayoutVisibility(true);
            goalCustomWeeksLayoutVisibility(false);
            // Day options are rebound on every visit. Nothing here changes the next button, so its
            // state carries over from how this step was reached.
            setGoalAlertDialogLayoutSize(GoalCreationFragment.dpToPx(290));
            setCustomDaysAdapter();
            goalTemplateHeadingText.setText(main.getLabel());
        } else if (main.getType().equalsIgnoreCase("weeks_select")) {
            calendarLayoutVisibility(false);
            goalRecyclerViewLayoutVisibility(false);
            goalEditTextLayoutVisibility(false);
            summaryGoalLayoutVisibility(false);
            goalCustomDaysLayoutVisibility(false);
            goalCustomWeeksLayoutVisibility(true);
            setGoalAlertDialogLayoutSize(GoalCreationFragment.dpToPx(290));
            setCustomWeekAdapter();
            goalTemplateHeadingText.setText(main.getLabel());
            // If a week count was chosen earlier, coming back to this step keeps the next button
            // enabled; until one is chosen it stays off.
            if (weekPosition >= 0) {
                enableNextBtnClick();
            } else {
                disableNextBtnClick();
            }

        }

    }


    /**
     * Method will set the title and update the parameters
     */
    private void updateSummaryView() {
        enableNextBtnClick();
        if (isNew) {
            // Read with key tracking_name and an empty default. A title of one character or none
            // keeps the existing heading.
            String templateTitle = AppUtils.getValuesFromMap("tracking_name", "");
            if (templateTitle.length() > 1) {
                goalTemplateHeadingText.setText("Your " + templateTitle + " Summary");

            }
        } else {
            String templateTitle = AppUtils.getValuesFromMap("tracking_name", "");
            EditTextValue = goalEditTextField.getText().toString();
            if (templateTitle.length() > 1) {
                goalTemplateHeadingText.setText("Your " + templateTitle + " Summary");
            }

        }
        // These rows are what saveGoalTemplateData later walks and what the checkbox callback
        // updates.
        summaryList = goalFields.getFields().getSummary();
        setSummaryCheckboxAdapter();
        goalTemplateHeadingText.setTypeface(goalTemplateHeadingText.getTypeface(), Typeface.BOLD);
        // The button label becomes the done string, which is how nextBtnTemplateClick recognises
        // the summary step.
        nextTemplateBtn.setText(getResources().getString(R.string.done));
        if (goalFields != null) {
            // The goal name is whatever text the most recent text or integer step left in the
            // shared EditText.
            params.put("goal_start_date", startDate);
            params.put("goal_name", goalEditTextField.getText().toString());
            if (isNew) {
                // A new goal takes its descriptions from the put response, so
                // customGoalItemDescription has arrived by this step. Template goals read them
                // from goalFields.
                goalActivityHeading.setText(Html.fromHtml(customGoalItemDescription.getItemDescription()
                        + "\n" + customGoalItemDescription.getFrequencyDescription()));
                goalsDifficultyTextField.setText(customGoalItemDescription.getDifficultyLevel());
                goalTitleField.setText(goalEditTextField.getText().toString());

            } else {
                goalActivityHeading.setText(Html.fromHtml(goalFields.getItemDescription() + "\n" + goalFields.getFrequencyDescription()));
                goalsDifficultyTextField.setText(goalFields.getDifficultyLevel());
                goalTitleField.setText(goalEditTextField.getText().toString());
            }
            goalStartDateTv.setText(startDate);
            goalsEndDateField.setText(endDate);
        }


    }

    @OnClick(R.id.cancel_template)
    public void cancelGoalTemplate() {
        // At the first step the dialog is dismissed, and the decrement below still runs. It takes
        // selectedIndex to -1, which updateViews ignores through its range check.
        if (selectedIndex == 0) {
            dismiss();
        }
        updatePreviousViews();
    }

    @OnClick(R.id.close_goal_alertbox)
    public void closeAlertGoal() {
        dismiss();
    }

    private void updatePreviousViews() {
        // Resetting the label to next keeps the Done check from matching after the user leaves the
        // summary. Next is re-enabled because the earlier step was already passed once.
        nextTemplateBtn.setText(getResources().getString(R.string.next));
        selectedIndex--;
        updateViews();
        enableNextBtnClick();
    }

    private void updateViewList(GoalFields goalFields) {
        viewList.clear();
        if (goalSelectionList != null) {
            // selectedGoalPosition must be a valid index here; it was set by a template click or
            // preset.
            viewList.add(goalSelectionList.get(selectedGoalPosition));
        }
        for (int i = 0; i < goalFields.getFields().getMain().size(); i++) {
            viewList.add(goalFields.getFields().getMain().get(i));
        }
        // The GoalFields object itself is the last element and stands for the summary step. For
        // new goals, the step just before it is the one whose next click sends the put.
        viewList.add(goalFields);
    }


    public void updateViews() {
        // Out-of-range indices do nothing; this covers -1 after cancel and any index past the
        // summary.
        if (selectedIndex >= 0 && selectedIndex < viewList.size()) {
            if (viewList.get(selectedIndex) instanceof Main) {
                updateSubViews((Main) viewList.get(selectedIndex));
            }
            if (viewList.get(selectedIndex) instanceof GoalSelection) {

                goalRecyclerViewLayoutVisibility(true);
                goalEditTextLayoutVisibility(false);
                setGoalAlertDialogLayoutSize(GoalCreationFragment.dpToPx(440));
                calendarLayoutVisibility(false);
                summaryGoalLayoutVisibility(false);
                cancelTemplateBtn.setText(getResources().getString(R.string.cancel_text));
                nextTemplateBtn.setText(getResources().getString(R.string.next));

                // Returning to the template step with fewer than two templates closes the dialog,
                // since a single template was picked automatically.
                if (goalSelectionList != null && goalSelectionList.size() < 2) {
                    dismiss();
                }

            }
            if (viewList.get(selectedIndex) instanceof GoalFields) {
                calendarLayoutVisibility(false);
                goalRecyclerViewLayoutVisibility(false);
                goalEditTextLayoutVisibility(false);
                summaryGoalLayoutVisibility(true);
                setGoalAlertDialogLayoutSize(GoalCreationFragment.dpToPx(558));
                // The summary area is 400 dp inside a 558 dp dialog, and setGoalSummaryScreenSize
                // takes a further 100 px off both its height and width.
                setGoalSummaryScreenSize(GoalCreationFragment.dpToPx(400));
                updateSummaryView();

            }

        }
    }

    private int getScreenWidth() {
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    public void calendarLayoutVisibility(boolean isVisible) {
        if (isVisible) {
            calendarRangeLinearLayout.setVisibility(View.VISIBLE);
        } else {
            calendarRangeLinearLayout.setVisibility(View.GONE);
        }
    }

    public void goalRecyclerViewLayoutVisibility(boolean isVisible) {
        if (isVisible) {
            recyclerView.setVisibility(View.VISIBLE);
            scrollingIndicator.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
            scrollingIndicator.setVisibility(View.GONE);
        }
    }

    public void goalEditTextLayoutVisibility(boolean isVisible) {
        if (isVisible) {
            goalEditTextLayout.setVisibility(View.VISIBLE);
        } else {
            goalEditTextLayout.setVisibility(View.GONE);
        }
    }

    public void goalCustomDaysLayoutVisibility(boolean isVisible) {
        if (isVisible) {
            goalCustomDaysLayout.setVisibility(View.VISIBLE);
        } else {
            goalCustomDaysLayout.setVisibility(View.GONE);
        }
    }

    public void goalCustomWeeksLayoutVisibility(boolean isVisible) {
        if (isVisible) {
            goalCustomWeekLayout.setVisibility(View.VISIBLE);
        } else {
            goalCustomWeekLayout.setVisibility(View.GONE);
        }
    }

    public void summaryGoalLayoutVisibility(boolean isVisible) {
        if (isVisible) {
            goalSummaryScreen.setVisibility(View.VISIBLE);
        } else {
            goalSummaryScreen.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the system display density and truncates toward zero: at density 2.75, 618 dp gives
     * 1699.5, stored as 1699.
     */
    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Inverse of dpToPx, also truncated, so a round trip can lose a unit: 1699 px at density 2.75
     * gives 617 dp.
     */
    public static int pxToDp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }

    public void setGoalSelectionAdapter() {
        // Horizontal list of templates; each item gets half of screenWidth, and the pager
        // indicator follows the list's scroll.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayout.HORIZONTAL, false));
        GoalTemplateAdapter adapter = new GoalTemplateAdapter(this, (screenWidth / 2), goalSelectionList);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecylerViewItemOffsetDecoration(getActivity(), R.dimen.dp_1_0));
        recyclerIndicator.attachToRecyclerView(recyclerView);
    }


    public void setCustomDaysAdapter() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayout.HORIZONTAL, false);
        customGoalRecyclerDaysType.setLayoutManager(mLayoutManager);
        CustomGoalDayAdapter mAdapter = new CustomGoalDayAdapter(days, this);
        customGoalRecyclerDaysType.setAdapter(mAdapter);
    }

    public void setCustomWeekAdapter() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayout.HORIZONTAL, false);
        customGoalRecyclerWeekType.setLayoutManager(mLayoutManager);
        CustomGoalWeekAdapter mAdapter = new CustomGoalWeekAdapter(weeks, this);
        customGoalRecyclerWeekType.setAdapter(mAdapter);
    }


    /**
     * The window takes the display width less 15 px and the given height in pixels, centred.
     * getDialog must return a dialog, so this only works while the fragment is shown as one.
     */
    public void setGoalAlertDialogLayoutSize(int height) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int width = displayMetrics.widthPixels;
        getDialog().getWindow().setLayout(width - 15, height);
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.wizard_dialog_background));
    }

    /**
     * Takes 100 px off the given height and off the display width: on a 1080 px wide display with
     * a 1100 px height, the summary becomes 980 by 1000 px. The cast requires the summary's parent
     * to be a LinearLayout.
     */
    public void setGoalSummaryScreenSize(int height) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) goalSummaryScreen.getLayoutParams();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int width = displayMetrics.widthPixels;

        params.height = height - 100;
        params.width = width - 100;
        goalSummaryScreen.setLayoutParams(params);
    }

    public void setSummaryCheckboxAdapter() {
        checkboxAdapter = new GoalCheckboxAdapter(summaryList, this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        goalCheckboxRecylerview.setLayoutManager(mLayoutManager);
        goalCheckboxRecylerview.setAdapter(checkboxAdapter);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The width is refreshed on every resume. The 435 dp height applies only on the first
        // resume, so later resumes keep a step's own size.
        screenWidth = getScreenWidth();
        if (!isSetHeight) {
            isSetHeight = true;
            setGoalAlertDialogLayoutSize(GoalCreationFragment.dpToPx(435));
        }
    }

    /**
     * Sets the enabled state together with the look, whereas changeBackgroundNextTemplateButton
     * alone changes only the look.
     */
    public void disableNextBtnClick() {
        nextTemplateBtn.setEnabled(false);
        changeBackgroundNextTemplateButton(false);
    }

    public void enableNextBtnClick() {
        nextTemplateBtn.setEnabled(true);
        changeBackgroundNextTemplateButton(true);
    }

    private void changeBackgroundNextTemplateButton(boolean isEnabled) {
        // setBackground exists from API 16, so older versions go through setBackgroundDrawable.
        // The text is white in both states.
        int sdk = Build.VERSION.SDK_INT;
        if (isEnabled) {
            if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
                nextTemplateBtn.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.button_rounded_flat_red));
            } else {
                nextTemplateBtn.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.button_rounded_flat_red));
            }
            nextTemplateBtn.setTextColor(Color.WHITE);
        } else {
            nextTemplateBtn.setTextColor(Color.WHITE);
            if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
                nextTemplateBtn.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.button_rounded_graded));
            } else {
                nextTemplateBtn.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.button_rounded_graded));
            }
        }

    }

    /**
     * For integer fields, the number typed is compared with the minimum value. A minimum of 5
     * takes 5 or more; an empty or non-numeric entry keeps the button off.
     */
    @OnTextChanged(R.id.goals_fields_edit_tv)
    public void onEditTextValueUpdate(CharSequence s) {
        if (main != null && main.getType().equalsIgnoreCase("integer")) {
            int interValue = -1;
            try {
                interValue = Integer.parseInt(goalEditTextField.getText().toString());
            } catch (Exception e) {
                disableNextBtnClick();
            }
            if (interValue >= 0 && interValue >= main.getMinimumValue()) {
                enableNextBtnClick();
            } else {
                disableNextBtnClick();
            }
        }
        // String.valueOf of a boolean gives "true" or "false", which Integer.parseInt rejects, so
        // the catch runs every time. The length test after it sets the final state, turning next
        // off below 2 characters.
        if (main != null && main.getType().equalsIgnoreCase("text")) {
            try {
                int interValueLength = (Integer.parseInt(String.valueOf(main.getMinimumValue() > 0 ? true : false)));
            } catch (NumberFormatException e) {
                enableNextBtnClick();
            }
            if (goalEditTextField.getText().toString().length() < 2) {
                disableNextBtnClick();
            } else {
                enableNextBtnClick();
            }
        }
    }

    @OnFocusChange(R.id.goals_fields_edit_tv)
    public void onFocusChange(View view, boolean flag) {
        isEditTextFocusUpdated = true;
    }

    @OnClick(R.id.next_template_btn)
    public void nextBtnTemplateClick(View view) {
        // The click is ignored until a template is chosen.
        if (selectedGoalPosition == -1) {
            return;
        }
        if (main != null && main.getType().equalsIgnoreCase("text")) {
            // A required text field needs at least 2 characters after trimming, so " a " is
            // refused.
            if (main.getRequired() && goalEditTextField.getText().toString().trim().length() <= 1) {
                return;
            }
        }
        // Disabled before any request so a second tap cannot fire while the step changes; later
        // steps and callbacks decide when it turns back on.
        disableNextBtnClick();
        if (main != null && main.getType() != null && (main.getType().equalsIgnoreCase("text") || main.getType().equalsIgnoreCase("integer"))) {
            if (viewList.get(selectedIndex) instanceof Main) {
                Main mainDetail = (Main) viewList.get(selectedIndex);
                // The typed value is written back into the step's Main, so going back shows it
                // again through updateSubViews.
                mainDetail.setValue(goalEditTextField.getText().toString());
                viewList.set(selectedIndex, mainDetail);
            }
            hideKeyboardOnClicks();
        }

        if (isInteger && isNew) {
            newGoalParams.put("goal_value", goalEditTextField.getText().toString());

        }

        // For a new goal, the last field step sits at viewList.size() - 2, just before the
        // summary. With four fields the size is 5 and the put goes out from index 3; the index
        // advances only when onSuccessPutCustomGoalResponse runs.
        if (selectedIndex > 0 && isNew && selectedIndex == (viewList.size() - 2)) {
            presenter.putCustomGoalsRequestToServer(getActivity(), newGoalParams);
            return;
        }


        // This compares against the literal "Done", so it only matches while R.string.done renders
        // as that word. saveGoalTemplateData may post the goal; the summary stays the current step.
        if (nextTemplateBtn.getText().toString().equalsIgnoreCase("Done")) {
            saveGoalTemplateData();
            return;
        }

        // On the template step of a non-new goal, fields are fetched for the chosen template, and
        // onSuccessMainGoalResponse moves the index.
        if (selectedIndex == 0 && !isNew) {
            getMainRequestData(selectedGoalPosition);
        } else {
            if (viewList.get(selectedIndex) instanceof Main
                    && ((Main) viewList.get(selectedIndex)).getType().equalsIgnoreCase("date")) {
                // The date step cannot be left until a Monday has set startDate; a snackbar
                // explains this and next stays off.
                if (startDate.isEmpty()) {
                    Snackbar.make(view, getResources().getString(R.string.goal_calendar_sub_text), Snackbar.LENGTH_SHORT).show();
                    return;
                }
            }
            selectedIndex++;
            updateViews();
        }

    }

    public void openDateRangePicker() {
        // Only Mondays count as a start. Any other day clears both dates and turns the next button
        // off.
        calendarRangeView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                // CalendarDay months run from 1 to 12 while java.util.Calendar months start at 0,
                // hence the minus one. The shared calendar is moved to the picked day.
                calendar.set(date.getYear(), date.getMonth() - 1, date.getDay());
                int startingDate = calendar.get(Calendar.DAY_OF_WEEK);
                if (startingDate == Calendar.MONDAY) {
                    updateStartAndEndDate(calendar);
                } else {
                    startDate = "";
                    endDate = "";
                    disableNextBtnClick();
                }
            }
        });

    }

    /**
     * Formats the chosen start as MM/dd/yyyy and derives the end date from it as start day of year
     * plus weeks times 7. For example, day 300 with 4 weeks gives day 328. The end is set on a
     * copy of the start, in the start's year. Calendar is lenient by default, so a day number past
     * the year's end rolls into the following year.
     */
    private void updateStartAndEndDate(Calendar selectedStartDate) {
        startDate = new SimpleDateFormat("MM/dd/yyyy").format(selectedStartDate.getTime());
        Calendar selectedEndDate = (Calendar) selectedStartDate.clone();
        int dayOfYear = selectedStartDate.get(Calendar.DAY_OF_YEAR);
        if (goalSelection != null) {
            // Template goals take the week count from the chosen template, parsed as an integer.
            int netDays = dayOfYear + (Integer.parseInt(goalSelection.getWeeks()) * 7);
            selectedEndDate.set(Calendar.DAY_OF_YEAR, netDays);
            endDate = new SimpleDateFormat("MM/dd/yyyy").format(selectedEndDate.getTime());
        }
        if (isNew) {
            // A new goal takes weeks from the chosen week option, overriding any template result.
            // weekPosition must already be set, because -1 throws here.
            int netDays = dayOfYear + (Integer.parseInt(weeks.get(weekPosition).getValue()) * 7);
            selectedEndDate.set(Calendar.DAY_OF_YEAR, netDays);
            endDate = new SimpleDateFormat("MM/dd/yyyy").format(selectedEndDate.getTime());
        }
        enableNextBtnClick();

    }

    @Override
    public void onSummaryCheckboxSelection(int position, String selectedItem) {
        // The value is set on the list item in place; saveGoalTemplateData reads these values when
        // Done is pressed.
        Summary summaryItem = summaryList.get(position);
        summaryItem.setValue(selectedItem);
        summaryList.set(position, summaryItem);

    }


    /**
     * Copies each summary answer into params before checking it. A required item whose value is
     * not "Y" stops the post and turns the button back on, but the answers copied so far stay in
     * params.
     */
    public void saveGoalTemplateData() {
        for (int i = 0; i < summaryList.size(); i++) {
            Summary summary = summaryList.get(i);
            params.put(summary.getId(), summary.getValue());
            if (summary.getRequired() && !summary.getValue().equalsIgnoreCase("Y")) {
                enableNextBtnClick();
                return;
            }
        }
        // New goals post under the code "new"; others post under the chosen template's number.
        String templateNumber = isNew ? "new" : goalSelectionList.get(selectedGoalPosition).getGoalTemplateNo();
        presenter.postMainGoal(getActivity(), templateNumber, params);
    }

    public void getMainRequestData(int position) {
        // -1 means no template, so the "new" fields are fetched instead.
        if (position == -1) {
            presenter.getSelectedGoalList(getActivity(), "new");
        } else {
            presenter.getSelectedGoalList(getActivity(), "" + goalSelectionList.get(position).getGoalTemplateNo());
        }
    }

    @Override
    public void onGoalItemClickListener(int position) {
        selectedGoalPosition = position;
        // Kept so that updateStartAndEndDate can read the template's week count. Only the button's
        // look changes here; its enabled state is untouched.
        goalSelection = goalSelectionList.get(selectedGoalPosition);
        changeBackgroundNextTemplateButton(true);
    }

    public void generateWeeksAndDaysForCustom() {
        weeks.clear();
        days.clear();
        // Week options are the strings "1" to "5" and day options "1" to "7", all unselected.
        // These strings become goal_weeks and goal_days.
        for (int i = 1; i < 6; i++) {
            weeks.add(new CustomWeekAndDays("" + i, false));
        }
        for (int i = 1; i < 8; i++) {
            days.add(new CustomWeekAndDays("" + i, false));
        }
    }

    @Override
    public void onWeekSelected(int weekPosition) {
        this.weekPosition = weekPosition;
        // A later pick replaces the earlier one in newGoalParams and keeps next enabled.
        newGoalParams.put("goal_weeks", weeks.get(weekPosition).getValue());
        enableNextBtnClick();
    }

    @Override
    public void onDaysSelected(int daysPosition) {
        this.daysPosition = daysPosition;
        // The day string is stored for the custom goal put, replacing any earlier pick.
        newGoalParams.put("goal_days", days.get(daysPosition).getValue());
        enableNextBtnClick();
    }

    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        calendarRangeView.setSelectedDate(date.getDate());
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setDaysDisabled(true);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(day.getYear(), day.getMonth() - 1, day.getDay());
        int startingDate = calendar.get(Calendar.DAY_OF_WEEK);
        return startingDate != Calendar.MONDAY;
    }

    /**
     * Re-enables Mondays. NonMondayDisableDecorator matches exactly the other days, so every day
     * gets one of the two rules and only Mondays can be tapped.
     */
    private static class MondayEnableDecorator implements DayViewDecorator {

        CalendarDay today;

        public void selectedToday() {
            today = CalendarDay.today();
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.setDaysDisabled(false);
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            // A fresh Calendar per call keeps this check apart from the fragment's shared
            // calendar.
            Calendar calendar = Calendar.getInstance();
            calendar.set(day.getYear(), day.getMonth() - 1, day.getDay());
            int startingDate = calendar.get(Calendar.DAY_OF_WEEK);
            return startingDate == Calendar.MONDAY;
        }
    }

    /**
     * Disables every day whose weekday is not Monday, using the same 1-based month conversion as
     * the date listener.
     */
    private static class NonMondayDisableDecorator implements DayViewDecorator {

        @Override
        public void decorate(DayViewFacade view) {
            view.setDaysDisabled(true);
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(day.getYear(), day.getMonth() - 1, day.getDay());
            int startingDate = calendar.get(Calendar.DAY_OF_WEEK);
            return startingDate != Calendar.MONDAY;
        }

    }
}
