/*
 * Builds the body of a message being composed: a subject, the message text, several numbered
 * identifiers and a list of Attachments. Gson writes each field under its snake_case JSON key. The
 * class holds the values exactly as they were set and adds no defaults or checks.
 */
package com.dalvenor.dalvenor.services.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ComposeMessagePost implements Serializable {

    /**
     * Held as an Integer while the other identifiers are Strings, so Gson writes this one as a
     * JSON number and the rest as JSON strings.
     */
    @SerializedName("er_note_no")
    @Expose
    private Integer erNoteNo;
    @SerializedName("er_notes_type_no")
    @Expose
    private String erNotesTypeNo;
    @SerializedName("er_notes_category_no")
    @Expose
    private String erNotesCategoryNo;
    @SerializedName("user_team_no")
    @Expose
    private String userTeamNo;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("subject")
    @Expose
    private String subject;
    /**
     * Starts null, so unless setAttachments is called, Gson with default settings leaves the
     * "attachments" key out entirely rather than sending an empty list.
     */
    @SerializedName("attachments")
    @Expose
    private List<Attachments> attachments = null;


    public List<Attachments> getAttachments() {
        return attachments;
    }

    public Integer getErNoteNo() {
        return erNoteNo;
    }

    public String getErNotesCategoryNo() {
        return erNotesCategoryNo;
    }

    public String getErNotesTypeNo() {
        return erNotesTypeNo;
    }

    public String getMessage() {
        return message;
    }

    public String getSubject() {
        return subject;
    }

    public String getUserTeamNo() {
        return userTeamNo;
    }

    public void setAttachments(List<Attachments> attachments) {
        this.attachments = attachments;
    }

    public void setErNoteNo(Integer erNoteNo) {
        this.erNoteNo = erNoteNo;
    }

    public void setErNotesCategoryNo(String erNotesCategoryNo) {
        this.erNotesCategoryNo = erNotesCategoryNo;
    }

    public void setErNotesTypeNo(String erNotesTypeNo) {
        this.erNotesTypeNo = erNotesTypeNo;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setUserTeamNo(String userTeamNo) {
        this.userTeamNo = userTeamNo;
    }



}
