/*
 * Reply to saving an activity: a success flag, plus the progress object nested under the key
 * goalProgress.
 */
package com.dalvenor.dalvenor.services.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SaveActivityResponse implements Serializable{
    @SerializedName("success")
    public boolean success;
    @SerializedName("goalProgress")
    public GoalProgressResponse goalProgressResponse;

}
