/*
 * Callback told when a record is processed or fails with an error.
 */
package com.belnovel.mobile;

import com.belnovel.mobile.record.Record;

interface QueueListener {

    void onError(Record record, Throwable e);

    void onRecordProcessed(Record record);
}
