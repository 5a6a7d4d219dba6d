/*
 * Binds the views of a WizardAdapter.TextViewHolder, which serves text, date, phone and integer
 * rows alike, and clears them on unbind. The adapter sets the input type, the filters and a
 * TextWatcher on the one TextInputEditText field, so that lookup must succeed for every such row.
 */
package com.dalvenor.dalvenor.app.wizard.wizardadapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvenor.assethealthmobile.R;
import com.google.android.material.textfield.TextInputEditText;

public class WizardAdapter$TextViewHolder_ViewBinding implements Unbinder {
  private WizardAdapter.TextViewHolder target;

  @UiThread
  public WizardAdapter$TextViewHolder_ViewBinding(WizardAdapter.TextViewHolder target,
      View source) {
    this.target = target;

    target.attestationSectionTitle = Utils.findRequiredViewAsType(source, R.id.attestation_section_title, "field 'attestationSectionTitle'", TextView.class);
    target.attestationRequiredText = Utils.findRequiredViewAsType(source, R.id.required_text_view, "field 'attestationRequiredText'", TextView.class);
    // The entry field is looked up as a TextInputEditText. The adapter makes it read-only when a
    // preset value exists, and opens a date picker from it for date rows.
    target.electronicSignatureTextField = Utils.findRequiredViewAsType(source, R.id.signature_input, "field 'electronicSignatureTextField'", TextInputEditText.class);
    target.TextBoxLabelId = Utils.findRequiredViewAsType(source, R.id.text_box_label, "field 'TextBoxLabelId'", TextView.class);
    target.demographicsMainTitle = Utils.findRequiredViewAsType(source, R.id.demographics_title, "field 'demographicsMainTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WizardAdapter.TextViewHolder target = this.target;
    // Unbinding twice throws, because the target is nulled before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.attestationSectionTitle = null;
    target.attestationRequiredText = null;
    target.electronicSignatureTextField = null;
    target.TextBoxLabelId = null;
    target.demographicsMainTitle = null;
  }
}
