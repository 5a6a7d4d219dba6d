/*
 * Fills CustomGoalDayAdapter.MyViewHolder's day label field from the custom_days_text view of an
 * inflated row, and clears that field on unbind. ButterKnife.bind in the holder's constructor
 * finds this class by the holder's class name.
 */
package com.dalvenor.dalvenor.app.goalcreation.goalcreation.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvenor.assethealthmobile.R;

public class CustomGoalDayAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CustomGoalDayAdapter.MyViewHolder target;

  @UiThread
  public CustomGoalDayAdapter$MyViewHolder_ViewBinding(CustomGoalDayAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws at bind time if the row lacks this view or it is not a
    // TextView, and its message names the field.
    target.customGoalDaysNumberTxt = Utils.findRequiredViewAsType(source, R.id.custom_days_text, "field 'customGoalDaysNumberTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomGoalDayAdapter.MyViewHolder target = this.target;
    // unbind can run only once: target is nulled right after this check, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customGoalDaysNumberTxt = null;
  }
}
