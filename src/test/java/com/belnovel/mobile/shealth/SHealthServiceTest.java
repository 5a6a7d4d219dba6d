/*
 * Checks the sync service flow. DalveNorApplication.init must start SHealthService. Started, the
 * service must go into the foreground with notification id 1, the title "Samsung Health sync" and
 * a "Stop service" action. Sending that action's PendingIntent must end both the foreground state
 * and the service.
 */
package com.belnovel.mobile.shealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;

import com.dalvenor.dalvenor.app.DalveNorApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowService;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "androidx.work")
public class SHealthServiceTest {

    @Test public void startsInTheForegroundWithTheNotificationAndStopsOnItsStopAction() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DalveNorApplication.init(app);

        // The intent init queued is captured here and then replayed into the service built below.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(SHealthService.class.getName(), started.getComponent().getClassName());
        // startCommand(0, 1) delivers the captured intent with flags 0 and start id 1; the
        // foreground notification must be in place after this call.
        ServiceController<SHealthService> controller = Robolectric.buildService(SHealthService.class, started)
                .create().startCommand(0, 1);
        ShadowService service = shadowOf(controller.get());
        assertEquals(1, service.getLastForegroundNotificationId());
        Notification notification = service.getLastForegroundNotification();
        assertEquals("Samsung Health sync", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Stop service", notification.actions[0].title.toString());

        // The PendingIntent is handled through the main looper, so the looper must be idled before
        // the stop becomes visible.
        notification.actions[0].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(service.isForegroundStopped());
        assertTrue(service.isStoppedBySelf());
    }
}
