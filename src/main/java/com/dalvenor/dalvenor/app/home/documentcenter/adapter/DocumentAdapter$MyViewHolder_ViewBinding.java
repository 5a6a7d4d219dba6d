/*
 * Fills the nine @BindView fields of one DocumentAdapter.MyViewHolder from its row view and nulls
 * them on unbind. The holder's constructor calls ButterKnife.bind, so these lookups run once per
 * created row; onBindViewHolder then reuses the fields for every item that row shows.
 */
package com.dalvenor.dalvenor.app.home.documentcenter.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvenor.assethealthmobile.R;

public class DocumentAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private DocumentAdapter.MyViewHolder target;

  @UiThread
  public DocumentAdapter$MyViewHolder_ViewBinding(DocumentAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Ids are looked up within source, the row inflated from fragment_document_center_detail_list;
    // a missing id or a view of another type throws, naming the quoted field.
    target.docsList = Utils.findRequiredViewAsType(source, R.id.list_of_docs, "field 'docsList'", TextView.class);
    target.openDocButton = Utils.findRequiredViewAsType(source, R.id.open_doc, "field 'openDocButton'", Button.class);
    target.grey_checkmark = Utils.findRequiredViewAsType(source, R.id.grey_checkmark, "field 'grey_checkmark'", ImageView.class);
    target.lastTakenResultsLayout = Utils.findRequiredViewAsType(source, R.id.last_taken_ll, "field 'lastTakenResultsLayout'", LinearLayout.class);
    target.lastTakenTv = Utils.findRequiredViewAsType(source, R.id.last_taken_tv, "field 'lastTakenTv'", TextView.class);
    target.dateSubmittedText = Utils.findRequiredViewAsType(source, R.id.date_est_tv, "field 'dateSubmittedText'", TextView.class);
    target.affidavitFormResultsLayout = Utils.findRequiredViewAsType(source, R.id.affidavit_form_results_layout, "field 'affidavitFormResultsLayout'", LinearLayout.class);
    target.passTextV = Utils.findRequiredViewAsType(source, R.id.pass_tv, "field 'passTextV'", TextView.class);
    target.contactSupervisorTV = Utils.findRequiredViewAsType(source, R.id.contact_supervisor_tv, "field 'contactSupervisorTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocumentAdapter.MyViewHolder target = this.target;
    // A second unbind throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the row's views.
    target.docsList = null;
    target.openDocButton = null;
    target.grey_checkmark = null;
    target.lastTakenResultsLayout = null;
    target.lastTakenTv = null;
    target.dateSubmittedText = null;
    target.affidavitFormResultsLayout = null;
    target.passTextV = null;
    target.contactSupervisorTV = null;
  }
}
