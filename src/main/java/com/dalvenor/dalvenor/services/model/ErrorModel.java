/*
 * Holds the message and code pair of a JSON error object, both kept as strings.
 */
package com.dalvenor.dalvenor.services.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ErrorModel implements Serializable {

    @SerializedName("message")
    public String message;

    @SerializedName("code")
    public String code;
}
