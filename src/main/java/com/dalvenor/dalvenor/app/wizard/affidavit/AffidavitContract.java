/*
 * Declares how an affidavit screen and its presenter work together. The presenter loads a Wizard
 * for a Dependency and posts entered field values keyed by string. It reports back through View
 * callbacks, including onSuccessPostForm for the submit reply.
 */
package com.dalvenor.dalvenor.app.wizard.affidavit;

import android.app.Activity;

import com.dalvenor.dalvenor.services.model.Dependency;
import com.dalvenor.dalvenor.services.model.Wizard;
import com.dalvenor.dalvenor.services.model.WizardResponseBody;

import java.util.Map;

public interface AffidavitContract {

    interface View {

        void showLoading();

        void hideLoading();

        void onSuccessResponse(Wizard wizardResponse);

        void onSuccessPostForm(WizardResponseBody wizardResponse);

        void showErrorMessage();
    }

    interface Presenter {

        void onCreate();

        void postFormData(Activity activity);

        void onSuccessResponse(Wizard list);

        void getAffidavitValuesFromServer(Activity activity, Dependency dependency);

        void postValueFromAffidavitToServer(Activity activity,
                                            Dependency dependency,
                                            Map<String, String> fields);
    }
}
