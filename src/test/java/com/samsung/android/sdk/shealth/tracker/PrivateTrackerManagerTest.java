/*
 * Exercises PrivateTrackerManager against TrackerProvider, which is registered as a content
 * provider before each test. The tests cover listing trackers with and without the library filter
 * and reading one tracker's info or service info. They also cover launching a tracker through the
 * SHealth package, which installSHealth adds to the shadow package manager. With the package
 * installed, startActivity records its intent on the test activity; without it, nothing is started
 * and startActivity2 throws.
 */
package com.samsung.android.sdk.shealth.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.sec.android.app.shealth.TrackerProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PrivateTrackerManagerTest {
    /**
     * Taken from TrackerProvider, so the installed package and the provider use the same name.
     */
    private static final String PACKAGE = TrackerProvider.PACKAGE;
    private Application app;
    private PrivateTrackerManager manager;
    private Activity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Registers TrackerProvider under the authority of TrackerContract.CONTENT_URI before the
        // manager is built.
        Robolectric.buildContentProvider(TrackerProvider.class).create(TrackerContract.CONTENT_URI.getAuthority());
        manager = new PrivateTrackerManager(app);
        // A real activity, so that launches started through it are recorded on its shadow.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Makes the package manager report the SHealth package with a MainActivity that answers
     * ACTION_MAIN with the LAUNCHER category.
     */
    private void installSHealth() throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PACKAGE;
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(PACKAGE, PACKAGE + ".MainActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    /**
     * Reduces infos to their impl.serviceId values in order, so whole lists can be compared with
     * equals.
     */
    private static List<String> ids(List<TrackerInfo> infos) {
        List<String> ids = new ArrayList<>();
        for (TrackerInfo info : infos) {
            ids.add(info.impl.serviceId);
        }
        return ids;
    }

    @Test
    public void getAvailableTrackersListsAvailableTrackersAndLibraryItems() {
        // false lists pedometer, heart rate and yoga; true drops yoga, which is not shown in the
        // library.
        assertEquals(Arrays.asList(PrivateTrackerManager.TRACKER_PEDOMETER, PrivateTrackerManager.TRACKER_HEART_RATE,
                PrivateTrackerManager.TRACKER_YOGA), ids(manager.getAvailableTrackers(false)));
        assertEquals(Arrays.asList(PrivateTrackerManager.TRACKER_PEDOMETER, PrivateTrackerManager.TRACKER_HEART_RATE),
                ids(manager.getAvailableTrackers(true)));
    }

    @Test
    public void getTrackerInfoAndServiceInfoReadOneTrackerAndRefuseAnInvalidId() {
        TrackerInfo pedometer = manager.getTrackerInfo(PrivateTrackerManager.TRACKER_PEDOMETER, true);
        assertTrue(pedometer.isAvailable());
        assertEquals("pedometer_name", pedometer.impl.displayNameResourceName);
        // Caffeine is a known tracker id but is reported as not available.
        assertFalse(manager.getTrackerInfo(PrivateTrackerManager.TRACKER_CAFFEINE, true).isAvailable());

        // a short sport name is converted to its full id; yoga is not shown in the library
        ServiceInfo yoga = manager.getServiceInfo("tracker.sport_yoga", false);
        assertEquals(PrivateTrackerManager.TRACKER_YOGA, yoga.impl.serviceId);
        assertEquals(ServiceInfo.Type.TRACKER, yoga.impl.type);
        assertNull(manager.getServiceInfo("tracker.sport_yoga", true));
        assertEquals(PrivateTrackerManager.TRACKER_RACQUETBALL,
                manager.getServiceInfo("tracker.sport_racquetball", false).impl.serviceId);

        // A malformed id throws, with the id in the message; a well-formed but unknown id returns
        // null.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> manager.getTrackerInfo("Pedometer!", true));
        assertEquals("invalid tracker id : Pedometer!", e.getMessage());
        assertNull(manager.getTrackerInfo("tracker.unknown", false));
    }

    @Test
    public void startActivityLaunchesTheTrackerThroughSHealthAndSubscribesIt() throws Exception {
        installSHealth();
        manager.startActivity(activity, PrivateTrackerManager.TRACKER_HEART_RATE, new Intent(), true);

        // The launch goes to SHealth's MainActivity, with the tracker's own intent carried in the
        // launch_intent extra.
        Intent launched = shadowOf(activity).getNextStartedActivity();
        assertEquals(PACKAGE + ".MainActivity", launched.getComponent().getClassName());
        Intent tracker = launched.getParcelableExtra("launch_intent");
        assertEquals("com.samsung.android.app.shealth.intent.action.SERVICE_LAUNCH", tracker.getAction());
        assertEquals(PACKAGE + ".heartrate.IntroductionActivity", tracker.getComponent().getClassName());
        assertEquals("tracker.heartrate", tracker.getStringExtra("target_service_controller_id"));
        assertEquals("track", tracker.getStringExtra("destination_menu"));
        // Starting the tracker also marks heart rate as SUBSCRIBED.
        assertEquals("SUBSCRIBED",
                manager.getTrackerInfo(PrivateTrackerManager.TRACKER_HEART_RATE, true).impl.subscriptionState);

        // startActivity2 starts through the application with a deep-link URI instead. With null
        // arguments, the query holds only sc_id, action, destination, launch_by_sdk and
        // calling_package_name.
        manager.startActivity2(PrivateTrackerManager.TRACKER_PEDOMETER, null, null, null);
        assertEquals("https://shealth.samsung.com/deepLink?sc_id=tracker.pedometer&action=view&destination=track"
                        + "&launch_by_sdk=true&calling_package_name=" + app.getPackageName(),
                shadowOf(app).getNextStartedActivity().getData().toString());
    }

    @Test
    public void withoutSHealthNothingIsLaunched() {
        // Without the package, startActivity only logs under TrackerManager and starts nothing.
        manager.startActivity(activity, PrivateTrackerManager.TRACKER_PEDOMETER, new Intent(), true);

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(ShadowLog.getLogsForTag("TrackerManager").stream()
                .anyMatch(log -> log.msg.equals("SHealth is not installed")));
        IllegalStateException e = assertThrows(IllegalStateException.class,
                () -> manager.startActivity2(PrivateTrackerManager.TRACKER_PEDOMETER, null, null, null));
        assertEquals("SamsungHealth is not installed", e.getMessage());
    }
}
