/*
 * Loads the activity-tracking data for the main screen and passes it to the TrackingContract view.
 * A successful result that has categories is cached in this presenter, so later getDataFromServer
 * calls reuse it instead of making another request. Failures are only logged.
 */
package com.dalvenor.dalvenor.app.home.activitytracking;

import android.app.Activity;
import android.util.Log;

import com.dalvenor.dalvenor.services.ApiCallback;
import com.dalvenor.dalvenor.services.ApiServiceGenerator;
import com.dalvenor.dalvenor.services.model.ActivityTracking;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TrackingPresenter implements TrackingContract.Presenter {
    private TrackingContract.View view;
    /**
     * Set only by handleResults, and only when the response has categories.
     */
    private ActivityTracking activityTracking;

    public TrackingPresenter(TrackingContract.View view) {
        this.view = view;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void getDataFromServer(Activity activity) {
        // On a cache hit the view is updated right away and no request is made.
        if(activityTracking != null && activityTracking.getCategories() != null) {
            onSuccessResponse(activityTracking);
            return;
        }
        // The timestamp is sent in whole seconds as text; for example, 1700000000123 ms becomes
        // "1700000000".
        Long time = System.currentTimeMillis() / 1000;
        String timeStr = time + "";
        Call<ActivityTracking> activityTrackingCall = ApiServiceGenerator.getInstance ()
                .activityTrackingMainScreenRequest(timeStr);
        Callback<ActivityTracking> callback = new Callback<ActivityTracking>() {
            @Override
            public void onResponse(Call<ActivityTracking> call, Response<ActivityTracking> response) {
                handleResults(response.body());
            }

            @Override
            public void onFailure(Call<ActivityTracking> call, Throwable t) {
                handleError(t);
            }
        };

        activityTrackingCall.enqueue(new ApiCallback<>(callback, activity, true));
    }

    /**
     * The view is not told about the failure, so its loading state and list stay as they were.
     */
    private void handleError(Throwable t) {
        Log.d("okhttp", "handleError: ");
    }

    private void handleResults(ActivityTracking activityTracking) {
        view.hideLoading();
        // A null body, or a body without categories, is neither shown nor cached.
        if(activityTracking != null && activityTracking.getCategories() != null) {
            onSuccessResponse(activityTracking);
            this.activityTracking= activityTracking;
        }
    }

    @Override
    public void onSuccessResponse(ActivityTracking activityTracking) {
        // hideLoading is called before the list is updated, whether the data came from the cache
        // or the network.
        view.hideLoading();
        view.onUpdateRecyclerView(activityTracking);
    }
}
