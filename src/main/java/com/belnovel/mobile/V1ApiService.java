/*
 * Retrofit interface for the record calls. Each path starts with the organization and user ids
 * that ApiController passes. Each reply is read into a SingleRecordResponse or a MediaResponse.
 */
package com.belnovel.mobile;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;

/**
 * The SDK server's v1 record API; a record travels in a MultiRecordRequest under its type's key.
 */
interface V1ApiService {

    /**
     * Creates the record on the server.
     */
    @POST("organizations/{organization_id}/users/{user_id}/records")
    Call<SingleRecordResponse> postRecord(@Path("organization_id") String organizationId, @Path("user_id") String userId,
                                          @Body MultiRecordRequest request);

    /**
     * Changes a stored record, addressed by the server's record id taken from the path.
     */
    @PUT("organizations/{organization_id}/users/{user_id}/records/{record_id}")
    Call<SingleRecordResponse> updateRecord(@Path("organization_id") String organizationId, @Path("user_id") String userId,
                                            @Path("record_id") String recordId, @Body MultiRecordRequest request);

    /**
     * The server matches the record by its identifier.
     */
    @PUT("organizations/{organization_id}/users/{user_id}/records")
    Call<SingleRecordResponse> upsertRecord(@Path("organization_id") String organizationId, @Path("user_id") String userId,
                                            @Body MultiRecordRequest request);

    @Multipart
    @POST("organizations/{organization_id}/users/{user_id}/records/{identifier}/media")
    Call<MediaResponse> uploadImage(@Path("organization_id") String organizationId, @Path("user_id") String userId,
                                    @Path("identifier") String identifier,
                                    @Part("authentication_token") RequestBody token, @Part MultipartBody.Part file);
}
