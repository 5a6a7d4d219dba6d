package com.google.firebase.crashlytics;

/**
 * Stand-in for Firebase Crashlytics (crash reporting to a Google service that cannot be reached
 * here). Reports nothing.
 */
public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }
}
