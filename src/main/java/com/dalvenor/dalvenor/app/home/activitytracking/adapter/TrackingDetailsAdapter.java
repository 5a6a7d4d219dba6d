/*
 * Shows one category's activities as tappable titles and reports a tap to the caller's listener as
 * a position. Each bind reads the activity's title and selected flag and picks the extended
 * rounded background for a selected one. The list is kept as passed, and a null list reads as zero
 * items.
 */
package com.dalvenor.dalvenor.app.home.activitytracking.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvenor.dalvenor.app.home.listeners.RecyclerViewItemClickListener;
import com.dalvenor.dalvenor.services.model.AhActivity;
import com.dalvenor.assethealthmobile.R;

import java.util.List;

/**
 * The activities of one category side by side; the selected one is highlighted, and a tap reports
 * the position.
 */
public class TrackingDetailsAdapter extends RecyclerView.Adapter<TrackingDetailsAdapter.MyViewHolder> {

    /**
     * Held by reference; the adapter never changes it, so selection is set on these objects by the
     * caller.
     */
    private List<AhActivity> dataList;
    private RecyclerViewItemClickListener listener;

    public TrackingDetailsAdapter(List<AhActivity> dataList, RecyclerViewItemClickListener listener) {
        this.dataList = dataList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tracking_activity_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        AhActivity ahActivity = dataList.get(position);
        holder.activityTitle.setText(ahActivity.getTitle());
        // Chosen anew on every bind, so after flipping isSelected the caller must notify the
        // adapter before the highlight moves.
        holder.activityTitle.setBackgroundResource(ahActivity.isSelected()
                ? R.drawable.rounded_corner_mid_blue_extended : R.drawable.rounded_corner_mid_blue);
        // Replaced on each bind, so a recycled holder reports its latest position; listener must
        // be non-null when a row is tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onRecyclerViewItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Package-private so the binding class can assign it.
         */
        @BindView(R.id.tracking_activity_title)
        TextView activityTitle;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
