/*
 * Shows a row of day values as round labels and keeps track of which one is selected.
 * onBindViewHolder styles each label from its item's selected flag. A click reports the position
 * to the CustomWeekListener first, then updateSelectedList sets that item as the only selected one
 * and redraws every row, so the earlier choice loses its filled circle.
 */
package com.dalvenor.dalvenor.app.goalcreation.goalcreation.adapter;

import android.content.Context;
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

public class CustomGoalDayAdapter extends RecyclerView.Adapter<CustomGoalDayAdapter.MyViewHolder> {

    private Context context;

    /**
     * Held by reference, not copied, so selection flags changed here are also seen through the
     * caller's list.
     */
    List<CustomWeekAndDays> daysList;
    /**
     * Told of each click before the selection flags are updated.
     */
    CustomWeekListener listener;

    public CustomGoalDayAdapter(List<CustomWeekAndDays> daysList, CustomWeekListener listener) {
        this.daysList = daysList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public CustomGoalDayAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_custom_day_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomGoalDayAdapter.MyViewHolder holder, final int position) {
        CustomWeekAndDays daysItem = daysList.get(position);
        holder.customGoalDaysNumberTxt.setText(daysItem.getValue());
        // Both branches set the background and the text colour, because a recycled holder
        // otherwise keeps the look of the item it showed before.
        if(daysItem.isSelected()){
            holder.customGoalDaysNumberTxt.setBackgroundResource(R.drawable.circle_background_mid_blue_filled);
            holder.customGoalDaysNumberTxt.setTextColor(Color.WHITE);
        }
        else{
            holder.customGoalDaysNumberTxt.setBackgroundResource(R.drawable.circle_background_mid_blue);
            holder.customGoalDaysNumberTxt.setTextColor(holder.itemView.getContext().getResources()
                    .getColor(R.color.goal_mid_light_blue));
        }

        // position is the value captured at bind time; the click passes that value to both the
        // listener and updateSelectedList.
        holder.customGoalDaysNumberTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onDaysSelected(position);
                updateSelectedList(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return daysList.size();
    }

    /**
     * Sets the flag on the clicked index and clears it on every other one, e.g. clicking 2 in a
     * list of 5 leaves only index 2 selected. set writes back the same object, and
     * notifyDataSetChanged rebinds all rows so each circle's style matches its new flag.
     */
    private void updateSelectedList(int pos){
        for(int i=0; i<daysList.size(); i++){
            CustomWeekAndDays item = daysList.get(i);
            if(i == pos)
                item.setSelected(true);
            else
                item.setSelected(false);

            daysList.set(i, item);
        }
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.custom_days_text)
        TextView customGoalDaysNumberTxt;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
