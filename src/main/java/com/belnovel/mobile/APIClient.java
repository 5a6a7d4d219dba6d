package com.belnovel.mobile;

import com.belnovel.mobile.record.Record;

import java.io.File;

import retrofit2.Call;

/**
 * The SDK server calls made for one user.
 */
interface APIClient {

    Call<SingleRecordResponse> postRecord(Record record);

    Call<SingleRecordResponse> updateRecord(Record record);

    /**
     * Unlike postRecord, the server matches this record by its identifier.
     */
    Call<SingleRecordResponse> upsertRecord(Record record);

    Call<MediaResponse> uploadImage(Record record, File file);
}
