/*
 * Binds ReplyFragment's views. The constructor finds the recycler view in the inflated layout by
 * id and stores it on the fragment. unbind clears that field and the reference to the fragment. A
 * second unbind throws IllegalStateException, so binding and unbinding must each happen once, in
 * that order.
 */
package com.dalvenor.dalvenor.app.messagecenter.replymessage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvenor.assethealthmobile.R;

public class ReplyFragment_ViewBinding implements Unbinder {
    private ReplyFragment target;

    @UiThread
    public ReplyFragment_ViewBinding(ReplyFragment target, View source) {
        this.target = target;

        target.replyRecyclerView = Utils.findRequiredViewAsType(source, R.id.reply_recycler_view, "field 'replyRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReplyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.replyRecyclerView = null;
    }
}
