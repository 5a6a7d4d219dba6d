package com.dalvenor.dalvenor.services.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Plain success answer of a post.
 */
public class ComposeResponseBody implements Serializable {

    @SerializedName("success")
    @Expose
    private Boolean success;
}
