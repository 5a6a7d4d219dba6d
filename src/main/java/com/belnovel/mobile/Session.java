/*
 * Keeps one Session per initialized SDK, along with the listeners that hear about it. SessionImpl
 * does the session and upload work behind the abstract methods. getInstance needs
 * BelnovelMobile.initialize first, and it hands back a new SessionImpl whenever the app component
 * has changed.
 */
package com.belnovel.mobile;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belnovel.mobile.record.Record;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The signed-in user's session: starts and ends it and submits records for upload.
 */
public abstract class Session {

    private static Session instance;

    final AppComponent appComponent;
    /**
     * Copy-on-write set: adding a listener twice keeps one copy, and callbacks can iterate while
     * another thread adds.
     */
    final Set<SessionConnectionListener> connectionListeners = new CopyOnWriteArraySet<>();
    WeakReference<SessionListener> sessionListener = new WeakReference<>(null);
    /**
     * Volatile so that a change made on one thread is seen by the other threads that check it.
     */
    private volatile boolean callbacksSilenced;

    Session(AppComponent component) {
        appComponent = component;
    }

    /**
     * One session per initialized SDK.
     */
    public static synchronized Session getInstance() {
        AppComponent component = BelnovelMobile.getInstance().getAppComponent();
        if (component == null) {
            throw new IllegalStateException("Must call BelnovelMobile.getInstance().initialize() before this");
        }
        // A reinitialized SDK (a new application context) has a new component, so the session tied
        // to the old one is replaced.
        if (instance == null || instance.appComponent != component) {
            instance = new SessionImpl(component);
        }
        return instance;
    }

    public void addConnectionListener(@NonNull SessionConnectionListener listener) {
        connectionListeners.add(listener);
    }

    /**
     * The listener is held weakly, so the caller keeps it alive.
     */
    public void setSessionListener(@Nullable SessionListener listener) {
        sessionListener = new WeakReference<>(listener);
    }

    boolean callbacksAreSilenced() {
        return callbacksSilenced;
    }

    UserComponent getUserComponent() {
        return appComponent.getUserComponent();
    }

    @Nullable
    public User getUser() {
        // Null when the app component holds no user component.
        return getUserComponent() == null ? null : getUserComponent().getUser();
    }

    public abstract void startSessionWithUser(@NonNull User user);

    public abstract void endSession();

    @NonNull
    public abstract List<Record> getQueuedRecords();

    public abstract void submitRecord(@NonNull Record record);

    public abstract void submitRecord(@NonNull Record record, @Nullable Bitmap mediaBitmap);

    public abstract void submitRecords(@NonNull Collection<Record> records);
}
