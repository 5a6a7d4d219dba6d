/*
 * Binds MessageCenterView's annotated fields to views in the inflated layout and wires four icon
 * clicks to the fragment's tab and new-message handlers. A required lookup throws at bind time if
 * its id is absent or has the wrong type. The four clickable views are kept in fields so that
 * unbind can detach their listeners. unbind nulls every bound field and may run only once.
 */
package com.dalvenor.dalvenor.app.messagecenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvenor.assethealthmobile.R;

public class MessageCenterView_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a second unbind then throws.
   */
  private MessageCenterView target;

  /**
   * Held only so unbind can remove this view's click listener; the same holds for the three fields
   * below.
   */
  private View inboxMessageIconView;

  private View newMessageIconView;

  private View sentMessageIconView;

  private View archivedMessageIconView;

  @UiThread
  public MessageCenterView_ViewBinding(final MessageCenterView target, View source) {
    this.target = target;

    View view;
    target.messageCenterRecyclerView = Utils.findRequiredViewAsType(source, R.id.message_center_recycler_view, "field 'messageCenterRecyclerView'", RecyclerView.class);
    target.recipientsListRecyclerView = Utils.findRequiredViewAsType(source, R.id.recipients_list_recycler_view, "field 'recipientsListRecyclerView'", RecyclerView.class);
    // One lookup serves both the field and the click method; castView then checks that the view is
    // an ImageView.
    view = Utils.findRequiredView(source, R.id.inbox_message_image, "field 'inboxMessageIcon' and method 'onClickInboxMessageIcon'");
    target.inboxMessageIcon = Utils.castView(view, R.id.inbox_message_image, "field 'inboxMessageIcon'", ImageView.class);
    inboxMessageIconView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a rapid double
    // tap on a tab starts one fetch rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickInboxMessageIcon();
      }
    });
    // The new-message icon is bound the same way and routed to onClickNewMessageImage.
    view = Utils.findRequiredView(source, R.id.new_message_image, "field 'newMessageIcon' and method 'onClickNewMessageImage'");
    target.newMessageIcon = Utils.castView(view, R.id.new_message_image, "field 'newMessageIcon'", ImageView.class);
    newMessageIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickNewMessageImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.sent_message_image, "field 'sentMessageIcon' and method 'onClickSentMessageIcon'");
    target.sentMessageIcon = Utils.castView(view, R.id.sent_message_image, "field 'sentMessageIcon'", ImageView.class);
    sentMessageIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickSentMessageIcon();
      }
    });
    view = Utils.findRequiredView(source, R.id.archived_message_image, "field 'archivedMessageIcon' and method 'onClickArchivedIcon'");
    target.archivedMessageIcon = Utils.castView(view, R.id.archived_message_image, "field 'archivedMessageIcon'", ImageView.class);
    archivedMessageIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickArchivedIcon();
      }
    });
    // Views that only need a field are found and type-checked in a single call.
    target.recipientsLayoutVisibility = Utils.findRequiredViewAsType(source, R.id.recipient_layout, "field 'recipientsLayoutVisibility'", LinearLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.noMessageText = Utils.findRequiredViewAsType(source, R.id.no_message, "field 'noMessageText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageCenterView target = this.target;
    // target is nulled before the fields are cleared, so a second call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment code that reads these fields after unbind sees null.
    target.messageCenterRecyclerView = null;
    target.recipientsListRecyclerView = null;
    target.inboxMessageIcon = null;
    target.newMessageIcon = null;
    target.sentMessageIcon = null;
    target.archivedMessageIcon = null;
    target.recipientsLayoutVisibility = null;
    target.coordinatorLayout = null;
    target.noMessageText = null;

    // Listeners are detached so the released views no longer call into the fragment; each view
    // reference is then dropped.
    inboxMessageIconView.setOnClickListener(null);
    inboxMessageIconView = null;
    newMessageIconView.setOnClickListener(null);
    newMessageIconView = null;
    sentMessageIconView.setOnClickListener(null);
    sentMessageIconView = null;
    archivedMessageIconView.setOnClickListener(null);
    archivedMessageIconView = null;
  }
}
