/*
 * Shows the health assessment summary screen. On view creation it sets the toolbar title and picks
 * the navigation icon from the health-assessment feature's flag. It then renders at once if the
 * home activity already holds the assessment, or fetches it first and renders in the callback.
 * Rendering fills the category list, the completion bar and text, and shows the submit button only
 * when completion is 100. The activity reference is set in onViewCreated, and rendering depends on
 * it.
 */
package com.dalvenor.dalvenor.app.healthassessment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenor.dalvenor.app.home.HomeActivity;
import com.dalvenor.dalvenor.services.ApiCallback;
import com.dalvenor.dalvenor.services.ApiServiceGenerator;
import com.dalvenor.dalvenor.services.model.Client;
import com.dalvenor.dalvenor.services.model.HealthAssessment;
import com.dalvenor.assethealthmobile.R;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HaQuestionaireSummaryFragment extends Fragment {
    private HomeActivity homeActivity;

    public HaQuestionaireSummaryFragment(){

    }

    /**
     * Scans the activity's features for a code matching feat_health_assessment, ignoring case. It
     * returns the first match, or null when the list is null or holds no match.
     */
    private Client.Feature getFeature(){
        ArrayList<Client.Feature> features = this.homeActivity.getFeatures();
        if(features != null) {
            for (int i=0; i<features.size(); i++) {
                Client.Feature feature = features.get(i);
                if(feature.getCode().equalsIgnoreCase("feat_health_assessment")){
                    return feature;
                }
            }
        }

        return null;
    }

    private void loadPage() {
        // The view can already be gone when this runs from the network callback, so rendering is
        // skipped then.
        if (getView() == null) return;

        RecyclerView rv = getView().findViewById(R.id.recycler_view_ha_summary);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(getView().getContext());

        rv.setLayoutManager(manager);
        // The divider follows the manager's orientation, which is vertical for a default
        // LinearLayoutManager.
        rv.addItemDecoration(new DividerItemDecoration(rv.getContext(), ((LinearLayoutManager)manager).getOrientation()));
        HaQuestionaireSummaryAdapter adapter = new HaQuestionaireSummaryAdapter(homeActivity);
        rv.setAdapter(adapter);

        int completionPercentage = homeActivity.getHa().getCompletionPercentage();
        setCompletionPercentage(completionPercentage);

        Button b = getView().findViewById(R.id.button_ha_questionaire_summary_submit);
        // Only exactly 100 reveals and wires the submit button; below that, the button keeps
        // whatever visibility the layout gives it.
        if(completionPercentage == 100) {
            b.setVisibility(View.VISIBLE);

            b.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    homeActivity.submitHACompletion();
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ha_questionaire_summary, container, false);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar's home/up item is routed to the activity's back handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                //Button Back
                getActivity().onBackPressed();
                break;
        }

        // The item is still passed to the superclass after the back press.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() instanceof HomeActivity) {
            homeActivity = (HomeActivity) getActivity();
            homeActivity.setToolbar("Health Assessment");
            // The feature is looked up each time; a missing feature or a null flag counts as
            // disabled.
            if(this.getFeature() != null && this.getFeature().getHealthMeasuresEnabled() != null && this.getFeature().getHealthMeasuresEnabled()) {
                homeActivity.showOrHideBackButton(false);
            } else {
                homeActivity.toolbar.setNavigationIcon(null);
            }
        }

        // A cached assessment is rendered immediately; only a missing one triggers a request with
        // an empty query map.
        if (homeActivity.getHa() == null) {
            Call<HealthAssessment> call = ApiServiceGenerator.getInstance().getHA(new HashMap<String, String>());
            Callback<HealthAssessment> callback = new Callback<HealthAssessment>() {
                @Override
                public void onResponse(Call<HealthAssessment> call, Response<HealthAssessment> response) {
                    // The response body is stored on the activity before rendering, because both
                    // the adapter and the percentage read it from there.
                    homeActivity.setHa(response.body());
                    loadPage();
                }

                @Override
                public void onFailure(Call<HealthAssessment> call, Throwable t) {

                }
            };
            call.enqueue(new ApiCallback<HealthAssessment>(callback, getActivity(), true));
        } else 
            loadPage();
    }

    /**
     * Sets the label at once, for example 40 gives "40% Overall Completion", and posts the
     * progress update to the bar's queue. The view must exist when this is called.
     */
    public void setCompletionPercentage(Integer value) {
        ProgressBar bar = getView().findViewById(R.id.progress_ha_questionaire_summary_completion);
        TextView completionText = getView().findViewById(R.id.text_ha_questionaire_summary_completion);
        completionText.setText(value.toString() + "% Overall Completion");

        bar.post(new Runnable() {
            @Override
            public void run() {
                bar.setProgress(value);
            }
        });
    }
}
