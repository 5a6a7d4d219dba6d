/*
 * Connects a SettingsFragment's view fields to views found in its layout and sends taps on the
 * change-PIN view to the fragment's onChangePinClick. The constructor looks up each required view
 * by id and type and assigns it straight into the fragment's fields. unbind reverses this by
 * clearing those fields and removing the click listener, and it can run only once because a second
 * call throws.
 */
package com.dalvenor.dalvenor.app.settings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvenor.assethealthmobile.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  private SettingsFragment target;

  /**
   * Holds the change-PIN view so that unbind can later detach the listener set on it.
   */
  private View view8d2;

  @UiThread
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong type throws here, and the quoted text names the member
    // in that error.
    target.toggleBtn = Utils.findRequiredViewAsType(source, R.id.switch_toggle_btn, "field 'toggleBtn'", SwitchCompat.class);
    target.notificationToggleSwitch = Utils.findRequiredViewAsType(source, R.id.notification_toggle, "field 'notificationToggleSwitch'", SwitchCompat.class);
    target.notificationDisabledMessage = Utils.findRequiredViewAsType(source, R.id.notification_sub_text, "field 'notificationDisabledMessage'", TextView.class);
    target.healthSwitchToggle = Utils.findRequiredViewAsType(source, R.id.health_switch_toggle, "field 'healthSwitchToggle'", SwitchCompat.class);
    target.shealthCardviewLayout = Utils.findRequiredViewAsType(source, R.id.shealth_cardview, "field 'shealthCardviewLayout'", CardView.class);
    view = Utils.findRequiredView(source, R.id.change_pin_tv, "method 'onChangePinClick'");
    view8d2 = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap starts one PIN change,
    // not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangePinClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toggleBtn = null;
    target.notificationToggleSwitch = null;
    target.notificationDisabledMessage = null;
    target.healthSwitchToggle = null;
    target.shealthCardviewLayout = null;

    view8d2.setOnClickListener(null);
    view8d2 = null;
  }
}
