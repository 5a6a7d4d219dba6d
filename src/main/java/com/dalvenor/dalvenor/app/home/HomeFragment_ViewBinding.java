/*
 * Connects HomeFragment's view fields to views in a layout and later disconnects them. The
 * constructor finds each id in the source view and assigns the matching fragment field. unbind
 * drops the fragment reference and then nulls every field it set. The two members must be called
 * in that order, and unbind may run only once.
 */
package com.dalvenor.dalvenor.app.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvenor.assethealthmobile.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is how a repeated unbind is detected.
   */
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.affidavitGoBtnClick = Utils.findRequiredViewAsType(source, R.id.go_btn, "field 'affidavitGoBtnClick'", Button.class);
    target.covidGoBtnLayout = Utils.findRequiredViewAsType(source, R.id.affidavit_go_layout, "field 'covidGoBtnLayout'", LinearLayout.class);
    target.covidResultsLayout = Utils.findRequiredViewAsType(source, R.id.covid_results_layout, "field 'covidResultsLayout'", LinearLayout.class);
    target.takeAgainTv = Utils.findRequiredViewAsType(source, R.id.take_again_tv, "field 'takeAgainTv'", TextView.class);
    target.passImage = Utils.findRequiredViewAsType(source, R.id.pass_image, "field 'passImage'", ImageView.class);
    target.formStatusTv = Utils.findRequiredViewAsType(source, R.id.form_status_tv, "field 'formStatusTv'", TextView.class);
    target.formDateTv = Utils.findRequiredViewAsType(source, R.id.form_date_tv, "field 'formDateTv'", TextView.class);
    target.messageResultsTv = Utils.findRequiredViewAsType(source, R.id.message_results_tv, "field 'messageResultsTv'", TextView.class);
    target.hoursLayout = Utils.findRequiredViewAsType(source, R.id.hours_layout, "field 'hoursLayout'", LinearLayout.class);
    target.pastHoursImageView = Utils.findRequiredViewAsType(source, R.id.past_hours_iv, "field 'pastHoursImageView'", ImageView.class);
    target.takenPastHoursText = Utils.findRequiredViewAsType(source, R.id.taken_past_hours_tv, "field 'takenPastHoursText'", TextView.class);
    target.travelImageView = Utils.findRequiredViewAsType(source, R.id.travel_Iv, "field 'travelImageView'", ImageView.class);
    target.travelledLinearLayout = Utils.findRequiredViewAsType(source, R.id.travelled_layout, "field 'travelledLinearLayout'", LinearLayout.class);
    target.travelText = Utils.findRequiredViewAsType(source, R.id.travel_text, "field 'travelText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared one by one so the fragment does not keep views from a layout it no
    // longer shows.
    target.affidavitGoBtnClick = null;
    target.covidGoBtnLayout = null;
    target.covidResultsLayout = null;
    target.takeAgainTv = null;
    target.passImage = null;
    target.formStatusTv = null;
    target.formDateTv = null;
    target.messageResultsTv = null;
    target.hoursLayout = null;
    target.pastHoursImageView = null;
    target.takenPastHoursText = null;
    target.travelImageView = null;
    target.travelledLinearLayout = null;
    target.travelText = null;
  }
}
