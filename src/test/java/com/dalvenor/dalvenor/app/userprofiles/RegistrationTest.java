/*
 * Drives the sign-up flow under Robolectric. From the launched login screen, the sign-up button
 * leads to WelcomeFragment, where a token and an email are typed. Next then calls the test
 * backend, and PinFragment takes a new PIN that is saved before the flow returns to
 * SignInFragment. Each test checks both what the screens show and what ended up in
 * SharedPreferences or in the backend's data.
 */
package com.dalvenor.dalvenor.app.userprofiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dalvenor.dalvenor.app.userprofiles.signin.SignInFragment;
import com.dalvenor.dalvenor.utils.AppSharedPreferences;
import com.dalvenor.assethealthmobile.R;
import com.dalvenor.dalvenor.app.AppSteps;
import com.dalvenor.standin.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    private BackendServer backend;
    private Activity login;

    @Before
    public void setUp() throws Exception {
        // Resets the backend and the app's static session flags before anything is launched, so
        // every test begins from the same state.
        backend = Screens.backend();
        login = Screens.launch();
        Screens.click(login, R.id.sign_up_btn);
        assertTrue(Screens.shown(login) instanceof WelcomeFragment);
    }

    /**
     * Types the token first and then the email; each type() idles the main looper, so work posted
     * by the text change has run before the caller checks the screen.
     */
    private void enter(String token, String email) {
        Screens.type(login, R.id.token_edit_text, token);
        Screens.type(login, R.id.email_edit_text, email);
    }

    @Test
    public void registerWithTokenAndEmailThenCreateThePin() throws Exception {
        enter("WELCOME1", "pat@example.com");
        Screens.click(login, R.id.next_btn);
        AppSteps.waitFor(() -> Screens.shown(login) instanceof PinFragment);
        SharedPreferences sp = AppSharedPreferences.getSP(login);
        // Registration stores both tokens from the backend's reply before the PIN step is reached.
        assertEquals("pin-token-1", sp.getString("pin_token", ""));
        assertEquals("jwt-1", sp.getString("jwt_token", ""));

        Screens.type(login, R.id.new_pin_view, "4321");
        Screens.type(login, R.id.confirm_pin_view, "4321");
        Screens.click(login, R.id.pin_done_btn);
        AppSteps.waitFor(() -> Screens.shown(login) instanceof SignInFragment);
        // The new PIN must now be in two places: the backend's stored auth data and the app's
        // current_tokenKey.
        assertEquals("4321", backend.data.getAsJsonObject("auth").get("pin").getAsString());
        assertEquals("4321", sp.getString("current_tokenKey", ""));
    }

    @Test
    public void nextStaysOffUntilTokenHasSixCharactersAndEmailIsWellFormed() {
        // Three cases: a five-character token with a valid email, then a full token with an email
        // that has no dot part, then both valid; only the last enables Next.
        TextView next = login.findViewById(R.id.next_btn);
        enter("WELCO", "pat@example.com");
        assertFalse(next.isEnabled());
        enter("WELCOME1", "pat@example");
        assertFalse(next.isEnabled());
        enter("WELCOME1", "pat@example.com");
        assertTrue(next.isEnabled());
    }

    @Test
    public void emptyEntryFromTheKeyboardIsRefusedWithoutACall() {
        ((TextView) login.findViewById(R.id.email_edit_text)).onEditorAction(EditorInfo.IME_ACTION_GO);
        // An IME Go action on the empty email field must show a toast and send no request at all.
        assertEquals("Please enter email and token", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.received.isEmpty());
    }

    @Test
    public void wrongTokenShowsTheServersMessageAndStoresNothing() throws Exception {
        enter("WRONG123", "pat@example.com");
        Screens.click(login, R.id.next_btn);
        // The dialog shows the message text from the server's error reply; the app stays on
        // WelcomeFragment and no JWT is saved.
        assertEquals("The token or email is not valid.", Screens.dialogMessage());
        assertTrue(Screens.shown(login) instanceof WelcomeFragment);
        assertEquals("", AppSharedPreferences.getSP(login).getString("jwt_token", ""));
    }

    @Test
    public void newPinMustMatchItsConfirmation() throws Exception {
        enter("WELCOME1", "pat@example.com");
        Screens.click(login, R.id.next_btn);
        AppSteps.waitFor(() -> Screens.shown(login) instanceof PinFragment);
        Screens.type(login, R.id.new_pin_view, "4321");
        Screens.type(login, R.id.confirm_pin_view, "4322");
        Screens.click(login, R.id.pin_done_btn);
        assertEquals(login.getString(R.string.error_pin_mismatch), Screens.dialogMessage());
        // The backend still holds its initial PIN 1234, so the mismatched pair was never sent.
        assertEquals("1234", backend.data.getAsJsonObject("auth").get("pin").getAsString());
    }
}
