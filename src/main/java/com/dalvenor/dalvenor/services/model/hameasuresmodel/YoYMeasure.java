package com.dalvenor.dalvenor.services.model.hameasuresmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

/**
 * One measure's year-over-year results: an HTML text and the value of each year (a number, or a
 * map with systolic and diastolic for blood pressure).
 */
public class YoYMeasure implements Serializable {

    @SerializedName("content")
    @Expose
    private String content;
    @SerializedName("data")
    @Expose
    private Map<String, Object> data;

    public String getContent() {
        return content;
    }

    public Map<String, Object> getData() {
        return data;
    }
}
