package com.dalvenor.dalvenor.services.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer to creating or deleting a goal.
 */
public class PostGoalSummaryResponseBody implements Serializable {

    @SerializedName("success")
    @Expose
    private Boolean success;
}
