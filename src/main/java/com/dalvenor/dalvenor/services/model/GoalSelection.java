/*
 * Holds one goal template choice read from JSON by Gson, with each field bound to a JSON key
 * through @SerializedName, plus a local flag that marks whether this template is the selected one.
 * Days and weeks each pair a value string with a description string. The level comes both as text
 * and as an Integer number.
 */
package com.dalvenor.dalvenor.services.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GoalSelection implements Serializable {

    @SerializedName("days")
    @Expose
    private String days;
    @SerializedName("daysDescription")
    @Expose
    private String daysDescription;
    @SerializedName("goal_template_no")
    @Expose
    private String goalTemplateNo;
    @SerializedName("itemDescription")
    @Expose
    private String itemDescription;
    @SerializedName("level")
    @Expose
    private String level;
    /**
     * Boxed Integer, so an absent or null JSON value leaves it null rather than 0, and unboxing
     * that into an int would throw.
     */
    @SerializedName("levelNumber")
    @Expose
    private Integer levelNumber;
    @SerializedName("weeks")
    @Expose
    private String weeks;
    @SerializedName("weeksDescription")
    @Expose
    private String weeksDescription;
    boolean isSelectedGoalTemplate;

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getDaysDescription() {
        return daysDescription;
    }

    public void setDaysDescription(String daysDescription) {
        this.daysDescription = daysDescription;
    }

    public String getGoalTemplateNo() {
        return goalTemplateNo;
    }

    public void setGoalTemplateNo(String goalTemplateNo) {
        this.goalTemplateNo = goalTemplateNo;
    }

    public String getItemDescription() {
        return itemDescription;
    }

    public void setItemDescription(String itemDescription) {
        this.itemDescription = itemDescription;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public Integer getLevelNumber() {
        return levelNumber;
    }

    public void setLevelNumber(Integer levelNumber) {
        this.levelNumber = levelNumber;
    }

    public String getWeeks() {
        return weeks;
    }

    public void setWeeks(String weeks) {
        this.weeks = weeks;
    }

    public String getWeeksDescription() {
        return weeksDescription;
    }

    public void setWeeksDescription(String weeksDescription) {
        this.weeksDescription = weeksDescription;
    }

    public boolean isSelectedGoalTemplate() {
        return isSelectedGoalTemplate;
    }

    /**
     * The boolean setter follows the bean convention of dropping the "is", so it does not repeat
     * the field name.
     */
    public void setSelectedGoalTemplate(boolean selectedGoalTemplate) {
        isSelectedGoalTemplate = selectedGoalTemplate;
    }
}
