package com.prolificinteractive.materialcalendarview;

/**
 * Stand-in for material-calendarview 2.x's OnDateSelectedListener: told of the day a user selects.
 */
public interface OnDateSelectedListener {
    void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected);
}
