/*
 * Callback reporting which summary checkbox was chosen, and its tag.
 */
package com.dalvenor.dalvenor.app.goalcreation.goalcreation.listener;

public interface GoalSummaryListener {

    void onSummaryCheckboxSelection(int checkBoxedId, String tag);

}
