package com.dalvenor.dalvenor.services.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One field of a goal template (type date, text, integer, days_select or weeks_select).
 */
public class Main implements Serializable {

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("label")
    @Expose
    private String label;

    @SerializedName("value")
    @Expose
    private String value;

    @SerializedName("required")
    @Expose
    private boolean required;

    @SerializedName("maxLength")
    @Expose
    private int maxLength;

    @SerializedName("minimumValue")
    @Expose
    private int minimumValue;

    public String getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean getRequired() {
        return required;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public int getMinimumValue() {
        return minimumValue;
    }
}
