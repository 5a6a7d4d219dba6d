/*
 * Looks up OcrActivity's recycler view, two buttons, layout and message text in a root view and
 * stores them in the activity's fields. It attaches debounced click listeners that call the
 * activity's review and cancel handlers. The button views are also kept here, so unbind can detach
 * their listeners after clearing the activity's fields.
 */
package com.dalvenor.dalvenor.app.ocr;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvenor.assethealthmobile.R;

/**
 * Binds OcrActivity's views and its review and cancel click handlers. Only one unbind is allowed
 * per instance.
 */
public class OcrActivity_ViewBinding implements Unbinder {
  private OcrActivity target;

  private View viewReview;
  private View viewCancel;

  @UiThread
  public OcrActivity_ViewBinding(OcrActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OcrActivity_ViewBinding(final OcrActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field, and the method when one is bound,
    // if the id is absent or the view has the wrong type.
    target.ocrRecyclerView = Utils.findRequiredViewAsType(source, R.id.ocr_recycler_view, "field 'ocrRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.review_btn, "field 'reviewBtn' and method 'onReviewBtnClick'");
    target.reviewBtn = Utils.castView(view, R.id.review_btn, "field 'reviewBtn'", TextView.class);
    viewReview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReviewBtnClick();
      }
    });
    target.ocrLL = Utils.findRequiredViewAsType(source, R.id.ocr_ll, "field 'ocrLL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cancel_ocr_btn, "field 'cancelOcrBtn' and method 'onCancelOcrBtnClick'");
    target.cancelOcrBtn = Utils.castView(view, R.id.cancel_ocr_btn, "field 'cancelOcrBtn'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelOcrBtnClick();
      }
    });
    target.ocrMessageTxt = Utils.findRequiredViewAsType(source, R.id.ocr_message_txt_field, "field 'ocrMessageTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OcrActivity target = this.target;
    // The target is read and cleared first, so a second call fails here instead of reaching the
    // already nulled button views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ocrRecyclerView = null;
    target.reviewBtn = null;
    target.ocrLL = null;
    target.cancelOcrBtn = null;
    target.ocrMessageTxt = null;

    viewReview.setOnClickListener(null);
    viewReview = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
