/*
 * Gson model for one blood pressure entry: display text (title, description, display, category),
 * scoring fields and a guideline status, plus a nested UserData object. Fields are filled by JSON
 * key through @SerializedName and kept by @Expose, and missing keys leave them null. Unlike Bmi,
 * the guideline status is a single string rather than a HealthyGuidelines object, and there is no
 * min, max or answer.
 */
package com.dalvenor.dalvenor.services.model.hameasuresmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BloodPressure implements Serializable {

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
         * A plain string, so the guideline result can only be compared as text.
         */
        @SerializedName("healthy_guidelines_status")
        @Expose
        private String healthyGuidelinesStatus;
        @SerializedName("id")
        @Expose
        private String id;
        /**
         * Both ovr_score and score are kept; they come from separate JSON keys and nothing here
         * relates them.
         */
        @SerializedName("ovr_score")
        @Expose
        private String ovrScore;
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
         * The key is camel-case "userData", unlike the snake-case keys above, and must be matched
         * exactly or this field stays null.
         */
        @SerializedName("userData")
        @Expose
        private UserData userData;

        public String getCategory() {
            return category;
        }

        public String getDescription() {
            return description;
        }

        public String getDisplay() {
            return display;
        }

        public String getHealthyGuidelinesStatus() {
            return healthyGuidelinesStatus;
        }

        public String getId() {
            return id;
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
         * Returns the nested object itself, so changes made through it are seen by this entry.
         */
        public UserData getUserData() {
            return userData;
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

        public void setHealthyGuidelinesStatus(String healthyGuidelinesStatus) {
            this.healthyGuidelinesStatus = healthyGuidelinesStatus;
        }

        public void setId(String id) {
            this.id = id;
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
