package com.dalvenor.dalvenor.app.home.activitytracking.trackingdetails;

import android.app.Activity;

import com.dalvenor.dalvenor.services.model.ActivityTracking;
import com.dalvenor.dalvenor.services.model.AhActivity;
import com.dalvenor.dalvenor.services.model.Category;
import com.dalvenor.dalvenor.services.model.GoalFavoriteResponseBody;

/**
 * Contract between the tracking detail screen and its presenter.
 */
public interface TrackingDetailContract {
    /**
     * On a response the presenter calls hideLoading just before the matching result method. On a
     * failure neither is called.
     */
    interface View {
        void showLoading();

        void hideLoading();

        /**
         * Receives the tracking data of the week around the requested day.
         */
        void onUpdatePreviousWeekData(ActivityTracking activityTracking);

        /**
         * Receives the activity with the value just saved.
         */
        void onPostData(AhActivity ahActivity);

        void onDeleteSuccessResponse();

        void onGoalFavoriteSuccessResponse(GoalFavoriteResponseBody responseBody);
    }

    interface Presenter {
        /**
         * The timestamp is a day in whole seconds, as text.
         */
        void getDataFromServer(String timestamp, Activity activity);

        /**
         * The timestamp identifies the day. A saved entry with the same timestamp is replaced, not
         * added beside.
         */
        void postSaveActivityTracking(Category category, AhActivity ahActivity, String value, long timestamp, Activity activity);

        void deleteGoalList(Activity activity, String eeGoalNo);

        void postGoalFavorite(Activity activity, String eeGoalNo);
    }
}
