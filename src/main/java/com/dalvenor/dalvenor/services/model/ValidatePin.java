/*
 * Result of a PIN check, carrying validity, a jwt, the echoed pin, a success flag and an
 * ErrorModel.
 */
package com.dalvenor.dalvenor.services.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ValidatePin implements Serializable {
    /**
     * The JSON key valid fills isValid, and a missing key leaves it false.
     */
    @SerializedName("valid")
    public boolean isValid;
    @SerializedName("jwt")
    public String jwt;
    @SerializedName("pin")
    public String validatePin;
    @SerializedName("success")
    public boolean success;
    @SerializedName("error")
    public ErrorModel error;
    
}
