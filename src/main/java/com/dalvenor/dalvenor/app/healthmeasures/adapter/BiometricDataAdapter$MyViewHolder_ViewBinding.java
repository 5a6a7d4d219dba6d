/*
 * Binds the views of one biometric list row to the fields of a BiometricDataAdapter.MyViewHolder.
 * The constructor looks up five views in the row by id and throws if any is missing or of the
 * wrong type. unbind nulls those same five fields and refuses a second call.
 */
package com.dalvenor.dalvenor.app.healthmeasures.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvenor.assethealthmobile.R;

public class BiometricDataAdapter$MyViewHolder_ViewBinding implements Unbinder {

    private BiometricDataAdapter.MyViewHolder target;

    @UiThread
    public BiometricDataAdapter$MyViewHolder_ViewBinding(BiometricDataAdapter.MyViewHolder target, View source) {
        this.target = target;

        // source is the inflated row view. The quoted strings only appear in the error raised for
        // a missing view.
        target.dataTitle = Utils.findRequiredViewAsType(source, R.id.title_biometric_data, "field 'dataTitle'", TextView.class);
        target.units = Utils.findRequiredViewAsType(source, R.id.biometric_data_units, "field 'units'", TextView.class);
        target.guidelinesImage = Utils.findRequiredViewAsType(source, R.id.guideline_status_image, "field 'guidelinesImage'", ImageView.class);
        target.biometricDataItemLayout = Utils.findRequiredViewAsType(source, R.id.biometric_data_items, "field 'biometricDataItemLayout'", LinearLayout.class);
        target.bioItemLayout = Utils.findRequiredViewAsType(source, R.id.bio_item_layout, "field 'bioItemLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BiometricDataAdapter.MyViewHolder target = this.target;
        // The first unbind sets target to null, so any repeat call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dataTitle = null;
        target.units = null;
        target.guidelinesImage = null;
        target.biometricDataItemLayout = null;
        target.bioItemLayout = null;
    }
}
