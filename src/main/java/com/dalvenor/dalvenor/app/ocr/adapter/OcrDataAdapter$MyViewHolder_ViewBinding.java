/*
 * Connects each view field of an OcrDataAdapter.MyViewHolder to the matching child of a row view,
 * and releases those references again. The constructor looks up eight views by id in the source
 * view and stores them in the holder's fields; Utils.findRequiredViewAsType checks that each view
 * exists and has the expected type. unbind clears the same fields and the stored target, so each
 * binding can be released only once.
 */
package com.dalvenor.dalvenor.app.ocr.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvenor.assethealthmobile.R;

public class OcrDataAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; unbind sets it to null, which marks the binding as cleared.
   */
  private OcrDataAdapter.MyViewHolder target;

  @UiThread
  public OcrDataAdapter$MyViewHolder_ViewBinding(OcrDataAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.date_ocr = Utils.findRequiredViewAsType(source, R.id.date_ocr, "field 'date_ocr'", TextView.class);
    target.subtext_ocr_range = Utils.findRequiredViewAsType(source, R.id.subtext_ocr_range, "field 'subtext_ocr_range'", TextView.class);
    target.date_measure_iv = Utils.findRequiredViewAsType(source, R.id.date_measure_iv, "field 'date_measure_iv'", ImageView.class);
    target.measures_edit_textbox = Utils.findRequiredViewAsType(source, R.id.measures_edit_textbox, "field 'measures_edit_textbox'", EditText.class);
    target.unitsTxt = Utils.findRequiredViewAsType(source, R.id.units_text, "field 'unitsTxt'", TextView.class);
    target.requiredAsterickField = Utils.findRequiredViewAsType(source, R.id.required_asterick, "field 'requiredAsterickField'", TextView.class);
    target.measureSpinner = Utils.findRequiredViewAsType(source, R.id.measures_spinner, "field 'measureSpinner'", Spinner.class);
    target.dateMeasuresTv = Utils.findRequiredViewAsType(source, R.id.date_measures_tv, "field 'dateMeasuresTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OcrDataAdapter.MyViewHolder target = this.target;
    // A second unbind finds the target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date_ocr = null;
    target.subtext_ocr_range = null;
    target.date_measure_iv = null;
    target.measures_edit_textbox = null;
    target.unitsTxt = null;
    target.requiredAsterickField = null;
    target.measureSpinner = null;
    target.dateMeasuresTv = null;
  }
}
