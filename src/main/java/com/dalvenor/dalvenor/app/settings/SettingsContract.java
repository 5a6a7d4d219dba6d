/*
 * Splits the settings screen into a View that receives results and a Presenter that sends the
 * connect and disconnect requests. SettingsFragment is the View and builds a SettingsPresenter.
 */
package com.dalvenor.dalvenor.app.settings;

import android.app.Activity;

import com.dalvenor.dalvenor.services.model.ComposeResponseBody;
import com.dalvenor.dalvenor.services.model.SamsungHealthRequestBody;
import com.dalvenor.dalvenor.services.model.SamsungUserDetails;

import retrofit2.Response;

/**
 * Contract between the settings screen and its presenter (Samsung Health connection).
 */
public interface SettingsContract {

    /**
     * Connect results arrive in onSuccess, disconnect results in onSuccessDelete or
     * onFailureDelete.
     */
    interface View {
        void hideLoading();

        void onFailureDelete(String message);

        void onSuccessDelete(Response<ComposeResponseBody> response);

        void onSuccess(Response<SamsungUserDetails> response);
    }

    interface Presenter {
        void deleteSamsungHealthRequest(Activity context, ComposeResponseBody request);

        void postSamsungHealthRequest(Activity context, SamsungHealthRequestBody request);
    }
}
