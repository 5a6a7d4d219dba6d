/*
 * Turns each APIClient call into a V1ApiService call for one user. The organization and user ids
 * fill the URL path, and the auth token travels in the body. For records that body is a one-record
 * MultiRecordRequest; for images the token is a text/plain form part. Calls come back unexecuted,
 * so the caller chooses execute or enqueue.
 */
package com.belnovel.mobile;

import com.belnovel.mobile.record.Record;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;

/**
 * Makes the V1ApiService calls with the user's organization, id and token.
 */
final class ApiController implements APIClient {

    private final V1ApiService service;
    private final User user;

    ApiController(V1ApiService service, User user) {
        this.service = service;
        this.user = user;
    }

    /**
     * A new request per call, holding the token and just this one record.
     */
    private MultiRecordRequest request(Record record) {
        MultiRecordRequest request = new MultiRecordRequest(user.getAuthToken());
        request.addRecord(record);
        return request;
    }

    @Override public Call<SingleRecordResponse> postRecord(Record record) {
        return service.postRecord(user.getOrganizationId(), user.getUserId(), request(record));
    }

    @Override public Call<SingleRecordResponse> updateRecord(Record record) {
        // Addressed by the server's record id, so this only fits a record the server has already
        // stored.
        return service.updateRecord(user.getOrganizationId(), user.getUserId(), record.getRecordID(), request(record));
    }

    @Override public Call<SingleRecordResponse> upsertRecord(Record record) {
        return service.upsertRecord(user.getOrganizationId(), user.getUserId(), request(record));
    }

    @Override public Call<MediaResponse> uploadImage(Record record, File file) {
        RequestBody token = RequestBody.create(MediaType.parse("text/plain"), user.getAuthToken());
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/png"), file));
        // The image path uses the identifier made on the phone, which every record has from
        // creation.
        return service.uploadImage(user.getOrganizationId(), user.getUserId(), record.getIdentifier(), token, part);
    }
}
