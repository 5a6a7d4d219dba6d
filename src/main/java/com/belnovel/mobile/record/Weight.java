/*
 * Record of type Weight; getRecordType always returns that constant.
 */
package com.belnovel.mobile.record;

public class Weight extends Record {

    private static final long serialVersionUID = 1L;

    @Override public RecordType getRecordType() {
        return RecordType.Weight;
    }
}
