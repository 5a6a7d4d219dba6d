package com.dalvenor.dalvenor.services.model;

/**
 * One choice (a number of weeks or days) of a custom goal, and whether it is selected.
 */
public class CustomWeekAndDays {

    private final String value;
    private boolean selected;

    public CustomWeekAndDays(String value, boolean selected) {
        this.value = value;
        this.selected = selected;
    }

    public String getValue() {
        return value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
