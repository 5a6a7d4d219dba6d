/*
 * Fetches the user's health measure model when the view is created, stores it on the hosting
 * HomeActivity and, once it arrives, fills the assessment, overall score, personal learning and
 * biometric sections from the first entry of its data list. The biometric measures go into a
 * two-column grid; tapping one fetches year-over-year values and opens a graph dialog for that
 * measure. The shared fields healthMeasureModel, features and biometricDataAdapter are set in that
 * order of events: the model in the response callback, the adapter by the grid setup. The graph
 * path reads the adapter, so it works only after the page has loaded. The fragment also starts the
 * OCR screen and handles the camera permission result.
 */
package com.dalvenor.dalvenor.app.healthmeasures;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dalvenor.dalvenor.app.component.CustomDialog;
import com.dalvenor.dalvenor.app.healthmeasures.adapter.BiometricDataAdapter;
import com.dalvenor.dalvenor.app.healthmeasures.listener.graphItemListener;
import com.dalvenor.dalvenor.app.home.HomeActivity;
import com.dalvenor.dalvenor.app.home.listeners.CustomDialogListener;
import com.dalvenor.dalvenor.app.ocr.OcrActivity;
import com.dalvenor.dalvenor.services.ApiCallback;
import com.dalvenor.dalvenor.services.ApiServiceGenerator;
import com.dalvenor.dalvenor.services.model.Client;
import com.dalvenor.dalvenor.services.model.hameasuresmodel.HealthMeasureModel;
import com.dalvenor.dalvenor.services.model.hameasuresmodel.SubCategory;
import com.dalvenor.dalvenor.services.model.hameasuresmodel.YoYMeasure;
import com.dalvenor.assethealthmobile.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the grid's item listener, so a tap on a measure reaches onItemClick, and as the dialog
 * listener passed to CustomDialog, whose two button callbacks do nothing here.
 */
public class HealthMeasureScrollingFragment extends Fragment implements graphItemListener, CustomDialogListener {

    /**
     * All view fields are bound by ButterKnife.bind in onCreateView and are unset before that
     * call.
     */
    @BindView(R.id.biometric_date_tv)
    TextView biometricDateTxt;

    @BindView(R.id.your_results_text)
    TextView yourResultsGlanceText;

    @BindView(R.id.ocr_scan_btn)
    Button ocrScanBtn;

    @BindView(R.id.health_assessment_ll)
    LinearLayout healthAssessmentll;

    @BindView(R.id.overall_scores_health_measures_layout)
    LinearLayout overallScoresll;

    @BindView(R.id.personal_health_ll)
    LinearLayout personalHealthll;

    @BindView(R.id.personal_learning_tv)
    WebView personalLearningContent;

    @BindView(R.id.personal_learning_ll)
    LinearLayout personalLearningLl;

    @BindView(R.id.health_measure_iv)
    ImageView healthAssessmentImage;

    @BindView(R.id.health_assessment_title_tv)
    TextView healthAssessmentTitle;

    @BindView(R.id.biometric_screening_tv)
    TextView biometricScreeningTitle;

    @BindView(R.id.open_ha_btn)
    Button openHaBtn;

    @BindView(R.id.biometric_iv)
    ImageView haBiometricImage;

    @BindView(R.id.bio_subtext_visibility)
    TextView biometricSubtextVisibility;

    @BindView(R.id.biometric_heading)
    TextView biometricHeading;

    @BindView(R.id.health_risk_level_iv)
    ImageView healthRiskLevelImage;

    @BindView(R.id.subtitle_health_assessment_tv)
    TextView subtitleHealthAssessmentTv;

    @BindView(R.id.health_overall_risk_score_txt)
    TextView healthOverallRiskScore;

    @BindView(R.id.overall_score_behavioral)
    TextView overallScoreBehavioralText;

    @BindView(R.id.overall_score_biometric)
    TextView overallScoreBiometricText;

    @BindView(R.id.overall_score_physical)
    TextView overallScorePhysicalText;

