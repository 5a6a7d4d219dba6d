/*
 * Connects SignInFragment's view fields and click and text handlers to the inflated layout. The
 * constructor looks up each required id, casts it, stores it on the fragment and attaches a
 * listener that calls the matching fragment method. The views that carry listeners are also kept
 * in their own fields, so that unbind can detach those listeners after the fragment's fields are
 * set to null. unbind may run only once.
 */
package com.dalvenor.dalvenor.app.userprofiles.signin;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvenor.dalvenor.app.pin.PinEntry;
import com.dalvenor.assethealthmobile.R;

public class SignInFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which makes a second unbind throw.
   */
  private SignInFragment target;

  /**
   * The views with listeners are kept here so that unbind can detach those listeners.
   */
  private View forgotPinBtnView;

  private View signInPinEntryView;

  private TextWatcher signInPinEntryTextWatcher;

  private View eyeImageViewView;

  private View biometricButtonView;

  @UiThread
  public SignInFragment_ViewBinding(final SignInFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is not in the layout, and the description names the field
    // and method for that error.
    view = Utils.findRequiredView(source, R.id.forgot_pin_btn, "field 'forgotPinBtn' and method 'onForgetBtnClick'");
    target.forgotPinBtn = Utils.castView(view, R.id.forgot_pin_btn, "field 'forgotPinBtn'", Button.class);
    forgotPinBtnView = view;
    // The debouncing listener drops rapid repeat clicks before calling the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onForgetBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_in_pin_box, "field 'signInPinEntry' and method 'onPinEntryTextChanged'");
    target.signInPinEntry = Utils.castView(view, R.id.sign_in_pin_box, "field 'signInPinEntry'", PinEntry.class);
    signInPinEntryView = view;
    // Only onTextChanged forwards, passing the whole current text, so the fragment's length check
    // decides when to submit.
    signInPinEntryTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onPinEntryTextChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(signInPinEntryTextWatcher);
    view = Utils.findRequiredView(source, R.id.eye_sign_in, "field 'eyeImageView' and method 'onClickOfEyeIcon'");
    target.eyeImageView = Utils.castView(view, R.id.eye_sign_in, "field 'eyeImageView'", ImageView.class);
    eyeImageViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOfEyeIcon();
      }
    });
    // Views without handlers are looked up and cast in one step.
    target.helloText = Utils.findRequiredViewAsType(source, R.id.hello_tv, "field 'helloText'", TextView.class);
    target.pinText = Utils.findRequiredViewAsType(source, R.id.pin_tv, "field 'pinText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.biometric, "field 'biometricButton' and method 'tapBiometricButton'");
    target.biometricButton = Utils.castView(view, R.id.biometric, "field 'biometricButton'", ImageView.class);
    biometricButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tapBiometricButton();
      }
    });
    target.biometricMessageTitle = Utils.findRequiredViewAsType(source, R.id.biometric_message, "field 'biometricMessageTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInFragment target = this.target;
    // Calling unbind a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.forgotPinBtn = null;
    target.signInPinEntry = null;
    target.eyeImageView = null;
    target.helloText = null;
    target.pinText = null;
    target.biometricButton = null;
    target.biometricMessageTitle = null;

    forgotPinBtnView.setOnClickListener(null);
    forgotPinBtnView = null;
    ((TextView) signInPinEntryView).removeTextChangedListener(signInPinEntryTextWatcher);
    signInPinEntryTextWatcher = null;
    signInPinEntryView = null;
    eyeImageViewView.setOnClickListener(null);
    eyeImageViewView = null;
    biometricButtonView.setOnClickListener(null);
    biometricButtonView = null;
  }
}
