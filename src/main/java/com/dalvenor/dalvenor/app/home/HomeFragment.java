/*
 * Shows the host HomeActivity's feature list in a RecyclerView above an affidavit section, which
 * holds either a button to start the form or the result of the last submission drawn from three
 * summary flags. Item clicks are routed by feature code to navigation tabs, web pages, the
 * document center, or a server fetch through the presenter. That fetch returns through
 * onSuccessResponse, which opens an affidavit dialog when there are dependencies and otherwise
 * calls onSuccessWizard. Every piece of data is read from HomeActivity in onViewCreated and
 * onRefreshView. Views are bound in onCreateView, so the setup in onViewCreated depends on that
 * order.
 */
package com.dalvenor.dalvenor.app.home;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalvenor.dalvenor.app.healthmeasures.HealthMeasureScrollingFragment;
import com.dalvenor.dalvenor.app.home.listeners.RecyclerViewItemClickListener;
import com.dalvenor.dalvenor.app.wizard.WizardView;
import com.dalvenor.dalvenor.app.wizard.affidavit.AffidavitView;
import com.dalvenor.dalvenor.app.wizard.wizardlistener.DocumentUpdateListener;
import com.dalvenor.dalvenor.app.wizard.wizardlistener.WizardListener;
import com.dalvenor.dalvenor.services.model.Client;
import com.dalvenor.dalvenor.services.model.Dependency;
import com.dalvenor.dalvenor.services.model.HealthAssessment;
import com.dalvenor.dalvenor.utils.AppUtils;
import com.dalvenor.assethealthmobile.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Acts as its own item-click listener, contract view and wizard/document listener, so the adapter,
 * the presenter and the dialogs it opens all call back into this one instance.
 */
public class HomeFragment extends Fragment implements RecyclerViewItemClickListener, HomeContract.View, WizardListener, DocumentUpdateListener {

    final Calendar c = Calendar.getInstance();
    /**
     * Created in onViewCreated, so it is null until then; only the health-assessment item click
     * uses it.
     */
    HomeContract.Presenter presenter;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Set from getActivity() in onViewCreated and onRefreshView, and read later by the click
     * handlers.
     */
    private HomeActivity homeActivity;
    /**
     * These views are filled by ButterKnife.bind in onCreateView and are null before it runs.
     */
    @BindView(R.id.go_btn)
    Button affidavitGoBtnClick;
    @BindView(R.id.affidavit_go_layout)
    LinearLayout covidGoBtnLayout;
    @BindView(R.id.covid_results_layout)
    LinearLayout covidResultsLayout;
    @BindView(R.id.form_date_tv)
    TextView formDateTv;
    @BindView(R.id.form_status_tv)
    TextView formStatusTv;
    @BindView(R.id.message_results_tv)
    TextView messageResultsTv;
    @BindView(R.id.taken_past_hours_tv)
    TextView takenPastHoursText;
    @BindView(R.id.travelled_layout)
    LinearLayout travelledLinearLayout;
    @BindView(R.id.past_hours_iv)
    ImageView pastHoursImageView;
    @BindView(R.id.travel_Iv)
    ImageView travelImageView;
    @BindView(R.id.travel_text)
    TextView travelText;
    @BindView(R.id.take_again_tv)
    TextView takeAgainTv;
    @BindView(R.id.pass_image)
    ImageView passImage;
    @BindView(R.id.hours_layout)
    LinearLayout hoursLayout;
    private Unbinder unbinder;

