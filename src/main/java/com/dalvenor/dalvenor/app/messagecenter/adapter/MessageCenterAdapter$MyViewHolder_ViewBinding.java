/*
 * Fills the seven view fields of a MessageCenterAdapter row holder by looking each one up by id in
 * the row view, and sets them back to null on unbind. Each lookup throws if its id is missing or
 * the view has another type, and the message names the field. unbind nulls target before clearing
 * the fields, so a second call fails the check and throws IllegalStateException.
 */
package com.dalvenor.dalvenor.app.messagecenter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvenor.assethealthmobile.R;

public class MessageCenterAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  private MessageCenterAdapter.MyViewHolder target;

  @UiThread
  public MessageCenterAdapter$MyViewHolder_ViewBinding(MessageCenterAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.senderNameTitleText = Utils.findRequiredViewAsType(source, R.id.senders_name_tv, "field 'senderNameTitleText'", TextView.class);
    target.subjectSubtitleText = Utils.findRequiredViewAsType(source, R.id.subject_tv, "field 'subjectSubtitleText'", TextView.class);
    target.messageReceivedDate = Utils.findRequiredViewAsType(source, R.id.message_date_tv, "field 'messageReceivedDate'", TextView.class);
    target.messageReceivedTimeStamp = Utils.findRequiredViewAsType(source, R.id.message_time_tv, "field 'messageReceivedTimeStamp'", TextView.class);
    target.greenDotUnread = Utils.findRequiredViewAsType(source, R.id.green_dot_unread, "field 'greenDotUnread'", ImageView.class);
    target.attachmentAvailable = Utils.findRequiredViewAsType(source, R.id.attachment_available, "field 'attachmentAvailable'", ImageView.class);
    // The row container. The adapter alternates the background of this layout rather than of the
    // item view itself.
    target.messageListLayout = Utils.findRequiredViewAsType(source, R.id.message_list_layout, "field 'messageListLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageCenterAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.senderNameTitleText = null;
    target.subjectSubtitleText = null;
    target.messageReceivedDate = null;
    target.messageReceivedTimeStamp = null;
    target.greenDotUnread = null;
    target.attachmentAvailable = null;
    target.messageListLayout = null;
  }
}
