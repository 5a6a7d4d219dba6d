/*
 * Runs the reply screen's network calls through ApiServiceGenerator and forwards each result to
 * the View. Each request is enqueued asynchronously, wrapped in an ApiCallback together with the
 * activity. Each callback calls hideLoading on both success and failure before it passes the
 * result on. Only getDisplayMessageInfo calls showLoading first. A failure reaches the View only
 * as hideLoading, because the contract has no error callback.
 */
package com.dalvenor.dalvenor.app.messagecenter.replymessage;

import android.app.Activity;
import android.util.Log;

import com.dalvenor.dalvenor.services.ApiCallback;
import com.dalvenor.dalvenor.services.ApiServiceGenerator;
import com.dalvenor.dalvenor.services.model.ComposeMessagePost;
import com.dalvenor.dalvenor.services.model.ComposeResponseBody;
import com.dalvenor.dalvenor.services.model.DeleteResponse;
import com.dalvenor.dalvenor.services.model.DisplayMessageTypes;
import com.dalvenor.dalvenor.services.model.MessageDetails;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReplyPresenter implements ReplyContract.Presenter {
    /**
     * The View that every callback reports to; it is set once, in the constructor.
     */
    private ReplyContract.View view;

    public ReplyPresenter(ReplyContract.View view) {
        this.view = view;
    }
    @Override
    public void replyMessageRequest(Activity activity, ComposeMessagePost composeMessagePost) {
        Callback<ComposeResponseBody> callback = new Callback<ComposeResponseBody>() {
            @Override
            public void onResponse(Call<ComposeResponseBody> call, Response<ComposeResponseBody> response) {
                view.hideLoading();
                // response.body() is passed straight through, and Retrofit gives null for an
                // unsuccessful status, so the View's handlers must accept null.
                view.onSuccessReplyMessage(response.body());
            }

            @Override
            public void onFailure(Call<ComposeResponseBody> call, Throwable t) {
                view.hideLoading();
            }
        };
        ApiServiceGenerator.getInstance().composeMessageRequest(composeMessagePost).enqueue(new ApiCallback<ComposeResponseBody>(callback, activity, true));
    }

    @Override
    public void getDisplayMessageInfo(Activity context, MessageDetails messageDetails, int messageType) {
        // showLoading runs before the request is enqueued, so it always comes before the
        // callback's hideLoading.
        view.showLoading();
        Callback<List<DisplayMessageTypes>> callback = new Callback<List<DisplayMessageTypes>>() {
            @Override
            public void onResponse(Call<List<DisplayMessageTypes>> call, Response<List<DisplayMessageTypes>> response) {
                view.hideLoading();
                view.onSuccessMessageDisplay(response.body());
                Log.d("message type response", "Success");
            }

            @Override
            public void onFailure(Call<List<DisplayMessageTypes>> call, Throwable t) {
                view.hideLoading();
                Log.d("message error response", "Failure");
            }
        };
        // Maps messageType to a folder name: 1 gives "sent", 2 gives "archive", and anything else,
        // such as 0 or 5, gives "inbox".
        String folder = "inbox";
        if (messageType == 1) {
            folder = "sent";
        } else if(messageType == 2){
            folder = "archive";
        }
        // messageDetails must not be null, because its note number is read here as the request
        // starts, not in the callback.
        ApiServiceGenerator.getInstance().getMessageDisplayTypes(messageDetails.getErNoteNo() + "", folder).enqueue(new ApiCallback<List<DisplayMessageTypes>>(callback, context, true));
    }

    @Override
    public void deleteMessageList(Activity context, String erNoteNo, int position) {
        Callback<DeleteResponse> callback = new Callback<DeleteResponse>() {
            @Override
            public void onResponse(Call<DeleteResponse> call, Response<DeleteResponse> response) {
                view.hideLoading();
                // The request itself never uses position; it is only echoed to the View so the
                // caller knows which row the action came from.
                view.onSuccessMessageDelete(response.body(), position);
            }

            @Override
            public void onFailure(Call<DeleteResponse> call, Throwable t) {
                view.hideLoading();
            }
        };
        // The delete and the restore below have the same shape and differ only in the endpoint and
        // in the View method that receives the result.
        ApiServiceGenerator.getInstance().deleteInboxMessagesRequest(erNoteNo).enqueue(new ApiCallback<DeleteResponse>(callback, context, true));
    }

    @Override
    public void restoreMessagesToInbox(Activity activity, String erNoteNo, int position) {
        Callback<DeleteResponse> callback = new Callback<DeleteResponse>() {
            @Override
            public void onResponse(Call<DeleteResponse> call, Response<DeleteResponse> response) {
                view.hideLoading();
                view.onSuccessMessageRestored(response.body(), position);
            }

            @Override
            public void onFailure(Call<DeleteResponse> call, Throwable t) {
                view.hideLoading();
            }
        };
        ApiServiceGenerator.getInstance().restoreMessagesRequest(erNoteNo).enqueue(new ApiCallback<DeleteResponse>(callback, activity, true));
    }
}
