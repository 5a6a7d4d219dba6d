/*
 * Section level of the wizard tree: a title, a visibility value and the WizardGroup list under it.
 */
package com.dalvenor.dalvenor.services.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WizardSection implements Serializable{

    @SerializedName("groups")
    @Expose
    private List<WizardGroup> groups = null;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * visible is a boxed Integer, so it reads null rather than 0 when missing.
     */
    @SerializedName("visible")
    @Expose
    private Integer visible;

    public List<WizardGroup> getGroups() {
        return groups;
    }

    public void setGroups(List<WizardGroup> groups) {
        this.groups = groups;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getVisible() {
        return visible;
    }

    public void setVisible(Integer visible) {
        this.visible = visible;
    }

}
