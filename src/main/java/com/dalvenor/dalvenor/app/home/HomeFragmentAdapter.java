/*
 * Shows a list of Client.Feature items in a RecyclerView and picks one of two card layouts from
 * each feature's layout type. Each bind fills in the title and description, and sends taps on the
 * card or its description to the RecyclerViewItemClickListener along with the item position.
 * Type-1 cards get a background drawable found by the feature's code and an action icon that shows
 * only for active features. Type-2 cards get a mini-challenge button that posts completion to the
 * server; when the server responds, the feature is marked completed and the button is disabled.
 * The adapter keeps the caller's list, so changes to that list show up on the next bind.
 */
package com.dalvenor.dalvenor.app.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenor.dalvenor.app.home.listeners.RecyclerViewItemClickListener;
import com.dalvenor.dalvenor.services.ApiCallback;
import com.dalvenor.dalvenor.services.ApiServiceGenerator;
import com.dalvenor.dalvenor.services.model.Client;
import com.dalvenor.dalvenor.services.model.SuccessResponse;
import com.dalvenor.assethealthmobile.R;

import java.lang.reflect.Field;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragmentAdapter extends RecyclerView.Adapter<HomeFragmentAdapter.FeatureViewHolder> {
    private ArrayList<Client.Feature> features;
    RecyclerViewItemClickListener recyclerViewItemClickListener;

    public HomeFragmentAdapter(ArrayList<Client.Feature> features, RecyclerViewItemClickListener recyclerViewItemClickListener) {
        this.features = features;
        this.recyclerViewItemClickListener = recyclerViewItemClickListener;
    }

    @Override
    public int getItemCount() {
        return features.size();
    }

    @Override
    public int getItemViewType(int position) {
        return features.get(position).getLayoutType();
    }

    @NonNull
    @Override
    public HomeFragmentAdapter.FeatureViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 1 inflates the generic card; any other value, including 2, inflates the
        // mini-challenge card.
        int layout = 0;
        if (viewType == 1) {
            layout = R.layout.content_feature_generic;
        } else {
            layout = R.layout.content_feature_minichallenge;
        }
        View v = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new HomeFragmentAdapter.FeatureViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeFragmentAdapter.FeatureViewHolder holder, int position) {
        // The views are looked up again on every bind because the holder keeps only the root view.
        TextView tv_title = holder.view.findViewById(R.id.feature_title);
        TextView tv_description = holder.view.findViewById(R.id.feature_description);
        ImageView feature_action_button = holder.view.findViewById(R.id.feature_action_button);

        // The listener reports the position passed to this bind call, not a position read when the
        // tap happens.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerViewItemClickListener.onRecyclerViewItemClick(position);
            }

        };
        holder.view.setOnClickListener(listener);
        tv_description.setOnClickListener(listener);

        // The feature is read with the holder's adapter position, while the listener above uses
        // the bind-time position.
        Client.Feature feature = features.get(holder.getAdapterPosition());
        tv_title.setText(feature.getTitle());
        tv_description.setText(feature.getDescription());

        int layoutType = feature.getLayoutType();
        // Layout types other than 1 and 2 get only the title and description.
        switch (layoutType) {
            case 1: {
                try {
                    // Background drawable is looked up by the feature's code name
                    Field idField = R.drawable.class.getField(feature.getCode());
                    // getInt(null) reads the static drawable id; if no field matches the code, an
                    // exception skips both the background and the action-icon visibility.
                    Integer resourceId = idField.getInt(null);
                    ConstraintLayout main_layout = holder.view.findViewById(R.id.feature_layout);
                    main_layout.setBackgroundResource(resourceId);
                    // A null isActive counts as inactive, so the icon is hidden.
                    if (feature.isActive() == null || !feature.isActive()) {
                        feature_action_button.setVisibility(View.GONE);
                    } else {
                        feature_action_button.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {

                }
                break;
            }
            case 2: {
                Button btn = holder.view.findViewById(R.id.mini_challenge_btn);
                setMiniChallengeButton(btn, feature.getCompleted());
                // Only incomplete challenges get a click handler, and an enabled button, so a
                // completed card's button does nothing.
                if (!feature.getCompleted()) {
                    btn.setEnabled(true);
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            postMiniChallengeCompletion(v, feature);
                        }
                    });
                } else {
                    // Holders are recycled, so clearing the listener stops a completed card from
                    // keeping the handler of an earlier incomplete item.
                    btn.setOnClickListener(null);
                }
                break;

            }
        }
    }

    /**
     * Posts the feature's category and key as completed; only a server response updates the
     * feature and the button, and a failure leaves both unchanged. The view's context is cast to
     * Activity, so the button must sit in an Activity.
     */
    private void postMiniChallengeCompletion(final View v, final Client.Feature feature) {

        Call<SuccessResponse> postChallenge = ApiServiceGenerator.getInstance().setMiniChallengeCompleted(feature.getCategory(), feature.getKey());

        Callback callback = new Callback<ArrayList<Client.Feature>>() {
            @Override
            public void onResponse(Call<ArrayList<Client.Feature>> call, Response<ArrayList<Client.Feature>> response) {
                Button btn = (Button) v;
                // Setting the flag on the shared feature means a later rebind shows "Completed"
                // and attaches no click handler.
                feature.setCompleted(true);
                setMiniChallengeButton(btn, true);
                btn.setEnabled(false);
            }

            @Override
            public void onFailure(Call<ArrayList<Client.Feature>> call, Throwable t) {

            }
        };
        postChallenge.enqueue(new ApiCallback(callback, (Activity) v.getContext(), true));
    }

    /**
     * completed is unboxed, so a null value throws instead of choosing a state.
     */
    private void setMiniChallengeButton(Button btn, Boolean completed) {
        if (completed) {
            btn.setText("Completed");
            btn.setBackgroundResource(R.drawable.button_completed);
        } else {
            btn.setText("I did this!");
            btn.setBackgroundResource(R.drawable.button_action_enabled);
        }

    }

    /**
     * Holds only the root view; onBindViewHolder finds the child views inside it.
     */
    public static class FeatureViewHolder extends RecyclerView.ViewHolder {
        public View view;

        public FeatureViewHolder(View v) {
            super(v);
            view = v;
        }

    }

}
