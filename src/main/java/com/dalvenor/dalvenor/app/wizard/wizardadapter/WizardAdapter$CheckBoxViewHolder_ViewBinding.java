/*
 * Looks up the single CheckBox of a WizardAdapter.CheckBoxViewHolder when the holder is created,
 * and clears it on unbind; the adapter's checkbox bind code needs this field to be non-null.
 */
package com.dalvenor.dalvenor.app.wizard.wizardadapter;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvenor.assethealthmobile.R;

public class WizardAdapter$CheckBoxViewHolder_ViewBinding implements Unbinder {
  private WizardAdapter.CheckBoxViewHolder target;

  @UiThread
  public WizardAdapter$CheckBoxViewHolder_ViewBinding(WizardAdapter.CheckBoxViewHolder target,
      View source) {
    this.target = target;

    // Fails with an exception naming the field if the inflated layout lacks this id.
    target.affidavitFormCheckbox = Utils.findRequiredViewAsType(source, R.id.affidavit_form_checkbox, "field 'affidavitFormCheckbox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WizardAdapter.CheckBoxViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.affidavitFormCheckbox = null;
  }
}
