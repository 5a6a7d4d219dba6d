/*
 * Connects a HealthMeasureScrollingFragment to the views of its inflated layout. The constructor
 * looks up each view by resource id, casts it to the declared type and stores it in a fragment
 * field. It also gives the two buttons click handlers that forward to the fragment's handler
 * methods. unbind reverses this: it nulls every field it set, detaches both click listeners and
 * marks the binding as spent. The constructor runs on the UI thread against a layout that must
 * contain every listed id, and unbind may be called only once.
 */
package com.dalvenor.dalvenor.app.healthmeasures;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvenor.assethealthmobile.R;

public class HealthMeasureScrollingFragment_ViewBinding implements Unbinder {

    /**
     * Kept only so unbind can reach the fragment. It is null after the first unbind, which is how
     * a second call is detected.
     */
    private HealthMeasureScrollingFragment target;

    /**
     * The button views are held here so unbind can remove their listeners after the matching
     * fragment fields have been nulled.
     */
    private View openHaBtnView;
    private View ocrScanBtnView;

    /**
     * source is the root of the fragment's layout. Each lookup throws if its id is missing or the
     * view has another type, and the quoted string names the field in that error.
     */
    @UiThread
    public HealthMeasureScrollingFragment_ViewBinding(final HealthMeasureScrollingFragment target, View source) {
        this.target = target;

        // Each button is first fetched as a plain View, because the same view is needed for the
        // cast field, the kept reference and the listener.
        View view;
        target.healthAssessmentImage = Utils.findRequiredViewAsType(source, R.id.health_measure_iv, "field 'healthAssessmentImage'", ImageView.class);
        target.haBiometricImage = Utils.findRequiredViewAsType(source, R.id.biometric_iv, "field 'haBiometricImage'", ImageView.class);
        target.healthRiskLevelImage = Utils.findRequiredViewAsType(source, R.id.health_risk_level_iv, "field 'healthRiskLevelImage'", ImageView.class);
        target.healthAssessmentTitle = Utils.findRequiredViewAsType(source, R.id.health_assessment_title_tv, "field 'healthAssessmentTitle'", TextView.class);
        target.subtitleHealthAssessmentTv = Utils.findRequiredViewAsType(source, R.id.subtitle_health_assessment_tv, "field 'subtitleHealthAssessmentTv'", TextView.class);
        target.biometricScreeningTitle = Utils.findRequiredViewAsType(source, R.id.biometric_screening_tv, "field 'biometricScreeningTitle'", TextView.class);
        target.biometricDateTxt = Utils.findRequiredViewAsType(source, R.id.biometric_date_tv, "field 'biometricDateTxt'", TextView.class);
        target.healthOverallRiskScore = Utils.findRequiredViewAsType(source, R.id.health_overall_risk_score_txt, "field 'healthOverallRiskScore'", TextView.class);
        target.overallScoreBiometricText = Utils.findRequiredViewAsType(source, R.id.overall_score_biometric, "field 'overallScoreBiometricText'", TextView.class);
        target.overallScoreBehavioralText = Utils.findRequiredViewAsType(source, R.id.overall_score_behavioral, "field 'overallScoreBehavioralText'", TextView.class);
        target.overallScorePhysicalText = Utils.findRequiredViewAsType(source, R.id.overall_score_physical, "field 'overallScorePhysicalText'", TextView.class);
        target.incompleteTextOverallHmScore = Utils.findRequiredViewAsType(source, R.id.incomplete_text_overall_hm_score, "field 'incompleteTextOverallHmScore'", TextView.class);
        target.biometricSubtextVisibility = Utils.findRequiredViewAsType(source, R.id.bio_subtext_visibility, "field 'biometricSubtextVisibility'", TextView.class);
        target.biometricHeading = Utils.findRequiredViewAsType(source, R.id.biometric_heading, "field 'biometricHeading'", TextView.class);
        target.yourResultsGlanceText = Utils.findRequiredViewAsType(source, R.id.your_results_text, "field 'yourResultsGlanceText'", TextView.class);
        target.personalLearningContent = Utils.findRequiredViewAsType(source, R.id.personal_learning_tv, "field 'personalLearningContent'", WebView.class);
        target.personalLearningLl = Utils.findRequiredViewAsType(source, R.id.personal_learning_ll, "field 'personalLearningLl'", LinearLayout.class);
        target.healthAssessmentll = Utils.findRequiredViewAsType(source, R.id.health_assessment_ll, "field 'healthAssessmentll'", LinearLayout.class);
        target.personalHealthll = Utils.findRequiredViewAsType(source, R.id.personal_health_ll, "field 'personalHealthll'", LinearLayout.class);
        target.overallScoresll = Utils.findRequiredViewAsType(source, R.id.overall_scores_health_measures_layout, "field 'overallScoresll'", LinearLayout.class);
        // The description names both the field and the handler, so an error for a missing id
        // reports both.
        view = Utils.findRequiredView(source, R.id.open_ha_btn, "field 'openHaBtn' and method 'onHaOpenBtnClick'");
        target.openHaBtn = Utils.castView(view, R.id.open_ha_btn, "field 'openHaBtn'", Button.class);
        openHaBtnView = view;
        // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click
        // is still pending, so a quick double tap calls onHaOpenBtnClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHaOpenBtnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ocr_scan_btn, "field 'ocrScanBtn' and method 'onOcrScanBtnClick'");
        target.ocrScanBtn = Utils.castView(view, R.id.ocr_scan_btn, "field 'ocrScanBtn'", Button.class);
        ocrScanBtnView = view;
        // Same debouncing as the first button; a click calls the fragment's onOcrScanBtnClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOcrScanBtnClick();
            }
        });
        // If this lookup throws, the fields assigned above stay set and no binding object is
        // returned to unbind them.
        target.biometricDataRecyclerView = Utils.findRequiredViewAsType(source, R.id.biometric_data_recycler_view, "field 'biometricDataRecyclerView'", RecyclerView.class);
    }

    /**
     * Call at most once, after the views are gone. The order is: mark the binding spent, then null
     * the fields, then drop the listeners.
     */
    @Override
    @CallSuper
    public void unbind() {
        HealthMeasureScrollingFragment target = this.target;
        // A second call finds target already null and fails loudly rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other work, so a repeat call is rejected even if a later step throws.
        this.target = null;

        // Nulling each field lets the old views be collected while the fragment object itself
        // lives on.
        target.healthAssessmentImage = null;
        target.haBiometricImage = null;
        target.healthRiskLevelImage = null;
        target.healthAssessmentTitle = null;
        target.subtitleHealthAssessmentTv = null;
        target.biometricScreeningTitle = null;
        target.biometricDateTxt = null;
        target.healthOverallRiskScore = null;
        target.overallScoreBiometricText = null;
        target.overallScoreBehavioralText = null;
        target.overallScorePhysicalText = null;
        target.incompleteTextOverallHmScore = null;
        target.biometricSubtextVisibility = null;
        target.biometricHeading = null;
        target.yourResultsGlanceText = null;
        target.personalLearningContent = null;
        target.personalLearningLl = null;
        target.healthAssessmentll = null;
        target.personalHealthll = null;
        target.overallScoresll = null;
        target.openHaBtn = null;
        target.ocrScanBtn = null;
        target.biometricDataRecyclerView = null;

        // The anonymous listeners capture the fragment, so removing them stops the views from
        // keeping it reachable.
        openHaBtnView.setOnClickListener(null);
        openHaBtnView = null;
        ocrScanBtnView.setOnClickListener(null);
        ocrScanBtnView = null;
    }
}
