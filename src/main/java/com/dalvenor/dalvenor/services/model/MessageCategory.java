/*
 * Describes one message category: a code, a display description and a numeric er notes category
 * id, each bound to a JSON key by Gson. toString returns the description, so a category can be
 * shown directly in any list that renders items through toString.
 */
package com.dalvenor.dalvenor.services.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MessageCategory implements Serializable {

    @SerializedName("category_code")
    @Expose
    private String categoryCode;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("er_notes_category_no")
    @Expose
    private Integer erNotesCategoryNo;

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getDescription() {
        return description;
    }

    public Integer getErNotesCategoryNo() {
        return erNotesCategoryNo;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setErNotesCategoryNo(Integer erNotesCategoryNo) {
        this.erNotesCategoryNo = erNotesCategoryNo;
    }

    @NonNull
    @Override
    public String toString() {
        // Returns null when no description was set.
        return this.description;
    }
}
