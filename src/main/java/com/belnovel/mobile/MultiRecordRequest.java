/*
 * Collects records into per-type lists for one sync request body, keyed by the JSON names in the
 * SerializedName annotations, next to the authentication token. addRecord sorts each record by its
 * record type into the matching list, creating that list on first use, so types with no records
 * keep a null list. addRecords feeds a whole collection through the same path, and toString prints
 * the token and only the lists that exist.
 */
package com.belnovel.mobile;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belnovel.common.BelnovelLog;
import com.belnovel.mobile.record.Biometrics;
import com.belnovel.mobile.record.Diabetes;
import com.belnovel.mobile.record.Fitness;
import com.belnovel.mobile.record.Intraday;
import com.belnovel.mobile.record.Nutrition;
import com.belnovel.mobile.record.Record;
import com.belnovel.mobile.record.Routine;
import com.belnovel.mobile.record.Sleep;
import com.belnovel.mobile.record.Weight;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * The class representation of the records sent during a sync request
 *
 */
class MultiRecordRequest {

    /**
     * Fixed at construction; the record lists are the only state that changes afterwards.
     */
    @SerializedName("authentication_token")
    @Expose
    private final String authentication_token;


    @SerializedName("biometrics")
    @Expose
    private List<Biometrics> biometrics;

    @SerializedName("diabetes")
    @Expose
    private List<Diabetes> diabetes;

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

    MultiRecordRequest(String authentication_token) {
        this.authentication_token = authentication_token;
    }

    /**
     * Returns true when the record joined one of the eight typed lists and false when it was
     * dropped. Example: adding two Sleep records and a THIRD_PARTY record leaves sleep with two
     * entries, every other list null, and the third record only logged.
     */
    boolean addRecord(Record record) {
        // Locks on this request so concurrent callers do not both create the same list or add to
        // an ArrayList at the same time.
        synchronized (this) {
            // Each case casts to the class matching the type, so a record whose type does not
            // match its class throws ClassCastException.
            switch (record.getRecordType()) {
                case Biometrics:
                    if (biometrics == null) biometrics = new ArrayList<>();
                    return biometrics.add((Biometrics) record);
                case Diabetes:
                    if (diabetes == null) diabetes = new ArrayList<>();
                    return diabetes.add((Diabetes) record);
                case Weight:
                    if (weight == null) weight = new ArrayList<>();
                    return weight.add((Weight) record);
                case Routine:
                    if (routine == null) routine = new ArrayList<>();
                    return routine.add((Routine) record);
                case Nutrition:
                    if (nutrition == null) nutrition = new ArrayList<>();
                    return nutrition.add((Nutrition) record);
                case Fitness:
                    if (fitness == null) fitness = new ArrayList<>();
                    return fitness.add((Fitness) record);
                case Sleep:
                    if (sleep == null) sleep = new ArrayList<>();
                    return sleep.add((Sleep) record);
                case Intraday:
                    if (intraday == null) intraday = new ArrayList<>();
                    return intraday.add((Intraday) record);
                // Third-party records never go into the request; the caller only sees false.
                case THIRD_PARTY:
                    BelnovelLog.d("Record is a third party type and will not be sent to the inform api");
                    return false;
                default:
                    BelnovelLog.w("Record does not have a record type");
                    return false;
            }
        }
    }


    /**
     * Return values from addRecord are discarded, so dropped records are not reported to the
     * caller.
     */
    void addRecords(Collection<Record> records) {
        for (Record record : records) {
            addRecord(record);
        }
    }

    /**
     * Each getter returns the internal list itself, or null when no record of that type was added.
     */
    public List<Biometrics> getBiometrics() {
        return biometrics;
    }

    public List<Diabetes> getDiabetes() {
        return diabetes;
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

    /**
     * Lists are printed in a different order from the fields and absent ones are left out, e.g.
     * MultiRecordRequest{authentication_token='t', sleep=[...]}.
     */
    @NonNull @Override public String toString() {
        StringBuilder builder = new StringBuilder("MultiRecordRequest{");
        builder.append("authentication_token='").append(authentication_token).append('\'');
        if (biometrics != null) {
            builder.append(", biometrics=").append(Arrays.toString(biometrics.toArray()));
        }
        if (routine != null) {
            builder.append(", routine=").append(Arrays.toString(routine.toArray()));
        }
        if (fitness != null) {
            builder.append(", fitness=").append(Arrays.toString(fitness.toArray()));
        }
        if (diabetes != null) {
            builder.append(", diabetes=").append(Arrays.toString(diabetes.toArray()));
        }
        if (nutrition != null) {
            builder.append(", nutrition=").append(Arrays.toString(nutrition.toArray()));
        }
        if (sleep != null) {
            builder.append(", sleep=").append(Arrays.toString(sleep.toArray()));
        }
        if (weight != null) {
            builder.append(", weight=").append(Arrays.toString(weight.toArray()));
        }
        if (intraday != null) {
            builder.append(", intraday=").append(Arrays.toString(intraday.toArray()));
        }
        builder.append('}');
        return builder.toString();
    }
}
