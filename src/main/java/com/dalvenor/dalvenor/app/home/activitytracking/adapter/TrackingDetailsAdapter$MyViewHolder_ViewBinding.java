/*
 * Fills the activity holder's title field from its item view and clears it on unbind, implementing
 * ButterKnife's Unbinder.
 */
package com.dalvenor.dalvenor.app.home.activitytracking.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvenor.assethealthmobile.R;

public class TrackingDetailsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private TrackingDetailsAdapter.MyViewHolder target;

  @UiThread
  public TrackingDetailsAdapter$MyViewHolder_ViewBinding(TrackingDetailsAdapter.MyViewHolder target, View source) {
    this.target = target;

    // The quoted field name goes into the IllegalStateException message if tracking_activity_title
    // is absent or is not a TextView.
    target.activityTitle = Utils.findRequiredViewAsType(source, R.id.tracking_activity_title, "field 'activityTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackingDetailsAdapter.MyViewHolder target = this.target;
    // A second unbind call throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTitle = null;
  }
}
