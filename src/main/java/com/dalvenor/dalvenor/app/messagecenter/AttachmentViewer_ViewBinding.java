/*
 * Finds the WebView in the given root view and stores it in the AttachmentViewer's field; unbind
 * clears that field again.
 */
package com.dalvenor.dalvenor.app.messagecenter;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvenor.assethealthmobile.R;

public class AttachmentViewer_ViewBinding implements Unbinder {
  private AttachmentViewer target;

  @UiThread
  public AttachmentViewer_ViewBinding(AttachmentViewer target, View source) {
    this.target = target;

    target.webviewerAttachedFile = Utils.findRequiredViewAsType(source, R.id.webviewer_attached_files, "field 'webviewerAttachedFile'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttachmentViewer target = this.target;
    // The target is nulled on the first unbind, so a second call throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webviewerAttachedFile = null;
  }
}
