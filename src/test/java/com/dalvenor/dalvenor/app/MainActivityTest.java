/*
 * Drives the splash MainActivity against the backend prepared by Screens.backend. With no stored
 * PIN it routes to SignUpFragment, and with a PIN to SignInFragment. A launch from a notification
 * reaches HomeActivity only when all three hold: Constants.BackgroundElapsedTime lies in the
 * future, a PIN is stored, and notification_sign_in is false. Every other combination goes to
 * LoginActivity. The last test checks that the uncaught exception handler installed by the splash
 * opens CrashReporting and then exits with status 0.
 */
package com.dalvenor.dalvenor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dalvenor.dalvenor.app.component.CrashReporting;
import com.dalvenor.dalvenor.app.home.HomeActivity;
import com.dalvenor.dalvenor.app.userprofiles.LoginActivity;
import com.dalvenor.dalvenor.app.userprofiles.Screens;
import com.dalvenor.dalvenor.app.userprofiles.SignUpFragment;
import com.dalvenor.dalvenor.app.userprofiles.signin.SignInFragment;
import com.dalvenor.dalvenor.utils.AppSharedPreferences;
import com.dalvenor.dalvenor.utils.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.Permission;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        Screens.backend();
    }

    private void storePin(String pin) {
        // The PIN is kept under current_tokenKey. An empty string routes the same way as no PIN.
        AppSharedPreferences.getSP(RuntimeEnvironment.getApplication()).edit().putString("current_tokenKey", pin).apply();
    }

    @Test
    public void splashRoutesToRegistrationWithoutPinAndToSignInWithOne() {
        assertTrue(Screens.shown(Screens.launch()) instanceof SignUpFragment);
        storePin("1234");
        assertTrue(Screens.shown(Screens.launch()) instanceof SignInFragment);
    }

    private String routeOf(Intent intent) {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Idling 3900 ms and then 100 ms pins the splash delay: nothing may be started before 3.9
        // s, and the route must be started by 4 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void homeOnlyForANotificationWithinTheSessionWithAPinAndNoSignInSinceThen() {
        Intent notification = new Intent().putExtra("isNotificationClicked", true).putExtra("destinationScreen", "messages");
        storePin("1234");
        // A deadline one minute ahead counts as inside the session. Setting it 1 ms in the past,
        // further down, counts as outside.
        Constants.BackgroundElapsedTime = System.currentTimeMillis() + 60_000;
        assertEquals(HomeActivity.class.getName(), routeOf(new Intent(notification)));
        // The same state without the notification extras still goes to LoginActivity.
        assertEquals(LoginActivity.class.getName(), routeOf(new Intent()));

        // Setting notification_sign_in to true sends even a notification launch to LoginActivity.
        // It is reset to false so the cases after it test one condition each.
        AppSharedPreferences.getSP(RuntimeEnvironment.getApplication()).edit().putBoolean("notification_sign_in", true).apply();
        assertEquals(LoginActivity.class.getName(), routeOf(new Intent(notification)));
        AppSharedPreferences.getSP(RuntimeEnvironment.getApplication()).edit().putBoolean("notification_sign_in", false).apply();

        Constants.BackgroundElapsedTime = System.currentTimeMillis() - 1;
        assertEquals(LoginActivity.class.getName(), routeOf(new Intent(notification)));
        Constants.BackgroundElapsedTime = System.currentTimeMillis() + 60_000;
        storePin("");
        assertEquals(LoginActivity.class.getName(), routeOf(new Intent(notification)));
    }

    @Test
    public void crashHandlerOpensTheCrashScreen() {
        // The splash replaces the default handler, so the earlier one is saved here and restored
        // in finally to keep later tests unaffected.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        SecurityManager security = System.getSecurityManager();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // This SecurityManager permits everything except exit. The handler's call to System.exit
        // then becomes a SecurityException that carries the status, and the test process keeps
        // running.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            handler.uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
            fail("the handler ends the process");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            System.setSecurityManager(security);
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        // The crash screen was started before the exit was attempted, so it is already recorded on
        // the splash.
        assertEquals(CrashReporting.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
