/*
 * Gson-mapped record of one saved activity entry. It holds the ids of its activity and item, a
 * path, a minutes count, a timestamp and a value. Getters and setters pass each value through with
 * no parsing or checks.
 */
package com.dalvenor.dalvenor.services.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SavedActivity implements Serializable{
    @SerializedName("activityId")
    @Expose
    private String activityId;
    @SerializedName("activityPath")
    @Expose
    private String activityPath;
    @SerializedName("itemId")
    @Expose
    private String itemId;
    /**
     * minutes arrives as text, not a number. Any arithmetic needs parsing by the caller, who must
     * handle null or non-numeric input.
     */
    @SerializedName("minutes")
    @Expose
    private String minutes;
    /**
     * timestamp is a 32-bit Integer and is null when the key is missing.
     */
    @SerializedName("timestamp")
    @Expose
    private Integer timestamp;
    /**
     * value is kept as raw text, with no type conversion.
     */
    @SerializedName("value")
    @Expose
    private String value;
    
    public String getActivityId() {
        return activityId;
    }
    
    public String getActivityPath() {
        return activityPath;
    }
    
    public String getItemId() {
        return itemId;
    }
    
    public String getMinutes() {
        return minutes;
    }
    
    public Integer getTimestamp() {
        return timestamp;
    }
    
    public String getValue() {
        return value;
    }
    
    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }
    
    public void setActivityPath(String activityPath) {
        this.activityPath = activityPath;
    }
    
    public void setItemId(String itemId) {
        this.itemId = itemId;
    }
    
    public void setMinutes(String minutes) {
        this.minutes = minutes;
    }
    
    public void setTimestamp(Integer timestamp) {
        this.timestamp = timestamp;
    }
    
    public void setValue(String value) {
        this.value = value;
    }
    
}
