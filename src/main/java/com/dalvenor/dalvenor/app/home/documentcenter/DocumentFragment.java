/*
 * Shows the document center list with an overall completion percentage and a message for an empty
 * list. It first shows the list cached in HomeActivity, or asks DocumentPresenter to fetch one
 * when that cache is null or empty; onResume and each document update fetch again. Every list
 * arrives in onSuccessResponse, which toggles the empty message, caches the list in HomeActivity,
 * builds a new DocumentAdapter and recomputes the percentage. A row tap passes that single
 * dependency and this fragment to HomeActivity.loadAffidavitView.
 */
package com.dalvenor.dalvenor.app.home.documentcenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvenor.dalvenor.app.home.HomeActivity;
import com.dalvenor.dalvenor.app.home.documentcenter.adapter.DocumentAdapter;
import com.dalvenor.dalvenor.app.wizard.wizardlistener.DocumentListener;
import com.dalvenor.dalvenor.app.wizard.wizardlistener.DocumentUpdateListener;
import com.dalvenor.dalvenor.services.model.Dependency;
import com.dalvenor.dalvenor.services.model.WizardResponseBody;
import com.dalvenor.assethealthmobile.R;

import java.util.ArrayList;
import java.util.List;

public class DocumentFragment extends Fragment implements DocumentContract.View, DocumentListener, DocumentUpdateListener {

    @BindView(R.id.recycler_view_doc_summary)
    RecyclerView documentRecyclerView;

    @BindView(R.id.progress_bar_document_screen)
    ProgressBar progressBarDocumentScreen;

    @BindView(R.id.progress_bar_completion)
    TextView progressBarCompletionText;

    @BindView(R.id.no_doc)
    TextView noDocFoundTextView;

    /**
     * The same list object the adapter holds, so adapter positions index it directly; it becomes
     * null after a failed fetch.
     */
    List<Dependency> dependenciesList = new ArrayList<>();
    private RecyclerView.Adapter documentAdapter;
    DocumentContract.Presenter presenter;
    HomeActivity homeActivity;


    /**
     * Example: five entries, one of them the affidavit, with three of the other four completed
     * gives 3 / 4 * 100 = 75; two of three gives 66.67, cut to 66 by the int cast. With nothing
     * left to count, 0 / 0 in float is NaN, which casts to 0.
     */
    private void percentageCalculator () {
        if(dependenciesList == null) {
            setProgressBarPercentage(0);
            return;
        }

        // The affidavit document is left out of the completion percentage
        Dependency affidavitDocument = null;
        // Copies the list so that removing the affidavit leaves the shown list, and the adapter
        // using it, untouched.
        List<Dependency> dependencyList = new ArrayList<>();
        for (int i = 0; i < dependenciesList.size(); i++) {
            Dependency dependency = dependenciesList.get(i);
            dependencyList.add(dependency);

            // If several entries match, only one is removed below, so the others still count.
            if(dependency.getWizardId().equalsIgnoreCase("covid_affidavit")) {
                affidavitDocument = dependency;
            }

        }

        if(affidavitDocument != null) {
            dependencyList.remove(affidavitDocument);
        }

        int currentCompletion = 0;
        for (int i = 0; i < dependencyList.size(); i++) {
            if (dependencyList.get(i).isCompleted()) {
                currentCompletion += 1;
            }
        }


        float numerator = currentCompletion;
        float denominator = dependencyList.size();
        float completionPercentage = (numerator / denominator) * 100;

        setProgressBarPercentage((int) completionPercentage);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMessage() {

    }

    @Override
    public void onSuccessPostForm(WizardResponseBody reponseBody) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_document_center_recylerview, container, false);
        // Requires the host to be HomeActivity; any other activity makes this cast throw.
        homeActivity = ((HomeActivity)getActivity());
        ButterKnife.bind(this, view);
        presenter = new DocumentPresenter(this);

        // A list cached from an earlier fetch is shown at once; onResume still fetches right
        // after, so it is replaced when the server answers.
        dependenciesList = homeActivity.getDocumentCenterDependencyList();
        boolean dependenciesListEmpty = dependenciesList == null || dependenciesList.size() == 0;
        if (!dependenciesListEmpty) {
            onSuccessResponse(dependenciesList);
        } else {
            presenter.getDocumentsFromServer(getActivity());
        }
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        documentRecyclerView.setLayoutManager(mLayoutManager);
        return view;
    }

    @Override
    public void onItemClick(int position) {
        List<Dependency> singleDependency = new ArrayList<>();
        // position comes from the adapter bound to this same list, so it indexes dependenciesList
        // directly.
        singleDependency.add(dependenciesList.get(position));
        homeActivity.loadAffidavitView(singleDependency, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.getDocumentsFromServer(getActivity());
    }



    @Override
    public void showLoading() {

    }

    @Override
    public void onSuccessResponse(List<Dependency> dependencyList) {
        if(dependencyList == null || dependencyList.size() == 0) {
            noDocFoundTextView.setVisibility(View.VISIBLE);
        } else {
            noDocFoundTextView.setVisibility(View.GONE);
        }

        dependenciesList = dependencyList;
        // Cached in HomeActivity so a recreated fragment can show it without waiting; a failed
        // fetch passes null here too.
        homeActivity.setDocumentCenterDependencyList(dependencyList);
        documentAdapter = new DocumentAdapter(dependenciesList, this, getActivity());
        documentRecyclerView.setAdapter(documentAdapter);
        documentAdapter.notifyDataSetChanged();
        percentageCalculator();
    }

    @Override
    public void onUpdateDocument(Dependency dependency) {
        // The updated dependency is not used; the whole list is fetched again, so completion
        // states and the percentage come from the server.
        presenter.getDocumentsFromServer(getActivity());
    }

    private void setProgressBarPercentage(Integer percentage) {
        progressBarDocumentScreen.setProgress(percentage);
        progressBarCompletionText.setText(percentage.toString() +"% Overall Completion");
    }

}
