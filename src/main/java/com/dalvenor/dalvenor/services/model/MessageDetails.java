/*
 * Holds one message entry as listed: creation day and time as separate strings, the note number,
 * sender, subject, and read and attachment flags, each bound to a JSON key by Gson.
 */
package com.dalvenor.dalvenor.services.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MessageDetails implements Serializable {

    @SerializedName("createdDay")
    @Expose
    private String createdDay;
    @SerializedName("createdTime")
    @Expose
    private String createdTime;
    @SerializedName("erNoteNo")
    @Expose
    private Integer erNoteNo;
    /**
     * A primitive, so a missing JSON key leaves it false.
     */
    @SerializedName("hasAttachment")
    @Expose
    private boolean hasAttachment;
    /**
     * Boxed, so a missing key leaves it null. Unboxing getIsRead() into a boolean then throws, so
     * callers should compare it with Boolean.TRUE.
     */
    @SerializedName("isRead")
    @Expose
    private Boolean isRead;
    @SerializedName("sender")
    @Expose
    private String sender;
    @SerializedName("subject")
    @Expose
    private String subject;

    public String getCreatedDay() {
        return createdDay;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public Integer getErNoteNo() {
        return erNoteNo;
    }

    public boolean getHasAttachment() {
        return hasAttachment;
    }

    public Boolean getIsRead() {
        return isRead;
    }

    public String getSender() {
        return sender;
    }

    public String getSubject() {
        return subject;
    }

    public void setCreatedDay(String createdDay) {
        this.createdDay = createdDay;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setErNoteNo(Integer erNoteNo) {
        this.erNoteNo = erNoteNo;
    }

    public void setHasAttachment(boolean hasAttachment) {
        this.hasAttachment = hasAttachment;
    }

    public void setIsRead(Boolean isRead) {
        this.isRead = isRead;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
