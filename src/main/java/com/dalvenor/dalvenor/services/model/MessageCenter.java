/*
 * Holds the message center data: the message list, the available categories and recipients, and a
 * default category number. Each list stays null when its JSON key is absent. The recepients field
 * is filled from the JSON key "recipients", so its Java name and JSON name differ, and renaming
 * either one breaks the other. The default number is an Integer and is null when absent.
 */
package com.dalvenor.dalvenor.services.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MessageCenter implements Serializable {

    @SerializedName("default_er_notes_category_no")
    @Expose
    private Integer defaultErNotesCategoryNo;

    @SerializedName("messages")
    @Expose
    private List<MessageDetails> messages = null;

    @SerializedName("categories")
    @Expose
    private List<MessageCategory> categories = null;

    @SerializedName("recipients")
    @Expose
    private List<Recepients> recepients = null;

    public List<MessageCategory> getCategories() {
        return categories;
    }

    public Integer getDefaultErNotesCategoryNo() {
        return defaultErNotesCategoryNo;
    }

    public List<MessageDetails> getMessages() {
        return messages;
    }

    public List<Recepients> getRecepients() {
        return recepients;
    }

    public void setCategories(List<MessageCategory> categories) {
        this.categories = categories;
    }

    public void setDefaultErNotesCategoryNo(Integer defaultErNotesCategoryNo) {
        this.defaultErNotesCategoryNo = defaultErNotesCategoryNo;
    }

    public void setMessages(List<MessageDetails> messages) {
        this.messages = messages;
    }

    public void setRecepients(List<Recepients> recepients) {
        this.recepients = recepients;
    }
}
