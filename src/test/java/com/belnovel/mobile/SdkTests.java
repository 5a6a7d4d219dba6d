/*
 * Shared setup for the SDK tests under Robolectric. startServer brings up an SdkServer, points the
 * SDK at its URL through a system property, reports the device as online and clears WorkManager's
 * static instance, so it must run before anything in a test touches WorkManager.
 * initWithSamsungUser writes the user JSON into shared preferences and then runs
 * DalveNorApplication.init, so init finds that user already stored. waitFor and workState let a
 * test poll background work until it reaches an expected state.
 */
package com.belnovel.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.belnovel.standin.SdkServer;
import com.dalvenor.dalvenor.app.DalveNorApplication;
import com.dalvenor.dalvenor.utils.AppSharedPreferences;
import com.dalvenor.dalvenor.utils.Constants;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Shared steps of the SDK tests: stand-in server, fresh WorkManager, stored Samsung user. */
final class SdkTests {

    private SdkTests() {
    }

    /** Starts the stand-in server, points the SDK at it and lets WorkManager start anew for this app. */
    static SdkServer startServer() throws Exception {
        SdkServer server = new SdkServer();
        // The property is process-wide, so it outlives this test and is only replaced when the
        // next test starts a server.
        System.setProperty("belnovel.api.url", server.url());
        // The phone is online (WorkManager's CONNECTED constraint reads these).
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // WorkManager's CONNECTED constraint checks both the active NetworkInfo and the
        // capabilities set below.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // Marks the active network as having INTERNET and VALIDATED, so checks that need a
        // validated connection pass as well.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
        // WorkManager keeps its instance in statics that outlive the test's application.
        WorkManagerImpl.setDelegate(null);
        Field instance = WorkManagerImpl.class.getDeclaredField("sDefaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        return server;
    }

    /** Stores the Samsung Health user as the app's Settings does, then runs DalveNorApplication.init. */
    static Application initWithSamsungUser(String organizationId, String userId, String token) {
        Application app = RuntimeEnvironment.getApplication();
        // The JSON is built by string concatenation with no escaping, so the arguments must not
        // contain quotes or backslashes. commit writes synchronously, so init on the next line can
        // read the user.
        AppSharedPreferences.getSP(app).edit().putString(Constants.samsungUserDetails,
                "{\"organization_id\":\"" + organizationId + "\",\"user_id\":\"" + userId
                        + "\",\"access_token\":\"" + token + "\"}").commit();
        DalveNorApplication.init(app);
        return app;
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 300 times with 20 ms sleeps, about 6 s in all, and idles the main looper
        // each round so posted callbacks run while worker threads make progress.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A final idle and check after the loop let a condition that became true during the last
        // sleep still pass.
        shadowOf(Looper.getMainLooper()).idle();
        if (!condition.getAsBoolean()) throw new AssertionError("timed out");
    }

    static WorkInfo.State workState(String identifier) {
        try {
            List<WorkInfo> infos = WorkManager.getInstance(RuntimeEnvironment.getApplication())
                    .getWorkInfosForUniqueWork(identifier).get();
            // Returns null when nothing is known under that unique name; otherwise it returns the
            // state of the last WorkInfo in the list.
            return infos.isEmpty() ? null : infos.get(infos.size() - 1).getState();
        } catch (Exception e) {
            // Turns a failure or interruption of the future into a test failure.
            throw new AssertionError(e);
        }
    }
}
