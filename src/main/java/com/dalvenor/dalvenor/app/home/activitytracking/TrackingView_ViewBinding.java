/*
 * Connects TrackingView's RecyclerView field to the recycler_view_tracking view and clears it on
 * unbind. The id must exist with that type, or construction throws.
 */
package com.dalvenor.dalvenor.app.home.activitytracking;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvenor.assethealthmobile.R;

public class TrackingView_ViewBinding implements Unbinder {
  private TrackingView target;

  @UiThread
  public TrackingView_ViewBinding(TrackingView target, View source) {
    this.target = target;

    target.recyclerViewTracking = Utils.findRequiredViewAsType(source, R.id.recycler_view_tracking, "field 'recyclerViewTracking'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackingView target = this.target;
    // Unbinding twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewTracking = null;
  }
}
