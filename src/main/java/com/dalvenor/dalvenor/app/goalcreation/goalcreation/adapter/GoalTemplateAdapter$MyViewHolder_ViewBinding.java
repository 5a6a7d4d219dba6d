/*
 * Wires the views of one goal template list item into a GoalTemplateAdapter.MyViewHolder and later
 * releases them. The constructor looks up each required view by id inside source and stores it in
 * the matching holder field. unbind clears the stored target before it nulls the fields, so a
 * binding can be released only once.
 */
package com.dalvenor.dalvenor.app.goalcreation.goalcreation.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvenor.assethealthmobile.R;

public class GoalTemplateAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It becomes null after unbind, and that is how a second unbind call is
   * detected.
   */
  private GoalTemplateAdapter.MyViewHolder target;

  @UiThread
  public GoalTemplateAdapter$MyViewHolder_ViewBinding(GoalTemplateAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup names its field, so a view that is missing or of the wrong type in the item
    // layout fails with a message that points at that field.
    target.goalLevelImage = Utils.findRequiredViewAsType(source, R.id.goal_level_image_view, "field 'goalLevelImage'", ImageView.class);
    target.goalLevelDescription = Utils.findRequiredViewAsType(source, R.id.goal_level_description, "field 'goalLevelDescription'", TextView.class);
    target.goalItemDescription = Utils.findRequiredViewAsType(source, R.id.goal_item_description, "field 'goalItemDescription'", TextView.class);
    target.goalFrequencyDescription = Utils.findRequiredViewAsType(source, R.id.goal_frequency_description, "field 'goalFrequencyDescription'", TextView.class);
    target.goalWeeksDescription = Utils.findRequiredViewAsType(source, R.id.goal_weeks_description, "field 'goalWeeksDescription'", TextView.class);
    target.greenCheckIv = Utils.findRequiredViewAsType(source, R.id.green_check_imageview, "field 'greenCheckIv'", ImageView.class);
    target.goalTemplateBorder = Utils.findRequiredViewAsType(source, R.id.goal_template_layout_border, "field 'goalTemplateBorder'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoalTemplateAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any repeat call reaches the exception above instead
    // of touching the holder again.
    this.target = null;

    target.goalLevelImage = null;
    target.goalLevelDescription = null;
    target.goalItemDescription = null;
    target.goalFrequencyDescription = null;
    target.goalWeeksDescription = null;
    target.greenCheckIv = null;
    target.goalTemplateBorder = null;
  }
}
