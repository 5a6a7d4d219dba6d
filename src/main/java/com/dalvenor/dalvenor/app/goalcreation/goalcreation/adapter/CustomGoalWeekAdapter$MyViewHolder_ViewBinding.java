/*
 * Fills CustomGoalWeekAdapter.MyViewHolder's week label field from the goal_week_item_txt view of
 * an inflated row, and clears that field on unbind. ButterKnife.bind in the holder's constructor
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

public class CustomGoalWeekAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CustomGoalWeekAdapter.MyViewHolder target;

  @UiThread
  public CustomGoalWeekAdapter$MyViewHolder_ViewBinding(CustomGoalWeekAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws at bind time if the row has no such view or it is not a
    // TextView, naming the field in its message.
    target.customGoalWeekNumberTxt = Utils.findRequiredViewAsType(source, R.id.goal_week_item_txt, "field 'customGoalWeekNumberTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomGoalWeekAdapter.MyViewHolder target = this.target;
    // A second unbind throws, since target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customGoalWeekNumberTxt = null;
  }
}
