/*
 * Declares how the wizard dialog and its presenter work together: the presenter fetches wizard
 * data using an activity and a Dependency, and hands the results back through View callbacks.
 */
package com.dalvenor.dalvenor.app.wizard;

import android.app.Activity;

import com.dalvenor.dalvenor.services.model.Dependency;
import com.dalvenor.dalvenor.services.model.Wizard;

public interface WizardContract {

    interface View {

        void showLoading();

        void onSuccessResponse(Wizard wizardResponse);

        void showErrorMessage();
    }

    interface Presenter {

        void onCreate();

        void postFormData(Activity activity);

        void onSuccessResponse(Wizard list);

        void getWizardDataFromServer(Activity activity, Dependency dependency);
    }
}
