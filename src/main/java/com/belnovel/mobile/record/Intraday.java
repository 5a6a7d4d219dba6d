/*
 * Record of type Intraday; getRecordType always returns that constant.
 */
package com.belnovel.mobile.record;

public class Intraday extends Record {

    private static final long serialVersionUID = 1L;

    @Override public RecordType getRecordType() {
        return RecordType.Intraday;
    }
}
