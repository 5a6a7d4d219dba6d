package com.belnovel.mobile.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * A health record submitted through the Session. The identifier is made on the phone and kept by
 * the server; the record id is the server's, null until it has stored the record.
 */
public abstract class Record implements Serializable {

    private static final long serialVersionUID = 1L;

    public enum RecordType {
        /**
         * None and THIRD_PARTY have no field in SingleRecordResponse, so the server's copy of them
         * is not read back.
         */
        None, THIRD_PARTY, Biometrics, Diabetes, Fitness, Intraday, Nutrition, Routine, Sleep, Weight
    }

    @SerializedName("identifier") @Expose
    private String identifier = UUID.randomUUID().toString();

    @SerializedName("record_id") @Expose
    private String recordID;

    @SerializedName("shealth") @Expose
    private boolean sHealthRecord;

    /**
     * Values must be Serializable for the session data and writable by Gson for uploads.
     */
    @SerializedName("extras") @Expose
    private HashMap<String, Object> extras = new HashMap<>();

    @SerializedName("media") @Expose
    private Media[] media;

    public abstract RecordType getRecordType();

    public String getIdentifier() {
        return identifier;
    }

    public String getRecordID() {
        return recordID;
    }

    public boolean isSHealthRecord() {
        return sHealthRecord;
    }

    public Object getExtra(String key) {
        return extras.get(key);
    }

    /**
     * The map itself, so changes to it are kept; values must be Serializable.
     */
    public Map<String, Object> getExtras() {
        return extras;
    }

    public Media[] getMedia() {
        return media;
    }

    public void setMedia(Media[] media) {
        this.media = media;
    }
}
