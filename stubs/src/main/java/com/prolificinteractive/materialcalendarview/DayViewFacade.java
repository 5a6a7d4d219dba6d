package com.prolificinteractive.materialcalendarview;

/**
 * Stand-in for material-calendarview 2.x's DayViewFacade: what a decorator sets on a day (here
 * only whether it can be selected).
 */
public class DayViewFacade {
    boolean daysDisabled;

    DayViewFacade() {
    }

    public void setDaysDisabled(boolean daysDisabled) {
        this.daysDisabled = daysDisabled;
    }
}
