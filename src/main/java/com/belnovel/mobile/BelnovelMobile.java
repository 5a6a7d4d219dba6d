package com.belnovel.mobile;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Entry point of the SDK: initialize builds the Configuration and the AppModule for the application.
 */
public final class BelnovelMobile {

    private static final BelnovelMobile INSTANCE = new BelnovelMobile();

    private AppModule appModule;

    private BelnovelMobile() {
    }

    public static BelnovelMobile getInstance() {
        return INSTANCE;
    }

    /**
     * Takes effect once per application (a process has one); later calls do nothing.
     */
    public synchronized void initialize(@NonNull Context context) {
        // Keeps the application context, so the singleton never holds an activity.
        Context app = context.getApplicationContext();
        // Compares by identity. A different application context means a new process, which
        // rebuilds the module.
        if (appModule == null || appModule.getAppContext() != app) {
            // An Application that implements Configuration.Provider chooses the settings;
            // otherwise defaults are built.
            Configuration configuration = app instanceof Configuration.Provider
                    ? ((Configuration.Provider) app).provide()
                    : new Configuration.Builder(app).build();
            appModule = new AppModule(app);
            appModule.initialize(configuration);
        }
    }

    public Context getAppContext() {
        return appModule == null ? null : appModule.getAppContext();
    }

    /**
     * Null until initialize has run.
     */
    AppComponent getAppComponent() {
        return appModule;
    }

    /**
     * Initializes first when needed, as when WorkManager starts a worker in a fresh process.
     */
    AppComponent getAppComponent(@NonNull Context context) {
        initialize(context);
        return appModule;
    }
}
