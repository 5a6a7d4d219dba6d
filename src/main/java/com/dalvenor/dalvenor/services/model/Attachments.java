/*
 * Describes one file attached to a message: its name, size, expiry value and content. Each is
 * carried as a String under the JSON key named in @SerializedName, and the accessors pass it
 * through unchanged.
 */
package com.dalvenor.dalvenor.services.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Attachments implements Serializable {

    @SerializedName("fileName")
    @Expose
    private String fileName;
    @SerializedName("expirationDate")
    @Expose
    private String expirationDate;

    @SerializedName("content")
    @Expose
    private String content;

    /**
     * Bound to the snake_case key "file_size" while the other keys in this class are camelCase. It
     * is kept as a String, so any size arithmetic needs the caller to parse it first.
     */
    @SerializedName("file_size")
    @Expose
    private String fileSize;

    public String getContent() {
        return content;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }
}
