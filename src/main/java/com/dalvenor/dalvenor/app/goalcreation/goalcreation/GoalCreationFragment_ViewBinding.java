/*
 * Looks up the goal-creation screen's views in a source view tree, assigns them to the
 * GoalCreationFragment target's fields, and wires the cancel, next and close controls to click
 * handlers. The goal text field gets both a focus listener and a text watcher. The constructor
 * binds everything on the UI thread, and unbind nulls the target's fields and detaches each
 * listener through the view references this class keeps. unbind may be called only once; a second
 * call throws IllegalStateException.
 */
package com.dalvenor.dalvenor.app.goalcreation.goalcreation;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvenor.dalvenor.app.component.swipeselector.ScrollingPagerIndicator;
import com.dalvenor.assethealthmobile.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class GoalCreationFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null here means the bindings were already
   * released.
   */
  private GoalCreationFragment target;

  private View view7f0900a5;

  private View view7f090258;

  private View view7f09018c;

  /**
   * Stored so unbind can remove exactly this watcher instance from the goal text field.
   */
  private TextWatcher view7f09018cTextWatcher;

  private View view7f0900ce;

  @UiThread
  public GoalCreationFragment_ViewBinding(final GoalCreationFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call fails with an error naming the field when the id is missing
    // from source or the view has another type.
    target.goalEditTextLayout = Utils.findRequiredViewAsType(source, R.id.goal_edit_text_layout, "field 'goalEditTextLayout'", LinearLayout.class);
    target.calendarRangeLinearLayout = Utils.findRequiredViewAsType(source, R.id.calendar_range_layout, "field 'calendarRangeLinearLayout'", LinearLayout.class);
    target.scrollingIndicator = Utils.findRequiredViewAsType(source, R.id.recycler_indicator, "field 'scrollingIndicator'", ScrollingPagerIndicator.class);
    target.calendarRangeView = Utils.findRequiredViewAsType(source, R.id.calendar_range_picker, "field 'calendarRangeView'", MaterialCalendarView.class);
    target.goalTemplateHeadingText = Utils.findRequiredViewAsType(source, R.id.goal_template_title_tv, "field 'goalTemplateHeadingText'", TextView.class);
    // findRequiredView is used instead of findRequiredViewAsType because the untyped view is also
    // kept in view7f0900a5 for unbind.
    view = Utils.findRequiredView(source, R.id.cancel_template, "field 'cancelTemplateBtn' and method 'cancelGoalTemplate'");
    target.cancelTemplateBtn = Utils.castView(view, R.id.cancel_template, "field 'cancelTemplateBtn'", Button.class);
    view7f0900a5 = view;
    // The debouncing listener drops a click that arrives in quick succession after another, so
    // cancelGoalTemplate runs once per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelGoalTemplate();
      }
    });
    view = Utils.findRequiredView(source, R.id.next_template_btn, "field 'nextTemplateBtn' and method 'nextBtnTemplateClick'");
    target.nextTemplateBtn = Utils.castView(view, R.id.next_template_btn, "field 'nextTemplateBtn'", Button.class);
    view7f090258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other click handlers, nextBtnTemplateClick receives the clicked view p0.
        target.nextBtnTemplateClick(p0);
      }
    });
    // One view serves three bindings: the goalEditTextField field, a focus listener and a text
    // watcher, so unbind must detach both listeners from it.
    view = Utils.findRequiredView(source, R.id.goals_fields_edit_tv, "field 'goalEditTextField', method 'onFocusChange', and method 'onEditTextValueUpdate'");
    target.goalEditTextField = Utils.castView(view, R.id.goals_fields_edit_tv, "field 'goalEditTextField'", EditText.class);
    view7f09018c = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        // Forwards the view and the new focus state, true when it gains focus, to onFocusChange on
        // the target.
        target.onFocusChange(p0, p1);
      }
    });
    // Only onTextChanged forwards, passing the current text s to onEditTextValueUpdate; the before
    // and after callbacks do nothing.
    view7f09018cTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int p1, int p2, int p3) {
        target.onEditTextValueUpdate(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f09018cTextWatcher);
    target.goalSummaryScreen = Utils.findRequiredViewAsType(source, R.id.goal_summary_layout, "field 'goalSummaryScreen'", LinearLayout.class);
    target.goalActivityHeading = Utils.findRequiredViewAsType(source, R.id.goal_summary_activity_title, "field 'goalActivityHeading'", TextView.class);
    target.goalsDifficultyTextField = Utils.findRequiredViewAsType(source, R.id.goal_difficulty_tv, "field 'goalsDifficultyTextField'", TextView.class);
    target.goalTitleField = Utils.findRequiredViewAsType(source, R.id.goal_title_field, "field 'goalTitleField'", TextView.class);
    target.goalStartDateTv = Utils.findRequiredViewAsType(source, R.id.goal_start_date_tv, "field 'goalStartDateTv'", TextView.class);
    target.goalsEndDateField = Utils.findRequiredViewAsType(source, R.id.goals_end_date_field, "field 'goalsEndDateField'", TextView.class);
    // The progress bar is only a field binding with no listener, so unbind just nulls it.
    target.mProgressBarDialog = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBarDialog'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.close_goal_alertbox, "field 'closeGoalAlert' and method 'closeAlertGoal'");
    target.closeGoalAlert = Utils.castView(view, R.id.close_goal_alertbox, "field 'closeGoalAlert'", ImageView.class);
    view7f0900ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeAlertGoal();
      }
    });
    target.goalCheckboxRecylerview = Utils.findRequiredViewAsType(source, R.id.goal_checkbox_recyclerview, "field 'goalCheckboxRecylerview'", RecyclerView.class);
    target.goalCreationTemplateLayout = Utils.findRequiredViewAsType(source, R.id.goal_creation_template_layout, "field 'goalCreationTemplateLayout'", LinearLayout.class);
    target.goalCustomDaysLayout = Utils.findRequiredViewAsType(source, R.id.goal_custom_days_layout, "field 'goalCustomDaysLayout'", LinearLayout.class);
    target.goalCustomWeekLayout = Utils.findRequiredViewAsType(source, R.id.goal_custom_weeks_layout, "field 'goalCustomWeekLayout'", LinearLayout.class);
    target.customGoalRecyclerDaysType = Utils.findRequiredViewAsType(source, R.id.custom_goal_day_recycler_view, "field 'customGoalRecyclerDaysType'", RecyclerView.class);
    target.customGoalRecyclerWeekType = Utils.findRequiredViewAsType(source, R.id.custom_goal_week_recycler_view, "field 'customGoalRecyclerWeekType'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoalCreationFragment target = this.target;
    // The local copy lets this.target be cleared first, so a repeated unbind fails at the null
    // check instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goalEditTextLayout = null;
    target.calendarRangeLinearLayout = null;
    target.scrollingIndicator = null;
    target.calendarRangeView = null;
    target.goalTemplateHeadingText = null;
    target.cancelTemplateBtn = null;
    target.nextTemplateBtn = null;
    target.goalEditTextField = null;
    target.goalSummaryScreen = null;
    target.goalActivityHeading = null;
    target.goalsDifficultyTextField = null;
    target.goalTitleField = null;
    target.goalStartDateTv = null;
    target.goalsEndDateField = null;
    target.mProgressBarDialog = null;
    target.closeGoalAlert = null;
    target.goalCheckboxRecylerview = null;
    target.goalCreationTemplateLayout = null;
    target.goalCustomDaysLayout = null;
    target.goalCustomWeekLayout = null;
    target.customGoalRecyclerDaysType = null;
    target.customGoalRecyclerWeekType = null;

    view7f0900a5.setOnClickListener(null);
    view7f0900a5 = null;
    view7f090258.setOnClickListener(null);
    view7f090258 = null;
    // The focus listener and the text watcher are removed separately, since clearing one leaves
    // the other attached.
    view7f09018c.setOnFocusChangeListener(null);
    ((TextView) view7f09018c).removeTextChangedListener(view7f09018cTextWatcher);
    view7f09018cTextWatcher = null;
    view7f09018c = null;
    // The close view is detached last; after this, none of the kept views holds a listener that
    // reaches the fragment.
    view7f0900ce.setOnClickListener(null);
    view7f0900ce = null;
  }
}
