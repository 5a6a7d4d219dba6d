/*
 * Pairs one Float progress value with an Integer timestamp, making one entry per element of
 * CurrentGoal's dailyProgress list.
 */
package com.dalvenor.dalvenor.services.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DailyProgress implements Serializable {
    @SerializedName("progress")
    @Expose
    private Float progress;
    /**
     * An Integer, so a JSON value outside the int range makes Gson's parse fail rather than being
     * stored.
     */
    @SerializedName("timestamp")
    @Expose
    private Integer timestamp;

    public Float getProgress() {
        return progress;
    }

    public Integer getTimestamp() {
        return timestamp;
    }

    public void setProgress(Float progress) {
        this.progress = progress;
    }

    public void setTimestamp(Integer timestamp) {
        this.timestamp = timestamp;
    }

}
