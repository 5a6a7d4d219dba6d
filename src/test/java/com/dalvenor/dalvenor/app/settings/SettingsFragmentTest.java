/*
 * Tests the settings screen a signed-in user reaches through HomeActivity's navigation_settings
 * item, against the shared test backend. Each toggle is clicked and its effect checked in up to
 * three places: the switch's Checkable state, the app's SharedPreferences, and the backend's data
 * or list of received requests. setUp resets the backend and a static Constants flag, then seeds a
 * jwt token and an Authorization value in preferences. Backend data changed before openSettings
 * shapes what the screen shows, while a change made afterwards only affects the answer to the next
 * toggle request.
 */
package com.dalvenor.dalvenor.app.settings;

import static com.dalvenor.dalvenor.app.AppSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.Checkable;

import com.belnovel.mobile.Session;
import com.dalvenor.assethealthmobile.R;
import com.dalvenor.dalvenor.app.AppSteps;
import com.dalvenor.dalvenor.app.home.HomeActivity;
import com.dalvenor.dalvenor.app.userprofiles.ChangePasswordActivity;
import com.dalvenor.dalvenor.utils.AppSharedPreferences;
import com.dalvenor.dalvenor.utils.Constants;
import com.dalvenor.standin.BackendServer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Settings as a signed-in user reaches it from the home screen's bottom navigation. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    /**
     * Shared backend, reset in setUp; tests read its stored data and its received requests.
     */
    private BackendServer server;
    private HomeActivity activity;
    /**
     * The app's preferences, written by settings and checked after each toggle.
     */
    private SharedPreferences sp;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.get();
        server.reset();
        // Static, so it is reset before each test.
        Constants.isAskedForPin = false;
        AppSteps.rearmClicks();
        sp = AppSharedPreferences.getSP(RuntimeEnvironment.getApplication());
        // The Authorization value "1234" is what the fingerprint test expects to find copied under
        // biometricAuth.
        sp.edit().putString("jwt_token", "jwt-1").putString("Authorization", "1234").apply();
    }

    private void openSettings() throws InterruptedException {
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Waits until the home list exists and at least two requests to api/v2/clients have
        // arrived, before settings is opened.
        waitFor(() -> activity.findViewById(R.id.recycler_view_home) != null
                && server.received.stream().filter(r -> r.path.equals("api/v2/clients")).count() >= 2);
        activity.findViewById(R.id.navigation_settings).performClick();
        // Idling runs the pending navigation so the settings views exist.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Works for any switch or toggle view that implements Checkable.
     */
    private boolean checked(int id) {
        return ((Checkable) activity.findViewById(id)).isChecked();
    }

    private JsonObject home() {
        return server.data.getAsJsonObject("home");
    }

    /**
     * Counts received requests whose method and path both match exactly.
     */
    private long requests(String method, String path) {
        return server.received.stream().filter(r -> r.method.equals(method) && r.path.equals(path)).count();
    }

    @Test
    public void fingerprintToggleStoresThePinForBiometricSignIn() throws Exception {
        // Seeded true so the test can see the fingerprint toggle clear it.
        sp.edit().putBoolean("logout_biometric", true).apply();
        openSettings();
        activity.findViewById(R.id.switch_toggle_btn).performClick();
        assertTrue(sp.getBoolean("enable_settings_fingerprint", false));
        assertFalse(sp.getBoolean("logout_biometric", true));
        // The Authorization value seeded in setUp is stored under biometricAuth.
        assertEquals("1234", sp.getString(Constants.biometricAuth, ""));

        // A second click turns the toggle off again.
        activity.findViewById(R.id.switch_toggle_btn).performClick();
        assertFalse(sp.getBoolean("enable_settings_fingerprint", true));
    }

    @Test
    public void notificationsToggleAsksThenTellsTheServer() throws Exception {
        openSettings();
        // The sub text shows while notifications are off.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.notification_sub_text).getVisibility());
        activity.findViewById(R.id.notification_toggle).performClick();
        // The dialog is taken right after the click, before it is answered.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The toggle stays off until the dialog is allowed.
        assertFalse(checked(R.id.notification_toggle));
        dialog.findViewById(R.id.allow_ok_btn).performClick();
        // The preference is written once the server call completes, so the test waits for it.
        waitFor(() -> sp.getBoolean("enable_notification_preference", false));
        assertEquals("true", home().getAsJsonObject("notifications").get("notificationsEnabled").getAsString());
        assertTrue(checked(R.id.notification_toggle));
        assertEquals(View.GONE, activity.findViewById(R.id.notification_sub_text).getVisibility());

        // Turning off goes straight to the server with no dialog; the test answers none here.
        activity.findViewById(R.id.notification_toggle).performClick();
        waitFor(() -> !sp.getBoolean("enable_notification_preference", true));
        assertEquals("false", home().getAsJsonObject("notifications").get("notificationsEnabled").getAsString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.notification_sub_text).getVisibility());
    }

    @Test
    public void notificationsStayOffWhenNotAllowed() throws Exception {
        openSettings();
        activity.findViewById(R.id.notification_toggle).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dont_allow_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(checked(R.id.notification_toggle));
        // Refusing sends no POST to api/v1/notifications and never writes the preference.
        assertEquals(0, requests("POST", "api/v1/notifications"));
        assertFalse(sp.contains("enable_notification_preference"));
    }

    @Test
    public void samsungHealthConnectsStartsTheSdkSessionAndDisconnects() throws Exception {
        openSettings();
        // The card shows because the client data allows it by default.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.shealth_cardview).getVisibility());
        activity.findViewById(R.id.health_switch_toggle).performClick();
        waitFor(() -> sp.getBoolean("enable_health_settings_preference", false));
        assertTrue(home().getAsJsonObject("samsungHealth").get("connected").getAsBoolean());
        // Stored user details are the backend's user JSON, here holding user-7.
        assertTrue(sp.getString(Constants.samsungUserDetails, "").contains("\"user_id\":\"user-7\""));
        assertEquals("user-7", Session.getInstance().getUser().getUserId());
        assertEquals("org-42", Session.getInstance().getUser().getOrganizationId());
        assertTrue(checked(R.id.health_switch_toggle));

        // Disconnecting clears the preference, the stored details and the session user.
        activity.findViewById(R.id.health_switch_toggle).performClick();
        waitFor(() -> !sp.getBoolean("enable_health_settings_preference", true));
        assertFalse(home().getAsJsonObject("samsungHealth").get("connected").getAsBoolean());
        assertFalse(sp.contains(Constants.samsungUserDetails));
        assertNull(Session.getInstance().getUser());
        assertFalse(checked(R.id.health_switch_toggle));
    }

    @Test
    public void samsungHealthRefusedByTheServerStaysOff() throws Exception {
        openSettings();
        // Changed after the screen has loaded, so the card is still shown but the connect request
        // is refused.
        home().getAsJsonObject("client").addProperty("samsung_health_enabled", false);
        activity.findViewById(R.id.health_switch_toggle).performClick();
        // Waits for the single connect POST and for the dialog that reports the refusal.
        waitFor(() -> requests("POST", "api/v1/devices/samsunghealth") == 1 && ShadowDialog.getLatestDialog() != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(checked(R.id.health_switch_toggle));
        assertFalse(sp.getBoolean("enable_health_settings_preference", false));
        assertFalse(sp.contains(Constants.samsungUserDetails));
        assertNull(Session.getInstance().getUser());
    }

    @Test
    public void samsungHealthCardHiddenWhenTheClientHasItOff() throws Exception {
        // Changed before opening, so the screen loads the client with the health card off.
        home().getAsJsonObject("client").addProperty("samsung_health_enabled", false);
        openSettings();
        assertEquals(View.GONE, activity.findViewById(R.id.shealth_cardview).getVisibility());
    }

    @Test
    public void changePinOpensChangePasswordActivity() throws Exception {
        openSettings();
        activity.findViewById(R.id.change_pin_tv).performClick();
        // Robolectric records the started intent, so only its target class is checked.
        assertEquals(ChangePasswordActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
