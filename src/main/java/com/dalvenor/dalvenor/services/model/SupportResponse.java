/*
 * Holds the message text from a support reply, read from the key message.
 */
package com.dalvenor.dalvenor.services.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SupportResponse implements Serializable{
    @SerializedName("message")
    public String message;

}
