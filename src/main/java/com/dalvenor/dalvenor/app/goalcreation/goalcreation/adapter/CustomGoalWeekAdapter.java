/*
 * Shows week values as round labels and lets the user pick one. Each bind draws a filled circle
 * with white text for a selected item and an outlined circle otherwise. A click first sends the
 * position to the CustomWeekListener, then updateSelectedList marks just that item selected and
 * refreshes every row.
 */
package com.dalvenor.dalvenor.app.goalcreation.goalcreation.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvenor.dalvenor.app.goalcreation.goalcreation.listener.CustomWeekListener;
import com.dalvenor.dalvenor.services.model.CustomWeekAndDays;
import com.dalvenor.assethealthmobile.R;

import java.util.List;

public class CustomGoalWeekAdapter extends RecyclerView.Adapter<CustomGoalWeekAdapter.MyViewHolder> {


    /**
     * The caller's list itself, not a copy; selection flags written here show up there too.
     */
    List<CustomWeekAndDays> list;
    /**
     * Receives the clicked position before the flags change.
     */
    CustomWeekListener listener;

    public CustomGoalWeekAdapter(List<CustomWeekAndDays> list, CustomWeekListener listener) {
        this.list = list;
        this.listener = listener;
    }

    @NonNull
    @Override
    public CustomGoalWeekAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_custom_week_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomGoalWeekAdapter.MyViewHolder holder, final int position) {
        CustomWeekAndDays weekItem = list.get(position);
        holder.customGoalWeekNumberTxt.setText(weekItem.getValue());

        // Each branch sets both the background and the text colour, since a recycled holder would
        // otherwise keep the previous item's style.
        if(weekItem.isSelected()){
            holder.customGoalWeekNumberTxt.setBackgroundResource(R.drawable.circle_background_mid_blue_filled);
            holder.customGoalWeekNumberTxt.setTextColor(Color.WHITE);
        }
        else{
            holder.customGoalWeekNumberTxt.setBackgroundResource(R.drawable.circle_background_mid_blue);
            holder.customGoalWeekNumberTxt.setTextColor(holder.itemView.getContext().getResources()
                    .getColor(R.color.goal_mid_light_blue));
        }

        // Uses the position captured when this row was bound, for both the listener call and the
        // selection update.
        holder.customGoalWeekNumberTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onWeekSelected(position);
                updateSelectedList(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * After this loop at most one item is selected, e.g. a click on index 0 of 4 items leaves only
     * index 0 true. The same object is set back in place, and notifyDataSetChanged redraws all
     * rows.
     */
    private void updateSelectedList(int pos){
        for(int i=0; i<list.size(); i++){
            CustomWeekAndDays item = list.get(i);
            if(i == pos)
                item.setSelected(true);
            else
                item.setSelected(false);

            list.set(i, item);
        }
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.goal_week_item_txt)
        TextView customGoalWeekNumberTxt;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
