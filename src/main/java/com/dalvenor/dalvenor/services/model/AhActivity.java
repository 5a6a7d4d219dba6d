/*
 * Carries one activity record that Gson maps from JSON, with its saved entries, its goals, the
 * list under the key "aagw", and one local selection flag. Every scalar value from the payload is
 * held as an unparsed String, including flags and limits such as "enabled" and "input_maximum", so
 * the caller does any numeric or boolean reading. The getters and setters only pass values
 * through; nothing here validates the fields or links them together.
 */
package com.dalvenor.dalvenor.services.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AhActivity implements Serializable{

    @SerializedName("enabled")
    @Expose
    private String enabled;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("image_id")
    @Expose
    private String imageId;
    @SerializedName("input_type")
    @Expose
    private String inputType;
    @SerializedName("input_maximum")
    @Expose
    private String input_maximum;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("units")
    @Expose
    private String units;
    @SerializedName("item_id")
    @Expose
    private String itemId;
    /**
     * Typed Object, so Gson fills it with whatever JSON type arrives: a String, a Double for any
     * number, a Boolean, a map, a list, or null. Callers must check the runtime type before using
     * it.
     */
    @SerializedName("recommended_value")
    @Expose
    private Object recommendedValue;
    /**
     * This JSON key is camelCase while most others here are snake_case; the name must match the
     * payload exactly or the list stays null.
     */
    @SerializedName("savedActivities")
    @Expose
    private List<SavedActivity> savedActivities = null;
    @SerializedName("goals")
    @Expose
    private GoalsTypesDates goals = null;
    @SerializedName("aagw")
    @Expose
    private List<GoalType> aagw = null;

    private boolean isSelected = false;

    public List<GoalType> getAagw() {
        return aagw;
    }

    public String getEnabled() {
        return enabled;
    }

    public GoalsTypesDates getGoals() {
        return goals;
    }

    public String getId() {
        return id;
    }

    public String getImageId() {
        return imageId;
    }

    public String getInputType() {
        return inputType;
    }

    public String getInput_maximum() {
        return input_maximum;
    }

    public String getItemId() {
        return itemId;
    }

    public Object getRecommendedValue() {
        return recommendedValue;
    }

    public List<SavedActivity> getSavedActivities() {
        return savedActivities;
    }

    public String getTitle() {
        return title;
    }

    public String getUnits() {
        return units;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAagw(List<GoalType> aagw) {
        this.aagw = aagw;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    public void setGoals(GoalsTypesDates goals) {
        this.goals = goals;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setInputType(String inputType) {
        this.inputType = inputType;
    }

    public void setInput_maximum(String input_maximum) {
        this.input_maximum = input_maximum;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setRecommendedValue(Object recommendedValue) {
        this.recommendedValue = recommendedValue;
    }

    public void setSavedActivities(List<SavedActivity> savedActivities) {
        this.savedActivities = savedActivities;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnits(String units) {
        this.units = units;
    }
}
