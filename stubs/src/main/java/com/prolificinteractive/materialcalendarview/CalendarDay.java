package com.prolificinteractive.materialcalendarview;

import org.threeten.bp.LocalDate;

/**
 * Stand-in for material-calendarview 2.x's CalendarDay (that API is not served here): one day,
 * months numbered 1 to 12.
 */
public final class CalendarDay {
    private final LocalDate date;

    private CalendarDay(LocalDate date) {
        this.date = date;
    }

    /**
     * Package-private here; public in material-calendarview.
     */
    static CalendarDay from(LocalDate date) {
        return new CalendarDay(date);
    }

    public static CalendarDay today() {
        return from(LocalDate.now());
    }

    public LocalDate getDate() {
        return date;
    }

    public int getYear() {
        return date.getYear();
    }

    public int getMonth() {
        return date.getMonthValue();
    }

    public int getDay() {
        return date.getDayOfMonth();
    }
}
