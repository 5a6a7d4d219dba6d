/*
 * Gson model for the data block of a health assessment response that ties the per-user parts
 * together: answers, biometrics, display data with one object per measure, assessment data, the
 * HRE score and risks. It also has string fields for days left, completion, language and dates.
 * Every field is bound by @SerializedName and marked @Expose, and an absent key leaves its field
 * null, so each nested getter may return null. Because the class is Serializable, each nested type
 * it holds must be Serializable too for Java serialization to succeed.
 */
package com.dalvenor.dalvenor.services.model.hameasuresmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Data implements Serializable {

        /**
         * Answers declares no fields, so whatever the "answers" object holds is dropped during
         * parsing.
         */
        @Expose
        @SerializedName("answers")
        private Answers answers;
        @Expose
        @SerializedName("biometrics")
        private Biometrics biometrics;
        /**
         * days_left and ha_complete are strings, not a number and a boolean; any caller has to
         * parse them and cannot rely on a fixed format from this class.
         */
        @Expose
        @SerializedName("days_left")
        private String daysLeft;
        @Expose
        @SerializedName("display_data")
        private DisplayData displayData;
        @Expose
        @SerializedName("ha_complete")
        private String haComplete;
        @Expose
        @SerializedName("ha_data")
        private HaData haData;
        @Expose
        @SerializedName("hre_score")
        private HreScore hreScore;
        @Expose
        @SerializedName("language")
        private String language;
        /**
         * oad_date and original_oad_ha_period are kept as raw strings with no date parsing.
         */
        @Expose
        @SerializedName("oad_date")
        private String oadDate;
        @Expose
        @SerializedName("original_oad_ha_period")
        private String originalOadHaPeriod;
        @Expose
        @SerializedName("risks")
        private Risks risks;

        public Answers getAnswers() {
            return answers;
        }

        public Biometrics getBiometrics() {
            return biometrics;
        }

        public String getDaysLeft() {
            return daysLeft;
        }

        /**
         * Returns the measure container that DisplayData fills from the "display_data" key.
         */
        public DisplayData getDisplayData() {
            return displayData;
        }

        public String getHaComplete() {
            return haComplete;
        }

        public HaData getHaData() {
            return haData;
        }

        public HreScore getHreScore() {
            return hreScore;
        }

        public String getLanguage() {
            return language;
        }

        public String getOadDate() {
            return oadDate;
        }

        public String getOriginalOadHaPeriod() {
            return originalOadHaPeriod;
        }

        public Risks getRisks() {
            return risks;
        }

        public void setAnswers(Answers answers) {
            this.answers = answers;
        }

        public void setBiometrics(Biometrics biometrics) {
            this.biometrics = biometrics;
        }

        public void setDaysLeft(String daysLeft) {
            this.daysLeft = daysLeft;
        }

        public void setDisplayData(DisplayData displayData) {
            this.displayData = displayData;
        }

        public void setHaComplete(String haComplete) {
            this.haComplete = haComplete;
        }

        public void setHaData(HaData haData) {
            this.haData = haData;
        }

        public void setHreScore(HreScore hreScore) {
            this.hreScore = hreScore;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public void setOadDate(String oadDate) {
            this.oadDate = oadDate;
        }

        public void setOriginalOadHaPeriod(String originalOadHaPeriod) {
            this.originalOadHaPeriod = originalOadHaPeriod;
        }

        public void setRisks(Risks risks) {
            this.risks = risks;
        }

}
