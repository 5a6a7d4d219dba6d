package com.dalvenor.dalvenor.services.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer to archiving or restoring a message: result "Success" when done.
 */
public class DeleteResponse implements Serializable {

    @SerializedName("result")
    @Expose
    private String result;

    public String getResult() {
        return result;
    }
}
