/*
 * Background job that uploads one queued image record for the signed-in user. The record
 * identifier comes from the work input data; the record is looked up in the image record queue and
 * its file in session storage, then sent through the user's API client, and the session queue
 * judges the response.
 */
package com.belnovel.mobile;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.belnovel.mobile.record.Record;

import java.io.File;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;

public final class MediaWorker extends Worker {

  private final AppComponent appComponent;

  public MediaWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
    this(context, workerParams, BelnovelMobile.getInstance().getAppComponent(context));
  }

  @NotNull @Override public Result doWork() {
    // Without a user, or when the record or its image file is gone, the job fails outright rather
    // than retrying.
    if (appComponent.getUserComponent() == null) return Result.failure();

    Record record = appComponent.getAppStorage().getImageRecordQueue().get(getInputData().getString(WorkManagerQueue.IDENTIFIER_KEY));
    if (record == null) return Result.failure();

    File file = appComponent.getAppStorage().getImage(record.getIdentifier());
    if (file == null) return Result.failure();

    try {
      Response<MediaResponse> response = appComponent.getUserComponent().getApiClient().uploadImage(record, file).execute();
      // A false result here, like an IOException, asks WorkManager to run the job again later.
      if (!appComponent.getUserComponent().getSessionQueue().onMediaResponse(record, response)) {
        return Result.retry();
      }
    } catch (IOException e) {
      return Result.retry();
    }

    return Result.success();
  }

  @VisibleForTesting MediaWorker(Context context, WorkerParameters workerParams, @NonNull AppComponent appComponent) {
    super(context, workerParams);
    this.appComponent = appComponent;
  }

}
