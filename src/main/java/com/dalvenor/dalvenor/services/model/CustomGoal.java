/*
 * Wraps a single goal template number, bound to the JSON key "goal_template_no" and kept as a
 * String, so any numeric use needs the caller to parse it.
 */
package com.dalvenor.dalvenor.services.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CustomGoal implements Serializable{
    @SerializedName("goal_template_no")
    @Expose
    private String goalTemplateNo;

    public String getGoalTemplateNo() {
        return goalTemplateNo;
    }

    public void setGoalTemplateNo(String goalTemplateNo) {
        this.goalTemplateNo = goalTemplateNo;
    }
}
