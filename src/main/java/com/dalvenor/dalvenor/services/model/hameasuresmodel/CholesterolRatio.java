/*
 * Gson model for one cholesterol ratio entry: the answer in raw and localized form, its min and
 * max bounds, title, description and category, scoring fields, a nested HealthyGuidelines object
 * and nested UserData. Each field is mapped by @SerializedName and marked @Expose, and any key
 * absent from the JSON stays null. Unlike Bmi it has no display or risk_level field, so such keys
 * in the JSON are dropped during parsing.
 */
package com.dalvenor.dalvenor.services.model.hameasuresmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CholesterolRatio implements Serializable {

        @Expose
        @SerializedName("answer")
        private String answer;
        @Expose
        @SerializedName("category")
        private String category;
        @Expose
        @SerializedName("description")
        private String description;
        @Expose
        @SerializedName("healthy_guidelines")
        private HealthyGuidelines healthyGuidelines;
        @Expose
        @SerializedName("id")
        private String id;
        /**
         * The localized answer is stored apart from answer; setting one does not update the other.
         */
        @Expose
        @SerializedName("localized_answer")
        private String localizedAnswer;
        /**
         * Bounds are strings, so range checks need parsing first; as text "10" sorts before "9".
         */
        @Expose
        @SerializedName("max")
        private String max;
        @Expose
        @SerializedName("min")
        private String min;
        /**
         * ovr_score and score are separate keys, and no relation between them is checked here.
         */
        @Expose
        @SerializedName("ovr_score")
        private String ovrScore;
        @Expose
        @SerializedName("score")
        private String score;
        @Expose
        @SerializedName("title")
        private String title;
        @Expose
        @SerializedName("userData")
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

        /**
         * Returns the nested guidelines object itself; it is null when the JSON lacks
         * "healthy_guidelines".
         */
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

        public String getScore() {
            return score;
        }

        public String getTitle() {
            return title;
        }

        /**
         * The nested UserData is shared by reference, not copied.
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
