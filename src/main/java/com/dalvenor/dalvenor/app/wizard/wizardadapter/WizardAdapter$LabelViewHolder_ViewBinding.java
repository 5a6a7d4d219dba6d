/*
 * Binds the four text views and the divider of a WizardAdapter.LabelViewHolder from the label-row
 * layout, and nulls them on unbind. The adapter's label branch writes the cleaned title, subtitle,
 * field label and HTML value into these views, and shows or hides the divider together with the
 * subtitle.
 */
package com.dalvenor.dalvenor.app.wizard.wizardadapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvenor.assethealthmobile.R;

public class WizardAdapter$LabelViewHolder_ViewBinding implements Unbinder {
  private WizardAdapter.LabelViewHolder target;

  @UiThread
  public WizardAdapter$LabelViewHolder_ViewBinding(WizardAdapter.LabelViewHolder target,
      View source) {
    this.target = target;

    target.mainTitle = Utils.findRequiredViewAsType(source, R.id.affidavit_title, "field 'mainTitle'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.attestation_section_subtitle, "field 'subTitle'", TextView.class);
    target.fieldsLabel = Utils.findRequiredViewAsType(source, R.id.sub_text_affidavit, "field 'fieldsLabel'", TextView.class);
    target.descriptionValue = Utils.findRequiredViewAsType(source, R.id.description_affidavit, "field 'descriptionValue'", TextView.class);
    // The divider is kept as a plain View because only its visibility is changed; like the other
    // lookups, it throws if its id is missing.
    target.horizontalDivider = Utils.findRequiredView(source, R.id.horizontal_divider_radio, "field 'horizontalDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WizardAdapter.LabelViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTitle = null;
    target.subTitle = null;
    target.fieldsLabel = null;
    target.descriptionValue = null;
    target.horizontalDivider = null;
  }
}
