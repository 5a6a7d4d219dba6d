/*
 * Holds one guideline entry read from JSON keys via @SerializedName, with plain accessors and no
 * validation.
 */
package com.dalvenor.dalvenor.services.model.hameasuresmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HealthyGuidelines implements Serializable {

    /**
     * appDataNo and index are boxed Integers, so they stay null when unset and unboxing either
     * into an int throws NullPointerException.
     */
    @SerializedName("app_data_no")
    @Expose
    private Integer appDataNo;
    /**
     * guidelineLevel is kept as text, not a number, so ordering levels needs parsing by the
     * caller.
     */
    @SerializedName("guideline_level")
    @Expose
    private String guidelineLevel;
    @SerializedName("index")
    @Expose
    private Integer index;
    @SerializedName("tag")
    @Expose
    private String tag;

    public Integer getAppDataNo() {
        return appDataNo;
    }

    public String getGuidelineLevel() {
        return guidelineLevel;
    }

    public Integer getIndex() {
        return index;
    }

    public String getTag() {
        return tag;
    }

    public void setAppDataNo(Integer appDataNo) {
        this.appDataNo = appDataNo;
    }

    public void setGuidelineLevel(String guidelineLevel) {
        this.guidelineLevel = guidelineLevel;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

}
