/*
 * Base for the per-user record queue: subclasses schedule uploads, and the response handlers here
 * decide what to remove from persistent storage and whom to tell. Storage changes run on the
 * background executor under the shared lock and end with a save. A handler returns true when the
 * outcome is final, meaning a 2xx or 4xx response, and false otherwise. Success goes to the queue
 * listener and 4xx failures go to onError.
 */
package com.belnovel.mobile;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belnovel.mobile.record.Media;
import com.belnovel.mobile.record.Record;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import retrofit2.HttpException;
import retrofit2.Response;

abstract class SessionQueue {

    /**
     * Shared with subclasses so that storage edits and work scheduling on the background executor
     * do not interleave.
     */
    protected final Object lock = new Object();
    protected SessionStorage sessionStorage;
    protected Executor backgroundExecutor;

    private QueueListener queueListener;

    SessionQueue(SessionStorage sessionStorage, Executor executor) {
        this.sessionStorage = sessionStorage;
        this.backgroundExecutor = executor;
    }

    QueueListener getQueueListener() {
        return queueListener;
    }

    /**
     * Copies into a new list before wrapping it, so the caller holds a snapshot that later queue
     * changes do not alter.
     */
    List<Record> getQueuedRecords() {
        return Collections.unmodifiableList(new ArrayList<>(sessionStorage.getQueuedRecords()));
    }

    /**
     * Errors are dropped when no listener is set.
     */
    protected void onError(Record record, Throwable e) {
        if (getQueueListener() != null) {
            getQueueListener().onError(record, e);
        }
    }

    protected boolean onMediaResponse(final Record record, Response<MediaResponse> response) {
        // For every code up to 499 the stored image file and both image map entries are removed,
        // so only 5xx responses leave the media stored.
        if (response.code() <= 499) {
            backgroundExecutor.execute(
                    new Runnable() {
                        @Override
                        public void run() {
                            synchronized (lock) {
                                sessionStorage.deleteFile(record.getIdentifier());
                                sessionStorage.getImageRecordQueue().remove(record.getIdentifier());
                                sessionStorage.getRecordImageMap().remove(record.getIdentifier());
                                sessionStorage.save();
                            }
                        }
                    }
            );
        }
        // Example: a 200 attaches the returned media and notifies success, a 404 removes the image
        // and reports an HttpException, and a 503 keeps the image and returns false.
        if (response.isSuccessful()) {
            MediaResponse media = response.body();
            if (media != null) {
                if (media.media != null) {
                    record.setMedia(new Media[]{media.media});
                }
            }
            if (queueListener != null) {
                queueListener.onRecordProcessed(record);
            }
            return true;
        }
        else if (response.code() >= HttpURLConnection.HTTP_BAD_REQUEST && response.code() < HttpURLConnection.HTTP_INTERNAL_ERROR) {
            onError(record, new HttpException(response));
            return true;
        }


        return false;
    }

    protected boolean onRecordResponse(final Record record, Response<SingleRecordResponse> response) {
        // Any code up to 499 drops the record from the stored queue, while a 5xx response leaves
        // it stored.
        if (response.code() <= 499) {
            backgroundExecutor.execute(
                    new Runnable() {
                        @Override
                        public void run() {
                            synchronized (lock) {
                                sessionStorage.removeRecord(record);
                                sessionStorage.save();
                            }
                        }
                    }
            );
        }
        if (response.isSuccessful()) {
            SingleRecordResponse recordResponse = response.body();
            if (recordResponse != null && recordResponse.getRecord() != null) {
                final Record storedRecord = recordResponse.getRecord();
                // When the record still has an image waiting, its entry is replaced with the
                // server's copy, so the image queue holds the returned record.
                if (sessionStorage.getImageRecordQueue().containsKey(storedRecord.getIdentifier())) {
                    backgroundExecutor.execute(
                            new Runnable() {
                                @Override
                                public void run() {
                                    synchronized (lock) {
                                        sessionStorage.getImageRecordQueue().put(storedRecord.getIdentifier(), storedRecord);
                                        sessionStorage.save();
                                    }
                                }
                            }
                    );

                }
                // The listener receives the server's record, not the one submitted; a success with
                // no body or record returns true without notifying.
                if (getQueueListener() != null) {
                    getQueueListener().onRecordProcessed(storedRecord);
                }
            }
            return true;
        }
        else if (response.code() >= HttpURLConnection.HTTP_BAD_REQUEST && response.code() < HttpURLConnection.HTTP_INTERNAL_ERROR) {
            onError(record, new HttpException(response));
            return true;
        }
        return false;
    }

    /**
     * Process will notify the Queue to continue
     * processing the Queued Objects
     */
    public void process() {
        // Re-queues every record still held in storage through the subclass's queueRecords.
        queueRecords(sessionStorage.getQueuedRecords());
    }

    void setQueueListener(QueueListener queueListener) {
        this.queueListener = queueListener;
    }

    /**
     * Does nothing here; a subclass may override it to cancel its scheduled work.
     */
    void clear() {}

    abstract void queueRecord(@NonNull final Record record, @Nullable final Bitmap mediaBitmap);

    abstract void queueRecords(final Collection<Record> recordList);

}
