/*
 * Fills the four view fields of a FileAttachmentAdapter row holder by looking each one up by id in
 * the row view, and sets them back to null on unbind. The constructor must run first. unbind works
 * only once: a second call finds target already null and throws.
 */
package com.dalvenor.dalvenor.app.messagecenter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvenor.assethealthmobile.R;

public class FileAttachmentAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is null after unbind, which is how a repeated unbind is detected.
   */
  private FileAttachmentAdapter.MyViewHolder target;

  @UiThread
  public FileAttachmentAdapter$MyViewHolder_ViewBinding(FileAttachmentAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: it throws when the id is absent or the view has another type, and
    // the message names the quoted field.
    target.removeAttachment = Utils.findRequiredViewAsType(source, R.id.remove_attachment, "field 'removeAttachment'", ImageView.class);
    // The ImageView with id image_name becomes attachedImage; the name text comes from
    // image_title.
    target.attachedImage = Utils.findRequiredViewAsType(source, R.id.image_name, "field 'attachedImage'", ImageView.class);
    target.imageName = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'imageName'", TextView.class);
    target.imageSize = Utils.findRequiredViewAsType(source, R.id.image_size, "field 'imageSize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileAttachmentAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.removeAttachment = null;
    target.attachedImage = null;
    target.imageName = null;
    target.imageSize = null;
  }
}
