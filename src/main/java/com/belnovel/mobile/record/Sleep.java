/*
 * Record of type Sleep; getRecordType always returns that constant.
 */
package com.belnovel.mobile.record;

public class Sleep extends Record {

    private static final long serialVersionUID = 1L;

    @Override public RecordType getRecordType() {
        return RecordType.Sleep;
    }
}
