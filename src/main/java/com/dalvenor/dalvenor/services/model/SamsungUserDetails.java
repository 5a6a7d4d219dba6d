package com.dalvenor.dalvenor.services.model;

import com.google.gson.annotations.SerializedName;

/**
 * The Samsung Health connection the server gives for this user (devices/samsunghealth); stored as
 * JSON under Constants.samsungUserDetails.
 */
public class SamsungUserDetails {

    @SerializedName("organization_id")
    private String organization_id;

    @SerializedName("user_id")
    private String user_id;

    @SerializedName("access_token")
    private String access_token;

    public String getOrganization_id() {
        return organization_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getAccess_token() {
        return access_token;
    }
}
