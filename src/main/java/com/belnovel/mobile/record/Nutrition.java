/*
 * Record of type Nutrition; getRecordType always returns that constant.
 */
package com.belnovel.mobile.record;

public class Nutrition extends Record {

    private static final long serialVersionUID = 1L;

    @Override public RecordType getRecordType() {
        return RecordType.Nutrition;
    }
}
