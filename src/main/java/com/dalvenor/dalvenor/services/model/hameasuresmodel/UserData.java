/*
 * Holds an answer with its units and a guideline status, each bound to a JSON key and read back
 * unchanged.
 */
package com.dalvenor.dalvenor.services.model.hameasuresmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserData implements Serializable {

    @SerializedName("answer")
    @Expose
    private String answer;
    /**
     * Unlike HealthMeasureModel.MeasureData, this getter has no fallback, so a missing status
     * reads as null rather than "0".
     */
    @SerializedName("guidelineStatus")
    @Expose
    private String guidelineStatus;
    @SerializedName("units")
    @Expose
    private String units;

    public String getAnswer() {
        return answer;
    }

    public String getGuidelineStatus() {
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
