/*
 * Fetches the dependency list through the ApiCalls service from ApiServiceGenerator and passes the
 * result, or null on failure, to the view's onSuccessResponse. The Retrofit callback is wrapped in
 * ApiCallback with the calling activity before the request is enqueued, so the answer arrives
 * after getDocumentsFromServer has returned.
 */
package com.dalvenor.dalvenor.app.home.documentcenter;

import android.app.Activity;

import com.dalvenor.dalvenor.services.ApiCallback;
import com.dalvenor.dalvenor.services.ApiCalls;
import com.dalvenor.dalvenor.services.ApiServiceGenerator;
import com.dalvenor.dalvenor.services.model.Dependency;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DocumentPresenter implements DocumentContract.Presenter {
    private DocumentContract.View view;


    public DocumentPresenter(DocumentContract.View view) {
        this.view = view;
    }


    @Override
    public void onCreate() {


    }

    @Override
    public void getDocumentsFromServer(Activity activity) {
        Callback<List<Dependency>> callback = new Callback<List<Dependency>>() {
            @Override
            public void onResponse(Call<List<Dependency>> call, Response<List<Dependency>> response) {
                // In Retrofit, response.body() is null for an unsuccessful HTTP response, so the
                // view then treats it like a failure.
                DocumentPresenter.this.onSuccessResponse(response.body());
            }

            @Override
            public void onFailure(Call<List<Dependency>> call, Throwable t) {
                // This resolves to the presenter's onSuccessResponse; the view gets null and shows
                // its empty message and 0%.
                onSuccessResponse(null);
            }
        };


        ApiCalls apiService = ApiServiceGenerator.getInstance();
        apiService.getDependencyListFromServerRequest()
                .enqueue(new ApiCallback<List<Dependency>>(callback, activity, true));
    }


    @Override
    public void postValuesFromDocumentCenter(Activity activity, Dependency dependency, Map<String, String> jsonObject) {

    }


    @Override
    public void onSuccessResponse(List<Dependency> dependencyList) {
        view.onSuccessResponse(dependencyList);
    }

}
