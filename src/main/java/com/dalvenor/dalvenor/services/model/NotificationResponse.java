/*
 * Holds a reply about notification settings. notificationsEnabled arrives as text rather than a
 * boolean, so callers must interpret the string. success is a Boolean and is null when absent.
 */
package com.dalvenor.dalvenor.services.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NotificationResponse implements Serializable {

    @SerializedName("notificationsEnabled")
    @Expose
    private String notificationsEnabled;
    @SerializedName("success")
    @Expose
    private Boolean success;

    public String getNotificationsEnabled() {
        return notificationsEnabled;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setNotificationsEnabled(String notificationsEnabled) {
        this.notificationsEnabled = notificationsEnabled;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
