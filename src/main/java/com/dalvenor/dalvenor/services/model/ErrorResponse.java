/*
 * Holds a JSON error's message and code as strings; Gson turns a numeric code such as 404 into the
 * text 404.
 */
package com.dalvenor.dalvenor.services.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ErrorResponse implements Serializable {

    @SerializedName("message")
    public String message;

    @SerializedName("code")
    public String code;
}
