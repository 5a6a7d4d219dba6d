/*
 * Fills the five view fields of a WizardAdapter.RadioViewHolder when ButterKnife.bind runs in the
 * holder's constructor, and clears them on unbind. The title and subtitle ids are the same ones
 * the label holder uses, so the radio layout must contain them as well.
 */
package com.dalvenor.dalvenor.app.wizard.wizardadapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvenor.assethealthmobile.R;

public class WizardAdapter$RadioViewHolder_ViewBinding implements Unbinder {
  private WizardAdapter.RadioViewHolder target;

  @UiThread
  public WizardAdapter$RadioViewHolder_ViewBinding(WizardAdapter.RadioViewHolder target,
      View source) {
    this.target = target;

    target.radioSectionTitle = Utils.findRequiredViewAsType(source, R.id.radio_tobacco_title, "field 'radioSectionTitle'", TextView.class);
    // The RadioButton receives the option label, its checked state and the click listener that
    // keeps one choice per group id.
    target.radioButtonAffidavit = Utils.findRequiredViewAsType(source, R.id.radio_affidavit, "field 'radioButtonAffidavit'", RadioButton.class);
    target.radioDescription = Utils.findRequiredViewAsType(source, R.id.radio_description, "field 'radioDescription'", TextView.class);
    target.mainTitle = Utils.findRequiredViewAsType(source, R.id.affidavit_title, "field 'mainTitle'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.attestation_section_subtitle, "field 'subTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WizardAdapter.RadioViewHolder target = this.target;
    // A second unbind throws, since the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioSectionTitle = null;
    target.radioButtonAffidavit = null;
    target.radioDescription = null;
    target.mainTitle = null;
    target.subTitle = null;
  }
}
