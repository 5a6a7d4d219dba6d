/*
 * Serializable so it can be stored inside its record. Gson fills id and url, and only url is read
 * back.
 */
package com.belnovel.mobile.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An image the server stored for a record.
 */
public class Media implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("id") @Expose private String id;
    @SerializedName("url") @Expose private String url;

    public String getUrl() {
        return url;
    }
}
