/*
 * Gson-mapped holder for one recipient, with a first name, section, type and team number. Each
 * value passes through its getter and setter unchanged and unchecked, and all four fields carry
 * @Expose, so a Gson built to take only exposed fields still reads them.
 */
package com.dalvenor.dalvenor.services.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Recepients implements Serializable{
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("section")
    @Expose
    private String section;
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * The JSON key is user_team_no. The boxed Integer stays null when the key is absent, so
     * unboxing it without a check throws.
     */
    @SerializedName("user_team_no")
    @Expose
    private Integer userTeamNo;

    public String getFirstName() {
        return firstName;
    }
    public String getSection() {
        return section;
    }
    public String getType() {
        return type;
    }
    public Integer getUserTeamNo() {
        return userTeamNo;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }
    public void setSection(String section) {
        this.section = section;
    }
    public void setType(String type) {
        this.type = type;
    }
    public void setUserTeamNo(Integer userTeamNo) {
        this.userTeamNo = userTeamNo;
    }





}
