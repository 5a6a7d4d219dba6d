/*
 * ButterKnife binding that finds the recycler view in the inflated wizard layout and assigns it to
 * AffidavitView. Unbinding clears both the field and the target.
 */
package com.dalvenor.dalvenor.app.wizard.affidavit;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvenor.assethealthmobile.R;

public class AffidavitView_ViewBinding implements Unbinder {
    private AffidavitView target;

    @UiThread
    public AffidavitView_ViewBinding(AffidavitView target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not a RecyclerView; the quoted name appears
        // in that error.
        target.wizardRecyclerView = Utils.findRequiredViewAsType(source, R.id.wizard_recycler_view, "field 'wizardRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AffidavitView target = this.target;
        // A second unbind throws because the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wizardRecyclerView = null;
    }
}
