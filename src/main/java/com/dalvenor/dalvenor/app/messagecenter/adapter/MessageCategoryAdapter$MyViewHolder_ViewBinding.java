/*
 * Fills the single text field of a MessageCategoryAdapter row holder by looking up
 * categories_message_type in the row view, and clears it on unbind. unbind works once; a second
 * call throws because target is already null.
 */
package com.dalvenor.dalvenor.app.messagecenter.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvenor.assethealthmobile.R;

public class MessageCategoryAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MessageCategoryAdapter.MyViewHolder target;

  @UiThread
  public MessageCategoryAdapter$MyViewHolder_ViewBinding(MessageCategoryAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row layout has no view with this id or that view is not a TextView.
    target.categoriesMessageDescription = Utils.findRequiredViewAsType(source, R.id.categories_message_type, "field 'categoriesMessageDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageCategoryAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoriesMessageDescription = null;
  }
}
