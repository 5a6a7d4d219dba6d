/*
 * Bundles the session storage, background executor and optional logger the mobile module runs
 * with, built through Builder. build fills in defaults for anything unset, a file-backed session
 * serializer and a cached thread pool, and installs a given logger into BelnovelLog as a global
 * side effect. The constructor wraps the context and serializer in a SessionStorageImpl.
 */
package com.belnovel.mobile;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belnovel.common.BelnovelLog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Configuration {

  private final SessionStorageImpl sessionStorage;
  private final ExecutorService taskExecutor;
  private final BelnovelLog.Logger logger;

  BelnovelLog.Logger getLogger() {
    return logger;
  }

  SessionStorageImpl getSessionStorage() {
    return sessionStorage;
  }

  ExecutorService getTaskExecutor() {
    return taskExecutor;
  }

  private Configuration(@NonNull Context context, @NonNull SessionDataSerializer sessionDataSerializer, @NonNull ExecutorService taskExecutor, @Nullable BelnovelLog.Logger logger) {
    this.sessionStorage = new SessionStorageImpl(context, sessionDataSerializer);
    this.taskExecutor = taskExecutor;
    this.logger = logger;
  }

  public interface Provider {

    Configuration provide();
  }

  public static class Builder {

    public Builder(Context app) {
      application = app;
    }

    private final Context application;
    private SessionDataSerializer serializer;
    private ExecutorService executorService;
    private BelnovelLog.Logger logger;


    public Configuration build() {
      if (serializer == null) {
        serializer = new SessionDataFileSerializer(application);
      }
      if (executorService == null) {
        executorService = Executors.newCachedThreadPool();
      }
      // Only a non-null logger is installed; without one, BelnovelLog keeps whatever logger it
      // already had.
      if (logger  != null) {
        BelnovelLog.setLogger(logger);
      }
      return new Configuration(application, serializer, executorService, logger);
    }

    public Builder customLogger(BelnovelLog.Logger logger) {
      this.logger = logger;
      return this;
    }

    public Builder serializer(SessionDataSerializer serializer) {
      this.serializer = serializer;
      return this;
    }

    /**
     * Package-private, so only code in this package can swap the executor.
     */
    Builder taskExecutor(ExecutorService executor) {
      executorService = executor;
      return this;
    }
  }
}
