/*
 * Looks up the file name TextView of a MultipleAttachmentAdapter row by attachment_file_name,
 * stores it in the holder, and clears it on unbind. A missing or wrongly typed view throws at
 * construction. A second unbind throws IllegalStateException because target is already null.
 */
package com.dalvenor.dalvenor.app.messagecenter.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvenor.assethealthmobile.R;

public class MultipleAttachmentAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MultipleAttachmentAdapter.MyViewHolder target;

  @UiThread
  public MultipleAttachmentAdapter$MyViewHolder_ViewBinding(MultipleAttachmentAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.attachmentFileName = Utils.findRequiredViewAsType(source, R.id.attachment_file_name, "field 'attachmentFileName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultipleAttachmentAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.attachmentFileName = null;
  }
}
