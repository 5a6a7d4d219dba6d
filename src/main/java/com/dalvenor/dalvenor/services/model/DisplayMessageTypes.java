/*
 * Carries one JSON record between Gson and the rest of the program. Each private field is bound to
 * the JSON key named in its @SerializedName, and the getters and setters only read and write those
 * fields, with no checks or conversion. Gson fills the fields directly by reflection, so the
 * accessors serve application code only. A key absent from the JSON leaves its field null.
 */
package com.dalvenor.dalvenor.services.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DisplayMessageTypes implements Serializable

{


    @SerializedName("date")
    @Expose
    private String date;
    /**
     * Wrapper types such as Integer and Boolean stay null when their key is missing, so unboxing
     * them, as in int n = getErNoteNo(), throws NullPointerException for such a record.
     */
    @SerializedName("erNoteNo")
    @Expose
    private Integer erNoteNo;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("messageType")
    @Expose
    private String messageType;
    @SerializedName("read")
    @Expose
    private Boolean read;
    @SerializedName("recipient")
    @Expose
    private String recipient;
    @SerializedName("resourceNo")
    @Expose
    private Integer resourceNo;
    @SerializedName("resourceType")
    @Expose
    private String resourceType;
    @SerializedName("sender")
    @Expose
    private String sender;
    @SerializedName("subject")
    @Expose
    private String subject;
    /**
     * Declared as Object, so Gson picks the runtime type from the JSON value: a string becomes
     * String, an object becomes a map and a number becomes Double, so 7 arrives as 7.0.
     */
    @SerializedName("userName")
    @Expose
    private Object userName;
    /**
     * The only snake-case key in this class, and the Java name differs from it, so renaming either
     * side means updating the annotation to match.
     */
    @SerializedName("user_team_no")
    @Expose
    private String userTeamNo;

    /**
     * Gson decodes each array entry as Attachments. The getter hands out this same list instance,
     * so changes made through it show up in this object.
     */
    @SerializedName("attachments")
    @Expose
    private List<Attachments> attachments = null;

    public List<Attachments> getAttachments() {
        return attachments;
    }

    public String getDate() {
        return date;
    }

    public Integer getErNoteNo() {
        return erNoteNo;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageType() {
        return messageType;
    }

    public Boolean getRead() {
        return read;
    }

    public String getRecipient() {
        return recipient;
    }

    public Integer getResourceNo() {
        return resourceNo;
    }

    public String getResourceType() {
        return resourceType;
    }

    public String getSender() {
        return sender;
    }

    public String getSubject() {
        return subject;
    }

    public Object getUserName() {
        return userName;
    }

    public String getUserTeamNo() {
        return userTeamNo;
    }

    public void setAttachments(List<Attachments> attachments) {
        this.attachments = attachments;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setErNoteNo(Integer erNoteNo) {
        this.erNoteNo = erNoteNo;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setRead(Boolean read) {
        this.read = read;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public void setResourceNo(Integer resourceNo) {
        this.resourceNo = resourceNo;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setUserName(Object userName) {
        this.userName = userName;
    }

    public void setUserTeamNo(String userTeamNo) {
        this.userTeamNo = userTeamNo;
    }

}
