/*
 * Public pin and token pair that Gson maps to the JSON keys pin and token.
 */
package com.dalvenor.dalvenor.services.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResetPin implements Serializable{
    @SerializedName("pin")
    public String pin;
    @SerializedName("token")
    public String token;
}
