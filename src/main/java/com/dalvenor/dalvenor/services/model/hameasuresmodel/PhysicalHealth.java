/*
 * Carries a physical health score summary as strings bound to JSON keys, with accessors only and
 * no derived values.
 */
package com.dalvenor.dalvenor.services.model.hameasuresmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PhysicalHealth implements Serializable {

    @SerializedName("ovr_result")
    @Expose
    private String ovrResult;
    @SerializedName("ovr_score")
    @Expose
    private String ovrScore;
    /**
     * max and answeredMax are separate fields fed from max and answered_max, and nothing here
     * relates them to ovrScore, so a ratio must be built by callers after parsing, for example
     * Integer.parseInt("12") and Integer.parseInt("20") before forming 12 over 20.
     */
    @SerializedName("max")
    @Expose
    private String max;
    @SerializedName("answered_max")
    @Expose
    private String answeredMax;
    @SerializedName("risk_level")
    @Expose
    private String riskLevel;

    public String getOvrResult() {
        return ovrResult;
    }

    public String getOvrScore() {
        return ovrScore;
    }

    public String getMax() {
        return max;
    }

    public String getAnsweredMax() {
        return answeredMax;
    }

    public String getRiskLevel() {
        return riskLevel;
    }

    public void setOvrResult(String ovrResult) {
        this.ovrResult = ovrResult;
    }

    public void setOvrScore(String ovrScore) {
        this.ovrScore = ovrScore;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public void setAnsweredMax(String answeredMax) {
        this.answeredMax = answeredMax;
    }

    public void setRiskLevel(String riskLevel) {
        this.riskLevel = riskLevel;
    }

}
