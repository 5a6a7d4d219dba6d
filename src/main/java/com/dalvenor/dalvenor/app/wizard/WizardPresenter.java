/*
 * Fetches a Wizard form description from the API service for a WizardContract.View and passes each
 * response body back to that view. Requests are queued asynchronously through ApiCallback with the
 * caller's activity. Results flow from the Retrofit callback to onSuccessResponse and then to the
 * view's onSuccessResponse.
 */
package com.dalvenor.dalvenor.app.wizard;

import android.app.Activity;
import android.util.Log;

import com.dalvenor.dalvenor.services.ApiCallback;
import com.dalvenor.dalvenor.services.ApiServiceGenerator;
import com.dalvenor.dalvenor.services.model.Dependency;
import com.dalvenor.dalvenor.services.model.Wizard;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WizardPresenter implements WizardContract.Presenter {

    private WizardContract.View view;

    public WizardPresenter(WizardContract.View wizardView) {

        this.view = wizardView;
    }

    @Override
    public void getWizardDataFromServer(Activity activity, Dependency dependency) {

        // Forwards response.body() without a check, so null screening is left to the view's
        // handler; failures are only logged.
        Callback<Wizard> getWizardValuesCallback = new Callback<Wizard>() {
            @Override
            public void onResponse(Call<Wizard> call, Response<Wizard> response) {
                onSuccessResponse(response.body());
            }

            @Override
            public void onFailure(Call<Wizard> call, Throwable t) {
                Log.d("Error", "api error");
            }
        };

        // The dependency's wizard id, version and sub-period number select which wizard is
        // requested, and the TRUE flag is passed to ApiCallback as given.
        ApiServiceGenerator.getInstance()
                .getWizardRequest(dependency.getWizardId(),dependency.getVersion(),dependency.getSubPeriodNo())
                .enqueue(new ApiCallback<>(getWizardValuesCallback, activity, Boolean.TRUE));
    }

    @Override
    public void onSuccessResponse(Wizard wizard) {

        view.onSuccessResponse(wizard);
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void postFormData(Activity activity) {

        // Mirrors the fetch callback, routing the parsed body to onSuccessResponse, so a reply
        // reaches the view through the same path as a load.
        Callback<Wizard> sendWizardValuesCallback = new Callback<Wizard>() {
            @Override
            public void onResponse(Call<Wizard> call, Response<Wizard> response) {
                onSuccessResponse(response.body());
            }

            @Override
            public void onFailure(Call<Wizard> call, Throwable t) {

            }
        };

        // Loading is signalled to the view before the request is queued.
        view.showLoading();

        ApiServiceGenerator.getInstance()
                .getWizardRequest(null, null,null)
                .enqueue(new ApiCallback<>(sendWizardValuesCallback, activity, Boolean.TRUE));
    }
}
