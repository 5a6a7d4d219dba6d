package com.dalvenor.dalvenor.services.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A form (wizard) the user fills, with its completion and summary.
 */
public class Dependency implements Serializable {

    @SerializedName("wizardId")
    @Expose
    private String wizardId;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("completed")
    @Expose
    private boolean completed;

    @SerializedName("active")
    @Expose
    private boolean active;

    @SerializedName("version")
    @Expose
    private String version;

    @SerializedName("subPeriodNo")
    @Expose
    private String subPeriodNo;

    @SerializedName("summary")
    @Expose
    private CovidSummary summary;

    public String getWizardId() {
        return wizardId;
    }

    public void setWizardId(String wizardId) {
        this.wizardId = wizardId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCompleted() {
        return completed;
    }

    public boolean isActive() {
        return active;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getSubPeriodNo() {
        return subPeriodNo;
    }

    public void setSubPeriodNo(String subPeriodNo) {
        this.subPeriodNo = subPeriodNo;
    }

    public CovidSummary getSummary() {
        return summary;
    }
}
