/*
 * Sends a composed message to the server and reports the outcome to the view. postMessageRequest
 * builds a Retrofit callback, wraps it in ApiCallback together with the activity, and enqueues the
 * request asynchronously. Either way the loading indicator is hidden.
 */
package com.dalvenor.dalvenor.app.composemessage;

import android.app.Activity;

import com.dalvenor.dalvenor.app.messagecenter.listeners.onMessageSendListener;
import com.dalvenor.dalvenor.services.ApiCallback;
import com.dalvenor.dalvenor.services.ApiServiceGenerator;
import com.dalvenor.dalvenor.services.model.ComposeMessagePost;
import com.dalvenor.dalvenor.services.model.ComposeResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presenter that sends composed messages to the server.
 */

public class ComposeMessagePresenter implements ComposeMessageContract.Presenter {

    /**
     * The view that is notified about the request's progress and result.
     */
    private ComposeMessageContract.View view;

    /**
     * Assigned the view field in the constructor
     *
     * @param view View to notify
     */
    public ComposeMessagePresenter(ComposeMessageContract.View view) {
        // Held for the presenter's lifetime; both callbacks below call it, so it must be non-null
        // when the request completes.
        this.view = view;
    }

    @Override
    public void postMessageRequest(Activity activity, ComposeMessagePost body, onMessageSendListener listener) {

        Callback<ComposeResponseBody> callback = new Callback<ComposeResponseBody>() {
            @Override
            public void onResponse(Call<ComposeResponseBody> call, Response<ComposeResponseBody> response) {
                view.hideLoading();
                view.onSuccessPostMessage();
            }

            @Override
            public void onFailure(Call<ComposeResponseBody> call, Throwable t) {
                view.hideLoading();
            }
        };

        // enqueue returns at once, so postMessageRequest finishes before either callback runs.
        ApiServiceGenerator
                .getInstance().composeMessageRequest(body)
                .enqueue(new ApiCallback<>(callback,activity,true));


    }
}
