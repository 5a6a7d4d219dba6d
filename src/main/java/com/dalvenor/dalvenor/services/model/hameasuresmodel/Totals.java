/*
 * Summarises an assessment's overall result: score figures, a question count, a risk level and a
 * display string, all kept as the text received, plus a nested SubCategory that breaks the result
 * down further. Fields bind to JSON keys through @SerializedName and are read and written only
 * through plain accessors, so nothing here computes or checks a total.
 */
package com.dalvenor.dalvenor.services.model.hameasuresmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Totals implements Serializable {

    /**
     * Score figures arrive as strings, so arithmetic needs parsing first; joining "45" and "15"
     * with + as strings gives "4515", not 60.
     */
    @SerializedName("answered_max_ovr_score")
    @Expose
    private String answeredMaxOvrScore;
    @SerializedName("average")
    @Expose
    private String average;
    @SerializedName("max_ovr_score")
    @Expose
    private String maxOvrScore;
    @SerializedName("ovr_result")
    @Expose
    private String ovrResult;
    @SerializedName("ovr_score")
    @Expose
    private String ovrScore;
    /**
     * questionCount is also a String, so Integer.parseInt is needed before using it as a count,
     * and that call throws NumberFormatException on "" or null.
     */
    @SerializedName("question_count")
    @Expose
    private String questionCount;
    @SerializedName("question_score")
    @Expose
    private String questionScore;
    @SerializedName("risk_level")
    @Expose
    private String riskLevel;
    @SerializedName("score_display")
    @Expose
    private String scoreDisplay;
    /**
     * The only nested object in this class; callers descend from Totals to SubCategory to reach
     * the per-area results, null-checking each step since no default is created.
     */
    @SerializedName("sub_category")
    @Expose
    private SubCategory subCategory;

    public String getAnsweredMaxOvrScore() {
        return answeredMaxOvrScore;
    }

    public String getAverage() {
        return average;
    }

    public String getMaxOvrScore() {
        return maxOvrScore;
    }

    public String getOvrResult() {
        return ovrResult;
    }

    public String getOvrScore() {
        return ovrScore;
    }

    public String getQuestionCount() {
        return questionCount;
    }

    public String getQuestionScore() {
        return questionScore;
    }

    public String getRiskLevel() {
        return riskLevel;
    }

    public String getScoreDisplay() {
        return scoreDisplay;
    }

    public SubCategory getSubCategory() {
        return subCategory;
    }

    public void setAnsweredMaxOvrScore(String answeredMaxOvrScore) {
        this.answeredMaxOvrScore = answeredMaxOvrScore;
    }

    public void setAverage(String average) {
        this.average = average;
    }

    public void setMaxOvrScore(String maxOvrScore) {
        this.maxOvrScore = maxOvrScore;
    }

    public void setOvrResult(String ovrResult) {
        this.ovrResult = ovrResult;
    }

    public void setOvrScore(String ovrScore) {
        this.ovrScore = ovrScore;
    }

    public void setQuestionCount(String questionCount) {
        this.questionCount = questionCount;
    }

    public void setQuestionScore(String questionScore) {
        this.questionScore = questionScore;
    }

    public void setRiskLevel(String riskLevel) {
        this.riskLevel = riskLevel;
    }

    public void setScoreDisplay(String scoreDisplay) {
        this.scoreDisplay = scoreDisplay;
    }

    public void setSubCategory(SubCategory subCategory) {
        this.subCategory = subCategory;
    }

}
