/*
 * Groups three optional sub-scores, each read from its own snake_case JSON key and returned by a
 * getter as the stored reference or null.
 */
package com.dalvenor.dalvenor.services.model.hameasuresmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubCategory implements Serializable {

    /**
     * The three fields are independent, so a response may fill any subset; callers need to
     * null-check each before use.
     */
    @SerializedName("biometrics")
    @Expose
    private Biometrics biometrics;
    @SerializedName("physical_health")
    @Expose
    private PhysicalHealth physicalHealth;
    @SerializedName("behavioral_health")
    @Expose
    private BehavioralHealth behavioralHealth;

    public BehavioralHealth getBehavioralHealth() {
        return behavioralHealth;
    }

    public Biometrics getBiometrics() {
        return biometrics;
    }

    public PhysicalHealth getPhysicalHealth() {
        return physicalHealth;
    }

    public void setBehavioralHealth(BehavioralHealth behavioralHealth) {
        this.behavioralHealth = behavioralHealth;
    }

    public void setBiometrics(Biometrics biometrics) {
        this.biometrics = biometrics;
    }

    public void setPhysicalHealth(PhysicalHealth physicalHealth) {
        this.physicalHealth = physicalHealth;
    }

}
