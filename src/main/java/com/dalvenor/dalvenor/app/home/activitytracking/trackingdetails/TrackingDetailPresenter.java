/*
 * Runs the tracking detail screen's four server requests and hands each successful result to the
 * view given at construction. Every request comes from ApiServiceGenerator's shared instance and
 * is enqueued wrapped in ApiCallback together with the calling Activity. On response, each handler
 * first hides loading and then calls the matching view method. Saving a value also updates the
 * passed activity in place, using the save response, before it is handed back. Failures go to a
 * single logging method.
 */
package com.dalvenor.dalvenor.app.home.activitytracking.trackingdetails;

import android.app.Activity;
import android.util.Log;

import com.dalvenor.dalvenor.services.ApiCallback;
import com.dalvenor.dalvenor.services.ApiServiceGenerator;
import com.dalvenor.dalvenor.services.model.ActivityTracking;
import com.dalvenor.dalvenor.services.model.AhActivity;
import com.dalvenor.dalvenor.services.model.Category;
import com.dalvenor.dalvenor.services.model.GoalFavoriteResponseBody;
import com.dalvenor.dalvenor.services.model.GoalProgress;
import com.dalvenor.dalvenor.services.model.GoalProgressResponse;
import com.dalvenor.dalvenor.services.model.PostGoalSummaryResponseBody;
import com.dalvenor.dalvenor.services.model.SaveActivityResponse;
import com.dalvenor.dalvenor.services.model.SavedActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads a week of tracking data, saves a day's value, and deletes or favourites a goal.
 */
public class TrackingDetailPresenter implements TrackingDetailContract.Presenter {
    /**
     * Set once in the constructor and used by every callback below.
     */
    private TrackingDetailContract.View view;

    public TrackingDetailPresenter(TrackingDetailContract.View view) {
        this.view = view;
    }

    @Override
    public void getDataFromServer(String timestamp, Activity activity) {
        Call<ActivityTracking> activityTrackingCall = ApiServiceGenerator.getInstance()
                .activityTrackingMainScreenRequest(timestamp);
        Callback<ActivityTracking> callback = new Callback<ActivityTracking>() {
            @Override
            public void onResponse(Call<ActivityTracking> call, Response<ActivityTracking> response) {
                // hideLoading always runs before the data call; body() is handed on as is, and
                // Retrofit leaves it null for an unsuccessful response.
                view.hideLoading();
                view.onUpdatePreviousWeekData(response.body());
            }

            @Override
            public void onFailure(Call<ActivityTracking> call, Throwable t) {
                handleError(t);
            }
        };
        activityTrackingCall.enqueue(new ApiCallback<>(callback, activity, true));
    }

    /**
     * The item id sent is the JSON "item_id", which AhActivity holds under getEnabled.
     */
    @Override
    public void postSaveActivityTracking(Category category, final AhActivity ahActivity, final String value, final long timestamp, Activity activity) {
        // The timestamp goes out as decimal text; ahActivity, value and timestamp are final so the
        // callback below can use them.
        Call<SaveActivityResponse> saveCall = ApiServiceGenerator.getInstance().savedActivityPostRequest(
                category.getId(), ahActivity.getId(), String.valueOf(timestamp), value, ahActivity.getItemId());
        Callback<SaveActivityResponse> callback = new Callback<SaveActivityResponse>() {
            @Override
            public void onResponse(Call<SaveActivityResponse> call, Response<SaveActivityResponse> response) {
                view.hideLoading();
                // The view gets the same AhActivity instance that was passed in, changed by
                // applySavedValue; a null body only skips the goal update.
                view.onPostData(applySavedValue(ahActivity, value, timestamp, response.body()));
            }

            @Override
            public void onFailure(Call<SaveActivityResponse> call, Throwable t) {
                handleError(t);
            }
        };
        saveCall.enqueue(new ApiCallback<>(callback, activity, true));
    }

