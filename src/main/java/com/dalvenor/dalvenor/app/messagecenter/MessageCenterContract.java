/*
 * Pairs the message-center presenter, which issues fetch, delete and restore requests, with the
 * view that receives loading signals and results. The position given to delete and restore comes
 * back unchanged in the matching view callback.
 */
package com.dalvenor.dalvenor.app.messagecenter;

import android.app.Activity;

import com.dalvenor.dalvenor.services.model.DeleteResponse;
import com.dalvenor.dalvenor.services.model.MessageCenter;

public interface MessageCenterContract {

    interface Presenter {

        /**
         * messageType selects the list: 1 sent, 2 archived, anything else inbox.
         */
        void getEmailsFromTheServer(Activity activity,int messageType);

        void deleteMessageList(Activity activity, String erNoteNo, int position);

        void restoreMessagesToInbox(Activity activity, String erNoteNo, int position);

    }

    public interface View {

        void showLoading();

        void hideLoading();

        void onSuccessMessageCenter(MessageCenter messageCenter, int messageType);

        void onSuccessMessageDelete(DeleteResponse response , int pos);

        void onSuccessMessageRestored(DeleteResponse response,int position);
    }
}
