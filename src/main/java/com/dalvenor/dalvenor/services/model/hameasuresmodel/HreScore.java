/*
 * Pairs a category object with a Totals object, each read from its own JSON key and left null when
 * unset.
 */
package com.dalvenor.dalvenor.services.model.hameasuresmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HreScore implements Serializable {

    /**
     * The Java name differs from the JSON key: this field is filled from category, so search for
     * that key when tracing where the value comes from.
     */
    @SerializedName("category")
    @Expose
    private HealthMeasureCategory healthMeasureCategory;
    @SerializedName("totals")
    @Expose
    private Totals totals;

    public HealthMeasureCategory getHealthMeasureCategory() {
        return healthMeasureCategory;
    }

    public Totals getTotals() {
        return totals;
    }

    public void setHealthMeasureCategory(HealthMeasureCategory healthMeasureCategory) {
        this.healthMeasureCategory = healthMeasureCategory;
    }

    public void setTotals(Totals totals) {
        this.totals = totals;
    }

}
