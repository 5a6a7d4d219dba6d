package com.dalvenor.dalvenor.services.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import java.util.List;

/**
 * An activity-tracking category with its activities.
 */
public class Category implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("activities")
    @Expose
    private List<AhActivity> activities;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<AhActivity> getActivities() {
        return activities;
    }

    public void setActivities(List<AhActivity> activities) {
        this.activities = activities;
    }
}
