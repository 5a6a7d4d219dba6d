/*
 * Models a list of health assessment entries, each a Data holding raw strings, an inner HaData
 * that leads through DataItem to an HreScore, and a map of Measure entries keyed by string. Every
 * nested type is a non-static inner class, so each instance is tied to an enclosing instance of
 * its outer class and cannot be created without one. No field carries @SerializedName, so any
 * name-based mapping must use the snake_case names exactly as declared. The only logic is the
 * guideline status fallback in MeasureData.
 */
package com.dalvenor.dalvenor.services.model.hameasuresmodel;

import java.util.ArrayList;
import java.util.HashMap;

public class HealthMeasureModel {

    /**
     * Public and also behind getData and setData, so code may reach the list either way; it is
     * null until assigned.
     */
    public ArrayList<Data> data;

    public ArrayList<Data> getData() {
        return data;
    }

    public void setData(ArrayList<Data> data) {
        this.data = data;
    }

    public class Data {
        private String   personal_learning_survey_content;
        private String   ha_complete;
        private String   year;
        /**
         * This HaData is the inner class declared below, which shadows the package-level HaData
         * inside this file, so the two types are not interchangeable and a value of one cannot be
         * assigned to the other.
         */
        public  HaData   ha_data;
        private Biometrics biometrics;
        private String   bio_only;
        /**
         * Package-private primitive, so it reads 0 when never set, unlike the String fields beside
         * it, which read null.
         */
        int    days_left;
        /**
         * Maps a string key to its Measure; a lookup with an unknown key returns null, and the map
         * itself is null until set.
         */
        public  HashMap<String, Measure> display_data;

        public String getHaComplete() {
            return ha_complete;
        }

        public void setHaComplete(String ha_complete) {
            this.ha_complete = ha_complete;
        }

        public String getPersonal_learning_survey_content() {
            return personal_learning_survey_content;
        }

        public void setPersonal_learning_survey_content(String personal_learning_survey_content) {
            this.personal_learning_survey_content = personal_learning_survey_content;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public HaData getHaData() {
            return ha_data;
        }

        public void setHaData(HaData ha_data) {
            this.ha_data = ha_data;
        }

        public Biometrics getBiometrics() {
            return biometrics;
        }

        public void setBiometrics(Biometrics biometrics) {
            this.biometrics = biometrics;
        }

        public int getDays_left() {
            return days_left;
        }

        public void setDays_left(int days_left) {
            this.days_left = days_left;
        }

        public String getBioOnly() {
            return bio_only;
        }

        public void setBioOnly(String bio_only) {
            this.bio_only = bio_only;
        }

        public HashMap<String, Measure> getDisplay_data() {
            return display_data;
        }

        public void setDisplay_data(HashMap<String, Measure> display_data) {
            this.display_data = display_data;
        }

    }

    public class HaData {

        private DataItem data;
        private String   activity_timestamp;

        public DataItem getDataItem() {
            return data;
        }

        public void setDataItem(DataItem data) {
            this.data = data;
        }

        public String getActivityTimestamp() {
            return activity_timestamp;
        }

        public void setActivityTimestamp(String activity_timestamp) {
            this.activity_timestamp = activity_timestamp;
        }

        public class DataItem {
            private HreScore hre_score;

            public HreScore getHreScore() {
                return hre_score;
            }

            public void setHreScore(HreScore hre_score) {
                this.hre_score = hre_score;
            }
        }
    }

    public class Measure {
        public String id , description , title;
        public MeasureData userData;

        public String getId() {
            return id;
        }

        public String getDescription() {
            return description;
        }

        public String getTitle() {
            return title;
        }

        public MeasureData getUserData() {
            return userData;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUserData(MeasureData userData) {
            this.userData = userData;
        }
    }

    public class MeasureData {
        String answer,units;
        /**
         * Starts as "0" on construction, while answer and units start null.
         */
        String guidelineStatus="0";

        public String getAnswer() {
            return answer;
        }

        // A missing or empty status falls back to "0"
        public String getGuidelineStatus() {
            // The fallback is written back into the field, so this getter changes state: after
            // setGuidelineStatus("") one call returns "0" and the field then holds "0" until set
            // again.
            if (guidelineStatus==null||guidelineStatus.equals("")){
                guidelineStatus = "0";
            }
            return guidelineStatus;
        }

        public String getUnits() {
            return units;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public void setGuidelineStatus(String guidelineStatus) {
            this.guidelineStatus = guidelineStatus;
        }

        public void setUnits(String units) {
            this.units = units;
        }
    }

}
