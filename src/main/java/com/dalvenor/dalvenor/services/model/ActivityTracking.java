/*
 * Holds one JSON payload that Gson reads or writes: a list of categories, a list of reportable
 * days and four values kept as raw strings, each bound to its JSON key by @SerializedName. The
 * class only stores and returns these values, with no parsing or checks, so callers must parse the
 * strings themselves.
 */
package com.dalvenor.dalvenor.services.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ActivityTracking implements Serializable {

    /**
     * Fixed so that Java serialization can still read instances written earlier; changing it makes
     * those old streams fail with InvalidClassException.
     */
    private final static long serialVersionUID = -8793095698855635192L;
    @SerializedName("categories")
    @Expose
    private List<Category> categories = null;
    @SerializedName("minimum_reporting_date")
    @Expose
    private String minimumReportingDate;
    @SerializedName("monday")
    @Expose
    private String monday;
    @SerializedName("plan_period_start_date")
    @Expose
    private String planPeriodStartDate;
    @SerializedName("sunday")
    @Expose
    private String sunday;
    /**
     * Read from the JSON key "days", not "reportableDays", and left null when that key is absent,
     * so callers must check for null before iterating.
     */
    @SerializedName("days")
    @Expose
    private List<ReportableDay> reportableDays = null;

    public List<Category> getCategories() {
        return categories;
    }

    public String getMinimumReportingDate() {
        return minimumReportingDate;
    }

    public String getMonday() {
        return monday;
    }

    public String getPlanPeriodStartDate() {
        return planPeriodStartDate;
    }

    public List<ReportableDay> getReportableDays() {
        return reportableDays;
    }

    public String getSunday() {
        return sunday;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    public void setMinimumReportingDate(String minimumReportingDate) {
        this.minimumReportingDate = minimumReportingDate;
    }

    public void setMonday(String monday) {
        this.monday = monday;
    }

    public void setPlanPeriodStartDate(String planPeriodStartDate) {
        this.planPeriodStartDate = planPeriodStartDate;
    }

    public void setReportableDays(List<ReportableDay> reportableDays) {
        this.reportableDays = reportableDays;
    }

    public void setSunday(String sunday) {
        this.sunday = sunday;
    }


}
