/*
 * Fills GoalCheckboxAdapter.MyViewHolder's checkbox field from the text_reminders_checkbox view of
 * an inflated row, and clears it on unbind. ButterKnife.bind in the holder's constructor finds
 * this class by the holder's class name.
 */
package com.dalvenor.dalvenor.app.goalcreation.goalcreation.adapter;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvenor.assethealthmobile.R;

public class GoalCheckboxAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private GoalCheckboxAdapter.MyViewHolder target;

  @UiThread
  public GoalCheckboxAdapter$MyViewHolder_ViewBinding(GoalCheckboxAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Throws at bind time if the row has no such view or it is not a CheckBox, and the message
    // names the field.
    target.goalSummaryCheckboxItem = Utils.findRequiredViewAsType(source, R.id.text_reminders_checkbox, "field 'goalSummaryCheckboxItem'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoalCheckboxAdapter.MyViewHolder target = this.target;
    // After the first unbind target is null, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goalSummaryCheckboxItem = null;
  }
}