    /**
     * Picks one of eight layouts from the healthy, travel and last-24-hours flags. A null flag
     * counts as false. Each branch sets the pass image, the message and the past-hours line, so
     * nothing is left over from an earlier call. The caller guarantees the healthy flag is non-null.
     */
    private void displayCovidAffidavitResults(Client.CovidAffidavits covidAffidavits) {
        // The summary must be non-null; its three flags are boxed Booleans, so each test below
        // checks for null before unboxing.
        Client.CovidAffidavits.Summary summary = covidAffidavits.getSummary();

        // Worked case: healthy true, travel null, last-24 true goes to scenario 3, because null
        // travel counts as false, and gives the green check with the message folded into the
        // past-hours line. Healthy branches show the pass text, in green only for scenario 3 and
        // yellow otherwise.
        if (summary.getHealthyFlag() != null && summary.getHealthyFlag()) {

            // The travel flag alone decides the travel row: it is visible in every travel-true
            // branch and gone in every other branch.
            if (summary.getTravelFlag() != null && summary.getTravelFlag()) {

                // The last-24-hours flag alone picks the past-hours line: hours_update_text with a
                // green check when true, and not_taken_in_past with the remove icon when false.
                if (summary.getLast24HoursFlag() != null && summary.getLast24HoursFlag()) {
                    /*
                    Scenario 1: All flags are true.....PASS with MANY changes
                    */
                    formStatusTv.setText(getString(R.string.pass));
                    // getActivity() must be non-null here, so this method may run only while the
                    // fragment is attached.
                    passImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.neutral));
                    passImage.setVisibility(View.VISIBLE);
                    formStatusTv.setTextColor(getActivity().getResources().getColor(R.color.yellow_neutral));
                    formDateTv.setTextColor(getActivity().getResources().getColor(R.color.yellow_neutral));
                    formDateTv.setText(getFormattedDate(summary.getSubmittedTimestamp()));
                    messageResultsTv.setText(summary.getMessage());
                    messageResultsTv.setVisibility(View.VISIBLE);
                    messageResultsTv.setTextColor(getActivity().getResources().getColor(R.color.yellow_neutral));

                    takenPastHoursText.setText(getString(R.string.hours_update_text));
                    pastHoursImageView.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.check_green));
                    travelledLinearLayout.setVisibility(View.VISIBLE);
                } else {
                    /*
                    Scenario 2: All True except for last 24 hours, PASS with DIFFERENT changes
                    */
                    formStatusTv.setText(getString(R.string.pass));
                    // Here the pass image is hidden; the branches that show it make it visible
                    // again.
                    passImage.setVisibility(View.GONE);
                    formStatusTv.setTextColor(getActivity().getResources().getColor(R.color.yellow_neutral));
                    formDateTv.setTextColor(getActivity().getResources().getColor(R.color.yellow_neutral));
                    formDateTv.setText(getFormattedDate(summary.getSubmittedTimestamp()));
                    messageResultsTv.setText(summary.getMessage());
                    messageResultsTv.setVisibility(View.VISIBLE);
                    takenPastHoursText.setText(getString(R.string.not_taken_in_past));
                    pastHoursImageView.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.remove));
                    messageResultsTv.setTextColor(getActivity().getResources().getColor(R.color.yellow_neutral));

                    travelledLinearLayout.setVisibility(View.VISIBLE);
                }
            } else {

                if (summary.getLast24HoursFlag() != null && summary.getLast24HoursFlag()) {
                    /*
                    Scenario 3: All True except for travel, PASS with DIFFERENT changes
                    */
                    formStatusTv.setText(getString(R.string.pass));
                    passImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.check_green));
                    passImage.setVisibility(View.VISIBLE);
                    formStatusTv.setTextColor(getActivity().getResources().getColor(R.color.asset_green));
                    formDateTv.setTextColor(getActivity().getResources().getColor(R.color.asset_green));
                    formDateTv.setText(getFormattedDate(summary.getSubmittedTimestamp()));
                    messageResultsTv.setVisibility(View.GONE);
                    // The message view is hidden in this scenario, so the message is appended to
                    // the past-hours text after a line break; for a message "M" the line reads
                    // hours_update_text, a newline, then "M".
                    takenPastHoursText.setText(getString(R.string.hours_update_text) + "\n" + summary.getMessage());
                    pastHoursImageView.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.check_green));

                    travelledLinearLayout.setVisibility(View.GONE);
                } else {

                    /*
                    Scenario 4: All True except for travel and past hours, PASS with DIFFERENT changes
                    */
                    formStatusTv.setText(getString(R.string.pass));
                    formStatusTv.setTextColor(getActivity().getResources().getColor(R.color.yellow_neutral));
                    // Only visibility changes for the pass image and the message here; their
                    // earlier content stays but is not shown.
                    passImage.setVisibility(View.GONE);
                    formDateTv.setTextColor(getActivity().getResources().getColor(R.color.yellow_neutral));
                    formDateTv.setText(getFormattedDate(summary.getSubmittedTimestamp()));
                    messageResultsTv.setVisibility(View.GONE);
                    pastHoursImageView.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.remove));
                    takenPastHoursText.setText(getString(R.string.not_taken_in_past));

                    travelledLinearLayout.setVisibility(View.GONE);
                }
            }
        } else {
            // Healthy flag is false

            if (summary.getTravelFlag() != null && summary.getTravelFlag()) {

                if (summary.getLast24HoursFlag() != null && summary.getLast24HoursFlag()) {
                    /*
                    Scenario 5: Healthy is false, travel and last 24 hours are true, FAIL
                    */
                    formStatusTv.setText(getString(R.string.fail));
                    passImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.fail));
                    passImage.setVisibility(View.VISIBLE);
                    formStatusTv.setTextColor(getActivity().getResources().getColor(R.color.red));
                    formDateTv.setTextColor(getActivity().getResources().getColor(R.color.red));
                    formDateTv.setText(getFormattedDate(summary.getSubmittedTimestamp()));
                    messageResultsTv.setText(summary.getMessage());
                    messageResultsTv.setVisibility(View.VISIBLE);
                    messageResultsTv.setTextColor(getActivity().getResources().getColor(R.color.red));

                    takenPastHoursText.setText(getString(R.string.hours_update_text));
                    pastHoursImageView.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.check_green));
                    travelledLinearLayout.setVisibility(View.VISIBLE);
                } else {

                    /*
                    Scenario 6: Everything is false except for travel, FAIL
                    */
                    formStatusTv.setText(getString(R.string.fail));
                    passImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.fail));
                    passImage.setVisibility(View.VISIBLE);
                    formStatusTv.setTextColor(getActivity().getResources().getColor(R.color.red));
                    formDateTv.setTextColor(getActivity().getResources().getColor(R.color.red));
                    formDateTv.setText(getFormattedDate(summary.getSubmittedTimestamp()));
                    messageResultsTv.setText(summary.getMessage());
                    messageResultsTv.setVisibility(View.VISIBLE);
                    messageResultsTv.setTextColor(getActivity().getResources().getColor(R.color.red));

                    travelledLinearLayout.setVisibility(View.VISIBLE);
                    pastHoursImageView.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.remove));
                    takenPastHoursText.setText(getString(R.string.not_taken_in_past));
                }
            } else {

                if (summary.getLast24HoursFlag() != null && summary.getLast24HoursFlag()) {

                    /*
                    Scenario 7: Last 24 Hours flag is true but everything else is false, FAIL
                    */
                    formStatusTv.setText(getString(R.string.fail));
                    passImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.fail));
                    passImage.setVisibility(View.VISIBLE);
                    formStatusTv.setTextColor(getActivity().getResources().getColor(R.color.red));
                    formDateTv.setTextColor(getActivity().getResources().getColor(R.color.red));
                    formDateTv.setText(getFormattedDate(summary.getSubmittedTimestamp()));
                    messageResultsTv.setText(summary.getMessage());
                    messageResultsTv.setVisibility(View.VISIBLE);
                    messageResultsTv.setTextColor(getActivity().getResources().getColor(R.color.red));

                    takenPastHoursText.setText(getString(R.string.hours_update_text));
                    pastHoursImageView.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.check_green));
                    travelledLinearLayout.setVisibility(View.GONE);

                } else {

                    /*
                    Scenario 8: Every flag is false, FAIL
                    */
                    formStatusTv.setText(getString(R.string.fail));
                    passImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.fail));
                    passImage.setVisibility(View.VISIBLE);
                    formStatusTv.setTextColor(getActivity().getResources().getColor(R.color.red));
                    formDateTv.setTextColor(getActivity().getResources().getColor(R.color.red));
                    formDateTv.setText(getFormattedDate(summary.getSubmittedTimestamp()));
                    messageResultsTv.setText(summary.getMessage());
                    messageResultsTv.setVisibility(View.VISIBLE);
                    messageResultsTv.setTextColor(getActivity().getResources().getColor(R.color.red));

                    travelledLinearLayout.setVisibility(View.GONE);
                    pastHoursImageView.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.remove));
                    takenPastHoursText.setText(getString(R.string.not_taken_in_past));
                }
            }
        }

    }

    private void onHomeGoBtnClick(Client.CovidAffidavits covidAffidavits) {

        // Copies the wizard id, sub-period number and version from the affidavits, which must be
        // non-null.
        Dependency dependency = new Dependency();
        dependency.setWizardId(covidAffidavits.getWizardId());
        dependency.setSubPeriodNo(covidAffidavits.getSubPeriodNo());
        dependency.setVersion(covidAffidavits.getVersion());
        List<Dependency> dependencies = new ArrayList<>();
        dependencies.add(dependency);
        // The affidavit view receives a one-element list, and homeActivity must already be set by
        // onViewCreated.
        homeActivity.loadAffidavitView(dependencies, homeActivity);

    }

    private void populateGoBtnData(ArrayList<Client.Feature> features, Client.CovidAffidavits covidAffidavits) {

        // Hidden first so that the results path, which never touches this layout, leaves the go
        // button hidden.
        covidGoBtnLayout.setVisibility(View.GONE);

        boolean isFlagFormAffidavits = false;

        // Scans every feature without stopping early; any match sets the flag, and each feature
        // code must be non-null.
        for (int k = 0; k < features.size(); k++) {
            if (features.get(k).getCode().equalsIgnoreCase("feat_forms_affidavits")) {
                isFlagFormAffidavits = true;
            }
        }

        // Three outcomes: the results layout, the go button, or both hidden when the affidavits
        // feature is absent or there are no affidavits.
        if (isFlagFormAffidavits && covidAffidavits != null) {
            // A non-null healthy flag sends the summary to displayCovidAffidavitResults, which
            // relies on this check; a null flag shows the go button instead. The summary itself
            // must be non-null.
            if (covidAffidavits.getSummary().getHealthyFlag() != null) {

                covidResultsLayout.setVisibility(View.VISIBLE);
                displayCovidAffidavitResults(covidAffidavits);

            } else {
                covidGoBtnLayout.setVisibility(View.VISIBLE);
                covidResultsLayout.setVisibility(View.GONE);
            }
        } else {
            covidGoBtnLayout.setVisibility(View.GONE);
            covidResultsLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onUpdateDocument(Dependency dependency) {

    }

    public void getAffidavitFormFromServer(List<Dependency> dependencies) {
        // Passes this fragment as the dialog's listener along with the dependency list, then shows
        // the dialog on the activity's support fragment manager under the tag "dialog";
        // getActivity() must be non-null.
        AffidavitView dialogFragment = new AffidavitView();
        dialogFragment.listener = this;
        dialogFragment.dependencies = dependencies;
        dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showErrorMessage() {

    }

    @Override
    public void onSuccessResponse(HealthAssessment healthAssessment) {
        // Only a non-null assessment with at least one dependency opens the affidavit dialog;
        // null, missing or empty dependencies go straight to onSuccessWizard.
        if (healthAssessment != null && healthAssessment.getDependencies() != null && healthAssessment.getDependencies().size() > 0) {
            WizardView wizardView = new WizardView();
            wizardView.listener = this;
            wizardView.dependencies = healthAssessment.getDependencies();
            // The assessment's dependency list is handed unchanged to the affidavit dialog.
            getAffidavitFormFromServer(healthAssessment.getDependencies());
        } else {
            // A null assessment also reaches this call; onSuccessWizard then only switches the
            // tab.
            onSuccessWizard(healthAssessment);
        }
    }

    @Override
    public void onSuccessWizard(HealthAssessment healthAssessment) {
        // With a null assessment nothing is stored, but the health tab is still selected below.
        if (healthAssessment != null) {
            homeActivity.setHa(healthAssessment);
            // Dependencies are cleared once the assessment is stored.
            homeActivity.setDependencies(null);
        }
        homeActivity.setNavigationItem(R.id.navigation_health);
    }

    @Override
    public void onFailureWizard() {

    }

    /**
     * Reads the timestamp as whole seconds; null, non-numeric text or a value beyond the int range
     * throws NumberFormatException and falls back to 0, the epoch instant.
     */
    public String getDateFromTimestamp(String timestamp) {

        final Calendar instance = Calendar.getInstance();
        c.set(Calendar.HOUR, 0);
        c.set(Calendar.AM_PM, Calendar.AM);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);

        int milliseconds;
        try {
            milliseconds = Integer.parseInt(timestamp);
        } catch (NumberFormatException e) {
            milliseconds = 0;
        }

        String dateString;

        // 1000L makes the product a long, so large second counts such as 2,000,000,000 do not wrap
        // past the int maximum.
        Date dateValue = new Date(milliseconds * 1000L);
        SimpleDateFormat oSDFormat = new SimpleDateFormat("MM/dd/yy");
        // The instant is tested against Eastern daylight rules: if it falls in daylight time the
        // DST-aware zone formats it, otherwise the fixed EST zone does, and the result is MM/dd/yy
        // with a two-digit year.
        TimeZone timeZoneEastern = TimeZone.getTimeZone("EST5EDT");

        if (timeZoneEastern.inDaylightTime(dateValue)) {
            oSDFormat.setTimeZone(timeZoneEastern);
        } else {
            oSDFormat.setTimeZone(TimeZone.getTimeZone("EST"));
        }
        dateString = oSDFormat.format(dateValue);
        instance.setTimeInMillis(milliseconds * 1000);

        return dateString;
    }

    /**
     * Example: "X @ Y" returns "X", and text without "@" comes back whole but trimmed; date must
     * be non-null.
     */
    public String getFormattedDate(String date) {

        // Keep only the date part before the "@" separator
        return date.split("@")[0].trim();
    }

    public void onClickTakeAgainText(Client.CovidAffidavits covidAffidavits) {

        // Builds the same one-element dependency list as onHomeGoBtnClick, so covidAffidavits and
        // homeActivity must be non-null here as well.
        Dependency dependency = new Dependency();
        dependency.setWizardId(covidAffidavits.getWizardId());
        dependency.setSubPeriodNo(covidAffidavits.getSubPeriodNo());
        dependency.setVersion(covidAffidavits.getVersion());
        List<Dependency> dependencies = new ArrayList<>();
        dependencies.add(dependency);
        homeActivity.loadAffidavitView(dependencies, homeActivity);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_home, null);
        // The unbinder is stored but never called in this fragment's lifecycle methods.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onRecyclerViewItemClick(int position) {
        // Without a feature list there is nothing to index, so the click is ignored.
        if (homeActivity.getFeatures() == null) return;
        // position indexes the same list the adapter was built from in onViewCreated, so positions
        // match only while that list is unchanged.
        Client.Feature feature = homeActivity.getFeatures().get(position);
        // Codes are matched case-insensitively in this order, and an unknown code does nothing;
        // getCode() must be non-null.
        if (feature != null && feature.getCode().equalsIgnoreCase("v5_standard_tracker")) {
            homeActivity.setNavigationItem(R.id.navigation_tracking);
        } else if (feature != null && feature.getCode().equalsIgnoreCase("feat_health_assessment")) {
            if (feature.isActive()) {
                // The forms the assessment depends on come first (onSuccessResponse); then
                // onSuccessWizard opens the health tab, whose screen the activity picks.
                presenter.getWizardDataFromServer(getActivity());
            } else {
                // An inactive health-assessment feature shows its description in a dialog whose
                // single "Ok" button cancels it.
                AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                dialog.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                });
                dialog.setMessage(feature.getDescription());
                AlertDialog alertDialog = dialog.create();
                alertDialog.show();
            }
        } else if (feature != null && feature.getCode().equalsIgnoreCase("feat_web_experience")) {
            // Each web feature passes the current view and a fixed string to
            // AppUtils.launchWebExperience.
            AppUtils.launchWebExperience(getView(), "");
        } else if (feature != null && feature.getCode().equalsIgnoreCase("feat_courses")) {
            AppUtils.launchWebExperience(getView(), "AHJViewCourses");
        } else if (feature != null && feature.getCode().equalsIgnoreCase("feat_forms_affidavits")) {
            // The affidavits feature opens the document center instead of acting on the home
            // section.
            homeActivity.loadDocumentCenterScreen();
        } else if (feature != null && feature.getCode().equalsIgnoreCase("vaccine_tracker")) {
            AppUtils.launchWebExperience(getView(), "vaccine_tracker");
        }
    }

    public void onRefreshView() {
        // Re-reads the host on every refresh so that the click handlers see the current activity.
        homeActivity = (HomeActivity) getActivity();
        // When features or affidavits are missing, the section keeps its current visibility,
        // whereas onViewCreated hides it in that case.
        if (homeActivity != null && homeActivity.getFeatures() != null && homeActivity.getCovidAffidavits() != null) {
            populateGoBtnData(homeActivity.getFeatures(), homeActivity.getCovidAffidavits());
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Guarded with instanceof here, so a different host skips the title-bar and data refresh
        // instead of failing.
        if (getActivity() instanceof HomeActivity) {
            HomeActivity activity = (HomeActivity) getActivity();
            activity.setHomeTitleBar();
            activity.refreshClientData();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Unchecked cast: a host that is not a HomeActivity throws ClassCastException here.
        homeActivity = (HomeActivity) getActivity();
        if (homeActivity != null) {
            homeActivity.showOrHideNavigationDrawerIcon(true);
            homeActivity.setNavigationIconColor(true);
        }

        recyclerView = getView().findViewById(R.id.recycler_view_home);
        // The presenter exists before the adapter is attached below, so no item click can reach
        // onRecyclerViewItemClick while it is still null.
        presenter = new HomePresenter(this);
        layoutManager = new LinearLayoutManager(getView().getContext());
        recyclerView.setLayoutManager(layoutManager);

        // With features or affidavits missing, both affidavit layouts start hidden.
        if (homeActivity != null && homeActivity.getFeatures() != null && homeActivity.getCovidAffidavits() != null) {
            populateGoBtnData(homeActivity.getFeatures(), homeActivity.getCovidAffidavits());
        } else {
            covidGoBtnLayout.setVisibility(View.GONE);
            covidResultsLayout.setVisibility(View.GONE);
        }

        if (homeActivity != null && homeActivity.getFeatures() != null) {
            // The adapter is attached only when features exist, and it calls back into this
            // fragment for item clicks.
            adapter = new HomeFragmentAdapter(homeActivity.getFeatures(), this);
            recyclerView.setAdapter(adapter);
        }

        affidavitGoBtnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the affidavits when clicked; the go layout is visible only after
                // populateGoBtnData found them non-null.
                onHomeGoBtnClick(homeActivity.getCovidAffidavits());
            }
        });

        takeAgainTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Also reads the affidavits at click time; onClickTakeAgainText needs them
                // non-null.
                onClickTakeAgainText(homeActivity.getCovidAffidavits());

            }
        });


    }
}
