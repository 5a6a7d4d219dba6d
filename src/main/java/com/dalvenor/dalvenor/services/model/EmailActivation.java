/*
 * Holds one decoded JSON reply in public fields that are read directly, with any nested error
 * object decoded as an ErrorResponse.
 */
package com.dalvenor.dalvenor.services.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EmailActivation implements Serializable {

    /**
     * Primitive, so a reply without this key reads as false.
     */
    @SerializedName("success")
    public boolean success;

    @SerializedName("message")
    public String message;

    @SerializedName("error")
    public ErrorResponse error;

    @SerializedName("pin_token")
    public String pin_token;

    @SerializedName("jwt")
    public String jwt;

}
