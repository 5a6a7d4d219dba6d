/*
 * Declares the two sides of message composing: the view shows or hides loading and reacts to a
 * posted message, and the presenter sends a ComposeMessagePost with a send listener.
 */
package com.dalvenor.dalvenor.app.composemessage;

import android.app.Activity;

import com.dalvenor.dalvenor.app.messagecenter.listeners.onMessageSendListener;
import com.dalvenor.dalvenor.services.model.ComposeMessagePost;

public interface ComposeMessageContract {
    interface View {
        void showLoading();
        void hideLoading();
        void onSuccessPostMessage();
    }

    interface Presenter {
        void postMessageRequest(Activity activity,ComposeMessagePost messagePost,onMessageSendListener messageSendListener);
    }
}
