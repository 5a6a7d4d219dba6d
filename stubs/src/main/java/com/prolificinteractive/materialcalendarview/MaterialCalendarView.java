package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CalendarView;
import android.widget.FrameLayout;

import org.threeten.bp.LocalDate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Stand-in for material-calendarview 2.x's MaterialCalendarView (that API is not served here): a
 * FrameLayout holding an android.widget.CalendarView. A day the user taps (onSelectedDayChange,
 * month 0-11 as CalendarView gives it) is selected and told to the listener unless it lies outside
 * the minimum/maximum dates or the last decorator that matches it disabled it; then the previous
 * selection stays.
 */
public class MaterialCalendarView extends FrameLayout implements CalendarView.OnDateChangeListener {
    private final CalendarView calendarView;
    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private OnDateSelectedListener listener;
    private LocalDate selected;
    private LocalDate minimumDate;
    private LocalDate maximumDate;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        calendarView = new CalendarView(context);
        calendarView.setOnDateChangeListener(this);
        addView(calendarView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void addDecorator(DayViewDecorator decorator) {
        // Decorators are read only when a day is tapped, so disabled days still look selectable,
        // unlike material-calendarview, which shows them disabled.
        decorators.add(decorator);
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public void setSelectedDate(LocalDate date) {
        // Null clears the field, but CalendarView keeps showing the old day; material-calendarview
        // clears the selection.
        selected = date;
        showSelected();
    }

    public State state() {
        return new State();
    }

    @Override
    public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
        LocalDate date = LocalDate.of(year, month + 1, dayOfMonth);
        CalendarDay day = CalendarDay.from(date);
        DayViewFacade facade = new DayViewFacade();
        for (DayViewDecorator decorator : decorators) {
            if (decorator.shouldDecorate(day)) {
                decorator.decorate(facade);
            }
        }
        if (!inRange(date) || facade.daysDisabled) {
            showSelected();
            return;
        }
        selected = date;
        if (listener != null) {
            listener.onDateSelected(this, day, true);
        }
    }

    private boolean inRange(LocalDate date) {
        return (minimumDate == null || !date.isBefore(minimumDate)) && (maximumDate == null || !date.isAfter(maximumDate));
    }

    private void showSelected() {
        if (selected != null && inRange(selected)) {
            calendarView.setDate(millis(selected));
        }
    }

    private static long millis(LocalDate date) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        return calendar.getTimeInMillis();
    }

    public class State {
        public StateBuilder edit() {
            return new StateBuilder();
        }
    }

    /** Sets the selectable range; commit drops a selection outside it. */
    public class StateBuilder {
        private LocalDate min;
        private LocalDate max;

        public StateBuilder setMinimumDate(LocalDate date) {
            min = date;
            return this;
        }

        public StateBuilder setMaximumDate(LocalDate date) {
            max = date;
            return this;
        }

        public void commit() {
            minimumDate = min;
            maximumDate = max;
            // widen first so that the new bounds never cross the old ones
            calendarView.setMinDate(millis(LocalDate.of(1900, 1, 1)));
            calendarView.setMaxDate(millis(LocalDate.of(2100, 12, 31)));
            if (min != null) {
                calendarView.setMinDate(millis(min));
            }
            if (max != null) {
                calendarView.setMaxDate(millis(max));
            }
            if (selected != null && !inRange(selected)) {
                selected = null;
            }
        }
    }
}
