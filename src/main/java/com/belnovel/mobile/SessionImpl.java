/*
 * Keeps the signed-in user's session. Starting a session logs the user in through the app
 * component and registers this object as listener on that user's queue. Ending it tells stop
 * listeners which records are still queued, then logs out. Records submitted here go to the
 * current user's queue, and the queue's success and failure callbacks are relayed to the session
 * listener on the main thread.
 */
package com.belnovel.mobile;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belnovel.common.BelnovelLog;
import com.belnovel.mobile.record.Record;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

final class SessionImpl extends Session implements QueueListener {

    /**
     * If a user component already exists, its queue is hooked to this session now, because
     * otherwise only startSessionWithUser does it.
     */
    SessionImpl(@NonNull AppComponent component) {
        super(component);
        BelnovelLog.i("Loaded Acme user session");
        if (component.getUserComponent() != null) {
            component.getUserComponent().getSessionQueue().setQueueListener(this);
        }
    }

    /**
     * Calls onSessionStarted on each registered listener, skipping null entries in the set.
     */
    private void fireConnectionListeners(final User user) {
        for (final SessionConnectionListener sessionConnectionListener : Collections.unmodifiableSet(connectionListeners)) {
            if (sessionConnectionListener != null) {
                sessionConnectionListener.onSessionStarted(user);
            }
        }
    }

    @Override
    public void endSession() {

        // With no user component there is no session to end, so no listener is notified and no
        // logout happens.
        if (appComponent.getUserComponent() != null) {

            final User user = appComponent.getUserComponent().getUser();
            for (final SessionConnectionListener sessionConnectionListener : Collections.unmodifiableSet(connectionListeners)) {
                if (sessionConnectionListener != null) {
                    // Each listener gets a fresh snapshot of the records still queued, taken
                    // before the logout below drops the user component.
                    sessionConnectionListener.onSessionStopped(user, appComponent.getUserComponent().getSessionQueue().getQueuedRecords());
                }
            }
            appComponent.logoutUser();
            BelnovelLog.i("Acme user session ended");
        }

    }

    @Override
    @NotNull
    public List<Record> getQueuedRecords() {
        if (getUserComponent() != null) {
            return getUserComponent().getSessionQueue().getQueuedRecords();
        }
        return Collections.emptyList();
    }

    @Override
    public void onError(final Record record, final Throwable e) {
        // Queue callbacks can arrive on a background thread, so the listener is read here and the
        // call is posted to the main looper; nothing is posted when there is no listener or
        // callbacks are silenced.
        final SessionListener listener = sessionListener.get();
        if (listener != null && !callbacksAreSilenced()) {
            new Handler(Looper.getMainLooper()).post(
                    new Runnable() {
                        @Override
                        public void run() {
                            listener.didFailToSubmitRecord(record, new Error(e));
                        }
                    }
            );
        }
    }

    @Override
    public void onRecordProcessed(final Record record) {
        final SessionListener listener = sessionListener.get();
        if (listener != null && !callbacksAreSilenced()) {
            new Handler(Looper.getMainLooper()).post(
                    new Runnable() {
                        @Override
                        public void run() {
                            listener.didSubmitRecord(record);
                        }
                    }
            );
        }
    }

    @Override
    public void startSessionWithUser(@NonNull User user) {
        // Any existing session is ended first, so stop listeners see the previous user and its
        // queued records before the new login.
        if (getUserComponent() != null) {
            endSession();
        }
        this.appComponent.loginUser(user);
        // Login creates a new user component with its own queue, so this session must register on
        // that queue again.
        if (appComponent.getUserComponent() != null) {
            appComponent.getUserComponent().getSessionQueue().setQueueListener(this);
        }
        fireConnectionListeners(user);
        BelnovelLog.i("Acme User session started");
        BelnovelLog.d(user.toString());
    }

    @Override
    public void submitRecord(@NonNull final Record record) {
        submitRecord(record, null);
    }

    @Override
    public void submitRecords(@NonNull final Collection<Record> records) {
        if (records != null && getUserComponent() != null) {
            BelnovelLog.d("submitted records size is " + records.size());
            if (getUser() == null) {
                for (Record record : records) {
                    onError(record, new InvalidUserException("Invalid User"));
                    return;
                }
                BelnovelLog.d("Queued records size is " + getUserComponent().getSessionQueue().getQueuedRecords().size());
            }
            // The whole collection is handed to the queue in one call, and the queue does the
            // storing and scheduling.
            getUserComponent().getSessionQueue().queueRecords(records);
        }

    }

    @Override
    public void submitRecord(@NonNull final Record record, @Nullable final Bitmap mediaBitmap) {
        // Without a user the record is not queued, and the failure goes to the session listener
        // through onError.
        if (getUser() == null) {
            onError(record, new InvalidUserException("Invalid User"));
        }
        else {
            getUserComponent().getSessionQueue().queueRecord(record, mediaBitmap);
        }
    }
}
