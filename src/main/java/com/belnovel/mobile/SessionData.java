/*
 * Holds the user, the record queue, two string-keyed maps for image files and their records, and
 * per-peripheral nested maps. All of them are concurrent collections, so several threads may use
 * them. The object is serialized whole, so every record, value and extra inside must be
 * Serializable.
 */
package com.belnovel.mobile;

import com.belnovel.mobile.record.Record;

import java.io.File;
import java.io.Serializable;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Everything a session keeps between process starts; written whole by a SessionDataSerializer.
 */
public final class SessionData implements Serializable {

    /**
     * Kept fixed so data written earlier still reads back; changing it makes the stored data
     * unreadable.
     */
    private static final long serialVersionUID = 1L;

    private User user;
    private final Queue<Record> records = new ConcurrentLinkedQueue<>();
    private final Map<String, File> imageQueue = new ConcurrentHashMap<>();
    private final Map<String, Record> imageRecordQueue = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<Integer, ConcurrentHashMap<String, ConcurrentHashMap<String, Object>>> peripheralData = new ConcurrentHashMap<>();

    public SessionData() {
    }

    User getUser() {
        return user;
    }

    void setUser(User user) {
        this.user = user;
    }

    Queue<Record> getRecords() {
        return records;
    }

    Map<String, File> getImageQueue() {
        return imageQueue;
    }

    Map<String, Record> getImageRecordQueue() {
        return imageRecordQueue;
    }

    ConcurrentHashMap<String, ConcurrentHashMap<String, Object>> getDataForBluetoothPeripheralID(Integer identifier) {
        return peripheralData.get(identifier);
    }

    /**
     * Stores the given map itself and replaces any earlier entry; a null id or map throws
     * NullPointerException.
     */
    void setDataForBluetoothPeripheral(Integer identifier, ConcurrentHashMap<String, ConcurrentHashMap<String, Object>> data) {
        peripheralData.put(identifier, data);
    }
}
