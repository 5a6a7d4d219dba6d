/*
 * Schedules record uploads as WorkManager jobs. Each accepted record is written to storage first.
 * Then a network-constrained RecordWorker request named after the record identifier is enqueued,
 * with a MediaWorker request chained after it when an image is stored for the record. Storage
 * edits and scheduling run on the background executor under the shared lock. Records of type None
 * or THIRD_PARTY are skipped without error.
 */
package com.belnovel.mobile;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkContinuation;
import androidx.work.WorkManager;

import com.belnovel.common.BelnovelLog;
import com.belnovel.mobile.record.Record;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

final class WorkManagerQueue extends SessionQueue {

    /**
     * Input data key under which each request carries the record identifier.
     */
    static final String IDENTIFIER_KEY = "activityId";
    private final WorkManager workManager;

    WorkManagerQueue(@NonNull final SessionStorage sessionStorage, @NonNull final WorkManager workManager, @NonNull final Executor backgroundExecutor) {
        super(sessionStorage, backgroundExecutor);
        this.workManager = workManager;
    }

    @Override
    void clear() {
        super.clear();
        try {
            synchronized (lock) {
                // WorkManager tags each request with its worker class name, so these calls cancel
                // pending record and media jobs. Only the record cancellation is waited for, and a
                // failure while waiting is logged.
                workManager.cancelAllWorkByTag(RecordWorker.class.getName()).getResult().get();
                workManager.cancelAllWorkByTag(MediaWorker.class.getName());
            }
        } catch (ExecutionException | InterruptedException e) {
            BelnovelLog.e(e);
        }
    }

    @Override
    public void queueRecord(@NonNull final Record record,
                            @Nullable final Bitmap image) {
        // None and THIRD_PARTY records are ignored silently: nothing is stored and no listener is
        // called.
        if (record.getRecordType() != Record.RecordType.None && record.getRecordType() != Record.RecordType.THIRD_PARTY) {
            backgroundExecutor.execute(
                    new Runnable() {
                        @Override
                        public void run() {
                            try {
                                synchronized (lock) {
                                    // putRecord replaces a stored record with the same identifier,
                                    // so queueing a record again does not duplicate it.
                                    sessionStorage.putRecord(record);
                                    if (image != null) {
                                        // The image file is saved before the entries are added,
                                        // and both maps are keyed by the record identifier.
                                        File mediaFile = sessionStorage.saveImageForRecord(record, image);
                                        sessionStorage.getImageRecordQueue().put(record.getIdentifier(), record);
                                        sessionStorage.getRecordImageMap().put(record.getIdentifier(), mediaFile);
                                    }
                                    // Storage is saved before work is enqueued, so the identifier
                                    // in the input data already refers to a persisted record.
                                    sessionStorage.save();
                                    OneTimeWorkRequest recordRequest = new OneTimeWorkRequest.Builder(RecordWorker.class)
                                            .setConstraints(new Constraints.Builder()
                                                    .setRequiredNetworkType(NetworkType.CONNECTED)
                                                    .build())
                                            .setInputData(new Data.Builder().putString(IDENTIFIER_KEY, record.getIdentifier()).build())
                                            .build();
                                    // Unique work named by the identifier with KEEP: if unfinished
                                    // work by that name exists, this new chain is ignored, so
                                    // re-queueing an in-flight record schedules nothing twice.
                                    WorkContinuation continuation = workManager.beginUniqueWork(
                                            record.getIdentifier(),
                                            ExistingWorkPolicy.KEEP,
                                            recordRequest
                                    );
                                    // Checks the map rather than the bitmap, so an image stored
                                    // earlier for this identifier still gets a media job.
                                    if (sessionStorage.getRecordImageMap().containsKey(record.getIdentifier())) {
                                        OneTimeWorkRequest mediaRequest = new OneTimeWorkRequest.Builder(MediaWorker.class)
                                                .setInitialDelay(0, TimeUnit.MILLISECONDS)
                                                .setConstraints(new Constraints.Builder()
                                                        .setRequiredNetworkType(NetworkType.CONNECTED)
                                                        .build())
                                                .setInputData(new Data.Builder().putString(IDENTIFIER_KEY, record.getIdentifier()).build())
                                                .build();
                                        // then() makes the media request wait until the record
                                        // request has succeeded.
                                        continuation = continuation.then(mediaRequest);
                                    }
                                    continuation.enqueue();
                                }
                            }
                            catch (Throwable e) {
                                BelnovelLog.e(e);
                                // Any failure, including saving the image or scheduling, is logged
                                // and sent to the queue listener as an error for this record.
                                onError(record,e);
                            }
                        }
                    }
            );
        }
    }

    @Override
    void queueRecords(@NonNull final Collection<Record> recordList) {
        // Unlike queueRecord there are no images here; work requests are built inside the loop but
        // enqueued only after one save for the whole batch.
        backgroundExecutor.execute(
                new Runnable() {
                    @Override
                    public void run() {
                        synchronized (lock) {
                            List<WorkContinuation> continuations = new ArrayList<>();
                            for (Record record : recordList) {
                                if(record.getRecordType() != Record.RecordType.None && record.getRecordType() != Record.RecordType.THIRD_PARTY) {
                                    try {
                                        sessionStorage.putRecord(record);
                                        OneTimeWorkRequest recordRequest = new OneTimeWorkRequest.Builder(RecordWorker.class)
                                                .setConstraints(new Constraints.Builder()
                                                        .setRequiredNetworkType(NetworkType.CONNECTED)
                                                        .build())
                                                .setInputData(new Data.Builder().putString(IDENTIFIER_KEY, record.getIdentifier()).build())
                                                .build();
                                        continuations.add(
                                                workManager.beginUniqueWork(
                                                        record.getIdentifier(),
                                                        ExistingWorkPolicy.KEEP,
                                                        recordRequest)
                                        );
                                    }
                                    catch (Exception e) {
                                        // A failure for one record is reported through onError,
                                        // and the loop goes on with the rest.
                                        onError(record, e);
                                    }
                                }
                            }
                            sessionStorage.save();
                            for (WorkContinuation continuation : continuations) {
                                continuation.enqueue();
                            }
                        }
                    }
                }
        );
    }
}
