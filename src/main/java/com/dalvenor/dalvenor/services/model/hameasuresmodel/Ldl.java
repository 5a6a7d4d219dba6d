/*
 * Holds one LDL result as a plain bean whose private fields are bound to JSON keys by
 * @SerializedName and reached only through matching getters and setters. Nothing is converted or
 * checked, so numeric values such as min, max and score arrive and leave as text. The nested
 * guideline and user data objects link this result to HealthyGuidelines and UserData, both
 * Serializable, so the whole graph can go through Java serialization.
 */
package com.dalvenor.dalvenor.services.model.hameasuresmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Same field layout as Glucose and Triglycerides but a separate type with no shared parent here,
 * so code that handles all three must treat each class on its own.
 */
public class Ldl implements Serializable {

    @SerializedName("answer")
    @Expose
    private String answer;
    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("display")
    @Expose
    private String display;
    /**
     * The nested guideline object is Serializable, which Java serialization needs for every object
     * reached from an Ldl instance.
     */
    @SerializedName("healthy_guidelines")
    @Expose
    private HealthyGuidelines healthyGuidelines;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("localized_answer")
    @Expose
    private String localizedAnswer;
    @SerializedName("max")
    @Expose
    private String max;
    @SerializedName("min")
    @Expose
    private String min;
    @SerializedName("ovr_score")
    @Expose
    private String ovrScore;
    /**
     * Risk level and scores are plain strings with no fixed set of values enforced here; the
     * setters accept any string, including null.
     */
    @SerializedName("risk_level")
    @Expose
    private String riskLevel;
    @SerializedName("score")
    @Expose
    private String score;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Uses the camelCase key userData while the other keys are snake_case, so a JSON source
     * spelling it user_data leaves this field null.
     */
    @SerializedName("userData")
    @Expose
    private UserData userData;

    public String getAnswer() {
        return answer;
    }

    public String getCategory() {
        return category;
    }

    public String getDescription() {
        return description;
    }

    public String getDisplay() {
        return display;
    }

    public HealthyGuidelines getHealthyGuidelines() {
        return healthyGuidelines;
    }

    public String getId() {
        return id;
    }

    public String getLocalizedAnswer() {
        return localizedAnswer;
    }

    public String getMax() {
        return max;
    }

    public String getMin() {
        return min;
    }

    public String getOvrScore() {
        return ovrScore;
    }

    public String getRiskLevel() {
        return riskLevel;
    }

    public String getScore() {
        return score;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Hands back the stored reference, not a copy, so edits made through it change this instance.
     */
    public UserData getUserData() {
        return userData;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public void setHealthyGuidelines(HealthyGuidelines healthyGuidelines) {
        this.healthyGuidelines = healthyGuidelines;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocalizedAnswer(String localizedAnswer) {
        this.localizedAnswer = localizedAnswer;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public void setOvrScore(String ovrScore) {
        this.ovrScore = ovrScore;
    }

    public void setRiskLevel(String riskLevel) {
        this.riskLevel = riskLevel;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserData(UserData userData) {
        this.userData = userData;
    }

}
