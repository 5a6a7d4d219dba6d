/*
 * Contract between the reply screen and its presenter. The Presenter starts network requests to
 * load a message thread, send a reply, delete a message or restore one to the inbox. The View
 * receives loading toggles and the results of those requests. Delete and restore results carry
 * back, unchanged, the position passed to the request.
 */
package com.dalvenor.dalvenor.app.messagecenter.replymessage;

import android.app.Activity;

import com.dalvenor.dalvenor.services.model.ComposeMessagePost;
import com.dalvenor.dalvenor.services.model.ComposeResponseBody;
import com.dalvenor.dalvenor.services.model.DeleteResponse;
import com.dalvenor.dalvenor.services.model.DisplayMessageTypes;
import com.dalvenor.dalvenor.services.model.MessageDetails;

import java.util.List;

public interface ReplyContract {
    interface View {
        void onSuccessReplyMessage(ComposeResponseBody composeResponseBody);
        void showLoading();
        void hideLoading();

        void onSuccessMessageDisplay(List<DisplayMessageTypes> displayMessageTypes);
        void onSuccessMessageDelete(DeleteResponse deleteResponse, int position);
        void onSuccessMessageRestored(DeleteResponse deleteResponse, int position);
    }

    interface Presenter {
        void replyMessageRequest(Activity activity, ComposeMessagePost composeMessagePost);

        /**
         * In ReplyPresenter, messageType picks the server folder: 1 is sent, 2 is archive, and any
         * other value is inbox.
         */
        void getDisplayMessageInfo(Activity context, MessageDetails messageDetails, int messageType);
        void deleteMessageList(Activity context, String erNoteNo, int position);

        void restoreMessagesToInbox(Activity activity, String erNoteNo, int position);
    }
}
