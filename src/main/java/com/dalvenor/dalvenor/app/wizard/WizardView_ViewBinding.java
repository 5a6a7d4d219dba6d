/*
 * Wires a WizardView to its inflated layout. The constructor looks up each required view by id,
 * casts it to the field's type and assigns it. It also attaches click listeners that call the
 * dialog's cancel, submit and dismiss handlers. unbind reverses this by nulling the fields and
 * detaching the listeners, and it may succeed only once per binding.
 */
package com.dalvenor.dalvenor.app.wizard;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvenor.assethealthmobile.R;
import com.google.android.material.textfield.TextInputEditText;

public class WizardView_ViewBinding implements Unbinder {
  private WizardView target;

  /**
   * The clickable views are kept so that unbind can later detach their listeners.
   */
  private View cancelConsentView;
  private View submitConsentView;
  private View dismissWizardView;

  @UiThread
  public WizardView_ViewBinding(final WizardView target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type fails the lookup, and the quoted text names the
    // field in that error.
    target.dependencyTitle = Utils.findRequiredViewAsType(source, R.id.dependency_title, "field 'dependencyTitle'", TextView.class);
    target.consentMessage = Utils.findRequiredViewAsType(source, R.id.consent_message, "field 'consentMessage'", TextView.class);
    target.electronicSignatureBox = Utils.findRequiredViewAsType(source, R.id.electronic_signature_box, "field 'electronicSignatureBox'", TextInputEditText.class);
    View view;
    // Each button is found once and then cast separately, because the same view backs both a field
    // and a click method.
    view = Utils.findRequiredView(source, R.id.cancel_consent, "field 'cancelConsent' and method 'onCancelConsent'");
    target.cancelConsent = Utils.castView(view, R.id.cancel_consent, "field 'cancelConsent'", Button.class);
    cancelConsentView = view;
    // The debouncing listener drops further clicks until it re-enables itself on the main thread,
    // so a quick double tap yields one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelConsent();
      }
    });
    view = Utils.findRequiredView(source, R.id.save_consent_btn, "field 'SubmitConsent' and method 'onSubmitConsent'");
    target.SubmitConsent = Utils.castView(view, R.id.save_consent_btn, "field 'SubmitConsent'", Button.class);
    submitConsentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitConsent();
      }
    });
    view = Utils.findRequiredView(source, R.id.wizard_dismiss, "field 'dismissWizard' and method 'dismissWizardDialog'");
    target.dismissWizard = Utils.castView(view, R.id.wizard_dismiss, "field 'dismissWizard'", ImageView.class);
    dismissWizardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismissWizardDialog();
      }
    });
    target.electronicSignatureTxt = Utils.findRequiredViewAsType(source, R.id.signature_txt, "field 'electronicSignatureTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WizardView target = this.target;
    // Clearing target first makes a second call fail with IllegalStateException instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dependencyTitle = null;
    target.consentMessage = null;
    target.electronicSignatureBox = null;
    target.cancelConsent = null;
    target.SubmitConsent = null;
    target.dismissWizard = null;
    target.electronicSignatureTxt = null;

    // Removing the listeners stops the views from holding references back to the dialog.
    cancelConsentView.setOnClickListener(null);
    cancelConsentView = null;
    submitConsentView.setOnClickListener(null);
    submitConsentView = null;
    dismissWizardView.setOnClickListener(null);
    dismissWizardView = null;
  }
}
