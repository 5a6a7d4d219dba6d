/*
 * Gson model for a behavioral health result: five string JSON keys each map onto a field, and
 * @Expose keeps them read even when Gson excludes unannotated fields. A missing key leaves its
 * field null, and the class can go through Java serialization.
 */
package com.dalvenor.dalvenor.services.model.hameasuresmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BehavioralHealth implements Serializable {

        @SerializedName("answered_max")
        @Expose
        private String answeredMax;
        @SerializedName("max")
        @Expose
        private String max;
        @SerializedName("ovr_result")
        @Expose
        private String ovrResult;
        /**
         * Score and maximum arrive as strings, so any arithmetic needs parsing first, with null
         * and non-numeric text handled.
         */
        @SerializedName("ovr_score")
        @Expose
        private String ovrScore;
        @SerializedName("risk_level")
        @Expose
        private String riskLevel;

        public String getAnsweredMax() {
            return answeredMax;
        }

        public String getMax() {
            return max;
        }

        public String getOvrResult() {
            return ovrResult;
        }

        public String getOvrScore() {
            return ovrScore;
        }

        public String getRiskLevel() {
            return riskLevel;
        }

        public void setAnsweredMax(String answeredMax) {
            this.answeredMax = answeredMax;
        }

        public void setMax(String max) {
            this.max = max;
        }

        public void setOvrResult(String ovrResult) {
            this.ovrResult = ovrResult;
        }

        public void setOvrScore(String ovrScore) {
            this.ovrScore = ovrScore;
        }

        public void setRiskLevel(String riskLevel) {
            this.riskLevel = riskLevel;
        }

}
