/*
 * Declares the server's REST endpoints as a Retrofit interface: ApiServiceGenerator passes it to
 * Retrofit.create, and each method then returns a Call that sends one HTTP request once it is
 * executed or enqueued, for example with an ApiCallback. Each path string is resolved against
 * ApiConstants.BASE_URL. The verb annotation picks the HTTP method, @Path fills the matching
 * braces, @Query and @QueryMap add URL parameters, @Field builds a form body, and @Body is written
 * as JSON by the Gson converter. Several constants share one path, so the verb and the parameters,
 * not the string, tell those requests apart.
 */
package com.dalvenor.dalvenor.services;

import com.dalvenor.dalvenor.services.model.ActivityTracking;
import com.dalvenor.dalvenor.services.model.Client;
import com.dalvenor.dalvenor.services.model.ComposeMessagePost;
import com.dalvenor.dalvenor.services.model.ComposeResponseBody;
import com.dalvenor.dalvenor.services.model.CustomGoal;
import com.dalvenor.dalvenor.services.model.CustomGoalItemDescription;
import com.dalvenor.dalvenor.services.model.DeleteResponse;
import com.dalvenor.dalvenor.services.model.Dependency;
import com.dalvenor.dalvenor.services.model.DisplayMessageTypes;
import com.dalvenor.dalvenor.services.model.EmailActivation;
import com.dalvenor.dalvenor.services.model.EmailValidationResponse;
import com.dalvenor.dalvenor.services.model.GoalFavoriteResponseBody;
import com.dalvenor.dalvenor.services.model.GoalFields;
import com.dalvenor.dalvenor.services.model.GoalSelection;
import com.dalvenor.dalvenor.services.model.HealthAssessment;
import com.dalvenor.dalvenor.services.model.HealthAssessmentPost;
import com.dalvenor.dalvenor.services.model.HealthAssessmentResponse;
import com.dalvenor.dalvenor.services.model.MessageCenter;
import com.dalvenor.dalvenor.services.model.NotificationResponse;
import com.dalvenor.dalvenor.services.model.PostGoalSummaryResponseBody;
import com.dalvenor.dalvenor.services.model.SamsungHealthRequestBody;
import com.dalvenor.dalvenor.services.model.SamsungUserDetails;
import com.dalvenor.dalvenor.services.model.SaveActivityResponse;
import com.dalvenor.dalvenor.services.model.SuccessResponse;
import com.dalvenor.dalvenor.services.model.ValidatePin;
import com.dalvenor.dalvenor.services.model.Wizard;
import com.dalvenor.dalvenor.services.model.WizardResponseBody;
import com.dalvenor.dalvenor.services.model.hameasuresmodel.HealthMeasureModel;
import com.dalvenor.dalvenor.services.model.hameasuresmodel.YoYMeasure;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiCalls {

    /**
     * The four pin constants and the push token constant share one path and are all POSTs;
     * the fields sent are what set each request apart.
     */
    public static final String VALIDATE_PIN                                         = "api/v1/pin";
    /**
     * FORGOT_PIN and SET_PIN send the same two fields, pin and token, so forgotPinRequest and
     * setPinRequest produce identical requests.
     */
    public static final String FORGOT_PIN                                           = "api/v1/pin";
    public static final String CHANGE_PIN                                           = "api/v1/pin";
    public static final String SET_PIN                                              = "api/v1/pin";

    /**
     * This goes to the pin endpoint as a form POST, with the pin, token and device details in the
     * body.
     */
    public static final String POST_FCM_PUSH_NOTIFICATION_TOKEN_API                 = "api/v1/pin";
    /**
     * The values for this path travel as query parameters in the URL, not in a form body.
     */
    public static final String POST_FCM_PUSH_NOTIFICATION_DETAILS_API               = "api/v1/notifications";
    /**
     * All three braces are filled from the arguments, e.g. ("a", "7", "t") gives
     * api/v2/features/activity/a/7/t. Retrofit encodes each value, so a "/" inside a value becomes
     * %2F rather than a new path segment.
     */
    public static final String SAVED_ACTIVITY_POST_API                              = "api/v2/features/activity/{category}/{activityId}/{timestamp}";
    /**
     * GET_CUSTOM_GOALS_API has the same path, so getSelectedGoals and getCustomGoalRequest send
     * identical requests and differ only in the type the JSON list is parsed into.
     */
    public static final String GET_SELECTED_GOALS_API                               = "api/v1/goals/{categoryId}/{activityId}/{type}";
    /**
     * POST_GOALS_API has the same path; GET reads the goals and POST sends them.
     */
    public static final String GET_MAIN_GOALS_API                                   = "api/v1/goals/{templateNo}";
    public static final String DEPENDENCY_LIST_API                                  = "api/v1/wizards";
    public static final String GET_CUSTOM_GOALS_API                                 = "api/v1/goals/{categoryId}/{activityId}/{type}";
    public static final String PUT_CUSTOM_GOALS_DESCRIPTION_API                     = "api/v1/goals/new";
    public static final String POST_GOALS_API                                       = "api/v1/goals/{templateNo}";
    public static final String GOAL_FAVORITE_API                                    = "api/v1/goals/favorite/{ee_goal_no}";
    public static final String DELETE_GOAL_API                                      = "api/v1/goals/{eeGoalNo}";
    /**
     * Both Samsung Health constants share this path; samsungHealthPostRequest uses POST and
     * deleteSamsungData uses DELETE.
     */
    public static final String SAMSUNG_HEALTH_READ_POST_API                         = "api/v1/devices/samsunghealth";
    public static final String SAMSUNG_HEALTH_DELETE_POST_API                       = "api/v1/devices/samsunghealth";
    public static final String ACTIVITY_TRACKING_MAIN_SCREEN_API                    = "api/v2/features/activity/{timestamp}";
    public static final String GET_CLIENT_API                                       = "api/v2/clients";
    /**
     * postAffidavitRequest also uses this path, with POST.
     */
    public static final String GET_WIZARD_SCREEN_API                                = "api/v1/wizards/{wizardId}/{version}/{subPeriodNo}";
    public static final String GET_DEMOGRAPHICS_API                                 = "api/v1/wizards/{wizardId}";
    public static final String SUBMIT_BIOMEASUREMENTS_API                           = "api/v1/features/ha/physform";
    public static final String COMPOSE_MESSAGE_MAIN_SCREEN_API                      = "api/v1/messages/sendMessage";

    /**
     * This is the same path as GET_DEMOGRAPHICS_API, used with POST.
     */
    public static final String POST_DEMOGRAPHICS_API                                = "api/v1/wizards/{wizardId}";

    public static final String GET_INBOX_MESSAGE_DETAILS_API = "api/v1/messages/inbox";
    public static final String GET_INBOX_MESSAGE_DETAILS_BY_NOTE_NO_API  = "api/v1/messages/{er_note_no}";

    public static final String GET_ARCHIVED_MESSAGE_DETAILS_API = "api/v1/messages/archived";
    public static final String GET_SENT_MESSAGE_DETAILS_API = "api/v1/messages/sent";
    /**
     * Both this path and the restore path are requested with GET; see deleteInboxMessagesRequest
     * and restoreMessagesRequest.
     */
    public static final String DELETE_INBOX_MESSAGES_API = "api/v1/messages/delete/{er_note_no}";
    public static final String RESTORE_INBOX_MESSAGES_API = "api/v1/messages/restore/{er_note_no}";
    public static final String HA_POST_API = "api/v1/features/ha";
    public static final String HA_GET_API = "api/v1/features/ha";
    /**
     * The leading "/" makes Retrofit resolve this path from the host root. If BASE_URL held a path
     * segment, this request would skip it while the other requests keep it.
     */
    public static final String HA_VALIDATE_EMAIL_ADDRESS_API = "/api/v1/authorize/token";
    public static final String HA_MAIN_GET_API = "api/v1/features/ha/current";
    public static final String HA_MEASURE_GET_API = "api/v1/features/ha/yoyMeasures";
    /**
     * The key placeholder is filled from an Integer, which Retrofit turns into its decimal string.
     */
    public static final String POST_MINI_CHALLENGE_COMPLETED_API = "api/v1/features/mini_challenges/{category}/{key}";

    /**
     * The pin travels in the form body, so it stays out of the request URL.
     */
    @FormUrlEncoded
    @POST(VALIDATE_PIN)
    Call<ValidatePin> validatePinRequest(@Field("pin") String pinNo);

    @FormUrlEncoded
    @POST(FORGOT_PIN)
    Call<EmailActivation> forgotPinRequest(@Field("pin") String pinNo, @Field("token") String token);

    @FormUrlEncoded
    @POST(CHANGE_PIN)
    Call<EmailActivation> changePinRequest(@Field("existingPin") String existingpin, @Field("pin") String newpin);

    @FormUrlEncoded
    @POST(SET_PIN)
    Call<EmailActivation> setPinRequest(@Field("pin") String pinNo, @Field("token") String token);

    /**
     * A form POST, as the name says; the pin and the details all go in the body.
     */
    @FormUrlEncoded
    @POST(POST_FCM_PUSH_NOTIFICATION_TOKEN_API)
    Call<ValidatePin> postFcmRequestToServer(
            @Field("pin") String pinNo,
            @Field("fcmToken") String fcmToken,
            @Field("manufacturer") String manufacturer,
            @Field("model") String model,
            @Field("softwareVersion") String softwareVersion,
            @Field("appVersion") String appVersion,
            @Field("notificationsEnabled") boolean notificationsEnabled
    );

    /**
     * The POST carries no body of its own; all six values are added to the URL. The boolean is
     * sent as "true" or "false".
     */
    @POST(POST_FCM_PUSH_NOTIFICATION_DETAILS_API)
    Call<NotificationResponse> postNotificationDetailsRequest(
            @Query("fcmToken") String fcmToken,
            @Query("manufacturer") String manufacturer,
            @Query("model") String model,
            @Query("softwareVersion") String softwareVersion,
            @Query("appVersion") String appVersion,
            @Query("notificationsEnabled") boolean notificationsEnabled
    );

    /**
     * This combines both kinds of parameter: three values fill the path, and value and item_id go
     * in a form body.
     */
    @FormUrlEncoded
    @POST(SAVED_ACTIVITY_POST_API)
    Call<SaveActivityResponse> savedActivityPostRequest(
            @Path("category") String categoryId,
            @Path("activityId") String activityId,
            @Path("timestamp") String timestamp,
            @Field("value") String value,
            @Field("item_id") String item_id
    );

    @GET(GET_SELECTED_GOALS_API)
    Call<List<GoalSelection>> getSelectedGoals(
            @Path("categoryId") String categoryId,
            @Path("activityId") String activityId,
            @Path("type") String type
    );

    /**
     * The template number is the only path value; the same path with POST is postGoalsRequest.
     */
    @GET(GET_MAIN_GOALS_API)
    Call<GoalFields> getMainGoalsRequest(
            @Path("templateNo") String templateNo
            );

    /**
     * No parameters are sent; the JSON array in the response is parsed into a list of Dependency.
     */
    @GET(DEPENDENCY_LIST_API)
    Call<List<Dependency>> getDependencyListFromServerRequest();

    @GET(GET_CUSTOM_GOALS_API)
    Call<List<CustomGoal>> getCustomGoalRequest(
            @Path("categoryId") String categoryId,
            @Path("activityId") String activityId,
            @Path("type") String type
    );

    /**
     * With PUT, every map entry becomes a query parameter, not body content. A null key or value
     * in the map makes Retrofit throw when it builds the request.
     */
    @PUT(PUT_CUSTOM_GOALS_DESCRIPTION_API)
    Call<CustomGoalItemDescription> putCustomGoalDescriptionRequest(
            @QueryMap Map<String, String> options
    );

    /**
     * The map entries become query parameters after the filled path, e.g. {"a":"1"} gives
     * api/v1/goals/{templateNo}?a=1.
     */
    @POST(POST_GOALS_API)
    Call<PostGoalSummaryResponseBody> postGoalsRequest(
            @Path("templateNo") String templateNo,
            @QueryMap Map<String, String> options
    );

    /**
     * The POST has no body; the goal number in the path is all that is sent.
     */
    @POST(GOAL_FAVORITE_API)
    Call<GoalFavoriteResponseBody> goalFavoriteRequest(
            @Path("ee_goal_no") String eeGoalNo
    );


    @DELETE(DELETE_GOAL_API)
    Call<PostGoalSummaryResponseBody> deleteGoalRequest(
            @Path("eeGoalNo") String eeGoalNo
    );

    @POST(SAMSUNG_HEALTH_READ_POST_API)
    Call<SamsungUserDetails> samsungHealthPostRequest(
            @Body SamsungHealthRequestBody samsungHealthRequestBody
    );

    /**
     * The DELETE sends no parameters, and its response is parsed as ComposeResponseBody.
     */
    @DELETE(SAMSUNG_HEALTH_DELETE_POST_API)
    Call<ComposeResponseBody> deleteSamsungData();

    @GET(ACTIVITY_TRACKING_MAIN_SCREEN_API)
    Call<ActivityTracking> activityTrackingMainScreenRequest(
            @Path("timestamp") String timestamp
    );

    @GET(GET_CLIENT_API)
    Call<Client> getClientRequest();

    @GET(GET_WIZARD_SCREEN_API)
    Call<Wizard> getWizardRequest(
            @Path("wizardId") String wizardId,
            @Path("version") String version,
            @Path("subPeriodNo") String subPeriodNo
    );

    @GET(GET_DEMOGRAPHICS_API)
    Call<Wizard> getDemographics(
            @Path("wizardId") String wizardId
    );

    @POST(POST_DEMOGRAPHICS_API)
    Call<WizardResponseBody> postDemographics(
            @Path("wizardId") String wizardId,
            @QueryMap Map<String, String> options
    );

    /**
     * This POSTs to the same path that getWizardRequest reads, adding the map entries as query
     * parameters.
     */
    @POST(GET_WIZARD_SCREEN_API)
    Call<WizardResponseBody> postAffidavitRequest(
            @Path("wizardId") String wizardId,
            @Path("version") String version,
            @Path("subPeriodNo") String subPeriodNo,
            @QueryMap Map<String, String> options
    );

    /**
     * The Gson converter writes ComposeMessagePost to a JSON body.
     */
    @POST(COMPOSE_MESSAGE_MAIN_SCREEN_API)
    Call<ComposeResponseBody> composeMessageRequest(
            @Body ComposeMessagePost composeMessagePost
    );

    /**
     * The inbox, archived and sent lists all parse into the same MessageCenter type.
     */
    @GET(GET_INBOX_MESSAGE_DETAILS_API)
    Call<MessageCenter> getInboxMessageDetailsRequest();

    @GET(GET_ARCHIVED_MESSAGE_DETAILS_API)
    Call<MessageCenter> getArchivedMessageRequest();

    @GET(GET_SENT_MESSAGE_DETAILS_API)
    Call<MessageCenter> getSentMessageDetailsRequest();

    /**
     * The note number fills the path and inboxType is appended as ?inboxType=..., e.g. ("5", "x")
     * gives api/v1/messages/5?inboxType=x.
     */
    @GET(GET_INBOX_MESSAGE_DETAILS_BY_NOTE_NO_API)
    Call<List<DisplayMessageTypes>> getMessageDisplayTypes(
            @Path("er_note_no") String er_note_no,
            @Query("inboxType") String inboxType
    );

    /**
     * The map is written as a flat JSON object, e.g. {"a":"1"}.
     */
    @POST(SUBMIT_BIOMEASUREMENTS_API)
    Call<ComposeResponseBody> submitBioMeasuresData(
            @Body HashMap<String, String> bioMeasuresBodyData
    );

    @GET(DELETE_INBOX_MESSAGES_API)
    Call<DeleteResponse> deleteInboxMessagesRequest(
            @Path("er_note_no") String er_note_no
    );

    @GET(RESTORE_INBOX_MESSAGES_API)
    Call<DeleteResponse> restoreMessagesRequest(
            @Path("er_note_no") String er_note_no
    );

    @POST(HA_POST_API)
    Call<HealthAssessmentResponse> setHA(
            @Body HealthAssessmentPost healthAssessmentPost
    );

    /**
     * The GET sends the options as query parameters; setHA POSTs to the same path with a JSON
     * body.
     */
    @GET(HA_GET_API)
    Call<HealthAssessment> getHA(
            @QueryMap Map<String, String> options
    );

    /**
     * Unlike the pin requests, the email and token go in the query string and so are part of the
     * URL.
     */
    @GET(HA_VALIDATE_EMAIL_ADDRESS_API)
    Call<EmailValidationResponse> validateEmailAddress(
            @Query("email") String email,
            @Query("token") String token
    );

    @GET(HA_MAIN_GET_API)
    Call<HealthMeasureModel> getHealthMeasureResponse();

    /**
     * The response must be a JSON object; each of its field names becomes a map key with a
     * YoYMeasure value.
     */
    @GET(HA_MEASURE_GET_API)
    Call<HashMap<String, YoYMeasure>> getHealthMeasureYOYResponse();

    /**
     * A null key makes Retrofit throw, because path values must not be null.
     */
    @POST(POST_MINI_CHALLENGE_COMPLETED_API)
    Call<SuccessResponse> setMiniChallengeCompleted(
            @Path("category") String category,
            @Path("key") Integer key
    );



}
