/*
 * Runs the goal template screen's server requests and reports their outcome to the view passed to
 * the constructor. Each request method first asks the view to show loading, builds a Retrofit
 * callback, and enqueues the matching request from the ApiServiceGenerator singleton, wrapped in
 * an ApiCallback with the calling activity and a true flag. When a callback runs it hides loading
 * and passes the response body to one view method per request. Failures go through
 * onFailureResponse, except for the custom goal put, whose failure only hides loading. The view
 * field is the only state, and onCreate has an empty body.
 */
package com.dalvenor.dalvenor.app.goalcreation.goalcreation;

import android.app.Activity;

import com.dalvenor.dalvenor.services.ApiCallback;
import com.dalvenor.dalvenor.services.ApiServiceGenerator;
import com.dalvenor.dalvenor.services.model.CustomGoal;
import com.dalvenor.dalvenor.services.model.CustomGoalItemDescription;
import com.dalvenor.dalvenor.services.model.GoalFields;
import com.dalvenor.dalvenor.services.model.GoalSelection;
import com.dalvenor.dalvenor.services.model.PostGoalSummaryResponseBody;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GoalCreationTemplatePresenter implements GoalCreationTemplateContract.Presenter {

    /**
     * Set once in the constructor and never replaced, so every callback created later reports to
     * this same view.
     */
    private GoalCreationTemplateContract.View view;

    public GoalCreationTemplatePresenter(GoalCreationTemplateContract.View view) {
        this.view = view;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void getSelectedGoalList(Activity context, String templateNo) {
        // enqueue returns before the request completes, so the indicator shown here is hidden only
        // when one of the two callbacks below runs.
        view.showLoading();

        Callback<GoalFields> mainGoalsCallback = new Callback<GoalFields>() {
            @Override
            public void onFailure(Call<GoalFields> call, Throwable t) {
              view.hideLoading();
              onFailureResponse();
            }

            @Override
            public void onResponse(Call<GoalFields> call, Response<GoalFields> response) {
              view.hideLoading();
              view.onSuccessMainGoalResponse(response.body());
            }
        };
        // templateNo is the only request parameter; the activity and the true flag go to
        // ApiCallback together with the callback.
        ApiServiceGenerator.getInstance().getMainGoalsRequest(templateNo).enqueue(new ApiCallback(mainGoalsCallback, context, true));
    }

    @Override
    public void postMainGoal(Activity context, String templateNo, Map goalData) {
        // goalData is sent as a raw Map for the given template, and the server's summary reply
        // reaches the view through onSuccessGoalPostResponse.
        view.showLoading();

        Callback<PostGoalSummaryResponseBody> postGoalCallback = new Callback<PostGoalSummaryResponseBody>() {
            @Override
            public void onFailure(Call<PostGoalSummaryResponseBody> call, Throwable t) {
                view.hideLoading();
                onFailureResponse();
            }

            @Override
            public void onResponse(Call<PostGoalSummaryResponseBody> call, Response<PostGoalSummaryResponseBody> response) {
                view.hideLoading();
                view.onSuccessGoalPostResponse(response.body());
            }
        };
        ApiServiceGenerator.getInstance().postGoalsRequest(templateNo, goalData).enqueue(new ApiCallback(postGoalCallback, context, true));
    }

    @Override
    public void getCustomGoalData(Activity context, String categoryId, String activityId, String type) {
        // The three strings go straight into the request; the returned list of custom goals is
        // passed to the view as it arrives.
        view.showLoading();

        Callback<List<CustomGoal>> customGoalCallback = new Callback<List<CustomGoal>>() {
            @Override
            public void onFailure(Call<List<CustomGoal>> call, Throwable t) {
               view.hideLoading();
               onFailureResponse();
            }

            @Override
            public void onResponse(Call<List<CustomGoal>> call, Response<List<CustomGoal>> response) {
               view.hideLoading();
               view.onSuccessCustomGoalResponse(response.body());
            }
        };
        ApiServiceGenerator.getInstance().getCustomGoalRequest(categoryId, activityId, type).enqueue(new ApiCallback(customGoalCallback, context, true));
    }

    @Override
    public void putCustomGoalsRequestToServer(Activity context, HashMap<String, String> goalData) {
        view.showLoading();

        // Unlike the other requests, a failure here only hides loading and never calls
        // onFailureResponse, so the view's onFailureGoalResponse is not reached from this request.
        Callback<CustomGoalItemDescription> customGoalItemDescriptionCallback = new Callback<CustomGoalItemDescription>() {
            @Override
            public void onFailure(Call<CustomGoalItemDescription> call, Throwable t) {
               view.hideLoading();
            }

            @Override
            public void onResponse(Call<CustomGoalItemDescription> call, Response<CustomGoalItemDescription> response) {
               view.hideLoading();
               view.onSuccessPutCustomGoalResponse(response.body());
            }
        };
        ApiServiceGenerator.getInstance().putCustomGoalDescriptionRequest(goalData).enqueue(new ApiCallback(customGoalItemDescriptionCallback, context, true));
    }

    @Override
    public void getGoalSelectionTemplate(Activity context, String categoryId, String activityId, String type) {
        // Takes the same three keys as getCustomGoalData but sends a different request, and its
        // success goes through onSuccessResponse rather than straight to the view.
        view.showLoading();

        Callback<List<GoalSelection>> goalSelectionCallback = new Callback<List<GoalSelection>>() {
            @Override
            public void onFailure(Call<List<GoalSelection>> call, Throwable t) {
                view.hideLoading();
                onFailureResponse();
            }

            @Override
            public void onResponse(Call<List<GoalSelection>> call, Response<List<GoalSelection>> response) {
                view.hideLoading();
                // onSuccessResponse calls hideLoading again before passing the list on, so
                // hideLoading runs twice on this path.
                onSuccessResponse(response.body());
            }
        };
        ApiServiceGenerator.getInstance().getSelectedGoals(categoryId, activityId, type).enqueue(new ApiCallback(goalSelectionCallback, context, true));
    }

    @Override
    public void onSuccessResponse(List<GoalSelection> response) {
        view.hideLoading();
        view.onSuccessGoalResponse(response);
    }

    @Override
    public void onFailureResponse() {
        view.hideLoading();
        view.onFailureGoalResponse();
    }
}
