/*
 * Describes one activity record as a bean whose fields are bound to snake_case JSON keys through
 * @SerializedName, with getters and setters that only read and write those fields. Timestamps stay
 * as strings in whatever format the source uses, and the record's payload sits in a nested Data
 * object. Nothing is validated or derived, and each field starts null and stays so until it is
 * set.
 */
package com.dalvenor.dalvenor.services.model.hameasuresmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HaData implements Serializable{

    @SerializedName("activity_timestamp")
    @Expose
    private String activityTimestamp;
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("created_by")
    @Expose
    private String createdBy;
    /**
     * The created and modified pairs hold who and when as independent strings; no setter links
     * them, so a caller that changes modifiedBy must also set modifiedTimestamp itself.
     */
    @SerializedName("created_timestamp")
    @Expose
    private String createdTimestamp;
    @SerializedName("data")
    @Expose
    private Data data;
    /**
     * Boxed Integer, so an absent value stays null; unboxing it into an int, as in int n =
     * getEeActivityNo(), throws NullPointerException when it is null.
     */
    @SerializedName("ee_activity_no")
    @Expose
    private Integer eeActivityNo;
    @SerializedName("modified_by")
    @Expose
    private String modifiedBy;
    @SerializedName("modified_timestamp")
    @Expose
    private String modifiedTimestamp;
    @SerializedName("original_activity_timestamp")
    @Expose
    private String originalActivityTimestamp;
    @SerializedName("status_code")
    @Expose
    private String statusCode;
    @SerializedName("type")
    @Expose
    private String type;

    public String getActivityTimestamp() {
        return activityTimestamp;
    }

    public String getCode() {
        return code;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getCreatedTimestamp() {
        return createdTimestamp;
    }

    /**
     * Returns the nested Data reference directly and no default object is ever created, so callers
     * walking into data need a null check first.
     */
    public Data getData() {
        return data;
    }

    public Integer getEeActivityNo() {
        return eeActivityNo;
    }

    public String getModifiedBy() {
        return modifiedBy;
    }

    public String getModifiedTimestamp() {
        return modifiedTimestamp;
    }

    public String getOriginalActivityTimestamp() {
        return originalActivityTimestamp;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getType() {
        return type;
    }

    public void setActivityTimestamp(String activityTimestamp) {
        this.activityTimestamp = activityTimestamp;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedTimestamp(String createdTimestamp) {
        this.createdTimestamp = createdTimestamp;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setEeActivityNo(Integer eeActivityNo) {
        this.eeActivityNo = eeActivityNo;
    }

    public void setModifiedBy(String modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public void setModifiedTimestamp(String modifiedTimestamp) {
        this.modifiedTimestamp = modifiedTimestamp;
    }

    public void setOriginalActivityTimestamp(String originalActivityTimestamp) {
        this.originalActivityTimestamp = originalActivityTimestamp;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setType(String type) {
        this.type = type;
    }

}
