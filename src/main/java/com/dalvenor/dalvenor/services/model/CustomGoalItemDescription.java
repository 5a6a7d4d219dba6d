/*
 * Carries three display texts for a custom goal: a difficulty level, a frequency description and
 * an item description. Each is bound to a camelCase JSON key of the same name and passed through
 * unchanged.
 */
package com.dalvenor.dalvenor.services.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CustomGoalItemDescription implements Serializable {
    /**
     * Held as a String, unlike the Integer level in CurrentGoal, so a numeric comparison needs
     * parsing first.
     */
    @SerializedName("difficultyLevel")
    @Expose
    private String difficultyLevel;
    @SerializedName("frequencyDescription")
    @Expose
    private String frequencyDescription;
    @SerializedName("itemDescription")
    @Expose
    private String itemDescription;

    public String getDifficultyLevel() {
        return difficultyLevel;
    }

    public String getFrequencyDescription() {
        return frequencyDescription;
    }

    public String getItemDescription() {
        return itemDescription;
    }

    public void setDifficultyLevel(String difficultyLevel) {
        this.difficultyLevel = difficultyLevel;
    }

    public void setFrequencyDescription(String frequencyDescription) {
        this.frequencyDescription = frequencyDescription;
    }

    public void setItemDescription(String itemDescription) {
        this.itemDescription = itemDescription;
    }

}
