/*
 * Fetches the health assessment for the home screen and hands the result to the HomeContract view.
 * getWizardDataFromServer is the entry point; it enqueues the request, and the callback routes to
 * onSuccessResponse and then to the view.
 */
package com.dalvenor.dalvenor.app.home;

import android.app.Activity;

import com.dalvenor.dalvenor.services.ApiCallback;
import com.dalvenor.dalvenor.services.ApiServiceGenerator;
import com.dalvenor.dalvenor.services.model.HealthAssessment;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomePresenter implements HomeContract.Presenter {

    private HomeContract.View view;

    public HomePresenter(HomeContract.View view) {
        this.view = view;
    }

    @Override
    public void onCreate() {
    }

    /**
     * Both outcomes reach the view: on failure, or when a response has no body, the view receives
     * null and must handle that.
     */
    public void checkDependenciesForHa(final HomeActivity activity) {
        // The request is sent with an empty parameter map.
        Call<HealthAssessment> getWizard = ApiServiceGenerator.getInstance().getHA(new HashMap<>());

        Callback callback = new Callback<HealthAssessment>() {
            @Override
            public void onResponse(Call<HealthAssessment> call, Response<HealthAssessment> response) {
                onSuccessResponse(response.body());
            }

            @Override
            public void onFailure(Call<HealthAssessment> call, Throwable t) {
                onSuccessResponse(null);
            }
        };
        getWizard.enqueue(new ApiCallback<>(callback, activity, true));
    }

    @Override
    public void getWizardDataFromServer(Activity activity) {
        // The cast throws ClassCastException unless the caller is a HomeActivity.
        checkDependenciesForHa((HomeActivity) activity);
    }

    @Override
    public void onSuccessResponse(HealthAssessment healthAssessment) {
        view.onSuccessResponse(healthAssessment);
    }
}
