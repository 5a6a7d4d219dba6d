/*
 * Sends a PIN to the server through Retrofit and hands the response body to the view's
 * onSuccessResponse. postFcmDetails sends the PIN with device and notification details, while
 * postPinToServer sends the PIN alone. Each calls showLoading and then enqueues the call wrapped
 * in an ApiCallback with the activity. The body is passed on unchanged, even when it is null.
 */
package com.dalvenor.dalvenor.app.userprofiles.signin;

import android.app.Activity;

import com.dalvenor.dalvenor.services.ApiCallback;
import com.dalvenor.dalvenor.services.ApiServiceGenerator;
import com.dalvenor.dalvenor.services.model.ValidatePin;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignInPresenter implements SignInContract.Presenter {
    /**
     * The view is held for the presenter's whole life and receives every result.
     */
    private SignInContract.View view;

    public SignInPresenter(SignInContract.View view) {
        this.view = view;
    }

    @Override
    public void onSuccessResponse(ValidatePin body) {
        view.onSuccessResponse(body);
    }
    @Override
    public void postFcmDetails(Activity activity, String pin, String refreshToken, String manufacturer, String model, String sdkVersion, String versionName,boolean isEnabled) {
        Callback<ValidatePin> callback = new Callback<ValidatePin>() {
            @Override
            public void onResponse(Call<ValidatePin> call, Response<ValidatePin> response) {
                // Retrofit calls onResponse for any HTTP status, and body() is null when the
                // response is not a success, which the view treats as a rejected PIN.
                onSuccessResponse(response.body());
            }

            @Override
            public void onFailure(Call<ValidatePin> call, Throwable t) {

            }
        };

        view.showLoading();
        // The ApiCallback wrapper receives the activity together with the inner callback, which
        // forwards the body to the view.
        ApiServiceGenerator.getInstance().postFcmRequestToServer(pin, refreshToken, manufacturer, model, sdkVersion, versionName,isEnabled)
                .enqueue(new ApiCallback<>(callback, activity, true));

    }
    @Override
    public void postPinToServer(String pin, Activity activity) {
        Callback<ValidatePin> callback = new Callback<ValidatePin>() {
            @Override
            public void onResponse(Call<ValidatePin> call, Response<ValidatePin> response) {
                onSuccessResponse(response.body());
            }

            @Override
            public void onFailure(Call<ValidatePin> call, Throwable t) {

            }
        };

        view.showLoading();
        // This makes the same request flow as postFcmDetails, but only the PIN is sent.
        ApiServiceGenerator.getInstance().validatePinRequest(pin)
                .enqueue(new ApiCallback<>(callback, activity, true));
    }

    @Override
    public void onCreate() {

    }
}
