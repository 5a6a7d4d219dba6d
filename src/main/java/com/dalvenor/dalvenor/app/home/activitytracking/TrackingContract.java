/*
 * Defines the two sides of the activity-tracking screen: the view shows loading and results, and
 * the presenter fetches data and delivers it.
 */
package com.dalvenor.dalvenor.app.home.activitytracking;

import android.app.Activity;

import com.dalvenor.dalvenor.services.model.ActivityTracking;

public interface TrackingContract {
    interface View {
        void showLoading();

        void hideLoading();

        void showErrorMessage();

        void onUpdateRecyclerView(ActivityTracking activityTracking);
    }

    /**
     * getDataFromServer starts the work, and results come back to the view through
     * onSuccessResponse.
     */
    interface Presenter {
        void onCreate();

        void onSuccessResponse(ActivityTracking activityTracking);

        void getDataFromServer(Activity activity);
    }
}
