package com.dalvenor.dalvenor.app.goalcreation.goalcreation;

/**
 * Listener for creation of Goal.
 */

public interface GoalCreationListener {

    /**
     * Called when a goal has been created.
     */
    void onGoalCreated();
}
