/*
 * Pairs the home screen's view with its presenter: the presenter fetches wizard data for an
 * activity, and the resulting HealthAssessment is handed on through onSuccessResponse.
 */
package com.dalvenor.dalvenor.app.home;

import android.app.Activity;

import com.dalvenor.dalvenor.services.model.HealthAssessment;

public interface HomeContract {

    interface View {
        void showLoading();

        void showErrorMessage();

        void onSuccessResponse(HealthAssessment healthAssessment);

    }

    interface Presenter {
        void getWizardDataFromServer(Activity activity);

        void onCreate();

        void onSuccessResponse(HealthAssessment healthAssessment);
    }


}
