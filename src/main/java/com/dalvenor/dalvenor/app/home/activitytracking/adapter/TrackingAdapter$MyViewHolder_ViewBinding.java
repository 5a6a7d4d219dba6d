/*
 * Fills the category row holder's title field from its item view and clears it again on unbind,
 * implementing ButterKnife's Unbinder.
 */
package com.dalvenor.dalvenor.app.home.activitytracking.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvenor.assethealthmobile.R;

public class TrackingAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private TrackingAdapter.MyViewHolder target;

  @UiThread
  public TrackingAdapter$MyViewHolder_ViewBinding(TrackingAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException, naming the quoted field, if tracking_category_title is absent
    // from source or is not a TextView.
    target.categoryTitle = Utils.findRequiredViewAsType(source, R.id.tracking_category_title, "field 'categoryTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackingAdapter.MyViewHolder target = this.target;
    // target is nulled before the field, so a second unbind call throws here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryTitle = null;
  }
}
