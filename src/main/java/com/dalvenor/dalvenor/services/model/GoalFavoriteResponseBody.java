/*
 * Holds the two fields of one JSON reply, a favorite flag as text and a success value; the
 * accessors only get and set them.
 */
package com.dalvenor.dalvenor.services.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GoalFavoriteResponseBody implements Serializable

{


    @SerializedName("favorite_flag")
    @Expose
    private String favoriteFlag;
    /**
     * Boolean, not boolean, so a reply without this key gives null, and if (getSuccess()) then
     * throws NullPointerException.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;

    public String getFavoriteFlag() {
        return favoriteFlag;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setFavoriteFlag(String favoriteFlag) {
        this.favoriteFlag = favoriteFlag;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

}
