/*
 * Tests the sign-in screen reached by launching the app: PIN entry, the lock after three wrong
 * PINs, biometric sign-in, showing and hiding the PIN, and the forgot-PIN reset. Each test resets
 * the backend and seeds current_tokenKey with 1234 before any launch. The tests then drive the
 * screen through Screens and read back two things: the requests the backend recorded in received,
 * and the values the app wrote to SharedPreferences. One test calls ApiCallback directly to check
 * how it splits replies into success and failure.
 */
package com.dalvenor.dalvenor.app.userprofiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.hardware.biometrics.BiometricManager;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import com.dalvenor.dalvenor.app.home.HomeActivity;
import com.dalvenor.dalvenor.services.ApiCallback;
import com.dalvenor.dalvenor.services.model.ValidatePin;
import com.dalvenor.dalvenor.app.userprofiles.signin.SignInFragment;
import com.dalvenor.dalvenor.utils.AppSharedPreferences;
import com.dalvenor.dalvenor.utils.Constants;
import com.dalvenor.assethealthmobile.R;
import com.dalvenor.dalvenor.app.AppSteps;
import com.dalvenor.standin.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private BackendServer backend;
    private SharedPreferences sp;

    @Before
    public void setUp() throws Exception {
        backend = Screens.backend();
        // Preferences are opened through the application context because no activity exists yet
        // when setUp writes them.
        sp = AppSharedPreferences.getSP(RuntimeEnvironment.getApplication());
        // Must be written before Screens.launch() so the launched screens already see a stored PIN
        // key.
        sp.edit().putString("current_tokenKey", "1234").apply();
    }

    /**
     * True when the login activity is finishing and the last activity it started is HomeActivity.
     * getNextStartedActivity takes that intent off Robolectric's queue, so ask this only once per
     * start.
     */
    private boolean homeOpened(Activity login) {
        return login.isFinishing()
                && HomeActivity.class.getName().equals(shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rightPinOpensHome() throws Exception {
        Activity login = Screens.launch();
        // Only the PIN is typed and no button is clicked; entering the digits alone starts the
        // check.
        Screens.type(login, R.id.sign_in_pin_box, "1234");
        AppSteps.waitFor(login::isFinishing);
        assertTrue(homeOpened(login));
        // received records each request in order, with its parsed params, its method and its raw
        // body.
        assertEquals("1234", backend.received.get(0).params.get("pin"));
        // The pin travels in the form body of a POST, not in the URL.
        assertEquals("POST", backend.received.get(0).method);
        assertTrue(backend.received.get(0).body.startsWith("pin=1234&"));
        // After a successful check, the entered PIN is kept under Authorization.
        assertEquals("1234", sp.getString("Authorization", ""));
    }

    @Test
    public void wrongPinShowsTheMessageAndTheThirdLocksSignInFor15Minutes() throws Exception {
        Activity login = Screens.launch();
        TextView hello = login.findViewById(R.id.hello_tv);
        TextView pinText = login.findViewById(R.id.pin_tv);
        View box = login.findViewById(R.id.sign_in_pin_box);

        Screens.type(login, R.id.sign_in_pin_box, "1111");
        // First wrong PIN: the server's message appears in a dialog, and both labels switch to
        // their incorrect-PIN texts.
        assertEquals("The PIN is incorrect.", Screens.dialogMessage());
        assertEquals(login.getString(R.string.incorrect_pin), hello.getText().toString());
        assertEquals(login.getString(R.string.invalid_pin_text), pinText.getText().toString());
        Screens.type(login, R.id.sign_in_pin_box, "2222");
        // Second wrong PIN: waits until exactly two requests exist and the label shows the
        // second-time hint.
        AppSteps.waitFor(() -> backend.received.size() == 2 && pinText.getText().toString().equals(login.getString(R.string.forgot_pin_second_time)));
        Screens.type(login, R.id.sign_in_pin_box, "3333");
        // Third wrong PIN: the PIN box is hidden.
        AppSteps.waitFor(() -> box.getVisibility() == View.GONE);
        assertEquals(login.getString(R.string.forgot_pin_text_error), pinText.getText().toString());

        // Still locked when the screen comes back within 15 minutes; open again after them.
        SignInFragment signIn = (SignInFragment) Screens.shown(login);
        signIn.onPause();
        signIn.onResume();
        assertEquals(View.GONE, box.getVisibility());
        // Time spent away counts: back 2 s before the 15 minutes end, it opens 2 s later.
        signIn.onPause();
        // 15 * 60 * 1000 is 900000 ms, so this startTime puts the end of the lock 2000 ms from
        // now.
        sp.edit().putLong("startTime", System.currentTimeMillis() - 15 * 60 * 1000 + 2000).apply();
        signIn.onResume();
        assertEquals(View.GONE, box.getVisibility());
        // The box reappears by itself once those 2 s pass, with no further resume.
        AppSteps.waitFor(() -> box.getVisibility() == View.VISIBLE);
        // This startTime is now 900001 ms in the past, just past the lock, so the next resume
        // shows the box at once.
        sp.edit().putLong("startTime", System.currentTimeMillis() - 15 * 60 * 1000 - 1).apply();
        signIn.onPause();
        signIn.onResume();
        assertEquals(View.VISIBLE, box.getVisibility());
        // Once unlocked, the box accepts the right PIN as usual.
        Screens.type(login, R.id.sign_in_pin_box, "1234");
        AppSteps.waitFor(login::isFinishing);
        assertTrue(homeOpened(login));
    }

    @Test
    public void aThirdWrongPinAnsweredWhileAwayStillLocks() throws Exception {
        Activity login = Screens.launch();
        TextView pinText = login.findViewById(R.id.pin_tv);
        TextView box = login.findViewById(R.id.sign_in_pin_box);
        SignInFragment signIn = (SignInFragment) Screens.shown(login);
        Screens.type(login, R.id.sign_in_pin_box, "1111");
        Screens.dialogMessage();
        Screens.type(login, R.id.sign_in_pin_box, "2222");
        AppSteps.waitFor(() -> backend.received.size() == 2 && pinText.getText().toString().equals(login.getString(R.string.forgot_pin_second_time)));
        // setText without idling the looper, followed at once by onPause, lets the third wrong
        // reply be handled while the screen is paused.
        box.setText("3333");
        signIn.onPause();
        // The lock still takes effect and is kept across the resume.
        AppSteps.waitFor(() -> box.getVisibility() == View.GONE);
        signIn.onResume();
        assertEquals(View.GONE, box.getVisibility());
    }

    @Test
    public void anyOtherSuccessCodeIsASuccessAndAnErrorShowsItsMessageAndEndsTheCall() throws Exception {
        Activity login = Screens.launch();
        List<String> ends = new ArrayList<>();
        Callback<ValidatePin> callback = new Callback<ValidatePin>() {
            @Override
            public void onResponse(Call<ValidatePin> call, Response<ValidatePin> response) {
                ends.add("response " + response.code());
            }

            @Override
            public void onFailure(Call<ValidatePin> call, Throwable t) {
                ends.add("failure");
            }
        };
        // The wrapped callback receives a 201 reply through onResponse, like any other success
        // code.
        new ApiCallback<ValidatePin>(callback, login, true).onResponse(null, Response.success(201, new ValidatePin()));
        // A 400 reply with a JSON message goes to onFailure instead. Its message is shown in a
        // dialog and no loading indicator is left behind.
        new ApiCallback<ValidatePin>(callback, login, true).onResponse(null, Response.<ValidatePin>error(400,
                ResponseBody.create(MediaType.get("application/json"), "{\"message\":\"The PIN is not valid.\"}")));
        assertEquals(List.of("response 201", "failure"), ends);
        assertEquals("The PIN is not valid.", Screens.dialogMessage());
        assertTrue(AppSteps.nothingLoading(login));
    }

    @Test
    public void eyeShowsAndHidesThePin() {
        Activity login = Screens.launch();
        TextView box = login.findViewById(R.id.sign_in_pin_box);
        // Hidden at the start: number input with the password variation.
        assertEquals(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD, box.getInputType());
        Screens.click(login, R.id.eye_sign_in);
        assertEquals(InputType.TYPE_CLASS_NUMBER, box.getInputType());
        // One idle second between the taps, so the second tap is not taken as a repeated click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.click(login, R.id.eye_sign_in);
        assertEquals(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD, box.getInputType());
    }

    @Test
    public void biometricSignInUsesTheStoredPin() throws Exception {
        BiometricManager manager = RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class);
        ((ShadowBiometricManager) Shadow.extract(manager)).setCanAuthenticate(true);
        // Turns on fingerprint sign-in in settings and stores the PIN that the biometric path
        // sends.
        sp.edit().putBoolean("enable_settings_fingerprint", true).putString(Constants.biometricAuth, "1234").apply();
        Activity login = Screens.launch();
        assertTrue(login.findViewById(R.id.biometric).isShown());
        // Paused within the second, the screen asks for no fingerprint; resumed, it asks again.
        SignInFragment signIn = (SignInFragment) Screens.shown(login);
        signIn.onPause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // No prompt exists after that second, so the pause stopped the pending request.
        assertNull(ShadowBiometricPrompt.getCurrentPrompt());
        signIn.onResume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Completes the prompt shown after the resume, which signs in with the stored 1234.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        AppSteps.waitFor(login::isFinishing);
        assertTrue(homeOpened(login));
        assertEquals("1234", backend.received.get(0).params.get("pin"));
        // The stored pin, not the empty PIN box, is kept as the signed-in pin.
        assertEquals("1234", sp.getString("Authorization", ""));
    }

    @Test
    public void forgotPinTappedAtOnceLeavesNoPendingCrash() {
        Activity login = Screens.launch();
        Screens.click(login, R.id.forgot_pin_btn);
        // Idling a second lets any delayed work queued by the tap run; an exception there would
        // fail the test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(Screens.shown(login) instanceof ResetPinActivity);
    }

    @Test
    public void forgotPinSetsANewOneThatAloneSignsIn() throws Exception {
        // Seeds the pin_token that a registration stores, as RegistrationTest shows.
        sp.edit().putString("pin_token", "pin-token-1").apply();
        Activity login = Screens.launch();
        Screens.click(login, R.id.forgot_pin_btn);
        assertTrue(Screens.shown(login) instanceof ResetPinActivity);
        Screens.type(login, R.id.new_pin_view, "9876");
        Screens.type(login, R.id.confirm_pin_view, "9876");
        Screens.click(login, R.id.pin_done_btn);
        AppSteps.waitFor(() -> Screens.shown(login) instanceof SignInFragment);
        // The backend now holds 9876 in place of 1234.
        assertEquals("9876", backend.data.getAsJsonObject("auth").get("pin").getAsString());

        Screens.type(login, R.id.sign_in_pin_box, "1234");
        // The old PIN 1234 is now refused with the usual message.
        assertEquals("The PIN is incorrect.", Screens.dialogMessage());
        Screens.type(login, R.id.sign_in_pin_box, "9876");
        AppSteps.waitFor(login::isFinishing);
        assertTrue(homeOpened(login));
    }
}
