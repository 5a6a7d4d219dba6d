/*
 * Binds the single Button of a RecipientsListAdapter row, found by recipients_titles, into the
 * holder and releases it on unbind. The lookup throws if the view is absent or is not a Button.
 * unbind throws on a second call because target is already null.
 */
package com.dalvenor.dalvenor.app.messagecenter.adapter;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvenor.assethealthmobile.R;

public class RecipientsListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private RecipientsListAdapter.MyViewHolder target;

  @UiThread
  public RecipientsListAdapter$MyViewHolder_ViewBinding(RecipientsListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.recipientsTitles = Utils.findRequiredViewAsType(source, R.id.recipients_titles, "field 'recipientsTitles'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecipientsListAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recipientsTitles = null;
  }
}
