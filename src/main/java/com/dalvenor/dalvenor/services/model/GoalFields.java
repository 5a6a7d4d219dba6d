/*
 * Holds one JSON object whose fields key nests a further object decoded as MainGoalsFields, next
 * to descriptive strings and two date bounds kept as text. The accessors only get and set these
 * fields.
 */
package com.dalvenor.dalvenor.services.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GoalFields implements Serializable {

    /**
     * Kept as text; if the JSON sends a number here, Gson stores its string form.
     */
    @SerializedName("difficultyLevel")
    @Expose
    private String difficultyLevel;
    /**
     * Gson decodes the nested object recursively into MainGoalsFields. A missing or null fields
     * key leaves this null, so check it before calling methods on getFields().
     */
    @SerializedName("fields")
    @Expose
    private MainGoalsFields fields;
    @SerializedName("frequencyDescription")
    @Expose
    private String frequencyDescription;
    @SerializedName("itemDescription")
    @Expose
    private String itemDescription;
    /**
     * Both date bounds stay as the strings that were sent. Nothing here parses or compares them,
     * so any check that the start precedes the end falls to the caller.
     */
    @SerializedName("maximumEndDate")
    @Expose
    private String maximumEndDate;
    @SerializedName("minimumStartDate")
    @Expose
    private String minimumStartDate;

    public String getDifficultyLevel() {
        return difficultyLevel;
    }

    public MainGoalsFields getFields() {
        return fields;
    }

    public String getFrequencyDescription() {
        return frequencyDescription;
    }

    public String getItemDescription() {
        return itemDescription;
    }

    public String getMaximumEndDate() {
        return maximumEndDate;
    }

    public String getMinimumStartDate() {
        return minimumStartDate;
    }

    public void setDifficultyLevel(String difficultyLevel) {
        this.difficultyLevel = difficultyLevel;
    }

    public void setFields(MainGoalsFields fields) {
        this.fields = fields;
    }

    public void setFrequencyDescription(String frequencyDescription) {
        this.frequencyDescription = frequencyDescription;
    }

    public void setItemDescription(String itemDescription) {
        this.itemDescription = itemDescription;
    }

    public void setMaximumEndDate(String maximumEndDate) {
        this.maximumEndDate = maximumEndDate;
    }

    public void setMinimumStartDate(String minimumStartDate) {
        this.minimumStartDate = minimumStartDate;
    }


}
