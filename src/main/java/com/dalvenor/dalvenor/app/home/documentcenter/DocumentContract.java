/*
 * Couples the document center screen to its presenter: DocumentFragment implements View and
 * DocumentPresenter implements Presenter, which fetches the dependency list and returns it, or
 * null on failure, through the view's onSuccessResponse.
 */
package com.dalvenor.dalvenor.app.home.documentcenter;

import android.app.Activity;

import com.dalvenor.dalvenor.services.model.Dependency;
import com.dalvenor.dalvenor.services.model.WizardResponseBody;

import java.util.List;
import java.util.Map;

public interface DocumentContract {

    interface View {
        void showLoading();

        void hideLoading();

        void showErrorMessage();

        void onSuccessResponse(List<Dependency> dependencyList);

        void onSuccessPostForm(WizardResponseBody responseBody);

    }

    interface Presenter {
        void onCreate();

        void getDocumentsFromServer(Activity activity);

        void postValuesFromDocumentCenter(Activity activity, Dependency dependency, Map<String, String> jsonObject);

        void onSuccessResponse(List<Dependency> dependencyList);

    }
}
