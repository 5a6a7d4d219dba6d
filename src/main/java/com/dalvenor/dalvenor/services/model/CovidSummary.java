/*
 * Holds a COVID summary: a timestamp string, a message and three flags, each bound by
 * @SerializedName to a key identical to its field name. It mirrors Client.CovidAffidavits.Summary
 * field for field, but it is a top-level Serializable class, so it can be built without an
 * enclosing object.
 */
package com.dalvenor.dalvenor.services.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CovidSummary implements Serializable {

    @SerializedName("submittedTimestamp")
    @Expose
    private String submittedTimestamp;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * The flags are boxed Booleans, so an absent key leaves null, and unboxing one in a condition
     * such as if (getHealthyFlag()) then throws NullPointerException.
     */
    @SerializedName("healthyFlag")
    @Expose
    private Boolean healthyFlag;
    @SerializedName("travelFlag")
    @Expose
    private Boolean travelFlag;
    @SerializedName("last24HoursFlag")
    @Expose
    private Boolean last24HoursFlag;

    public Boolean getHealthyFlag() {
        return healthyFlag;
    }

    public Boolean getLast24HoursFlag() {
        return last24HoursFlag;
    }

    public String getMessage() {
        return message;
    }

    public String getSubmittedTimestamp() {
        return submittedTimestamp;
    }

    public Boolean getTravelFlag() {
        return travelFlag;
    }

    public void setHealthyFlag(Boolean healthyFlag) {
        this.healthyFlag = healthyFlag;
    }

    public void setLast24HoursFlag(Boolean last24HoursFlag) {
        this.last24HoursFlag = last24HoursFlag;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSubmittedTimestamp(String submittedTimestamp) {
        this.submittedTimestamp = submittedTimestamp;
    }

    public void setTravelFlag(Boolean travelFlag) {
        this.travelFlag = travelFlag;
    }

}
