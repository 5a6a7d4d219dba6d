/*
 * Holds two lists of GoalProgress read from the JSON keys current and future. Each list stays null
 * when its key is absent, so callers must check for null before iterating.
 */
package com.dalvenor.dalvenor.services.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GoalsTypesDates implements Serializable {


    @SerializedName("current")
    @Expose
    private List<GoalProgress> current = null;
    @SerializedName("future")
    @Expose
    private List<GoalProgress> future = null;
    /**
     * A fixed serialVersionUID lets Java serialization read back instances written before
     * compatible changes to the class.
     */
    private final static long serialVersionUID = -2089769993825063376L;

    public List<GoalProgress> getCurrent() {
        return current;
    }

    public void setCurrent(List<GoalProgress> current) {
        this.current = current;
    }

    public List<GoalProgress> getFuture() {
        return future;
    }

    public void setFuture(List<GoalProgress> future) {
        this.future = future;
    }
}
