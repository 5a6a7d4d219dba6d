/*
 * Turns view requests into asynchronous Retrofit calls from ApiServiceGenerator and routes each
 * response body back to the view passed to the constructor. Every call is wrapped in an
 * ApiCallback together with the activity before it is enqueued. Each inner callback hides loading
 * in both onResponse and onFailure, and its onFailure does nothing else, so the view gets a result
 * callback only on a response.
 */
package com.dalvenor.dalvenor.app.messagecenter;

import android.app.Activity;

import com.dalvenor.dalvenor.services.ApiCallback;
import com.dalvenor.dalvenor.services.ApiServiceGenerator;
import com.dalvenor.dalvenor.services.model.DeleteResponse;
import com.dalvenor.dalvenor.services.model.MessageCenter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessageCenterPresenter implements MessageCenterContract.Presenter {

    /**
     * Set once in the constructor; every callback below reports to it.
     */
    private MessageCenterContract.View view;

    public MessageCenterPresenter(MessageCenterContract.View view) {
        this.view = view;
    }

    @Override
    public void deleteMessageList(Activity activity, String erNoteNo, int position) {

        Callback<DeleteResponse> callback = new Callback<DeleteResponse>() {
            @Override
            public void onResponse(Call<DeleteResponse> call, Response<DeleteResponse> response) {
                view.hideLoading();
                // The body is passed on as is, null included; onSuccessMessageDelete checks it
                // before use. The position is echoed back untouched.
                view.onSuccessMessageDelete(response.body(),position);
            }

            @Override
            public void onFailure(Call<DeleteResponse> call, Throwable t) {
                view.hideLoading();

            }
        };

        Call<DeleteResponse> deleteCall = ApiServiceGenerator.getInstance().deleteInboxMessagesRequest(erNoteNo);
        deleteCall.enqueue(new ApiCallback<>(callback,activity, true));

    }

    @Override
    public void getEmailsFromTheServer(Activity activity,int messageType) {
        // Only the fetch shows loading, while delete and restore hide it without having shown it.
        view.showLoading();
        Callback<MessageCenter> callback = new Callback<MessageCenter>() {
            @Override
            public void onResponse(Call<MessageCenter> call, Response<MessageCenter> response) {
                view.hideLoading();
                // The captured messageType travels with the result, so the view stores it under
                // the tab that asked for it.
                view.onSuccessMessageCenter(response.body(),messageType);

            }

            @Override
            public void onFailure(Call<MessageCenter> call, Throwable t) {
                view.hideLoading();
            }
        };

        // Inbox is the default request; type 1 swaps in the sent request and type 2 the archived
        // one, so 0 or any other value fetches the inbox. A replaced call object is never
        // enqueued.
        Call<MessageCenter> messagesCall = ApiServiceGenerator.getInstance().getInboxMessageDetailsRequest();

        if(messageType == 1){
          messagesCall = ApiServiceGenerator.getInstance().getSentMessageDetailsRequest();
        }else if(messageType == 2){
            messagesCall = ApiServiceGenerator.getInstance().getArchivedMessageRequest();
        }
        messagesCall.enqueue(new ApiCallback<>(callback,activity, true));


    }
    @Override
    public void restoreMessagesToInbox(Activity activity, String erNoteNo, int position) {
        // Same flow as delete; only the request and the view callback differ.
        Callback<DeleteResponse> callback = new Callback<DeleteResponse>() {
            @Override
            public void onFailure(Call<DeleteResponse> call, Throwable t) {
                view.hideLoading();
            }

            @Override
            public void onResponse(Call<DeleteResponse> call, Response<DeleteResponse> response) {
                view.hideLoading();
                view.onSuccessMessageRestored(response.body(),position);
            }
        };
        Call<DeleteResponse> restoreCall = ApiServiceGenerator.getInstance().restoreMessagesRequest(erNoteNo);
        // erNoteNo identifies the message on the server; the view builds it from the swiped item's
        // number.
        restoreCall.enqueue(new ApiCallback<>(callback,activity, true));
    }
}
