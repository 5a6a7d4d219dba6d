/*
 * Connects ChangePasswordActivity to its layout: it finds each view by id, stores it in the
 * activity's field and forwards text and click events to the activity's handler methods. Every
 * view that got a listener is also kept in a field here, together with the exact TextWatcher
 * instance, because removal needs the same object that was added. The constructor must run on the
 * UI thread after the layout is set, and unbind must run at most once.
 */
package com.dalvenor.dalvenor.app.userprofiles;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvenor.dalvenor.app.pin.PinEntry;
import com.dalvenor.assethealthmobile.R;

/**
 * Binds ChangePasswordActivity's views, its three PIN watchers (after text changed) and its click
 * handlers, and removes them again in unbind.
 */
public class ChangePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a second call.
   */
  private ChangePasswordActivity target;

  /**
   * Each watcher is paired with the view it was added to, since removeTextChangedListener only
   * removes the identical instance.
   */
  private View oldPinEntryView;
  private TextWatcher oldPinEntryTextWatcher;
  private View newPinEntryView;
  private TextWatcher newPinEntryTextWatcher;
  private View confirmPinEntryView;
  private TextWatcher confirmPinEntryTextWatcher;
  private View doneButtonView;
  private View eyeExistingPinToggleView;
  private View eyeIconToggleView;
  /**
   * Cancel has no field in the activity, so this reference is the only handle for detaching its
   * listener.
   */
  private View cancelBtnView;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Searches the window's decor view, so ids anywhere in the activity window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error quoting the description string when the id is absent
    // or the view is not of the named type. Layout changes therefore surface at bind time rather
    // than as null fields later.
    target.existingPinLayout = Utils.findRequiredViewAsType(source, R.id.existing_pin_layout, "field 'existingPinLayout'", LinearLayout.class);
    target.newPinLayout = Utils.findRequiredViewAsType(source, R.id.new_pin_layout, "field 'newPinLayout'", LinearLayout.class);
    target.confirmPinLayout = Utils.findRequiredViewAsType(source, R.id.confirm_pin_layout, "field 'confirmPinLayout'", LinearLayout.class);
    // The description names both the field and the handler method because this one view serves
    // both.
    view = Utils.findRequiredView(source, R.id.existing_pin_view, "field 'oldPinEntry' and method 'onOldPinEntry'");
    target.oldPinEntry = Utils.castView(view, R.id.existing_pin_view, "field 'oldPinEntry'", PinEntry.class);
    oldPinEntryView = view;
    oldPinEntryTextWatcher = new TextWatcher() {
      // Only afterTextChanged forwards, and the other two callbacks are empty, so each edit
      // reaches the activity once with the full text after the change.
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // castParam passes the Editable on as the CharSequence the handler takes. The text is the
        // whole box content, for example "12" after typing a second digit.
        target.onOldPinEntry(Utils.castParam(p0, "afterTextChanged", 0, "onOldPinEntry", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(oldPinEntryTextWatcher);
    view = Utils.findRequiredView(source, R.id.first_pin_view, "field 'newPinEntry' and method 'onNewPinEntry'");
    target.newPinEntry = Utils.castView(view, R.id.first_pin_view, "field 'newPinEntry'", PinEntry.class);
    newPinEntryView = view;
    newPinEntryTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onNewPinEntry(Utils.castParam(p0, "afterTextChanged", 0, "onNewPinEntry", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(newPinEntryTextWatcher);
    view = Utils.findRequiredView(source, R.id.second_pin_view, "field 'confirmPinEntry' and method 'onConfirmPinEntry'");
    target.confirmPinEntry = Utils.castView(view, R.id.second_pin_view, "field 'confirmPinEntry'", PinEntry.class);
    confirmPinEntryView = view;
    confirmPinEntryTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onConfirmPinEntry(Utils.castParam(p0, "afterTextChanged", 0, "onConfirmPinEntry", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(confirmPinEntryTextWatcher);
    view = Utils.findRequiredView(source, R.id.done_btn, "field 'doneButton' and method 'onChangeDoneButtonClick'");
    target.doneButton = Utils.castView(view, R.id.done_btn, "field 'doneButton'", Button.class);
    doneButtonView = view;
    // The debounced listener ignores a click that follows another too closely, so a double tap on
    // Done calls onChangeDoneButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeDoneButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.eye_existing_pin, "field 'eyeExistingPinToggle' and method 'onExistingPinIconToggle'");
    target.eyeExistingPinToggle = Utils.castView(view, R.id.eye_existing_pin, "field 'eyeExistingPinToggle'", ImageView.class);
    eyeExistingPinToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExistingPinIconToggle();
      }
    });
    view = Utils.findRequiredView(source, R.id.eye_sign_in, "field 'eyeIconToggle' and method 'onEyeIconToggle'");
    target.eyeIconToggle = Utils.castView(view, R.id.eye_sign_in, "field 'eyeIconToggle'", ImageView.class);
    eyeIconToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEyeIconToggle();
      }
    });
    target.changePinConfirmText = Utils.findRequiredViewAsType(source, R.id.change_confirm_text, "field 'changePinConfirmText'", TextView.class);
    target.changePinCreateText = Utils.findRequiredViewAsType(source, R.id.change_pin_create_text, "field 'changePinCreateText'", TextView.class);
    target.changeHeaderText = Utils.findRequiredViewAsType(source, R.id.change_pin_header, "field 'changeHeaderText'", TextView.class);
    target.changePinSubheadingTitle = Utils.findRequiredViewAsType(source, R.id.subheading_change_pin, "field 'changePinSubheadingTitle'", TextView.class);
    // Only a listener is attached here; no field is written for the cancel button.
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onCancelBtn'");
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // Reading and nulling target before anything else makes a second call fail here instead of on
    // the already cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are cleared first so the activity holds no views after unbind. The listeners
    // are then detached through the references kept here.
    target.existingPinLayout = null;
    target.newPinLayout = null;
    target.confirmPinLayout = null;
    target.oldPinEntry = null;
    target.newPinEntry = null;
    target.confirmPinEntry = null;
    target.doneButton = null;
    target.eyeExistingPinToggle = null;
    target.eyeIconToggle = null;
    target.changePinConfirmText = null;
    target.changePinCreateText = null;
    target.changeHeaderText = null;
    target.changePinSubheadingTitle = null;

    ((TextView) oldPinEntryView).removeTextChangedListener(oldPinEntryTextWatcher);
    // After each removal the watcher and view references are dropped, so this object no longer
    // holds the layout.
    oldPinEntryTextWatcher = null;
    oldPinEntryView = null;
    ((TextView) newPinEntryView).removeTextChangedListener(newPinEntryTextWatcher);
    newPinEntryTextWatcher = null;
    newPinEntryView = null;
    ((TextView) confirmPinEntryView).removeTextChangedListener(confirmPinEntryTextWatcher);
    confirmPinEntryTextWatcher = null;
    confirmPinEntryView = null;
    doneButtonView.setOnClickListener(null);
    doneButtonView = null;
    eyeExistingPinToggleView.setOnClickListener(null);
    eyeExistingPinToggleView = null;
    eyeIconToggleView.setOnClickListener(null);
    eyeIconToggleView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
  }
}