    /**
     * The response carries no activity, so the saved value is put first in the activity's saved
     * list (replacing one of the same day) and the returned progress goes into its current goal.
     */
    private AhActivity applySavedValue(AhActivity ahActivity, String value, long timestamp, SaveActivityResponse body) {
        // Works on a copy, so the old list object is left unchanged, and a null list starts empty.
        List<SavedActivity> savedActivities = ahActivity.getSavedActivities() == null
                ? new ArrayList<SavedActivity>() : new ArrayList<>(ahActivity.getSavedActivities());
        // Walking backwards lets remove(i) run without skipping the entry that shifts into its
        // place. Example: for timestamps [100, 200, 100] and a timestamp of 100, i=2 and i=0 are
        // removed and [200] is left; the new entry then goes in front, giving [100, 200].
        for (int i = savedActivities.size() - 1; i >= 0; i--) {
            // The null check keeps unboxing from throwing for entries with no timestamp; the
            // stored value widens to long for the comparison. Every match is removed, not just
            // one.
            if (savedActivities.get(i).getTimestamp() != null && savedActivities.get(i).getTimestamp() == timestamp) {
                savedActivities.remove(i);
            }
        }
        SavedActivity savedActivity = new SavedActivity();
        savedActivity.setActivityId(ahActivity.getId());
        // SavedActivity holds an int timestamp, so the long is narrowed here.
        savedActivity.setTimestamp((int) timestamp);
        savedActivity.setValue(value);
        // Index 0 puts the newest value first.
        savedActivities.add(0, savedActivity);
        ahActivity.setSavedActivities(savedActivities);

        // With no body, no progress, no goals or no current goals, only the saved list changes.
        GoalProgressResponse progress = body == null ? null : body.goalProgressResponse;
        if (progress != null && ahActivity.getGoals() != null && ahActivity.getGoals().getCurrent() != null) {
            for (GoalProgress goal : ahActivity.getGoals().getCurrent()) {
                // Every current goal whose number matches gets the new progress, not just the
                // first; goals with a null number are skipped.
                if (goal.getEeGoalNo() != null && goal.getEeGoalNo().equals(progress.getEeGoalNo())) {
                    goal.setProgress(progress.getProgress());
                    goal.setTodayProgress(progress.getTodayProgress());
                    goal.setDailyProgress(progress.getDailyProgress());
                }
            }
        }
        return ahActivity;
    }

    @Override
    public void deleteGoalList(Activity activity, String eeGoalNo) {
        Callback<PostGoalSummaryResponseBody> callback = new Callback<PostGoalSummaryResponseBody>() {
            @Override
            public void onResponse(Call<PostGoalSummaryResponseBody> call, Response<PostGoalSummaryResponseBody> response) {
                view.hideLoading();
                view.onDeleteSuccessResponse();
            }

            @Override
            public void onFailure(Call<PostGoalSummaryResponseBody> call, Throwable t) {
                handleError(t);
            }
        };
        // Only success is reported to the view; the response body is not read.
        ApiServiceGenerator.getInstance().deleteGoalRequest(eeGoalNo).enqueue(new ApiCallback<>(callback, activity, true));
    }

    @Override
    public void postGoalFavorite(Activity activity, String eeGoalNo) {
        Callback<GoalFavoriteResponseBody> callback = new Callback<GoalFavoriteResponseBody>() {
            @Override
            public void onResponse(Call<GoalFavoriteResponseBody> call, Response<GoalFavoriteResponseBody> response) {
                view.hideLoading();
                view.onGoalFavoriteSuccessResponse(response.body());
            }

            @Override
            public void onFailure(Call<GoalFavoriteResponseBody> call, Throwable t) {
                handleError(t);
            }
        };
        ApiServiceGenerator.getInstance().goalFavoriteRequest(eeGoalNo).enqueue(new ApiCallback<>(callback, activity, true));
    }

    private void handleError(Throwable t) {
        // Failures of all four requests end here and are only written to the debug log under the
        // okhttp tag.
        Log.d("okhttp", "handleError: " + t);
    }
}
