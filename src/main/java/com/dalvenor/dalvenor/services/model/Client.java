/*
 * Models a client's settings: a logo, a feature list, a translation map, a COVID affidavit record,
 * a boolean flag, an availability date and a primary color. Unlike the other models here, it has
 * no Gson annotations and is not Serializable, so any JSON mapping relies on the field names
 * themselves, such as site_available_date. Three non-static inner classes hold the affidavit, its
 * summary and each feature.
 */
package com.dalvenor.dalvenor.services.model;

import java.util.ArrayList;
import java.util.HashMap;

public class Client {

    public String logo;
    private ArrayList<Feature> features;
    /**
     * Public with no accessors, so callers read and replace the map directly; it is null until
     * something assigns it.
     */
    public HashMap<String, String> translations;
    public CovidAffidavits covidAffidavit;
    public boolean samsung_health_enabled;
    public String site_available_date;
    public String primaryColor;

    public CovidAffidavits getCovidAffidavit() {
        return covidAffidavit;
    }

    public ArrayList<Feature> getFeatures() {
        return features;
    }

    public boolean getSamsung_health_enabled() {
        return samsung_health_enabled;
    }

    public String getSite_available_date() {
        return site_available_date;
    }

    public void setCovidAffidavit(CovidAffidavits covidAffidavit) {
        this.covidAffidavit = covidAffidavit;
    }

    public void setFeatures(ArrayList<Feature> features) {
        this.features = features;
    }

    public void setSamsung_health_enabled(boolean samsung_health_enabled) {
        this.samsung_health_enabled = samsung_health_enabled;
    }

    public void setSite_available_date(String site_available_date) {
        this.site_available_date = site_available_date;
    }

    /**
     * A non-static inner class, so creating one in code needs an enclosing Client, as in
     * client.new CovidAffidavits(). Its Boolean fields stay null, not false, until a value is set.
     */
    public class CovidAffidavits{
        private Summary summary;
        private String wizardId;
        private String title;
        private Boolean completed;
        private Boolean active;
        private String version;
        private String subPeriodNo;

        public Boolean getActive() {
            return active;
        }

        public Boolean getCompleted() {
            return completed;
        }

        public String getSubPeriodNo() {
            return subPeriodNo;
        }

        public Summary getSummary() {
            return summary;
        }

        public String getTitle() {
            return title;
        }

        public String getVersion() {
            return version;
        }

        public String getWizardId() {
            return wizardId;
        }

        public void setActive(Boolean active) {
            this.active = active;
        }

        public void setCompleted(Boolean completed) {
            this.completed = completed;
        }

        public void setSubPeriodNo(String subPeriodNo) {
            this.subPeriodNo = subPeriodNo;
        }

        public void setSummary(Summary summary) {
            this.summary = summary;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setWizardId(String wizardId) {
            this.wizardId = wizardId;
        }

        /**
         * Holds the same five fields, with the same names and types, as CovidSummary, but as an
         * inner class of CovidAffidavits. The two types are not interchangeable, so a value of one
         * must be copied field by field into the other.
         */
        public class Summary{

            private String submittedTimestamp;
            private String message;
            private Boolean healthyFlag;
            private Boolean travelFlag;
            private Boolean last24HoursFlag;

            public Boolean getHealthyFlag() {
                return healthyFlag;
            }

            public Boolean getLast24HoursFlag() {
                return last24HoursFlag;
            }

            public String getMessage() {
                return message;
            }

            public String getSubmittedTimestamp() {
                return submittedTimestamp;
            }

            public Boolean getTravelFlag() {
                return travelFlag;
            }

            public void setHealthyFlag(Boolean healthyFlag) {
                this.healthyFlag = healthyFlag;
            }

            public void setLast24HoursFlag(Boolean last24HoursFlag) {
                this.last24HoursFlag = last24HoursFlag;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public void setSubmittedTimestamp(String submittedTimestamp) {
                this.submittedTimestamp = submittedTimestamp;
            }

            public void setTravelFlag(Boolean travelFlag) {
                this.travelFlag = travelFlag;
            }

        }
    }

    /**
     * Only completed and healthMeasuresEnabled have setters. Key, title, code, category and
     * description can be filled only from inside Client or by reflective mapping such as JSON
     * deserialization.
     */
    public class Feature {
        private Integer key;
        private String title;
        private String code;
        private String category;
        private String description;
        private Boolean completed;
        private Boolean active;
        private Boolean healthMeasuresEnabled;

        public String getCategory() {
            return category;
        }

        public String getCode() {
            return code;
        }

        public Boolean getCompleted() {
            return completed;
        }

        public String getDescription() {
            return description;
        }

        public Boolean getHealthMeasuresEnabled() {
            return healthMeasuresEnabled;
        }

        public Integer getKey() {
            return key;
        }

        /**
         * Picks a layout number from code: "feat_mini_challenges" gives 2 and every other code
         * gives 1, so a feature with code "x" falls to the default branch and returns 1. Code must
         * be non-null, because a switch on a null String throws NullPointerException.
         */
        public Integer getLayoutType(){
            switch (code){

                case "feat_mini_challenges":
                    return 2;
                default:
                    return 1;
            }


        }

        public String getTitle() {
            return title;
        }

        public void setCompleted(Boolean completed) {
            this.completed = completed;
        }

        public void setHealthMeasuresEnabled(Boolean healthMeasuresEnabled) {
            this.healthMeasuresEnabled = healthMeasuresEnabled;
        }

        /**
         * Treats a missing active value as true and writes that default back, so after the first
         * call the field itself holds true. An explicit false from the payload is returned
         * unchanged.
         */
        public Boolean isActive() {
            if(active == null)
                active = true;
            return active;
        }
    }

}
