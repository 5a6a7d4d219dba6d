/*
 * Fills GoalAdapter.MyViewHolder's icon and description fields from the goal_type_image and
 * goal_type_tv views of an inflated row, and clears both on unbind. ButterKnife.bind in the
 * holder's constructor finds this class by the holder's class name.
 */
package com.dalvenor.dalvenor.app.goalcreation.goalcreation.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvenor.assethealthmobile.R;

public class GoalAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private GoalAdapter.MyViewHolder target;

  @UiThread
  public GoalAdapter$MyViewHolder_ViewBinding(GoalAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws at bind time if the view is missing or of another type, naming the field
    // in the message.
    target.goalTypeImage = Utils.findRequiredViewAsType(source, R.id.goal_type_image, "field 'goalTypeImage'", ImageView.class);
    target.goalTypeDescription = Utils.findRequiredViewAsType(source, R.id.goal_type_tv, "field 'goalTypeDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoalAdapter.MyViewHolder target = this.target;
    // target is nulled after this check, so unbind can run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goalTypeImage = null;
    target.goalTypeDescription = null;
  }
}
