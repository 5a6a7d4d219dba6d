package com.belnovel.mobile;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * The user records are uploaded for; stored with the session data.
 */
public final class User implements Serializable {

    /**
     * Kept fixed so users stored with the session data stay readable.
     */
    private static final long serialVersionUID = 1L;

    private final String organizationId;
    private final String userId;
    /**
     * Sent in request bodies and multipart parts, and never included in the URL or in toString.
     */
    private final String authToken;

    public User(String organizationId, String userId, String authToken) {
        this.organizationId = organizationId;
        this.userId = userId;
        this.authToken = authToken;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public String getUserId() {
        return userId;
    }

    public String getAuthToken() {
        return authToken;
    }

    /**
     * Leaves the token out, since it is logged.
     */
    @NonNull @Override public String toString() {
        return "User{organizationId='" + organizationId + "', userId='" + userId + "'}";
    }
}
