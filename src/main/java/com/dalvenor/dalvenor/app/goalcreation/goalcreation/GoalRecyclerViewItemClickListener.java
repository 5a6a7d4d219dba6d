package com.dalvenor.dalvenor.app.goalcreation.goalcreation;

/**
 * Interface for handling the click event on the recyclerview items
 */
public interface GoalRecyclerViewItemClickListener {
    /**
     * position is the adapter position of the tapped item.
     */
    void onGoalItemClickListener(int position);
}
