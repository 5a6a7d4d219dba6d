/*
 * Lists goal types with their descriptions and an icon chosen by each type's code, and forwards
 * clicks to a GoalRecyclerViewItemClickListener. Codes are compared ignoring case. Binding sets
 * the plain icon for ah_approved, new and favorites. A click swaps in the selected icon for those
 * codes, with er_approved also using the approved icon, and then reports the position.
 */
package com.dalvenor.dalvenor.app.goalcreation.goalcreation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvenor.dalvenor.app.goalcreation.goalcreation.GoalRecyclerViewItemClickListener;
import com.dalvenor.dalvenor.services.model.GoalType;
import com.dalvenor.assethealthmobile.R;

import java.util.List;

public class GoalAdapter extends RecyclerView.Adapter<GoalAdapter.MyViewHolder> {

    /**
     * Held by reference, as passed to the constructor.
     */
    private List<GoalType> goalTypeList;
    GoalRecyclerViewItemClickListener goalListener;

    public GoalAdapter(List<GoalType> goalData, GoalRecyclerViewItemClickListener  goalListener) {
        goalTypeList = goalData;
        this.goalListener = goalListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.goal_creation_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return goalTypeList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        final GoalType goalTitle = goalTypeList.get(position);
          holder.goalTypeDescription.setText(goalTitle.getDescription());

        // Compared without case, so "AH_APPROVED" and "ah_approved" both get the approved icon.
        if(goalTitle.getCode().equalsIgnoreCase("ah_approved")){
            holder.goalTypeImage.setImageResource(R.drawable.ah_approved);
        }
        else if(goalTitle.getCode().equalsIgnoreCase("new")){
            holder.goalTypeImage.setImageResource(R.drawable.custom_goal);
        }
        else if(goalTitle.getCode().equalsIgnoreCase("favorites")){
            holder.goalTypeImage.setImageResource(R.drawable.favorites);
        }

        // The selected icon is set only on the view and not stored in the item, so the next bind
        // of this row shows the plain icon again.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // er_approved is matched only here, where it gets the same selected icon as
                // ah_approved.
                if(goalTitle.getCode().equalsIgnoreCase("ah_approved") || goalTitle.getCode().equalsIgnoreCase("er_approved") ){
                    holder.goalTypeImage.setImageResource(R.drawable.ah_approved_selected);
                }
                else if(goalTitle.getCode().equalsIgnoreCase("new")){
                    holder.goalTypeImage.setImageResource(R.drawable.custom_goal_selected);
                }
                else if(goalTitle.getCode().equalsIgnoreCase("favorites")){
                    holder.goalTypeImage.setImageResource(R.drawable.favorites_selected);
                }

                // Only the bound position is passed on, not the GoalType, and only after the icon
                // has been changed.
                goalListener.onGoalItemClickListener(position);
            }
        });

    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.goal_type_image)
        ImageView goalTypeImage;

        @BindView(R.id.goal_type_tv)
        TextView goalTypeDescription;


        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
