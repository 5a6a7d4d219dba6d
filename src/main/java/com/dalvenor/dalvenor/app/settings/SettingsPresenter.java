/*
 * Sends settings-screen requests to a health data service and reports the outcome to a
 * SettingsContract.View. Each method builds a Retrofit callback and enqueues the call wrapped in
 * an ApiCallback together with the calling activity. When the call finishes, the callback first
 * hides the view's loading indicator and then passes on the result.
 */
package com.dalvenor.dalvenor.app.settings;

import android.app.Activity;

import com.dalvenor.dalvenor.app.component.CustomDialog;
import com.dalvenor.dalvenor.services.ApiCallback;
import com.dalvenor.dalvenor.services.ApiServiceGenerator;
import com.dalvenor.dalvenor.services.model.ComposeResponseBody;
import com.dalvenor.dalvenor.services.model.SamsungHealthRequestBody;
import com.dalvenor.dalvenor.services.model.SamsungUserDetails;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingsPresenter implements SettingsContract.Presenter {

    /**
     * The only state here; the callbacks use it after the network call completes, so the view must
     * still be able to take those calls at that point.
     */
    private SettingsContract.View view;

    public SettingsPresenter(SettingsContract.View settingsFragment) {
        this.view = settingsFragment;

    }

    @Override
    public void deleteSamsungHealthRequest(Activity context,
                                           ComposeResponseBody request) {

        Callback callback = new Callback<ComposeResponseBody>() {

            @Override
            public void onFailure(Call<ComposeResponseBody> call, Throwable t) {
                view.hideLoading();
                // Only the throwable's message is forwarded, and some throwables have a null
                // message.
                view.onFailureDelete(t.getMessage());
            }

            @Override
            public void onResponse(Call<ComposeResponseBody> call,
                                   Response<ComposeResponseBody> response) {
                view.hideLoading();
                // The raw Response is passed on, so checking its status and body is left to
                // onSuccessDelete.
                view.onSuccessDelete(response);

            }
        };
        // enqueue returns at once, and the callback above runs later when the call completes.
        ApiServiceGenerator.getInstance().deleteSamsungData().enqueue(new ApiCallback(callback,context,true));

    }

    @Override
    public void postSamsungHealthRequest(Activity context,
                                         SamsungHealthRequestBody request) {

        Callback callback = new Callback<SamsungUserDetails>() {

            @Override
            public void onFailure(Call<SamsungUserDetails> call, Throwable t) {
                view.hideLoading();

                // Unlike the delete path, a failure here goes straight to a dialog with an empty
                // title rather than through the view.
                CustomDialog.showDialog(context, "", t.getMessage());
            }

            @Override
            public void onResponse(Call<SamsungUserDetails> call,
                                   Response<SamsungUserDetails> response) {
                view.hideLoading();
                view.onSuccess(response);

            }
        };
        // The request body is sent as given, and a successful reply goes to view.onSuccess.
        ApiServiceGenerator.getInstance().samsungHealthPostRequest(request)
                .enqueue(new ApiCallback(callback, context,true));

    }
}
