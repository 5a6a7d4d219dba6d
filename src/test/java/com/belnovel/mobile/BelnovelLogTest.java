package com.belnovel.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belnovel.common.BelnovelLog;
import com.belnovel.standin.SdkServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "androidx.work")
public class BelnovelLogTest {

    @After public void tearDown() {
        BelnovelLog.setLogLevel(BelnovelLog.NONE);
    }

    @Test public void writesThroughItsLoggerOnceALevelIsSetAndNeverTheToken() throws Exception {
        try (SdkServer server = SdkTests.startServer()) {
            // DalveNorApplication turned logging on; the level is still NONE.
            SdkTests.initWithSamsungUser("org-1", "user-1", "secret-token");
            assertTrue(ShadowLog.getLogsForTag("BelnovelLog#Session").isEmpty());

            BelnovelLog.setLogLevel(BelnovelLog.DEBUG);
            Session.getInstance().startSessionWithUser(new User("org-1", "user-2", "secret-token"));

            List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("BelnovelLog#Session");
            assertEquals("Acme user session ended", logs.get(0).msg);
            assertEquals("Acme User session started", logs.get(1).msg);
            assertEquals("User{organizationId='org-1', userId='user-2'}", logs.get(2).msg);
            for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                assertFalse(item.msg.contains("secret-token"));
            }
        }
    }
}
