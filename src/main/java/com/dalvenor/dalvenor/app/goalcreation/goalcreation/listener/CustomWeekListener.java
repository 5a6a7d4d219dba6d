/*
 * Callbacks reporting the wheel positions chosen for weeks and days.
 */
package com.dalvenor.dalvenor.app.goalcreation.goalcreation.listener;

public interface CustomWeekListener {

    void onWeekSelected(int wheelPos);
    void onDaysSelected(int wheelPos);
}
