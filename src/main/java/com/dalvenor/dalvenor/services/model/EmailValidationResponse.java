/*
 * Holds one decoded JSON reply in public fields; success is a primitive, so it reads false when
 * its key is missing.
 */
package com.dalvenor.dalvenor.services.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EmailValidationResponse implements Serializable {

    @SerializedName("success")
    public boolean success;

    @SerializedName("error")
    public ErrorResponse error;

    @SerializedName("pin_token")
    public String pin_token;

    @SerializedName("email")
    public String email;

    @SerializedName("jwt")
    public String jwt;

}
