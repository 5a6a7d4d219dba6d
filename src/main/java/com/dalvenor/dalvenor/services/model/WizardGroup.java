/*
 * Group level of the wizard tree: a list of WizardFields plus a title and a visibility value.
 */
package com.dalvenor.dalvenor.services.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WizardGroup implements Serializable{


    @SerializedName("fields")
    @Expose
    private List<WizardFields> fields = null;
    /**
     * title is typed Object, so Gson fills it with whatever JSON shape arrives, such as a String,
     * Double, map or list. Check its type before casting.
     */
    @SerializedName("title")
    @Expose
    private Object title;
    /**
     * visible is an Integer here, unlike the boolean in WizardFields, and is null when the key is
     * absent.
     */
    @SerializedName("visible")
    @Expose
    private Integer visible;
    
    private final static long serialVersionUID = -5714107269812827081L;

    public List<WizardFields> getFields() {
        return fields;
    }

    public void setFields(List<WizardFields> fields) {
        this.fields = fields;
    }
    
    public Object getTitle() {
        return title;
    }
    
    public void setTitle(Object title) {
        this.title = title;
    }
    
    public Integer getVisible() {
        return visible;
    }
    
    public void setVisible(Integer visible) {
        this.visible = visible;
    }
    
   

}
