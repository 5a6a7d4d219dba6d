/*
 * One selectable option of a wizard field, with a label, a value and optional extra text.
 */
package com.dalvenor.dalvenor.services.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WizardRadioButton implements Serializable{

    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("value")
    @Expose
    private String value;
    @SerializedName("additional_information")
    @Expose
    private String additionalInformation;

    /**
     * Substitutes an empty string for null, so callers can display or concatenate it without a
     * check. The field itself still holds null if nothing was set.
     */
    public String getAdditionalInformation() {
        return additionalInformation == null ? "" : additionalInformation;

    }

    public void setAdditionalInformation(String additionalInformation) {
        this.additionalInformation = additionalInformation;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
