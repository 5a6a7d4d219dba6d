/*
 * Works on the session's data in memory: the record queue, the image files and their records, and
 * the per-peripheral maps. Changes last only through save. getRecord, getImage and deleteFile look
 * entries up by an identifier string. putRecord and removeRecord report their result with a
 * boolean.
 */
package com.belnovel.mobile;

import android.graphics.Bitmap;

import com.belnovel.mobile.record.Record;

import java.io.File;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The session's records, images and peripheral data; changes are kept until save.
 */
interface SessionStorage {

    void clear();

    boolean deleteFile(String identifier);

    ConcurrentHashMap<String, ConcurrentHashMap<String, Object>> getDataForBluetoothPeripheralID(Integer identifier);

    File getImage(String identifier);

    Map<String, Record> getImageRecordQueue();

    Queue<Record> getQueuedRecords();

    Record getRecord(String identifier);

    Map<String, File> getRecordImageMap();

    boolean putRecord(Record record);

    boolean removeRecord(Record record);

    void save();

    /**
     * Writes the bitmap to a file linked to the record and returns that file.
     */
    File saveImageForRecord(Record record, Bitmap bitmap);

    void setDataForBluetoothPeripheral(Integer identifier, ConcurrentHashMap<String, ConcurrentHashMap<String, Object>> data);
}
