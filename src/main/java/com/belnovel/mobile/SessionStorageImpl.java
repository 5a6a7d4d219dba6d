/*
 * Persists session state through a serializer. The session data is read once at construction, and
 * the getters hand out its live collections, so callers edit them in place. Those edits reach disk
 * only when save() is called. Images are files keyed by record identifier, and the stored user is
 * written as soon as it is set or removed.
 */
package com.belnovel.mobile;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.belnovel.common.BitmapUtil;
import com.belnovel.common.BelnovelLog;
import com.belnovel.mobile.record.Record;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;

final class SessionStorageImpl implements SessionStorage, UserStorage {

    protected final SessionData sessionData;
    private final Context context;
    private final SessionDataSerializer serializer;

    SessionStorageImpl(Context context, SessionDataSerializer serializer) {
        // Keeps the application context, so an Activity passed in is not retained.
        this.context = context.getApplicationContext();
        this.serializer = serializer;
        sessionData = serializer.read();
    }

    @Override
    public void clear() {
        getQueuedRecords().clear();
        getImageRecordQueue().clear();
        // Mapped image files are deleted from disk before the serializer clears its stored data.
        for (File file : getRecordImageMap().values()) {
            file.delete();
        }
        serializer.clear();
    }

    @Override
    public boolean deleteFile(String identifier) {
        // Returns false when no file is mapped for the identifier; the map entry itself is left in
        // place.
        File file =getImage(identifier);
        if (file!=null) {
            return file.delete();
        }
        return false;
    }

    @Override
    public ConcurrentHashMap<String, ConcurrentHashMap<String, Object>> getDataForBluetoothPeripheralID(Integer identifier) {
        return sessionData.getDataForBluetoothPeripheralID(identifier);
    }

    @Override
    public File getImage(String identifier) {
        return sessionData.getImageQueue().get(identifier);
    }

    @Override
    public Map<String, Record> getImageRecordQueue() {
        return sessionData.getImageRecordQueue();
    }

    @Override
    public Queue<Record> getQueuedRecords() {
        return sessionData.getRecords();
    }

    @Override
    public Record getRecord(@NonNull String identifier) {
        for (Record record : sessionData.getRecords()) {
            if (identifier.equals(record.getIdentifier())) {
                return record;
            }
        }
        return null;
    }

    @Override
    public Map<String, File> getRecordImageMap() {
        return sessionData.getImageQueue();
    }

    @Override
    public User getStoredUser() {
        return sessionData.getUser();
    }

    @Override
    public boolean putRecord(@NonNull Record mRecord) {

        // Removing any record with the same identifier first makes this a replace that moves the
        // record to the tail; the result is false either way.
        removeRecord(mRecord);
        sessionData.getRecords().add(mRecord);
        return false;
    }

    @Override
    public boolean removeRecord(@NonNull Record mRecord) {
        for (Record record : sessionData.getRecords()) {
            if (record.getIdentifier().equals(mRecord.getIdentifier())) {
                // Stops at the first match and returns whether the queue removed it.
                return sessionData.getRecords().remove(record);
            }
        }
        return false;
    }

    @Override
    public User removeStoredUser() {
        User user = getStoredUser();
        sessionData.setUser(null);
        save();
        return user;
    }

    @Override
    public void save() {
        // Saves are serialized on this instance; an IOException is only logged, so callers cannot
        // see a failed save.
        synchronized (this) {
            try {
                serializer.write(sessionData);
            } catch (final IOException e) {
                BelnovelLog.e(e);
            }
        }
    }

    @Override
    public File saveImageForRecord(Record record, Bitmap bitmap) {
        return BitmapUtil.saveBitmapToPrivateStorage(context, bitmap);
    }

    @Override
    public void setDataForBluetoothPeripheral(Integer identifier, ConcurrentHashMap<String, ConcurrentHashMap<String, Object>> data) {
        sessionData.setDataForBluetoothPeripheral(identifier, data);
    }

    @Override
    public void storeUser(User user) {
        sessionData.setUser(user);
        save();
    }
}
