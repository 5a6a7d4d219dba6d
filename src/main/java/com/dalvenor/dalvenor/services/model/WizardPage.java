/*
 * Page level of the wizard tree: a title, a body header and an ordered list of WizardSection
 * objects.
 */
package com.dalvenor.dalvenor.services.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WizardPage implements Serializable{

    /**
     * body_header is typed Object, so its runtime type follows the JSON shape. Callers must check
     * it before casting.
     */
    @SerializedName("body_header")
    @Expose
    private Object bodyHeader;
    @SerializedName("title")
    @Expose
    private String title;

    /**
     * sections stays null when the key is missing, so iterating it without a check throws.
     */
    @SerializedName("sections")
    @Expose
    private List<WizardSection> sections = null;
    private final static long serialVersionUID = -8887868766771972654L;

    public Object getBodyHeader() {
        return bodyHeader;
    }

    public void setBodyHeader(Object bodyHeader) {
        this.bodyHeader = bodyHeader;
    }

    public List<WizardSection> getSections() {
        return sections;
    }

    public void setSections(List<WizardSection> sections) {
        this.sections = sections;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
