/*
 * Wizard reply body holding a success flag, dependency entries and a HealthAssessment object.
 */
package com.dalvenor.dalvenor.services.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WizardResponseBody implements Serializable{

    @SerializedName("dependencies")
    @Expose
    private List<Dependency> dependencies = null;
    @SerializedName("success")
    @Expose
    private Boolean success;
    /**
     * ha is public and carries no annotations. A Gson built to take only exposed fields skips it;
     * otherwise it maps under the key ha. It can also be reached through getHa and setHa.
     */
    public HealthAssessment ha;
    public List<Dependency> getDependencies() {
        return dependencies;
    }

    public void setDependencies(List<Dependency> dependencies) {
        this.dependencies = dependencies;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
    
    public HealthAssessment getHa() {
        return ha;
    }
    
    public void setHa(HealthAssessment ha) {
        this.ha = ha;
    }

}
