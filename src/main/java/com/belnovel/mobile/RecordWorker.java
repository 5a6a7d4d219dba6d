/*
 * Background job that sends one stored record to the API for the signed-in user, choosing upsert,
 * update or create from the record's state, then hands the response to the session queue. It fails
 * when there is no user or no stored record for the identifier in the work input, and retries on
 * IOException or when the queue rejects the response.
 */
package com.belnovel.mobile;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.belnovel.mobile.record.Record;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;

public final class RecordWorker extends Worker {

    private final AppComponent appComponent;

    public RecordWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        this(context, params, BelnovelMobile.getInstance().getAppComponent(context));
    }

    @VisibleForTesting RecordWorker(Context context, WorkerParameters params, AppComponent appComponent) {
        super(context, params);
        this.appComponent = appComponent;
    }

    @NotNull @Override public Result doWork() {
        if (appComponent.getUserComponent() == null) return Result.failure();

        Record record = appComponent.getAppStorage().getRecord(getInputData().getString(WorkManagerQueue.IDENTIFIER_KEY));
        if (record == null) return Result.failure();

        try {
            Response<SingleRecordResponse> response;
            // Routine records, and SHealth records carrying the shealth_is_updated extra, go
            // through upsert; otherwise a record with a server record ID is updated and one
            // without is posted as new.
            if (record.getRecordType() == Record.RecordType.Routine ||
                (record.isSHealthRecord() && record.getExtra("shealth_is_updated") != null)) {
                // Drops the marker from the loaded record before the upsert call.
                record.getExtras().remove("shealth_is_updated");
                response = appComponent.getUserComponent().getApiClient().upsertRecord(record).execute();
            } else if (record.getRecordID() != null) {
                response = appComponent.getUserComponent().getApiClient().updateRecord(record).execute();
            } else {
                response = appComponent.getUserComponent().getApiClient().postRecord(record).execute();
            }
            if (!appComponent.getUserComponent().getSessionQueue().onRecordResponse(record, response)) {
                return Result.retry();
            }
        } catch (IOException e) {
            return Result.retry();
        }

        return Result.success();
    }
}
