/*
 * Tests ChangePasswordActivity's pin change, typing and clicking through Screens helpers and
 * checking the backend. setUp stores "1234" as the current pin under current_tokenKey and starts
 * the screen, so tests type that as the existing pin. The existing-pin step must pass before
 * new_pin_layout shows; only then are the new pin and its confirmation accepted, and a valid pair
 * ends in the backend, preferences and biometricAuth. The last test checks that resuming after
 * time away starts the sign-in screen with its welcome title.
 */
package com.dalvenor.dalvenor.app.userprofiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.dalvenor.dalvenor.app.userprofiles.signin.SignInFragment;
import com.dalvenor.dalvenor.utils.AppSharedPreferences;
import com.dalvenor.dalvenor.utils.Constants;
import com.dalvenor.assethealthmobile.R;
import com.dalvenor.dalvenor.app.AppSteps;
import com.dalvenor.standin.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    private BackendServer backend;
    private SharedPreferences sp;
    private ActivityController<ChangePasswordActivity> controller;
    private ChangePasswordActivity screen;

    @Before
    public void setUp() throws Exception {
        // Backend whose received requests and auth data the tests check.
        backend = Screens.backend();
        sp = AppSharedPreferences.getSP(RuntimeEnvironment.getApplication());
        // "1234" is the pin the tests type as the existing one.
        sp.edit().putString("current_tokenKey", "1234").apply();
        controller = Robolectric.buildActivity(ChangePasswordActivity.class).setup();
        screen = controller.get();
    }

    /**
     * Passes the existing-pin step and waits for the new pin layout, which appears only after the
     * check succeeds.
     */
    private void passExistingPin() throws InterruptedException {
        Screens.type(screen, R.id.existing_pin_view, "1234");
        Screens.click(screen, R.id.done_btn);
        AppSteps.waitFor(() -> screen.findViewById(R.id.new_pin_layout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void changePinChecksTheExistingOneThenTheServerHoldsTheNewOne() throws Exception {
        passExistingPin();
        // The existing pin is checked with a POST whose body, not URL, holds it.
        assertEquals("POST", backend.received.get(0).method);
        assertEquals("pin=1234", backend.received.get(0).body);
        assertEquals(View.GONE, screen.findViewById(R.id.existing_pin_layout).getVisibility());
        Screens.type(screen, R.id.first_pin_view, "5678");
        Screens.type(screen, R.id.second_pin_view, "5678");
        Screens.click(screen, R.id.done_btn);
        AppSteps.waitFor(screen::isFinishing);
        // A valid change updates the backend pin, the stored current pin and the biometric copy
        // together.
        assertEquals("5678", backend.data.getAsJsonObject("auth").get("pin").getAsString());
        assertEquals("5678", sp.getString("current_tokenKey", ""));
        assertEquals("5678", sp.getString(Constants.biometricAuth, ""));
    }

    @Test
    public void wrongExistingPinIsRefused() throws Exception {
        Screens.type(screen, R.id.existing_pin_view, "9999");
        Screens.click(screen, R.id.done_btn);
        // A wrong pin shows invalid_pin_text and keeps the existing-pin layout open.
        assertEquals(screen.getString(R.string.invalid_pin_text), Screens.dialogMessage());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.existing_pin_layout).getVisibility());
    }

    @Test
    public void newPinMustBeFilledDifferFromTheOldAndMatchItsConfirmation() throws Exception {
        passExistingPin();
        TextView done = screen.findViewById(R.id.done_btn);
        Screens.type(screen, R.id.first_pin_view, "5678");
        // Done stays disabled while the confirmation is empty.
        assertEquals(false, done.isEnabled());
        Screens.type(screen, R.id.second_pin_view, "5679");
        Screens.click(screen, R.id.done_btn);
        assertEquals(screen.getString(R.string.error_pin_mismatch), Screens.dialogMessage());
        Screens.type(screen, R.id.first_pin_view, "1234");
        Screens.type(screen, R.id.second_pin_view, "1234");
        Screens.click(screen, R.id.done_btn);
        // The message is matched exactly, leading space included.
        assertEquals(" Existing pin and new pin cannot be same", Screens.dialogMessage());
        // Neither refused attempt changed the backend pin.
        assertEquals("1234", backend.data.getAsJsonObject("auth").get("pin").getAsString());
    }

    @Test
    public void asksForThePinAgainAfter15MinutesAway() {
        controller.pause().stop();
        controller.restart().resume();
        // A plain stop and restart starts nothing.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());

        controller.pause().stop();
        // Overwritten between stop and restart; set to one millisecond before now, the following
        // resume starts another screen, unlike the one above.
        ReflectionHelpers.setField(screen, "BackgroundElapsedTime", System.currentTimeMillis() - 1);
        controller.restart().resume();
        // Peeked, not taken, so Screens.next can still build the activity from it.
        Intent again = shadowOf(screen).peekNextStartedActivity();
        assertEquals("Welcome Back!", again.getStringExtra("Title"));
        Activity login = Screens.next(screen);
        // The started screen shows SignInFragment, titled with the intent's Title extra.
        assertTrue(Screens.shown(login) instanceof SignInFragment);
        assertEquals("Welcome Back!", ((TextView) login.findViewById(R.id.hello_tv)).getText().toString());
    }
}
