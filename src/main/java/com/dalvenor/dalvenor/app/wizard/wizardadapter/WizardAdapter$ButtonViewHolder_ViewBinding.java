/*
 * Wires the Save and Cancel buttons of a WizardAdapter.ButtonViewHolder to their views and
 * releases them again. ButterKnife.bind in the holder's constructor creates it, which fills both
 * fields before onBindViewHolder attaches their click listeners.
 */
package com.dalvenor.dalvenor.app.wizard.wizardadapter;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvenor.assethealthmobile.R;

public class WizardAdapter$ButtonViewHolder_ViewBinding implements Unbinder {
  private WizardAdapter.ButtonViewHolder target;

  @UiThread
  public WizardAdapter$ButtonViewHolder_ViewBinding(WizardAdapter.ButtonViewHolder target,
      View source) {
    this.target = target;

    target.wizardSaveBtn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'wizardSaveBtn'", Button.class);
    target.wizardCancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_affidavit, "field 'wizardCancelBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WizardAdapter.ButtonViewHolder target = this.target;
    // Unbinding works only once: the target reference is cleared first, so a second call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wizardSaveBtn = null;
    target.wizardCancelBtn = null;
  }
}
