/*
 * Shows goal templates as fixed-width cards in a RecyclerView and lets the user pick one.
 * onCreateViewHolder inflates each card at the width given to the constructor. onBindViewHolder
 * fills the card from the GoalSelection at that position and draws the check mark and wider border
 * when that item's selected flag is set. A click sets the flag on the clicked item only, asks for
 * the whole list to be rebound and then passes the position to the listener. Selection state lives
 * in the GoalSelection objects of the list the caller passed in, so the caller's list holds the
 * same flags.
 */
package com.dalvenor.dalvenor.app.goalcreation.goalcreation.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvenor.dalvenor.app.goalcreation.goalcreation.GoalRecyclerViewItemClickListener;
import com.dalvenor.dalvenor.services.model.GoalSelection;
import com.dalvenor.assethealthmobile.R;

import java.util.List;

public class GoalTemplateAdapter extends RecyclerView.Adapter<GoalTemplateAdapter.MyViewHolder> {

    /**
     * Held by reference, not copied. Its size drives getItemCount, and its items carry the
     * selected flag that binding reads.
     */
    private List<GoalSelection> goalSelectionList;
    /**
     * Width in pixels forced onto every inflated item view.
     */
    private final int itemWidth;
    /**
     * Told the clicked position after the selected flags in the list have been updated.
     */
    GoalRecyclerViewItemClickListener listener;


    public GoalTemplateAdapter(GoalRecyclerViewItemClickListener listener, int columnWidth, List<GoalSelection> goalSelectionList) {
        this.itemWidth = columnWidth;
        this.goalSelectionList = goalSelectionList;
        this.listener=listener;
    }
    @Override
    public int getItemCount() {
        return goalSelectionList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final GoalSelection goalSelectionObj = goalSelectionList.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                // Flags are updated before the listener runs, so the listener already sees the new
                // selection in the shared list.
                updateUIForSelection(position);
                listener.onGoalItemClickListener(position);
            }
        });

        holder.goalLevelDescription.setText(goalSelectionObj.getLevel());

        // The item description is parsed as HTML, so markup in it is rendered rather than shown as
        // plain text.
        holder.goalItemDescription.setText(Html.fromHtml(goalSelectionObj.getItemDescription()));

        holder.goalFrequencyDescription.setText(goalSelectionObj.getDaysDescription());

        holder.goalWeeksDescription.setText(goalSelectionObj.getWeeksDescription());

        // The level text picks the icon. The first branch needs exactly "Easy Goal", while the
        // other two ignore case, so "moderate goal" still gets the medium icon. Any other level
        // sets no image here.
        if (goalSelectionObj.getLevel().equals("Easy Goal")) {
            holder.goalLevelImage.setImageResource(R.drawable.easy_task);
        } else if (goalSelectionObj.getLevel().equalsIgnoreCase("Moderate Goal")) {
            holder.goalLevelImage.setImageResource(R.drawable.medium_task);
        } else if (goalSelectionObj.getLevel().equalsIgnoreCase("Challenging Goal")) {
            holder.goalLevelImage.setImageResource(R.drawable.hard_task);
        }
        // show check mark and extended border for the selected goal template
        if (goalSelectionObj.isSelectedGoalTemplate()) {
            holder.greenCheckIv.setVisibility(View.VISIBLE);
            // Raised above its sibling views so the check mark is drawn over the card rather than
            // under it.
            holder.greenCheckIv.bringToFront();
            holder.goalTemplateBorder.setBackgroundResource(R.drawable.rounded_corner_mid_blue_extended);
        } else {
            holder.greenCheckIv.setVisibility(View.INVISIBLE);
            holder.goalTemplateBorder.setBackgroundResource(R.drawable.rounded_corner_mid_blue);
        }

    }

    /**
     * Sets the flag only on the item at position. For example, clicking item 2 in a list of 4
     * leaves item 2 true and items 0, 1 and 3 false. It then rebinds every row so the previous
     * card loses its check mark.
     */
    private void updateUIForSelection(int position) {
        GoalSelection goalSelectionObj;
        // mark only the clicked template as selected
        for (int i = 0; i < goalSelectionList.size(); i++) {
            goalSelectionObj = goalSelectionList.get(i);
            if (position == i) {
                goalSelectionObj.setSelectedGoalTemplate(true);
            } else {
                goalSelectionObj.setSelectedGoalTemplate(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.goal_creation_template_item, parent, false);
        // Give every item the fixed width passed to the adapter.
        itemView.getLayoutParams().width = this.itemWidth;
        return new MyViewHolder(itemView);
    }

    /**
     * Holds the card's views. ButterKnife fills the annotated fields through the generated binding
     * when the holder is constructed.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {


            @BindView(R.id.goal_level_image_view)
                    ImageView goalLevelImage;
            @BindView(R.id.goal_level_description)
                    TextView goalLevelDescription;
            @BindView(R.id.goal_item_description)
                    TextView goalItemDescription;
            @BindView(R.id.goal_frequency_description)
                    TextView goalFrequencyDescription;
            @BindView(R.id.goal_weeks_description)

                    TextView  goalWeeksDescription;

            @BindView(R.id.green_check_imageview)
                    ImageView greenCheckIv;
            @BindView(R.id.goal_template_layout_border)
             LinearLayout goalTemplateBorder;





         public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