    @BindView(R.id.incomplete_text_overall_hm_score)
    TextView incompleteTextOverallHmScore;

    @BindView(R.id.biometric_data_recycler_view)
    RecyclerView biometricDataRecyclerView;

    private Unbinder unbinder;

    /**
     * Cast from getActivity() in onCreateView, so this fragment must be hosted by HomeActivity or
     * the cast throws ClassCastException; onResume and the assessment button rely on it being set.
     */
    HomeActivity homeActivity;

    BiometricDataAdapter biometricDataAdapter;

    /**
     * Null until the first fetch succeeds; every method that reads getData().get(0) needs it
     * non-null with a non-empty data list, which the response callback checks before loading the
     * page.
     */
    HealthMeasureModel healthMeasureModel;

    private ArrayList<Client.Feature> features;

    public HealthMeasureScrollingFragment() {
    }

    /**
     * Linear search that returns the first feature whose code matches the health assessment code,
     * ignoring case; returns null when the list is null or nothing matches.
     */
    private Client.Feature getFeature() {
        if (features != null) {
            for (int i = 0; i < features.size(); i++) {
                Client.Feature feature = features.get(i);
                if (feature.getCode().equalsIgnoreCase("feat_health_assessment")) {
                    return feature;
                }
            }
        }
        return null;
    }


    /**
     * Returns false on the first permission that is not granted, and true otherwise, which
     * includes a null context, a null array or no permissions at all; e.g. CAMERA granted and
     * WRITE_EXTERNAL_STORAGE denied gives false at the second check.
     */
    public static boolean hasPermissions(Context context, String... permissions) {

        if (context != null && permissions != null) {

            for (String permission : permissions) {

                if (ContextCompat.checkSelfPermission(context, permission)
                        != PackageManager.PERMISSION_GRANTED) {

                    return false;

                }

            }

        }

        return true;

    }

    /**
     * Opens the system settings page for this app, where the user can grant permissions by hand; a
     * null activity returns without doing anything.
     */
    public static void startInstalledAppDetailsActivity(Activity context) {

        if (context == null) {

            return;

        }

        Intent intent = new Intent();

        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

        intent.addCategory(Intent.CATEGORY_DEFAULT);

        // The "package:" URI tells the settings screen which app's details page to show.
        intent.setData(Uri.parse("package:" + context.getPackageName()));

        // These flags start settings in its own task, keep it out of the back stack and keep it
        // out of the recent apps list.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

        context.startActivity(intent);

    }

    /**
     * Takes the measure at the tapped position from the adapter's list and builds the value text
     * as answer, a space, then units, e.g. answer "120" with units "mg/dL" gives "120 mg/dL"; with
     * no user data or no answer an empty string is shown instead. The year-over-year map is passed
     * through unchanged, and position is given to the dialog twice.
     */
    public void displayGraphAlert(int position,HashMap<String,YoYMeasure> yoYMeasures){
        HealthMeasureModel.Measure measure = biometricDataAdapter.getItemList().get(position);
        if (measure != null) {
            if(measure.getUserData() != null && measure.getUserData().getAnswer() != null){
                CustomDialog.showBioGraphAlertDialogWithListener(getActivity(),this,position,measure.getTitle(), measure.getUserData().getAnswer()+" "+measure.getUserData().getUnits(),yoYMeasures,position);
            }else{
                CustomDialog.showBioGraphAlertDialogWithListener(getActivity(),this,position,measure.getTitle(),"",yoYMeasures,position);
            }
        }
    }

    /**
     * Asynchronous request for the year-over-year map; on any response the map and the tapped
     * position go to displayGraphAlert. For an unsuccessful HTTP status Retrofit's body() is null,
     * and that null is what the dialog receives. Failures leave the screen unchanged.
     */
    public void getGraphDataFromServer(int position){
        Call<HashMap<String,YoYMeasure>> call = ApiServiceGenerator.getInstance().getHealthMeasureYOYResponse();
        call.enqueue(new ApiCallback<>(new Callback<HashMap<String,YoYMeasure>>() {
            @Override
            public void onResponse(Call<HashMap<String,YoYMeasure>> call, Response<HashMap<String,YoYMeasure>> response) {
                Log.e("Response", response.toString());
                displayGraphAlert(position,response.body());
            }

            @Override
            public void onFailure(Call<HashMap<String,YoYMeasure>> call, Throwable t) {

            }
        }, getActivity(), true));
    }

