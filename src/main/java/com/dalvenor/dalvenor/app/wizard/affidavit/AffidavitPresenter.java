/*
 * Loads and submits affidavit forms for an AffidavitContract.View through the API service. Whether
 * the Dependency has a sub-period number decides between the demographics endpoints and the wizard
 * or affidavit endpoints. Each request is queued asynchronously through ApiCallback with the
 * caller's activity. Loaded Wizard bodies flow through onSuccessResponse, and submit replies flow
 * through onSuccessPostForm, to the matching view callbacks.
 */
package com.dalvenor.dalvenor.app.wizard.affidavit;

import android.app.Activity;
import android.util.Log;

import com.dalvenor.dalvenor.services.ApiCallback;
import com.dalvenor.dalvenor.services.ApiServiceGenerator;
import com.dalvenor.dalvenor.services.model.Dependency;
import com.dalvenor.dalvenor.services.model.Wizard;
import com.dalvenor.dalvenor.services.model.WizardResponseBody;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AffidavitPresenter implements AffidavitContract.Presenter {

    private AffidavitContract.View view;

    public AffidavitPresenter(AffidavitContract.View affidavitView) {

        this.view = affidavitView;
    }

    @Override
    public void getAffidavitValuesFromServer(Activity activity, Dependency dependency) {

        // Forwards response.body() without a check, so any null body is passed on to the view.
        Callback<Wizard> getAffidavitValuesCallback = new Callback<Wizard>() {
            @Override
            public void onResponse(Call<Wizard> call, Response<Wizard> response) {
                onSuccessResponse(response.body());
            }

            @Override
            public void onFailure(Call<Wizard> call, Throwable t) {
                Log.d("Error", "api error");
            }
        };

        // A null sub-period number selects the demographics endpoint keyed by wizard id alone;
        // otherwise wizard id, version and sub-period number address the request. For example, a
        // Dependency with sub-period 3 goes to getWizardRequest, and one with null goes to
        // getDemographics.
        if (dependency.getSubPeriodNo() == null) {
            ApiServiceGenerator.getInstance()
                    .getDemographics (dependency.getWizardId())
                    .enqueue(new ApiCallback<>(getAffidavitValuesCallback, activity, Boolean.TRUE));
        }
        else {
            ApiServiceGenerator.getInstance()
                    .getWizardRequest(dependency.getWizardId(), dependency.getVersion(), dependency.getSubPeriodNo())
                    .enqueue(new ApiCallback<>(getAffidavitValuesCallback, activity, Boolean.TRUE));
        }
    }

    /**
     * Sits outside the contract and is called from the submit callback to pass the parsed reply to
     * the view.
     */
    public void onSuccessPostForm(WizardResponseBody wizardResponse) {

        view.onSuccessPostForm(wizardResponse);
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

        // Routes a reply through onSuccessResponse, so it reaches the view by the same callback as
        // a loaded form.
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

    @Override
    public void postValueFromAffidavitToServer(Activity activity,
                                               Dependency dependency,
                                               Map<String, String> fields) {

        // Passes the reply body, which may be null, to onSuccessPostForm; failures are only
        // logged.
        Callback<WizardResponseBody> sendAffidavitValuesCallback = new Callback<WizardResponseBody>() {
            @Override
            public void onResponse(Call<WizardResponseBody> call, Response<WizardResponseBody> response) {
                onSuccessPostForm(response.body());
                Log.e("Response","Success Response");
            }

            @Override
            public void onFailure(Call<WizardResponseBody> call, Throwable t) {
                Log.d("Error", "api error");
            }
        };

        Call<WizardResponseBody> sendAffidavitService;

        // Uses the same branching as loading. Without a sub-period number the fields go to
        // demographics by wizard id; otherwise they go to the affidavit endpoint with version and
        // sub-period number. A form is therefore posted to the counterpart of the endpoint it was
        // loaded from.
        if (dependency.getSubPeriodNo() == null)
            sendAffidavitService = ApiServiceGenerator.getInstance().
                    postDemographics(dependency.getWizardId(), fields);
        else
            sendAffidavitService = ApiServiceGenerator.getInstance()
                    .postAffidavitRequest(dependency.getWizardId(),
                    dependency.getVersion(),
                    dependency.getSubPeriodNo(),
                    fields);

        // Queued through ApiCallback with the caller's activity, like the load, so the reply
        // arrives asynchronously in the callback above.
        sendAffidavitService.enqueue(new ApiCallback<>(sendAffidavitValuesCallback, activity, Boolean.TRUE));
    }
}
