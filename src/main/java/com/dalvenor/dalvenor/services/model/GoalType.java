package com.dalvenor.dalvenor.services.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A kind of goal an activity offers (code ah_approved, er_approved, new or favorites).
 */
public class GoalType implements Serializable {

    @SerializedName("code")
    @Expose
    private String code;

    @SerializedName("description")
    @Expose
    private String description;

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
