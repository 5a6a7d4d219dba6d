package com.belnovel.mobile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import androidx.work.WorkInfo;

import com.belnovel.mobile.record.Biometrics;
import com.belnovel.mobile.record.Fitness;
import com.belnovel.mobile.record.Record;
import com.belnovel.mobile.record.Routine;
import com.belnovel.mobile.record.Sleep;
import com.belnovel.mobile.record.Weight;
import com.belnovel.standin.SdkServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import retrofit2.HttpException;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "androidx.work") // its back-off then runs on the test clock
public class RecordUploadTest {

    private SdkServer server;
    private Session session;
    private final List<Record> submitted = new CopyOnWriteArrayList<>();
    private final List<Error> failures = new CopyOnWriteArrayList<>();
    private final SessionListener listener = new SessionListener() {
        @Override public void didSubmitRecord(Record record) {
            submitted.add(record);
        }

        @Override public void didFailToSubmitRecord(Record record, Error error) {
            failures.add(error);
        }
    };

    @Before public void setUp() throws Exception {
        server = SdkTests.startServer();
        SdkTests.initWithSamsungUser("org-1", "user-1", "token-1");
        session = Session.getInstance();
        session.setSessionListener(listener);
    }

    @After public void tearDown() {
        server.close();
    }

    private boolean uploaded(Record... records) {
        for (Record record : records) {
            if (SdkTests.workState(record.getIdentifier()) != WorkInfo.State.SUCCEEDED) return false;
        }
        return session.getQueuedRecords().isEmpty();
    }

    private Record submittedCopy(Record record) {
        for (Record copy : submitted) {
            if (copy.getIdentifier().equals(record.getIdentifier())) return copy;
        }
        return null;
    }

    @Test public void recordsOneSeveralAndWithAnImageReachTheServer() throws Exception {
        Weight weight = new Weight();
        Sleep sleep = new Sleep();
        Fitness fitness = new Fitness();
        Biometrics biometrics = new Biometrics();
        session.submitRecord(weight);
        session.submitRecords(List.of(sleep, fitness));
        session.submitRecord(biometrics, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));

        // Five: the record with an image is reported again once its image is uploaded.
        SdkTests.waitFor(() -> uploaded(weight, sleep, fitness, biometrics) && submitted.size() == 5);

        assertEquals("weight", server.records.get(weight.getIdentifier()).get("type").getAsString());
        assertEquals("sleep", server.records.get(sleep.getIdentifier()).get("type").getAsString());
        assertEquals("fitness", server.records.get(fitness.getIdentifier()).get("type").getAsString());
        assertEquals("biometrics", server.records.get(biometrics.getIdentifier()).get("type").getAsString());
        assertTrue(server.media.get(biometrics.getIdentifier()).length > 0);
        assertTrue(failures.isEmpty());
        // The listener gets the server's copy, with its record id, and the image's media.
        Record stored = submittedCopy(weight);
        assertEquals(server.records.get(weight.getIdentifier()).get("record_id").getAsString(), stored.getRecordID());
        Record withMedia = submitted.get(submitted.size() - 1);
        assertEquals(biometrics.getIdentifier(), withMedia.getIdentifier());
        assertTrue(withMedia.getMedia()[0].getUrl().startsWith(server.url() + "media/"));

        // A record with a server id is updated; Routine records are upserted.
        Routine routine = new Routine();
        session.submitRecord(stored);
        session.submitRecord(routine);
        SdkTests.waitFor(() -> server.calls.size() == 7 && session.getQueuedRecords().isEmpty());
        assertTrue(server.calls.contains("PUT /v1/organizations/org-1/users/user-1/records/" + stored.getRecordID()));
        assertTrue(server.calls.contains("PUT /v1/organizations/org-1/users/user-1/records"));
        assertNotNull(server.records.get(routine.getIdentifier()));
    }

    @Test public void refusedRecordIsDroppedAndReportedServerErrorIsRetried() throws Exception {
        server.fail(422);
        Weight refused = new Weight();
        session.submitRecord(refused);
        SdkTests.waitFor(() -> failures.size() == 1 && uploaded(refused));
        assertEquals(422, ((HttpException) failures.get(0).getCause()).code());
        assertTrue(server.records.isEmpty());

        server.fail(503);
        Sleep later = new Sleep();
        session.submitRecord(later);
        SdkTests.waitFor(() -> SdkTests.workState(later.getIdentifier()) == WorkInfo.State.ENQUEUED && server.calls.size() == 2);
        assertEquals(later.getIdentifier(), session.getQueuedRecords().get(0).getIdentifier());
        assertEquals(1, failures.size());

        // WorkManager's back-off before the retry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        SdkTests.waitFor(() -> uploaded(later) && submitted.size() == 1);
        assertEquals(3, server.calls.size());
        assertNotNull(server.records.get(later.getIdentifier()));
    }
}
