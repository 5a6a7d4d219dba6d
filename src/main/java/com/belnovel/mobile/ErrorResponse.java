package com.belnovel.mobile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of a sync response's error list.
 */
final class ErrorResponse {

    @SerializedName("message") @Expose private String message;
    @SerializedName("code") @Expose private String code;
}
