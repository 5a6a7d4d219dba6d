/*
 * Holds the lists read from the JSON keys main and summary. Each stays null when its key is
 * absent, so callers must check for null before iterating.
 */
package com.dalvenor.dalvenor.services.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MainGoalsFields implements Serializable {


    @SerializedName("main")
    @Expose
    private List<Main> main = null;
    @SerializedName("summary")
    @Expose
    private List<Summary> summary = null;

    public List<Main> getMain() {
        return main;
    }

    public void setMain(List<Main> main) {
        this.main = main;
    }

    public List<Summary> getSummary() {
        return summary;
    }

    public void setSummary(List<Summary> summary) {
        this.summary = summary;
    }

}
