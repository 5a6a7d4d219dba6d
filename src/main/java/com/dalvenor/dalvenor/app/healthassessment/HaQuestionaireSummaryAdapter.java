/*
 * Renders each category of the assessment held by the home activity as one row, with a state
 * chosen by comparing the category's question range with the current question index. A current
 * category shows a continue button. A not-yet-reached category shows a grey check. A finished
 * category shows a green check. Tapping a current or finished row opens the detail fragment, and a
 * finished row first moves the current index back to that category's first question.
 */
package com.dalvenor.dalvenor.app.healthassessment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenor.dalvenor.app.home.HomeActivity;
import com.dalvenor.dalvenor.services.model.HealthAssessment;
import com.dalvenor.assethealthmobile.R;

import java.util.ArrayList;

public class HaQuestionaireSummaryAdapter extends RecyclerView.Adapter<HaQuestionaireSummaryAdapter.HaSummaryViewHolder> {
    private HomeActivity homeActivity;
    private int startingCategoryIndex;

    private ArrayList<HealthAssessment.Category> categories;

    public static class HaSummaryViewHolder extends RecyclerView.ViewHolder {
        public View view;

        public HaSummaryViewHolder(View view) {
            super(view);
            this.view = view;
        }

    }

    public HaQuestionaireSummaryAdapter(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
        // The category list is captured once here, so getHa() must already be non-null when the
        // adapter is built, and rows keep reading this list reference.
        categories = homeActivity.getHa().getCategories();
        startingCategoryIndex = -1;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(@NonNull HaSummaryViewHolder holder, int position) {
        HealthAssessment.Category c = categories.get(position);
        TextView description = holder.view.findViewById(R.id.categoryDescription);
        ImageView completeImage = holder.view.findViewById(R.id.image_ha_category_complete);
        Button continueButton = holder.view.findViewById(R.id.button_continue);
        description.setText(c.getDescription());
        // A category is current or not reached when the assessment is unfinished and the category
        // ends at or after the current question. With current index 7, a category spanning 5–9 is
        // current, 10–14 is not reached, and 0–4 falls to the completed branch. Every category
        // takes that branch once the assessment is completed.
        if(!homeActivity.getHa().isCompleted() && c.getEndingQuestionIndex() >= homeActivity.getHa().getCurrentQuestionIndex()) {
            if (homeActivity.getHa().getCurrentQuestionIndex() >= c.getStartingQuestionIndex() && homeActivity.getHa().getCurrentQuestionIndex() <= c.getEndingQuestionIndex()) { //Current selected category
                continueButton.setVisibility(View.VISIBLE);
                completeImage.setVisibility(View.INVISIBLE);


                // Opening the detail here leaves the current index untouched, so the detail
                // resumes at the question already reached.
                holder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            homeActivity.loadFragment(new HaQuestionaireDetailFragment(), true); //Load the detail fragment for only the current category
                        }
                });
            } else { //un-visited category
                // This branch sets no click listener, so tapping a not-yet-reached row sets no new
                // handler.
                completeImage.setImageResource(R.drawable.check_grey);
                continueButton.setVisibility(View.INVISIBLE);
                completeImage.setVisibility(View.VISIBLE);

            }
        } else { //Completed category
            completeImage.setImageResource(R.drawable.check_green);
            continueButton.setVisibility(View.INVISIBLE);
            completeImage.setVisibility(View.VISIBLE);

            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Moving the index back to the category's first question makes the detail
                    // fragment reopen this finished category from its start.
                    homeActivity.getHa().setCurrentQuestionIndex(c.getStartingQuestionIndex());
                    homeActivity.loadFragment(new HaQuestionaireDetailFragment(), true); //Load the detail fragment for only the current category
                }
            });
        }


    }

    @NonNull
    @Override
    public HaSummaryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without attaching to the parent because RecyclerView attaches rows
        // itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_vew_ha_questionaire_summary, parent, false);

        return new HaSummaryViewHolder(v);
    }

}
