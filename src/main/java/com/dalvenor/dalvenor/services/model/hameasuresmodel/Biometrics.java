/*
 * Gson model for the biometrics record of a health assessment, holding audit fields (who created
 * or modified it and when), its dates, status and type, and its scoring fields. Every field
 * carries both @SerializedName and @Expose, so it is read even by a Gson built to skip unannotated
 * fields. Any key missing from the JSON leaves its field null.
 */
package com.dalvenor.dalvenor.services.model.hameasuresmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Biometrics implements Serializable {

        /**
         * Timestamps and dates stay as raw strings; no format is parsed here, so comparing or
         * sorting them needs parsing by the caller.
         */
        @Expose
        @SerializedName("activity_timestamp")
        private String activityTimestamp;
        @Expose
        @SerializedName("answered_max")
        private String answeredMax;
        @Expose
        @SerializedName("code")
        private String code;
        @Expose
        @SerializedName("created_by")
        private String createdBy;
        @Expose
        @SerializedName("created_timestamp")
        private String createdTimestamp;
        /**
         * The one numeric field, boxed as Integer so an absent or JSON null value stays null
         * rather than 0; unboxing it to int without a check throws NullPointerException.
         */
        @Expose
        @SerializedName("ee_activity_no")
        private Integer eeActivityNo;
        /**
         * Max, score and result are strings even where they hold numbers, so "10" and "10.0" count
         * as different values here.
         */
        @Expose
        @SerializedName("max")
        private String max;
        @Expose
        @SerializedName("modified_by")
        private String modifiedBy;
        @Expose
        @SerializedName("modified_timestamp")
        private String modifiedTimestamp;
        @Expose
        @SerializedName("ovr_result")
        private String ovrResult;
        @Expose
        @SerializedName("ovr_score")
        private String ovrScore;
        /**
         * risk_level comes from the same JSON object as ovr_score, but the two are not checked
         * against each other.
         */
        @Expose
        @SerializedName("risk_level")
        private String riskLevel;
        @Expose
        @SerializedName("start_date")
        private String startDate;
        /**
         * statusCode and code are kept verbatim; nothing here restricts them to a fixed set of
         * values.
         */
        @Expose
        @SerializedName("status_code")
        private String statusCode;
        @Expose
        @SerializedName("type")
        private String type;

        /**
         * Accessors are plain field reads and writes with no validation, so a setter can store
         * null or any string.
         */
        public String getActivityTimestamp() {
            return activityTimestamp;
        }

        public String getAnsweredMax() {
            return answeredMax;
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

        public Integer getEeActivityNo() {
            return eeActivityNo;
        }

        public String getMax() {
            return max;
        }

        public String getModifiedBy() {
            return modifiedBy;
        }

        public String getModifiedTimestamp() {
            return modifiedTimestamp;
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

        public String getStartDate() {
            return startDate;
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

        public void setAnsweredMax(String answeredMax) {
            this.answeredMax = answeredMax;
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

        public void setEeActivityNo(Integer eeActivityNo) {
            this.eeActivityNo = eeActivityNo;
        }

        public void setMax(String max) {
            this.max = max;
        }

        public void setModifiedBy(String modifiedBy) {
            this.modifiedBy = modifiedBy;
        }

        public void setModifiedTimestamp(String modifiedTimestamp) {
            this.modifiedTimestamp = modifiedTimestamp;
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

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public void setStatusCode(String statusCode) {
            this.statusCode = statusCode;
        }

        public void setType(String type) {
            this.type = type;
        }

}
