/*
 * Root of the wizard form tree. Its pages hold sections, the sections hold groups, and the groups
 * hold WizardFields with their radio buttons.
 */
package com.dalvenor.dalvenor.services.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Wizard implements Serializable
{

    /**
     * pages stays null, not empty, when the JSON has no pages key.
     */
    @SerializedName("pages")
    @Expose
    private List<WizardPage> pages = null;
    private final static long serialVersionUID = -3385409967841470394L;

    public List<WizardPage> getPages() {
        return pages;
    }

    public void setPages(List<WizardPage> pages) {
        this.pages = pages;
    }

}
