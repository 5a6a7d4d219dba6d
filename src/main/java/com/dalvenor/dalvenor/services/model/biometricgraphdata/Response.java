/*
 * Gson target for a biometric graph response: each of nine top-level JSON keys maps to its own
 * per-measure object, resolved from this same package because none is imported. A key absent from
 * the JSON leaves its field null, so any getter may return null. No field carries @Expose, so a
 * Gson built to exclude unexposed fields would fill nothing here.
 */
package com.dalvenor.dalvenor.services.model.biometricgraphdata;

import com.google.gson.annotations.SerializedName;

public class Response {

    @SerializedName("blood_pressure")
    private BloodPressure bloodPressure;
    @SerializedName("bmi")
    private Bmi bmi;
    /**
     * The double underscore in "cholesterol__hdl" must match the JSON key exactly; a single
     * underscore would leave this field null.
     */
    @SerializedName("cholesterol__hdl")
    private CholesterolHdl cholesterolHdl;
    @SerializedName("cholesterol_ratio")
    private CholesterolRatio cholesterolRatio;
    /**
     * Same double-underscore rule as the HDL key, while "cholesterol_ratio" above uses a single
     * one.
     */
    @SerializedName("cholesterol__total")
    private CholesterolTotal cholesterolTotal;
    @SerializedName("glucose")
    private Glucose glucose;
    @SerializedName("ldl")
    private Ldl ldl;
    @SerializedName("triglycerides")
    private Triglycerides triglycerides;
    @SerializedName("waist_circumference")
    private WaistCircumference waistCircumference;

    /**
     * Getters and setters only read and write the fields, with no copying or validation.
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
