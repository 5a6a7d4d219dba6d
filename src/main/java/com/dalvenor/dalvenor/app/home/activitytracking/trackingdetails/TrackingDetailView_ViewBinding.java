/*
 * Connects the tracking detail screen's fields to the views in its layout and routes clicks, focus
 * changes and text edits on those views to the screen's methods. The constructor finds each view
 * by id and fails with an IllegalStateException naming the field when a required view is absent or
 * of the wrong type. Views that get listeners are also kept in this class's own fields. unbind()
 * nulls the screen's fields first, then uses these copies to detach the listeners. A binding can
 * be unbound only once.
 */
package com.dalvenor.dalvenor.app.home.activitytracking.trackingdetails;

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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvenor.assethealthmobile.R;

/**
 * Binds the views of TrackingDetailView and wires its click, focus and text-change handlers;
 * unbind() removes each one again.
 */
public class TrackingDetailView_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); null marks the binding as already released.
   */
  private TrackingDetailView target;

  /**
   * This and the following view fields keep each view that has a listener, so unbind() can still
   * reach it after the screen's own fields are nulled.
   */
  private View viewClearTextImage;

  private View viewChevronDateLeftArrow;

  private View viewChevronDateRightArrow;

  private View viewDairySubmitBtn;

  private View viewMinusImage;

  private View viewPlusImage;

  private View viewGreyCheckRelate;

  private View viewGoalFavImage;

  private View viewDeleteGoalFab;

  private View viewDeleteUpcomingIv;

  private View viewGoalFab;

  private View viewEditTextSteps;

  /**
   * Kept because removeTextChangedListener needs the very instance that was added; unlike click
   * and focus listeners, a text watcher cannot be cleared by setting null.
   */
  private TextWatcher viewEditTextStepsTextWatcher;

  /**
   * today_text is also bound to todayCalendarText; this copy exists only to clear its click
   * listener.
   */
  private View viewTodayText;

  /**
   * Attaches listeners to live views, so it runs on the UI thread; every handler method called
   * below must exist on TrackingDetailView.
   */
  @UiThread
  public TrackingDetailView_ViewBinding(final TrackingDetailView target, View source) {
    this.target = target;

    // Reused for each view that has a handler: found once, cast into the screen's field,
    // remembered here, then given its listener.
    View view;
    // Each plain lookup throws IllegalStateException, with the quoted field name in its message,
    // if the id is absent from source or the view has another type.
    target.detailTrackingRecyclerView = Utils.findRequiredViewAsType(source, R.id.detail_recycler_view, "field 'detailTrackingRecyclerView'", RecyclerView.class);
    target.dairyIncrementText = Utils.findRequiredViewAsType(source, R.id.dairy_increment_text, "field 'dairyIncrementText'", TextView.class);
    target.subcategoryDairyImageView = Utils.findRequiredViewAsType(source, R.id.subcategory_dairy_image, "field 'subcategoryDairyImageView'", ImageView.class);
    target.dairyTextView = Utils.findRequiredViewAsType(source, R.id.dairy_tv, "field 'dairyTextView'", TextView.class);
    target.suggestedServingsTextView = Utils.findRequiredViewAsType(source, R.id.suggested_tv, "field 'suggestedServingsTextView'", TextView.class);
    target.refuelLayout = Utils.findRequiredViewAsType(source, R.id.refuel_layout, "field 'refuelLayout'", LinearLayout.class);
    target.refuelSubtextField = Utils.findRequiredViewAsType(source, R.id.refuel_sub_text_view, "field 'refuelSubtextField'", TextView.class);
    target.rejuvenateLayout = Utils.findRequiredViewAsType(source, R.id.rejuvenate_layout, "field 'rejuvenateLayout'", LinearLayout.class);
    target.futureDateTextView = Utils.findRequiredViewAsType(source, R.id.future_date_text, "field 'futureDateTextView'", TextView.class);
    target.upcomingGoalsDescriptionText = Utils.findRequiredViewAsType(source, R.id.future_goals_description, "field 'upcomingGoalsDescriptionText'", TextView.class);
    // Taken as a plain View, so any widget type at view_scroll_type is accepted.
    target.scrollViewType = Utils.findRequiredViewAsType(source, R.id.view_scroll_type, "field 'scrollViewType'", View.class);
    target.maxValueErrorText = Utils.findRequiredViewAsType(source, R.id.max_value_text, "field 'maxValueErrorText'", TextView.class);
    // This same today_text view also gets the onCalendarClick handler at the end of the
    // constructor.
    target.todayCalendarText = Utils.findRequiredViewAsType(source, R.id.today_text, "field 'todayCalendarText'", TextView.class);
    target.goalImage = Utils.findRequiredViewAsType(source, R.id.goal_image, "field 'goalImage'", ImageView.class);
    target.todayPercentage = Utils.findRequiredViewAsType(source, R.id.percentage_today_progress, "field 'todayPercentage'", TextView.class);
    target.overallPercentage = Utils.findRequiredViewAsType(source, R.id.percentage_overall_progress, "field 'overallPercentage'", TextView.class);
    target.todaysTotal = Utils.findRequiredViewAsType(source, R.id.today_total, "field 'todaysTotal'", TextView.class);
    target.overallGoalTotal = Utils.findRequiredViewAsType(source, R.id.over_goal_total, "field 'overallGoalTotal'", TextView.class);
    target.progressBarOne = Utils.findRequiredViewAsType(source, R.id.progressBar_one, "field 'progressBarOne'", ProgressBar.class);
    target.progressBarTwo = Utils.findRequiredViewAsType(source, R.id.progressBar_two, "field 'progressBarTwo'", ProgressBar.class);
    target.progressBarLayout = Utils.findRequiredViewAsType(source, R.id.progressBar_layout, "field 'progressBarLayout'", LinearLayout.class);
    target.progressBarSecondLayout = Utils.findRequiredViewAsType(source, R.id.progressBar_second_layout, "field 'progressBarSecondLayout'", LinearLayout.class);
    target.upcomingGoalCardViewLayout = Utils.findRequiredViewAsType(source, R.id.upcoming_goal_cardview, "field 'upcomingGoalCardViewLayout'", CardView.class);
    target.progressBarCircular = Utils.findRequiredViewAsType(source, R.id.progressBar_circular_layout, "field 'progressBarCircular'", LinearLayout.class);
    target.goalHeadingText = Utils.findRequiredViewAsType(source, R.id.item_description_heading, "field 'goalHeadingText'", TextView.class);
    target.goalDateInformationText = Utils.findRequiredViewAsType(source, R.id.goal_date_information, "field 'goalDateInformationText'", TextView.class);
    target.goalPopUpLayout = Utils.findRequiredViewAsType(source, R.id.goal_pop_up_layout, "field 'goalPopUpLayout'", LinearLayout.class);
    target.goalListRecyclerView = Utils.findRequiredViewAsType(source, R.id.goal_creation_recycler_view, "field 'goalListRecyclerView'", RecyclerView.class);
    target.goalSubheadingItemText = Utils.findRequiredViewAsType(source, R.id.goal_display_subheading_tv, "field 'goalSubheadingItemText'", TextView.class);
    // Lookup and type check are split so the untyped view can be kept for unbind(); the
    // description names both the field and the handler for the error message.
    view = Utils.findRequiredView(source, R.id.clear_text_image, "field 'clearText' and method 'clearTextOnEditTextBox'");
    target.clearText = Utils.castView(view, R.id.clear_text_image, "field 'clearText'", ImageView.class);
    viewClearTextImage = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks, on any view that uses it, until the
    // main thread has run the task the previous click posted. A quick double tap therefore calls
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearTextOnEditTextBox();
      }
    });
    // The left and right arrows go to separate handlers, each debounced like the rest.
    view = Utils.findRequiredView(source, R.id.chevron_date_left_arrow, "field 'leftChevronArrow' and method 'onLeftArrowClick'");
    target.leftChevronArrow = Utils.castView(view, R.id.chevron_date_left_arrow, "field 'leftChevronArrow'", ImageView.class);
    viewChevronDateLeftArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftArrowClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.chevron_date_right_arrow, "field 'rightChevronArrow' and method 'onRightArrowClick'");
    target.rightChevronArrow = Utils.castView(view, R.id.chevron_date_right_arrow, "field 'rightChevronArrow'", ImageView.class);
    viewChevronDateRightArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightArrowClick();
      }
    });
    // Submitting the entered value runs through onActivitySubmitClick, which is debounced, so a
    // second quick tap is dropped rather than sent again.
    view = Utils.findRequiredView(source, R.id.dairy_submit_btn, "field 'dairySubmit' and method 'onActivitySubmitClick'");
    target.dairySubmit = Utils.castView(view, R.id.dairy_submit_btn, "field 'dairySubmit'", Button.class);
    viewDairySubmitBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActivitySubmitClick();
      }
    });
    // Minus and plus go to separate handlers; because of the shared debouncing, a tap on one right
    // after the other can be dropped.
    view = Utils.findRequiredView(source, R.id.minus_image, "field 'negativeBtn' and method 'onMinusBtnClick'");
    target.negativeBtn = Utils.castView(view, R.id.minus_image, "field 'negativeBtn'", ImageView.class);
    viewMinusImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMinusBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.plus_image, "field 'positiveBtn' and method 'onPlusBtnClick'");
    target.positiveBtn = Utils.castView(view, R.id.plus_image, "field 'positiveBtn'", ImageView.class);
    viewPlusImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlusBtnClick();
      }
    });
    // The grey_check_relate view's clicks go to onGreenCheck.
    view = Utils.findRequiredView(source, R.id.grey_check_relate, "field 'greyCheckRelate' and method 'onGreenCheck'");
    target.greyCheckRelate = Utils.castView(view, R.id.grey_check_relate, "field 'greyCheckRelate'", ImageView.class);
    viewGreyCheckRelate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGreenCheck();
      }
    });
    // Favouriting a goal starts from this image's onClickGoalFavorite.
    view = Utils.findRequiredView(source, R.id.goal_fav_image, "field 'favoriteGoalImage' and method 'onClickGoalFavorite'");
    target.favoriteGoalImage = Utils.castView(view, R.id.goal_fav_image, "field 'favoriteGoalImage'", ImageView.class);
    viewGoalFavImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGoalFavorite();
      }
    });
    // The two delete views call different handlers: delete_goal_fab calls deleteGoalsBtnClick and
    // delete_upcoming_iv calls deleteUpcomingGoals.
    view = Utils.findRequiredView(source, R.id.delete_goal_fab, "field 'deleteGoalBtn' and method 'deleteGoalsBtnClick'");
    target.deleteGoalBtn = Utils.castView(view, R.id.delete_goal_fab, "field 'deleteGoalBtn'", ImageView.class);
    viewDeleteGoalFab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteGoalsBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_upcoming_iv, "field 'deleteUpcomingGoalBtn' and method 'deleteUpcomingGoals'");
    target.deleteUpcomingGoalBtn = Utils.castView(view, R.id.delete_upcoming_iv, "field 'deleteUpcomingGoalBtn'", ImageView.class);
    viewDeleteUpcomingIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteUpcomingGoals();
      }
    });
    view = Utils.findRequiredView(source, R.id.goal_fab, "field 'goalFabBtn' and method 'onGoalCreationButtonClick'");
    // Cast to Button, unlike the ImageView actions above, so the layout must put a Button or a
    // subclass at goal_fab.
    target.goalFabBtn = Utils.castView(view, R.id.goal_fab, "field 'goalFabBtn'", Button.class);
    viewGoalFab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoalCreationButtonClick();
      }
    });
    // The entry field carries a click, a focus and a text listener; unbind() removes all three.
    view = Utils.findRequiredView(source, R.id.edit_text_steps, "field 'stepsEditText', method 'clearEditTextInput', method 'onFocusChange', and method 'onEditTextValueChanged'");
    target.stepsEditText = Utils.castView(view, R.id.edit_text_steps, "field 'stepsEditText'", EditText.class);
    viewEditTextSteps = view;
    // A tap on the entry field goes to clearEditTextInput, debounced like the buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearEditTextInput();
      }
    });
    // Focus changes are passed on with the view and its new focus state, with no debouncing.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    // Only onTextChanged forwards, with the new text; it also fires for text set from code, so
    // onEditTextValueChanged runs for those changes too.
    viewEditTextStepsTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onEditTextValueChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEditTextStepsTextWatcher);
    // Looked up with no field or cast, since only the click handler is needed here.
    view = Utils.findRequiredView(source, R.id.today_text, "method 'onCalendarClick'");
    viewTodayText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCalendarClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read and then nulled before any other work, so a repeated call throws at the check
    // below.
    TrackingDetailView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, all of the screen's bound view fields are null, so its handlers must not use
    // them after unbinding.
    target.detailTrackingRecyclerView = null;
    target.dairyIncrementText = null;
    target.subcategoryDairyImageView = null;
    target.dairyTextView = null;
    target.suggestedServingsTextView = null;
    target.refuelLayout = null;
    target.refuelSubtextField = null;
    target.rejuvenateLayout = null;
    target.futureDateTextView = null;
    target.upcomingGoalsDescriptionText = null;
    target.scrollViewType = null;
    target.maxValueErrorText = null;
    target.todayCalendarText = null;
    target.goalImage = null;
    target.todayPercentage = null;
    target.overallPercentage = null;
    target.todaysTotal = null;
    target.overallGoalTotal = null;
    target.progressBarOne = null;
    target.progressBarTwo = null;
    target.progressBarLayout = null;
    target.progressBarSecondLayout = null;
    target.upcomingGoalCardViewLayout = null;
    target.progressBarCircular = null;
    target.goalHeadingText = null;
    target.goalDateInformationText = null;
    target.goalPopUpLayout = null;
    target.goalListRecyclerView = null;
    target.goalSubheadingItemText = null;
    target.clearText = null;
    target.leftChevronArrow = null;
    target.rightChevronArrow = null;
    target.dairySubmit = null;
    target.negativeBtn = null;
    target.positiveBtn = null;
    target.greyCheckRelate = null;
    target.favoriteGoalImage = null;
    target.deleteGoalBtn = null;
    target.deleteUpcomingGoalBtn = null;
    target.goalFabBtn = null;
    target.stepsEditText = null;

    // Listeners are removed through this class's own references, since the screen's fields were
    // just cleared; dropping them also lets go of the anonymous listeners that hold the screen.
    viewClearTextImage.setOnClickListener(null);
    viewClearTextImage = null;
    viewChevronDateLeftArrow.setOnClickListener(null);
    viewChevronDateLeftArrow = null;
    viewChevronDateRightArrow.setOnClickListener(null);
    viewChevronDateRightArrow = null;
    viewDairySubmitBtn.setOnClickListener(null);
    viewDairySubmitBtn = null;
    viewMinusImage.setOnClickListener(null);
    viewMinusImage = null;
    viewPlusImage.setOnClickListener(null);
    viewPlusImage = null;
    viewGreyCheckRelate.setOnClickListener(null);
    viewGreyCheckRelate = null;
    viewGoalFavImage.setOnClickListener(null);
    viewGoalFavImage = null;
    viewDeleteGoalFab.setOnClickListener(null);
    viewDeleteGoalFab = null;
    viewDeleteUpcomingIv.setOnClickListener(null);
    viewDeleteUpcomingIv = null;
    viewGoalFab.setOnClickListener(null);
    viewGoalFab = null;
    // Click and focus listeners are cleared by setting null, while the text watcher is removed by
    // its instance.
    viewEditTextSteps.setOnClickListener(null);
    viewEditTextSteps.setOnFocusChangeListener(null);
    ((TextView) viewEditTextSteps).removeTextChangedListener(viewEditTextStepsTextWatcher);
    viewEditTextStepsTextWatcher = null;
    viewEditTextSteps = null;
    // todayCalendarText was nulled above; this clears the click handler on that same view.
    viewTodayText.setOnClickListener(null);
    viewTodayText = null;
  }
}