    /**
     * Maps a sub-category risk level to its small indicator drawable with a case-sensitive match:
     * null gives the not-available indicator, and any other string, such as "borderline" or
     * "Moderate", falls through to the high indicator.
     */
    public int getRiskLevelImage(String riskLevel){
        if(riskLevel == null){
            return R.drawable.not_available_indicator;
        }
        else if(riskLevel.equals("moderate")){
            return R.drawable.moderate_indicator;
        }else if(riskLevel.equals("high")){
            return R.drawable.high_indicator;
        }else if(riskLevel.equals("low")){
            return R.drawable.low_indicator;
        }
        return R.drawable.high_indicator;
    }

    /**
     * Runs only when the assessment is complete and biometrics exist. The overall risk level picks
     * one of four number images; any other value leaves the image as it was. Each of the three
     * sub-categories gets its indicator from getRiskLevelImage. A sub-category level of
     * "borderline" therefore shows the high indicator, while an overall "borderline" has its own
     * image.
     */
    public void healthAssessmentAndBiometricComplete(){
        String riskLevel = healthMeasureModel.getData().get(0).getHaData().getDataItem().getHreScore().getTotals().getRiskLevel();
        SubCategory subCategory = healthMeasureModel.getData().get(0).getHaData().getDataItem().getHreScore().getTotals().getSubCategory();
        healthAssessmentImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.health_measures));
        yourResultsGlanceText.setText("Your "+healthMeasureModel.getData().get(0).getYear()+" Results at a Glance");
        subtitleHealthAssessmentTv.setText("Completed on "+healthMeasureModel.getData().get(0).getHaData().getActivityTimestamp());
        if(riskLevel.equals("moderate")){
            healthRiskLevelImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.moderate_number));
        }else if(riskLevel.equals("borderline")){
            healthRiskLevelImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.borderline_number));
        }else if(riskLevel.equals("high")){
            healthRiskLevelImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.high_number));
        }else if(riskLevel.equals("low")){
            healthRiskLevelImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.low_number));
        }
        incompleteTextOverallHmScore.setText(R.string.sample_text);
        // The fourth argument places the drawable below the text, so each score label shows its
        // indicator underneath.
        overallScoreBiometricText.setCompoundDrawablesWithIntrinsicBounds(0,0,0,getRiskLevelImage(subCategory.getBiometrics().getRiskLevel()));
        overallScoreBehavioralText.setCompoundDrawablesWithIntrinsicBounds(0,0,0,getRiskLevelImage(subCategory.getBehavioralHealth().getRiskLevel()));
        overallScorePhysicalText.setCompoundDrawablesWithIntrinsicBounds(0,0,0,getRiskLevelImage(subCategory.getPhysicalHealth().getRiskLevel()));
        healthOverallRiskScore.setText(healthMeasureModel.getData().get(0).getHaData().getDataItem().getHreScore().getTotals().getOvrResult());
    }

    /**
     * Fills the same views with placeholder content. The subtitle takes the description of every
     * feature with the assessment code in turn, so the last match wins; with no match the subtitle
     * keeps its current text.
     */
    public void healthAssessmentAndBiometricIncomplete(){
        if(features!=null){
            for(int i=0;i<features.size();i++){
                if(features.get(i).getCode().equalsIgnoreCase("feat_health_assessment")){
                    subtitleHealthAssessmentTv.setText(features.get(i).getDescription());
                }
            }
        }
        healthRiskLevelImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.not_available));
        yourResultsGlanceText.setText("Your "+healthMeasureModel.getData().get(0).getYear()+" Results at a Glance");
        incompleteTextOverallHmScore.setText(R.string.sample_text_two);
        overallScoreBiometricText.setCompoundDrawablesWithIntrinsicBounds(0,0,0,R.drawable.not_available_indicator);
        overallScoreBehavioralText.setCompoundDrawablesWithIntrinsicBounds(0,0,0,R.drawable.not_available_indicator);
        overallScorePhysicalText.setCompoundDrawablesWithIntrinsicBounds(0,0,0,R.drawable.not_available_indicator);
    }

    /**
     * Sets up the result sections first, then builds the grid; both read data entry 0 of the
     * loaded model.
     */
    public void loadHealthMeasurePage(){
        loadHmResults();
        setBiometricDataRecyclerView();
    }

    /**
     * The assessment button is shown or hidden only when the feature is found; otherwise it keeps
     * its layout default.
     */
    public void loadHmResults() {
        Client.Feature feature = getFeature();
        if(feature != null){
            if(feature.isActive()){
                openHaBtn.setVisibility(View.VISIBLE);
            }else{
                openHaBtn.setVisibility(View.GONE);
            }
        }
        String personalLearningSurvey = healthMeasureModel.getData().get(0).getPersonal_learning_survey_content();
        if (personalLearningSurvey != null && !personalLearningSurvey.equals("")){
            personalLearningLl.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // A null base URL makes the WebView render the survey HTML string directly as the
                // page content.
                personalLearningContent.loadDataWithBaseURL(null, personalLearningSurvey, "text/html", "utf-8", null);
            }
            else {
                personalLearningContent
                        .loadDataWithBaseURL(null, personalLearningSurvey, "text/html", "utf-8", null);
            }
        }else{
            personalLearningLl.setVisibility(View.GONE);
        }
        // Biometric-only clients see no health assessment sections
        if(healthMeasureModel.getData().get(0).getBioOnly()!=null && healthMeasureModel.getData().get(0).getBioOnly().equalsIgnoreCase("Bio Only")){
            healthAssessmentll.setVisibility(View.GONE);
            personalHealthll.setVisibility(View.GONE);
            personalLearningLl.setVisibility(View.GONE);
            overallScoresll.setVisibility(View.GONE);
            if(healthMeasureModel.getData().get(0).getBiometrics()!=null){
                haBiometricImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.biometric_screen));
                biometricHeading.setText(healthMeasureModel.getData().get(0).getYear()+" Biometric Data");
                biometricSubtextVisibility.setVisibility(View.GONE);
            }
            else{
                haBiometricImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.biometric_screening_incomplete));
                biometricHeading.setText(healthMeasureModel.getData().get(0).getYear()+" Biometric Data");
                biometricSubtextVisibility.setVisibility(View.VISIBLE);
            }
        }
        // Only the exact, case-sensitive value "yes" counts as complete. A completed assessment
        // without biometrics still takes the incomplete scores path, but it keeps the completed
        // assessment image.
        if(healthMeasureModel.getData().get(0).getHaComplete() != null && healthMeasureModel.getData().get(0).getHaComplete().equals("yes")){
            if(healthMeasureModel.getData().get(0).getBiometrics()!=null){
                healthAssessmentAndBiometricComplete();
            }else{
                healthAssessmentImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.health_measures));
                healthAssessmentAndBiometricIncomplete();
            }
        }else{
            healthAssessmentImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.health_assessment_incomplete));
            healthAssessmentAndBiometricIncomplete();
        }
        // This block runs for every client, so the biometric image, heading and subtext end in the
        // same state whether or not the bio-only branch above ran.
        if(healthMeasureModel.getData().get(0).getBiometrics()!=null){
            haBiometricImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.biometric_screen));
            biometricHeading.setText(healthMeasureModel.getData().get(0).getYear()+" Biometric Data");
            biometricSubtextVisibility.setVisibility(View.GONE);
        }
        else{
            haBiometricImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.biometric_screening_incomplete));
            biometricHeading.setText(healthMeasureModel.getData().get(0).getYear()+" Biometric Data");
            biometricSubtextVisibility.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds the views, reads the features from the host and starts the fetch, then returns the
     * view at once; the page is filled later in the callback, so the sections show their inflated
     * defaults until the data arrives.
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scrolling, container, false);
        unbinder = ButterKnife.bind(this, view);
        homeActivity = (HomeActivity) getActivity();
        features = homeActivity.getFeatures();
        Call<HealthMeasureModel> call = ApiServiceGenerator.getInstance().getHealthMeasureResponse();
        call.enqueue(new ApiCallback<>(new Callback<HealthMeasureModel>() {
            @Override
            public void onResponse(Call<HealthMeasureModel> call, Response<HealthMeasureModel> response) {
                // The host receives the body before any check, so it may be given null when the
                // response has no body.
                homeActivity.setHm(response.body());
                healthMeasureModel = response.body();
                // The page is filled only when both the model and a non-empty data list exist and
                // the screen is still shown; a failed or empty response leaves the layout as inflated.
                if (healthMeasureModel != null && healthMeasureModel.getData() != null && !healthMeasureModel.getData().isEmpty() && isAdded()) {
                    loadHealthMeasurePage();
                }
                Log.e("Response", response.toString());
            }

            @Override
            public void onFailure(Call<HealthMeasureModel> call, Throwable t) {

            }
        }, getActivity(), true));
        return view;
    }

    /**
     * Delegates to the host, which switches to the health assessment screen.
     */
    @OnClick(R.id.open_ha_btn)
    public void onHaOpenBtnClick() {
        homeActivity.loadHealthAssessmentScreen();
    }


    /**
     * Each tap starts a new network request; the dialog opens only when its response arrives.
     */
    @Override
    public void onItemClick(int position) {
        getGraphDataFromServer(position);
    }

    /**
     * Starts the OCR activity directly, without checking camera permission first.
     */
    @OnClick(R.id.ocr_scan_btn)
    public void onOcrScanBtnClick() {
        startActivity(new Intent(getActivity(), OcrActivity.class));
    }

    /**
     * For request code 100 the current grant state is read again instead of grantResults. If
     * camera is denied, a toast is shown and the app settings open. If only storage is denied,
     * just a toast is shown. When both are granted, the camera dialog opens with this fragment as
     * its listener.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull @NotNull String[] permissions, @NonNull @NotNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Camera permission request
        if (requestCode == 100) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getActivity(), " Requires permissions to access camera .", Toast.LENGTH_SHORT).show();
                startInstalledAppDetailsActivity(getActivity());
            } else if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getActivity(), " Requires Access to Your Storage.", Toast.LENGTH_SHORT).show();
            } else {
                CustomDialog.showDialogForCamera(getActivity(), this);
            }
        }
    }

    /**
     * Runs every time the fragment becomes visible, so the toolbar title and back button are reset
     * even after returning from another screen; homeActivity is already set because onCreateView
     * runs first.
     */
    @Override
    public void onResume() {
        super.onResume();
        homeActivity.showOrHideBackButton(false);
        homeActivity.setToolbar("Health Measures");
    }

    /**
     * Copies the display map's values in the map's own iteration order and builds a new adapter on
     * each call. The grid lays them out two per row, e.g. five measures fill three rows with the
     * last one alone; displayGraphAlert later indexes this same list by position.
     */
    public void setBiometricDataRecyclerView(){
        ArrayList<HealthMeasureModel.Measure> displayData = new ArrayList<>();
        for (Map.Entry<String, HealthMeasureModel.Measure> entry : healthMeasureModel.getData().get(0).getDisplay_data().entrySet()) {
            displayData.add(entry.getValue());
        }
        biometricDataAdapter = new BiometricDataAdapter(displayData,getActivity(),this);
        biometricDataRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        biometricDataRecyclerView.setAdapter(biometricDataAdapter);
    }

    @Override
    public void onDialogButtonClick(int position) {
    }

    @Override
    public void onDialogNoButtonClick(int position) {
    }

}
