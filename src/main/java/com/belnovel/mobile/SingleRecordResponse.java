/*
 * Gson fills only the field whose key the reply carries, and getRecord hands that record back as a
 * plain Record.
 */
package com.belnovel.mobile;

import com.belnovel.mobile.record.Biometrics;
import com.belnovel.mobile.record.Diabetes;
import com.belnovel.mobile.record.Fitness;
import com.belnovel.mobile.record.Intraday;
import com.belnovel.mobile.record.Nutrition;
import com.belnovel.mobile.record.Record;
import com.belnovel.mobile.record.Routine;
import com.belnovel.mobile.record.Sleep;
import com.belnovel.mobile.record.Weight;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The server's copy of one record, under its type's key.
 */
final class SingleRecordResponse {

    @SerializedName("biometrics") @Expose private Biometrics biometrics;
    @SerializedName("diabetes") @Expose private Diabetes diabetes;
    @SerializedName("fitness") @Expose private Fitness fitness;
    @SerializedName("intraday") @Expose private Intraday intraday;
    @SerializedName("nutrition") @Expose private Nutrition nutrition;
    @SerializedName("routine") @Expose private Routine routine;
    @SerializedName("sleep") @Expose private Sleep sleep;
    @SerializedName("weight") @Expose private Weight weight;

    Record getRecord() {
        // The fields are checked in this fixed order and the first non-null one wins; if none is
        // set the result is null. Example: a reply with only a sleep key sets only sleep, so a
        // Sleep comes back. A new record type needs a field here and a place in this array.
        Record[] records = {biometrics, diabetes, fitness, intraday, nutrition, routine, sleep, weight};
        for (Record record : records) {
            if (record != null) return record;
        }
        return null;
    }
}
