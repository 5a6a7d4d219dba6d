/*
 * Holds one measured value to be entered: its type, allowed range, value, units and imageId,
 * whether it is required, and the HealthAssessment.Answer it belongs to. The constructor does not
 * set required, so a new instance counts as required until setRequires is called. All fields are
 * also bound to JSON keys by Gson.
 */
package com.dalvenor.dalvenor.services.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OcrModel implements Serializable {
    @SerializedName("value")
    @Expose
    private String value;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("range")
    @Expose
    private String range;
    @SerializedName("units")
    @Expose
    private String units;
    @SerializedName("imageId")
    @Expose
    private int imageId;

    @SerializedName("required")
    @Expose
    private String required;

    @SerializedName("clinicalAnswers")
    @Expose
    private HealthAssessment.Answer clinicalAnswers;

    public OcrModel(String type, String range, String value, int imageId, String units,  HealthAssessment.Answer clinicalAnswers){
        this.value = value;
        this.type = type;
        this.range = range;
        this.units = units;
        this.imageId = imageId;
        this.clinicalAnswers = clinicalAnswers;
    }

    public HealthAssessment.Answer getClinicalAnswers() {
        return clinicalAnswers;
    }

    public int getImageId() {
        return imageId;
    }

    public String getRange() {
        return range;
    }

    /**
     * Comparison ignores case. "no" gives false, and "yes", null or any other text gives true. For
     * example, "No" is false and "maybe" is true.
     */
    public boolean getRequires() {
        if (required == null) return true; // default to required when not set

        if (required.equalsIgnoreCase("yes")) {
            return true;
        }
        return !required.equalsIgnoreCase("no");
    }

    public String getType() {
        return type;
    }
    public String getUnits(){ return units;  }
    public String getValue() {
        return value;
    }

    public void setClinicalAnswers(HealthAssessment.Answer clinicalAnswers) {
        this.clinicalAnswers = clinicalAnswers;
    }
    public void setImageId(int imageId) {
        this.imageId = imageId;
    }
    public void setRange(String range) {
        this.range = range;
    }
    public void setRequires (String required) { this.required = required; }

    public void setType(String type) {
        this.type = type;
    }
    public void setUnits (String units) { this.units = units; }
    public void setValue(String value) {
        this.value = value;
    }


}
