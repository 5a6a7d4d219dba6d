/*
 * Tests the Session lifecycle with WorkManager classes instrumented by Robolectric. A user stored
 * through initWithSamsungUser must be restored when BelnovelMobile is initialized again from a new
 * context. A started session must notify its listeners, and endSession must hand them the records
 * still queued and remove the session_data file. setUp starts the SdkServer before each test and
 * tearDown closes it.
 */
package com.belnovel.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.work.WorkInfo;

import com.belnovel.mobile.record.Record;
import com.belnovel.mobile.record.Weight;
import com.belnovel.standin.SdkServer;
import com.dalvenor.dalvenor.app.DalveNorApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Instrumenting androidx.work lets Robolectric's shadows take effect inside WorkManager's own
 * classes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "androidx.work")
public class SessionLifecycleTest {

    private SdkServer server;

    @Before public void setUp() throws Exception {
        server = SdkTests.startServer();
    }

    @After public void tearDown() {
        server.close();
    }

    @Test public void nextStartRestoresTheStoredUser() {
        // Guards the assumption that Robolectric's application here is DalveNorApplication.
        assertTrue(RuntimeEnvironment.getApplication() instanceof DalveNorApplication);
        Application app = SdkTests.initWithSamsungUser("org-1", "user-1", "token-1");
        Session first = Session.getInstance();
        assertEquals("user-1", first.getUser().getUserId());

        // The next process start: a new application over the same files.
        Context nextStart = new ContextWrapper(app) {
            // Returning itself makes the wrapper its own application context, so the SDK cannot
            // reach objects from the first start through it. Files and preferences still come from
            // the same base application.
            @Override public Context getApplicationContext() {
                return this;
            }
        };
        BelnovelMobile.getInstance().initialize(nextStart);

        Session restored = Session.getInstance();
        // A different Session instance shows that the user below was read back from storage, not
        // kept from the first instance.
        assertNotSame(first, restored);
        assertEquals("org-1", restored.getUser().getOrganizationId());
        assertEquals("user-1", restored.getUser().getUserId());
        assertEquals("token-1", restored.getUser().getAuthToken());
    }

    @Test public void startTellsListenersAndEndHandsThemTheQueuedRecordsAndClearsStorage() throws Exception {
        List<String> events = new ArrayList<>();
        Session session = Session.getInstance();
        session.addConnectionListener(new SessionConnectionListener() {
            @Override public void onSessionStarted(User user) {
                events.add("started " + user.getUserId());
            }

            @Override public void onSessionStopped(User user, List<Record> queuedRecords) {
                // get(0) throws if the list is empty, and that would fail the test from inside the
                // listener.
                events.add("stopped " + user.getUserId() + " " + queuedRecords.get(0).getIdentifier());
            }
        });
        Application app = SdkTests.initWithSamsungUser("org-1", "user-1", "token-1");
        assertEquals(List.of("started user-1"), events);
        // session_data is written when the session starts and must be gone after endSession.
        assertTrue(app.getFileStreamPath("session_data").exists());

        // With the server answering 503, the upload fails. waitFor then requires exactly one
        // server call and the work back in ENQUEUED, so the record is still queued when the
        // session ends.
        server.fail(503);
        Weight weight = new Weight();
        session.submitRecord(weight);
        SdkTests.waitFor(() -> SdkTests.workState(weight.getIdentifier()) == WorkInfo.State.ENQUEUED
                && server.calls.size() == 1);
        assertEquals(1, session.getQueuedRecords().size());

        session.endSession();

        assertEquals(List.of("started user-1", "stopped user-1 " + weight.getIdentifier()), events);
        assertNull(session.getUser());
        assertTrue(session.getQueuedRecords().isEmpty());
        assertFalse(app.getFileStreamPath("session_data").exists());
    }
}
