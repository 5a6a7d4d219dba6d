/*
 * Holds the body returned for a sync request: per-type lists of records sent back by the server
 * plus a list of error entries. Fields are filled by Gson from the matching SerializedName keys; a
 * key missing from the body leaves its list null, so callers must null-check every getter.
 */
package com.belnovel.mobile;

import androidx.annotation.VisibleForTesting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belnovel.mobile.record.Biometrics;
import com.belnovel.mobile.record.Diabetes;
import com.belnovel.mobile.record.Fitness;
import com.belnovel.mobile.record.Intraday;
import com.belnovel.mobile.record.Nutrition;
import com.belnovel.mobile.record.Routine;
import com.belnovel.mobile.record.Sleep;
import com.belnovel.mobile.record.Weight;

import java.util.List;

/**
 * The class representation of the response data returned for a sync request
 *
 */
final class MultiRecordResponse {

    @SerializedName("biometrics")
    @Expose
    private List<Biometrics> biometrics;

    @SerializedName("diabetes")
    @Expose
    private List<Diabetes> diabetes;

    /**
     * Errors sit next to the record lists, so one response can carry both returned records and
     * failures.
     */
    @SerializedName("errors")
    @Expose
    private List<ErrorResponse> errors;

    @SerializedName("fitness")
    @Expose
    private List<Fitness> fitness;

    @SerializedName("intraday")
    @Expose
    private List<Intraday> intraday;

    @SerializedName("nutrition")
    @Expose
    private List<Nutrition> nutrition;

    @SerializedName("routine")
    @Expose
    private List<Routine> routine;

    @SerializedName("sleep")
    @Expose
    private List<Sleep> sleep;

    @SerializedName("weight")
    @Expose
    private List<Weight> weight;

    /**
     * Arguments come in a different order from the fields, with routine second and errors last;
     * each list has a different element type, so a swapped argument fails to compile.
     */
    @VisibleForTesting
    MultiRecordResponse(List<Biometrics> biometrics, List<Routine> routine, List<Fitness> fitness, List<Diabetes> diabetes, List<Nutrition> nutrition, List<Sleep> sleep, List<Weight> weight, List<Intraday> intraday, List<ErrorResponse> errors) {
        this.biometrics = biometrics;
        this.routine = routine;
        this.fitness = fitness;
        this.diabetes = diabetes;
        this.nutrition = nutrition;
        this.sleep = sleep;
        this.weight = weight;
        this.intraday = intraday;
        this.errors = errors;
    }

    public List<Biometrics> getBiometrics() {
        return biometrics;
    }

    public List<Diabetes> getDiabetes() {
        return diabetes;
    }

    public List<ErrorResponse> getErrors() {
        return errors;
    }

    public List<Fitness> getFitness() {
        return fitness;
    }

    public List<Intraday> getIntraday() {
        return intraday;
    }

    public List<Nutrition> getNutrition() {
        return nutrition;
    }

    public List<Routine> getRoutine() {
        return routine;
    }

    public List<Sleep> getSleep() {
        return sleep;
    }

    public List<Weight> getWeight() {
        return weight;
    }
}
