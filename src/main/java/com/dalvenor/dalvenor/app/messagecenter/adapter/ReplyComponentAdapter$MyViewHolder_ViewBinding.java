/*
 * Looks up each view of a reply row by its id, stores it in the matching field of
 * ReplyComponentAdapter.MyViewHolder, and later sets those fields back to null. The constructor
 * fills all twelve fields at once, and unbind undoes that. unbind works only once per binding: it
 * clears its own target reference, so a second call throws.
 */
package com.dalvenor.dalvenor.app.messagecenter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvenor.assethealthmobile.R;

public class ReplyComponentAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled here. unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private ReplyComponentAdapter.MyViewHolder target;

  @UiThread
  public ReplyComponentAdapter$MyViewHolder_ViewBinding(ReplyComponentAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.replyImageView = Utils.findRequiredViewAsType(source, R.id.reply_iv, "field 'replyImageView'", ImageView.class);
    target.archiveReplyImageView = Utils.findRequiredViewAsType(source, R.id.archived_reply_tv, "field 'archiveReplyImageView'", ImageView.class);
    target.fromTextView = Utils.findRequiredViewAsType(source, R.id.from_text_view, "field 'fromTextView'", TextView.class);
    target.replyToTextView = Utils.findRequiredViewAsType(source, R.id.reply_to, "field 'replyToTextView'", TextView.class);
    target.subjectReplyField = Utils.findRequiredViewAsType(source, R.id.reply_subject_text, "field 'subjectReplyField'", TextView.class);
    target.replyDateText = Utils.findRequiredViewAsType(source, R.id.replied_date_field, "field 'replyDateText'", TextView.class);
    target.messageReplyDescriptionField = Utils.findRequiredViewAsType(source, R.id.message_reply_description, "field 'messageReplyDescriptionField'", TextView.class);
    target.replyHeaderText = Utils.findRequiredViewAsType(source, R.id.reply_display_header_text, "field 'replyHeaderText'", TextView.class);
    target.replyText = Utils.findRequiredViewAsType(source, R.id.reply_text, "field 'replyText'", TextView.class);
    target.movedToInboxText = Utils.findRequiredViewAsType(source, R.id.archive_text_view, "field 'movedToInboxText'", TextView.class);
    target.multipleAttachmentsRecycler = Utils.findRequiredViewAsType(source, R.id.multiple_attachment_recycler_view, "field 'multipleAttachmentsRecycler'", RecyclerView.class);
    target.replyCardView = Utils.findRequiredViewAsType(source, R.id.reply_card_view, "field 'replyCardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplyComponentAdapter.MyViewHolder target = this.target;
    // The target is read into a local first so that its fields can still be cleared after
    // this.target is reset below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.replyImageView = null;
    target.archiveReplyImageView = null;
    target.fromTextView = null;
    target.replyToTextView = null;
    target.subjectReplyField = null;
    target.replyDateText = null;
    target.messageReplyDescriptionField = null;
    target.replyHeaderText = null;
    target.replyText = null;
    target.movedToInboxText = null;
    target.multipleAttachmentsRecycler = null;
    target.replyCardView = null;
  }
}
