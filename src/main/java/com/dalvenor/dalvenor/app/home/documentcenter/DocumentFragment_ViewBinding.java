/*
 * Copies the four views that DocumentFragment marks with @BindView from its inflated layout into
 * those fields, and nulls them again on unbind; ButterKnife.bind(this, view) in the fragment
 * creates it.
 */
package com.dalvenor.dalvenor.app.home.documentcenter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvenor.assethealthmobile.R;

public class DocumentFragment_ViewBinding implements Unbinder {
  private DocumentFragment target;

  @UiThread
  public DocumentFragment_ViewBinding(DocumentFragment target, View source) {
    this.target = target;

    // Each lookup throws when its id is absent from the view or the view has another type, naming
    // the quoted field in the message.
    target.documentRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_doc_summary, "field 'documentRecyclerView'", RecyclerView.class);
    target.progressBarDocumentScreen = Utils.findRequiredViewAsType(source, R.id.progress_bar_document_screen, "field 'progressBarDocumentScreen'", ProgressBar.class);
    target.progressBarCompletionText = Utils.findRequiredViewAsType(source, R.id.progress_bar_completion, "field 'progressBarCompletionText'", TextView.class);
    target.noDocFoundTextView = Utils.findRequiredViewAsType(source, R.id.no_doc, "field 'noDocFoundTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocumentFragment target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.documentRecyclerView = null;
    target.progressBarDocumentScreen = null;
    target.progressBarCompletionText = null;
    target.noDocFoundTextView = null;
  }
}
