/*
 * Shows the activity-tracking categories as a list inside HomeActivity and opens a detail screen
 * when a category is tapped. On create, the fragment reuses the category list already held by the
 * activity if it is not empty; otherwise it asks TrackingPresenter to fetch the data, which
 * arrives through onUpdateRecyclerView. Each time the list is set, it is written back to the
 * activity, so the activity's list and this fragment's list match. Tap handling depends on that
 * match, because it reads the tapped category from the activity's list.
 */
package com.dalvenor.dalvenor.app.home.activitytracking;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvenor.dalvenor.app.home.HomeActivity;
import com.dalvenor.dalvenor.app.home.HomeFragment;
import com.dalvenor.dalvenor.app.home.activitytracking.adapter.TrackingAdapter;
import com.dalvenor.dalvenor.app.home.activitytracking.trackingdetails.TrackingDetailView;
import com.dalvenor.dalvenor.app.home.listeners.RecyclerViewItemClickListener;
import com.dalvenor.dalvenor.services.model.ActivityTracking;
import com.dalvenor.dalvenor.services.model.Category;
import com.dalvenor.dalvenor.utils.AppUtils;
import com.dalvenor.assethealthmobile.R;

import java.util.ArrayList;
import java.util.List;

public class TrackingView extends Fragment implements TrackingContract.View, RecyclerViewItemClickListener {
    @BindView(R.id.recycler_view_tracking)
    RecyclerView recyclerViewTracking;
    /**
     * Starts empty, so a failed or empty fetch still builds an adapter with no rows.
     */
    List<Category> dataList = new ArrayList<>();
    private ProgressDialog pDialog;
    TrackingContract.Presenter presenter;
    HomeActivity homeActivity;
    /**
     * Filled only by a network result; when the list came from the activity, this stays null.
     */
    ActivityTracking activityTracking;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        homeActivity = (HomeActivity) getActivity();
        String trackingName = AppUtils.getValuesFromMap ("tracking_name", "Activity Tracking");
        homeActivity.setToolbar (trackingName);
        View view = inflater.inflate (R.layout.fragment_tracking, container, false);
        ButterKnife.bind (this, view);
        presenter = new TrackingPresenter(this);
        // This check happens after bind, so the RecyclerView exists before
        // onDataSetForRecyclerView uses it.
        if(homeActivity != null && homeActivity.getDataList() != null && homeActivity.getDataList().size() > 0) {
            dataList = homeActivity.getDataList();
            onDataSetForRecyclerView();
        } else {
            presenter.getDataFromServer (getActivity ());
        }
        return view;
    }

    /**
     * Writes the list back to the activity before building a new adapter and layout manager; this
     * runs on every update.
     */
    private void onDataSetForRecyclerView() {
        if(homeActivity != null) {
            homeActivity.setDataList(dataList);
        }
        TrackingAdapter adapter = new TrackingAdapter (dataList, this::onRecyclerViewItemClick);
        LinearLayoutManager manager = new LinearLayoutManager (getActivity ());
        recyclerViewTracking.setLayoutManager (manager);
        recyclerViewTracking.setAdapter (adapter);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The Up button replaces this screen with a fresh HomeFragment.
                homeActivity.loadFragment (new HomeFragment(), false);
                return true;
            default:
                return super.onOptionsItemSelected (item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        homeActivity.showOrHideBackButton (false);
    }

    @Override
    public void showLoading() {
        // Builds a new dialog each time; it cannot be cancelled, so it stays until hideLoading
        // dismisses it.
        pDialog = new ProgressDialog (getActivity ());
        pDialog.setMessage (getString (R.string.loading_text));
        pDialog.setCancelable (false);
        pDialog.show ();
    }

    @Override
    public void hideLoading() {
        if (pDialog != null && pDialog.isShowing ()) {
            pDialog.dismiss ();
            // Clearing the reference makes a second hideLoading call do nothing.
            pDialog = null;
        }
    }

    @Override
    public void showErrorMessage() {

    }

    @Override
    public void onUpdateRecyclerView(ActivityTracking tracking) {
        // A null tracking object, or one without categories, keeps the current list but still
        // rebuilds the adapter.
        if(tracking != null && tracking.getCategories() != null) {
            this.dataList = tracking.getCategories();
            this.activityTracking = tracking;
        }
        onDataSetForRecyclerView();
    }

    @Override
    public void onRecyclerViewItemClick(int position) {
        homeActivity.setCategoryPosition(position);
        // The category comes from the activity's list, which onDataSetForRecyclerView keeps equal
        // to dataList.
        Category category = homeActivity.getDataList().get(position);
        Fragment fragment = new TrackingDetailView();
        Bundle bundle = new Bundle();
        // The detail fragment receives the category under "data" and the tracking object under
        // "activityTracking"; the tracking object may be null. The transaction is added to the
        // back stack, so Back returns to this list.
        bundle.putSerializable("data", category);
        bundle.putSerializable("activityTracking", activityTracking);
        fragment.setArguments (bundle);
        getActivity().getSupportFragmentManager()
                .beginTransaction().addToBackStack(null)
                .replace(R.id.fragment_container,fragment).commit();
    }
}
