/*
 * Wires WelcomeFragment's annotated fields and handlers to views in the inflated layout. The
 * constructor looks up each required view by id, casts it and stores it on the fragment. It also
 * adds text watchers that forward afterTextChanged to onTokenChanged and onEmailTextChanged, and
 * sets debounced click listeners for the cancel and next buttons. It keeps its own references to
 * every view it attached a listener to, so that unbind can detach them and null out the fragment's
 * fields. unbind works once; a second call throws.
 */
package com.dalvenor.dalvenor.app.userprofiles;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvenor.assethealthmobile.R;

public class WelcomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null value is how a repeated unbind is detected.
   */
  private WelcomeFragment target;

  /**
   * Each watched or clicked view is kept next to its listener, so that unbind removes exactly the
   * listener that was added here.
   */
  private View tokenEditTextView;
  private TextWatcher tokenEditTextWatcher;
  private View emailEditTextView;
  private TextWatcher emailEditTextWatcher;
  private View cancelBtnView;
  private View nextBtnView;

  @UiThread
  public WelcomeFragment_ViewBinding(final WelcomeFragment target, View source) {
    this.target = target;

    View view;
    target.welcomeTextView = Utils.findRequiredViewAsType(source, R.id.welcome_text, "field 'welcomeTextView'", TextView.class);
    target.securityText = Utils.findRequiredViewAsType(source, R.id.security_text, "field 'securityText'", TextView.class);
    target.tokenTextView = Utils.findRequiredViewAsType(source, R.id.token_text_view, "field 'tokenTextView'", TextView.class);
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.token_edit_text, "field 'tokenEditTextBox' and method 'onTokenChanged'");
    target.tokenEditTextBox = Utils.castView(view, R.id.token_edit_text, "field 'tokenEditTextBox'", EditText.class);
    tokenEditTextView = view;
    tokenEditTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // Only afterTextChanged forwards anything, and the Editable is passed as a CharSequence,
        // so the fragment sees the full current text after each change.
        target.onTokenChanged(Utils.castParam(p0, "afterTextChanged", 0, "onTokenChanged", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(tokenEditTextWatcher);
    target.emailTextView = Utils.findRequiredViewAsType(source, R.id.email_text, "field 'emailTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.email_edit_text, "field 'emailEditText' and method 'onEmailTextChanged'");
    target.emailEditText = Utils.castView(view, R.id.email_edit_text, "field 'emailEditText'", EditText.class);
    emailEditTextView = view;
    emailEditTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onEmailTextChanged(Utils.castParam(p0, "afterTextChanged", 0, "onEmailTextChanged", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(emailEditTextWatcher);
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn' and method 'onCancelBtnClick'");
    target.cancelBtn = Utils.castView(view, R.id.cancel_btn, "field 'cancelBtn'", Button.class);
    cancelBtnView = view;
    // The debouncing listener drops clicks that arrive while an earlier click is still being
    // handled, so a fast double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onNextBtnClick'");
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", Button.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through as onNextBtnClick's view argument.
        target.onNextBtnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeFragment target = this.target;
    // target is cleared right after this check, so any later call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.welcomeTextView = null;
    target.securityText = null;
    target.tokenTextView = null;
    target.tokenEditTextBox = null;
    target.emailTextView = null;
    target.emailEditText = null;
    target.cancelBtn = null;
    target.nextBtn = null;

    ((TextView) tokenEditTextView).removeTextChangedListener(tokenEditTextWatcher);
    tokenEditTextWatcher = null;
    tokenEditTextView = null;

    ((TextView) emailEditTextView).removeTextChangedListener(emailEditTextWatcher);
    emailEditTextWatcher = null;
    emailEditTextView = null;

    // Clearing the click listeners stops the buttons from calling handlers on a fragment whose
    // view fields are now null.
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;

    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
