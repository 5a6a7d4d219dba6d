package com.dalvenor.dalvenor.app.goalcreation.goalcreation;

import android.app.Activity;

import com.dalvenor.dalvenor.services.model.CustomGoal;
import com.dalvenor.dalvenor.services.model.CustomGoalItemDescription;
import com.dalvenor.dalvenor.services.model.GoalFields;
import com.dalvenor.dalvenor.services.model.GoalSelection;
import com.dalvenor.dalvenor.services.model.PostGoalSummaryResponseBody;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This contract class consists of two interfaces, View and Presenter.
 * View receives the results obtained by the Presenter.
 * <p>
 * Presenter requests the goal data.
 */

public class GoalCreationTemplateContract {

    /**
     * Callbacks for the results of the goal creation requests.
     */
    interface View {
        /**
         * showLoading and hideLoading are expected to bracket each request the presenter makes.
         */
        void showLoading();

        void hideLoading();

        /**
         * Result of getGoalSelectionTemplate.
         */
        void onSuccessGoalResponse(List<GoalSelection> goalSelectionList);

        /**
         * Called on a failed template request; it carries no error detail.
         */
        void onFailureGoalResponse();

        /**
         * Result of getSelectedGoalList.
         */
        void onSuccessMainGoalResponse(GoalFields goalFields);

        /**
         * Result of putCustomGoalsRequestToServer.
         */
        void onSuccessPutCustomGoalResponse(CustomGoalItemDescription customGoalItemDescription);

        /**
         * Result of getCustomGoalData.
         */
        void onSuccessCustomGoalResponse(List<CustomGoal> customGoals);

        /**
         * Result of postMainGoal.
         */
        void onSuccessGoalPostResponse(PostGoalSummaryResponseBody response);
    }


    /**
     * Requests made on behalf of the View.
     */
    interface Presenter {

        /**
         * Called once when the screen is created, before any request is made.
         */
        void onCreate();

        /**
         * Handler of Success Response of Template request
         */
        void onSuccessResponse(List<GoalSelection> goalSelectionList);

        /**
         * Handler of Failure Response of Template request
         */
        void onFailureResponse();

        /**
         * Requests the goal selection template.
         *
         * @param activity  Context passed as parameter
         * @param categoryId Category of the activity
         * @param activityId Activity the goal is for
         * @param type Goal type code
         */
        void getGoalSelectionTemplate(Activity activity, String categoryId, String activityId, String type);

        /**
         * Requests the custom goal data.
         */
        void getCustomGoalData(Activity activity, String categoryId, String activityId, String type);

        /**
         * Requests the list of selected goals.
         */
        void getSelectedGoalList(Activity activity, String templateNo);

        /**
         * Sends the custom goal values.
         */
        void putCustomGoalsRequestToServer(Activity activity, HashMap<String, String> map);


        /**
         * Posts the main goal.
         *
         * @param activity Calling activity
         * @param templateNo Goal template number
         * @param map       Body parameters
         */
        void postMainGoal(Activity activity, String templateNo, Map map);

    }

}
