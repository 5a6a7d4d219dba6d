/*
 * Shows tracking categories one title per row and passes a row tap to the caller's listener as
 * that row's position. The list and listener come in through the constructor and are kept as
 * given. Each bind sets the title and installs a fresh click handler. The holder's title view is
 * filled by ButterKnife through the matching binding class.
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
import com.dalvenor.dalvenor.services.model.Category;
import com.dalvenor.assethealthmobile.R;

import java.util.List;

/**
 * One row per tracking category, showing its title; a tap reports the row's position.
 */
public class TrackingAdapter extends RecyclerView.Adapter<TrackingAdapter.MyViewHolder> {

    /**
     * Held by reference, not copied, so changes to the caller's list show once the adapter is
     * notified; null counts as an empty list.
     */
    private List<Category> dataList;
    private RecyclerViewItemClickListener listener;

    public TrackingAdapter(List<Category> dataList, RecyclerViewItemClickListener listener) {
        this.dataList = dataList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // layout parameters.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tracking_category_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        holder.categoryTitle.setText(dataList.get(position).getTitle());
        // Reports the position captured at this bind; a rebind replaces the handler, and listener
        // must be non-null by the time a row is tapped.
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
         * Left package-private because the binding class assigns it directly.
         */
        @BindView(R.id.tracking_category_title)
        TextView categoryTitle;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
