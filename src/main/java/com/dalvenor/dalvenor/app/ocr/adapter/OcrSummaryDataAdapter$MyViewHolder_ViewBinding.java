/*
 * Connects the three view fields of an OcrSummaryDataAdapter.MyViewHolder to children of a row
 * view, and releases them again. The constructor looks each view up by id and checks that it
 * exists and has the expected type. unbind nulls the same fields and the stored target, and throws
 * if it is called a second time.
 */
package com.dalvenor.dalvenor.app.ocr.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvenor.assethealthmobile.R;

public class OcrSummaryDataAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is the state the second-call check tests.
   */
  private OcrSummaryDataAdapter.MyViewHolder target;

  @UiThread
  public OcrSummaryDataAdapter$MyViewHolder_ViewBinding(OcrSummaryDataAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.date_ocr_summary = Utils.findRequiredViewAsType(source, R.id.date_ocr_summary, "field 'date_ocr_summary'", TextView.class);
    target.ocr_summary_results = Utils.findRequiredViewAsType(source, R.id.ocr_summary_results, "field 'ocr_summary_results'", TextView.class);
    target.ocr_summary_measure_iv = Utils.findRequiredViewAsType(source, R.id.ocr_summary_measure_iv, "field 'ocr_summary_measure_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OcrSummaryDataAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date_ocr_summary = null;
    target.ocr_summary_results = null;
    target.ocr_summary_measure_iv = null;
  }
}
