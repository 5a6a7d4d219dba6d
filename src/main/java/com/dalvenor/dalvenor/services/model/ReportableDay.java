/*
 * Gson-mapped description of a single day: its id, date text, title, a time number, and three
 * flags telling whether the day is current, in the future and reportable. No field is derived from
 * another, and setters store values as given.
 */
package com.dalvenor.dalvenor.services.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReportableDay implements Serializable{
    /**
     * A fixed version id keeps serialized instances readable by this class across compatible field
     * changes.
     */
    private final static long serialVersionUID = 6832013377678972369L;
    /**
     * The flags are boxed Boolean, so a key missing from the JSON leaves null rather than false.
     * Test them with Boolean.TRUE.equals instead of unboxing.
     */
    @SerializedName("current")
    @Expose
    private Boolean current;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("future")
    @Expose
    private Boolean future;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("reportable")
    @Expose
    private Boolean reportable;
    /**
     * time is an Integer with no unit stated here, and it stays null when the key is absent.
     */
    @SerializedName("time")
    @Expose
    private Integer time;
    @SerializedName("title")
    @Expose
    private String title;
    
    public Boolean getCurrent() {
        return current;
    }
    
    public String getDate() {
        return date;
    }
    
    public Boolean getFuture() {
        return future;
    }
    
    public String getId() {
        return id;
    }
    
    public Boolean getReportable() {
        return reportable;
    }
    
    public Integer getTime() {
        return time;
    }
    
    public String getTitle() {
        return title;
    }
    
    public void setCurrent(Boolean current) {
        this.current = current;
    }
    
    public void setDate(String date) {
        this.date = date;
    }
    
    public void setFuture(Boolean future) {
        this.future = future;
    }
    
    public void setId(String id) {
        this.id = id;
    }
    
    public void setReportable(Boolean reportable) {
        this.reportable = reportable;
    }
    
    public void setTime(Integer time) {
        this.time = time;
    }
    
    public void setTitle(String title) {
        this.title = title;
    }
    
}
