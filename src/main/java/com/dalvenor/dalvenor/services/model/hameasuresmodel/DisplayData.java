/*
 * Gson model holding one object per health measure under the "display_data" key: blood pressure,
 * BMI, HDL, ratio and total cholesterol, glucose, LDL, triglycerides and waist circumference. Each
 * measure has its own type, so entries differ in shape; for example, Bmi has min and max while
 * BloodPressure has a string guideline status. Every field is marked @Expose, and a measure
 * missing from the JSON leaves its field null, so each getter may return null. The keys match
 * those of the biometric graph Response, but the types here come from this package.
 */
package com.dalvenor.dalvenor.services.model.hameasuresmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DisplayData implements Serializable {

        @Expose
        @SerializedName("blood_pressure")
        private BloodPressure bloodPressure;
        @Expose
        @SerializedName("bmi")
        private Bmi bmi;
        /**
         * The double underscore in "cholesterol__hdl" and "cholesterol__total" must match the JSON
         * exactly, while "cholesterol_ratio" uses a single one.
         */
        @Expose
        @SerializedName("cholesterol__hdl")
        private CholesterolHdl cholesterolHdl;
        @Expose
        @SerializedName("cholesterol_ratio")
        private CholesterolRatio cholesterolRatio;
        @Expose
        @SerializedName("cholesterol__total")
        private CholesterolTotal cholesterolTotal;
        @Expose
        @SerializedName("glucose")
        private Glucose glucose;
        @Expose
        @SerializedName("ldl")
        private Ldl ldl;
        @Expose
        @SerializedName("triglycerides")
        private Triglycerides triglycerides;
        @Expose
        @SerializedName("waist_circumference")
        private WaistCircumference waistCircumference;

        /**
         * Getters hand back the measure objects themselves, so changes to them are visible through
         * this container.
         */
        public BloodPressure getBloodPressure() {
            return bloodPressure;
        }

        public Bmi getBmi() {
            return bmi;
        }

        public CholesterolHdl getCholesterolHdl() {
            return cholesterolHdl;
        }

        public CholesterolRatio getCholesterolRatio() {
            return cholesterolRatio;
        }

        public CholesterolTotal getCholesterolTotal() {
            return cholesterolTotal;
        }

        public Glucose getGlucose() {
            return glucose;
        }

        public Ldl getLdl() {
            return ldl;
        }

        public Triglycerides getTriglycerides() {
            return triglycerides;
        }

        public WaistCircumference getWaistCircumference() {
            return waistCircumference;
        }

        /**
         * Setters accept null, and Gson with default settings then leaves that measure out of any
         * JSON it writes.
         */
        public void setBloodPressure(BloodPressure bloodPressure) {
            this.bloodPressure = bloodPressure;
        }

        public void setBmi(Bmi bmi) {
            this.bmi = bmi;
        }

        public void setCholesterolHdl(CholesterolHdl cholesterolHdl) {
            this.cholesterolHdl = cholesterolHdl;
        }

        public void setCholesterolRatio(CholesterolRatio cholesterolRatio) {
            this.cholesterolRatio = cholesterolRatio;
        }

        public void setCholesterolTotal(CholesterolTotal cholesterolTotal) {
            this.cholesterolTotal = cholesterolTotal;
        }

        public void setGlucose(Glucose glucose) {
            this.glucose = glucose;
        }

        public void setLdl(Ldl ldl) {
            this.ldl = ldl;
        }

        public void setTriglycerides(Triglycerides triglycerides) {
            this.triglycerides = triglycerides;
        }

        public void setWaistCircumference(WaistCircumference waistCircumference) {
            this.waistCircumference = waistCircumference;
        }

}
