/*
 * Runs the PIN sign-in screen. The PIN box submits on its own once it holds four characters, and
 * biometric success submits a stored PIN the same way. Both paths send the PIN with device and
 * notification details through the presenter, and the ValidatePin result returns to handleResults.
 * A valid result opens home. Failures show messages, and a third failure locks entry for fifteen
 * minutes. The lock start and the remaining time live in the shared preferences keys "startTime"
 * and "adjustTimer", so onPause and onResume can carry a lock across pauses while a
 * java.util.Timer re-enables entry when it runs out. One second after each resume, a biometric
 * prompt opens if biometrics are enabled and the user has not logged out of them.
 */
package com.dalvenor.dalvenor.app.userprofiles.signin;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.dalvenor.dalvenor.app.MainActivity;
import com.dalvenor.dalvenor.app.component.CustomDialog;
import com.dalvenor.dalvenor.app.pin.PinEntry;
import com.dalvenor.dalvenor.app.userprofiles.LoginActivity;
import com.dalvenor.dalvenor.app.userprofiles.ResetPinActivity;
import com.dalvenor.dalvenor.services.model.ValidatePin;
import com.dalvenor.dalvenor.utils.AppSharedPreferences;
import com.dalvenor.dalvenor.utils.Constants;
import com.dalvenor.assethealthmobile.R;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executor;

public class SignInFragment extends Fragment implements SignInContract.View,
        SignInContract.BiometricAccessListener {
    private Unbinder unbinder;
    /**
     * The title replaces the greeting only when it is longer than one character, so a
     * one-character title is ignored both here and in refreshSignInButton.
     */
    public String title = "";
    @BindView(R.id.forgot_pin_btn)
    Button forgotPinBtn;
    @BindView(R.id.sign_in_pin_box)
    PinEntry signInPinEntry;
    @BindView(R.id.eye_sign_in)
    ImageView eyeImageView;
    @BindView(R.id.hello_tv)
    TextView helloText;
    @BindView(R.id.pin_tv)
    TextView pinText;
    @BindView(R.id.biometric)
    ImageView biometricButton;
    @BindView(R.id.biometric_message)
    TextView biometricMessageTitle;

    /**
     * The presenter is created in onCreateView, and its results come back through
     * onSuccessResponse.
     */
    SignInContract.Presenter presenter;
    /**
     * This is the in-memory copy of the lock start in milliseconds; 0 means no lock is counted
     * here, and onPause checks it together with the stored value.
     */
    private long startTime = 0;
    private long elapsedTime = 0;
    int minutes = 15;
    /**
     * The delay is computed once, when the field is set up: 15 * 60 * 1000 = 900000 ms. Changing
     * minutes later does not change it.
     */
    private long delayTime = minutes * 60 * 1000;
    private boolean isPasswordVisible = false;
    /**
     * This is set when the hardware exists but no biometric is enrolled, which makes the biometric
     * button open the settings dialog instead of a prompt.
     */
    boolean isEnrolledBiometrics = false;
    // The pin of the last sign-in request, typed or stored for biometrics.
    private String sentPin = "";

    /**
     * onPause cancels the timer and sets it to null, and onResume makes a new one, because a
     * cancelled Timer cannot schedule again; delayTimer tests for null to tell that the screen is
     * paused.
     */
    Timer timer = new Timer();
    /**
     * This holds the delayed biometric check posted in onResume, so that onPause can remove it.
     */
    private final Handler biometricHandler = new Handler();

    @OnClick(R.id.forgot_pin_btn)
    public void onForgetBtnClick() {
        // The reset screen replaces whatever is in the container. The transaction is not added to
        // the back stack, so Back does not undo it.
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, new ResetPinActivity())
                .commit();
    }

    @OnClick(R.id.eye_sign_in)
    public void onClickOfEyeIcon() {
        // When visible, the PIN is shown as plain digits; when hidden, it uses the password
        // variation, which masks the digits.
        isPasswordVisible = !isPasswordVisible;
        if (isPasswordVisible) {
            eyeImageView.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.eye_cross));
            signInPinEntry.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            eyeImageView.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.eye_icon));
            signInPinEntry.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        }
    }

    /**
     * The count goes up on every call to onSignInBtnClick, before the empty check; updateSignInBtn
     * and refreshSignInButton reset it to 0.
     */
    private int numberOfAttempts = 0;

    /**
     * This is called from onPinEntryTextChanged when the box reaches four characters.
     */
    public void onSignInBtnClick() {
        numberOfAttempts++;
        String pin = signInPinEntry.getText().toString();
        if (pin.isEmpty()) {
            Toast.makeText(getActivity(), "Please enter your PIN", Toast.LENGTH_SHORT).show();
            return;
        }
        // The PIN travels inside the postFcmDetails request, so device registration and PIN
        // validation share one call whose response reaches handleResults.
        updateFcmDetails(pin);
    }

    private void updateFcmDetails(String pin) {
        // The PIN is kept so that handleResults can store the exact PIN the server accepted,
        // whether it was typed or came from the biometric path.
        sentPin = pin;
        // A missing refresh token is sent as an empty string rather than skipped.
        String refreshToken = AppSharedPreferences.getSP(getContext()).
                getString("refresh_token", "");
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The SDK level is sent as text, for example 33 becomes "33".
        String sdkVersion = "" + Build.VERSION.SDK_INT;
        String versionName = MainActivity.getVersionName(getActivity());
        boolean isEnabled = AppSharedPreferences.getSP(getActivity())
                .getBoolean("enable_notification_preference", false);

        presenter.postFcmDetails(getActivity(), pin, refreshToken,
                manufacturer, model, sdkVersion, versionName, isEnabled);
    }

    /**
     * Enters the lock state by showing the incorrect-PIN text, hiding the entry and eye icon,
     * starting the delay and disabling the biometric button; updateSignInBtn undoes each of these
     * when the delay ends.
     */
    private void disableSignInButton() {
        helloText.setText(getResources().getString(R.string.incorrect_pin));
        pinText.setText(R.string.forgot_pin_text_error);
        signInPinEntry.setVisibility(View.GONE);
        eyeImageView.setVisibility(View.GONE);
        delayTimer();
        signInPinEntry.setText("");
        biometricButton.setEnabled(false);

    }

    // re-enables sign in after the lock delay, resuming a remaining delay if one was saved
    private void delayTimer() {
        if (timer == null) {
            // Paused: onResume locks again from this start.
            AppSharedPreferences.getSP(getContext()).edit().putLong("startTime", System.currentTimeMillis())
                    .putLong("adjustTimer", delayTime).apply();
            return;
        }
        // A positive value means onPause saved the remaining time of a lock that was running.
        long adjTimer = AppSharedPreferences.getSP(getContext()).getLong("adjustTimer", 0);
        long sendMillisecond = delayTime;
        // For example, if the lock started at T and the time is now T+600000, the wait is
        // T+900000-(T+600000) = 300000 ms.
        if (adjTimer > 0) {
            // The rest of the lock counts from its saved start, so time spent away counts too.
            sendMillisecond = AppSharedPreferences.getSP(getContext()).getLong("startTime", 0) + delayTime - System.currentTimeMillis();
        } else {
            // For a fresh lock, the start is stored so that onPause and onResume can measure how
            // much of the 900000 ms has passed.
            startTime = System.currentTimeMillis();
            AppSharedPreferences.getSP(getContext()).edit().putLong("startTime", startTime).apply();
        }
        // The task runs on the timer's own thread. Once it has requested the UI update, it clears
        // both keys so that a later resume does not lock again.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                updateSignInBtn();
                AppSharedPreferences.getSP(getContext()).edit().putLong("adjustTimer", 0).apply();
                AppSharedPreferences.getSP(getContext()).edit().putLong("startTime", 0).apply();
                startTime = 0;
            }
        }, sendMillisecond);
    }

    private void updateSignInBtn() {
        // If the fragment is detached, the UI is left alone, but the caller still clears the
        // stored lock.
        if (getActivity() == null) {
            return;
        }
        // The views can only be touched on the main thread, while TimerTask runs elsewhere.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                numberOfAttempts = 0;
                pinText.setText(getResources().getString(R.string.pin_enter_text));
                helloText.setText(getResources().getString(R.string.hello_text));
                signInPinEntry.setVisibility(View.VISIBLE);
                eyeImageView.setVisibility(View.VISIBLE);
                biometricButton.setEnabled(true);
            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The views must be bound before checkBiometricHardwareAvailable and the title line,
        // because both set bound views.
        View view = inflater.inflate(R.layout.fragment_sign_in, container, false);
        unbinder = ButterKnife.bind(this, view);

        presenter = new SignInPresenter(this);
        // This flag is set to true each time the view is created.
        AppSharedPreferences.getSP(getActivity()).edit()
                .putBoolean("notification_sign_in", true).apply();
        if (title != null && title.length() > 1) {
            helloText.setText(title);
        }

        checkBiometricHardwareAvailable();

        return view;
    }

    @OnTextChanged(R.id.sign_in_pin_box)
    public void onPinEntryTextChanged(CharSequence charSequence) {
        // Submission happens only at exactly four characters. A fifth character does not submit
        // again, but deleting back down to four does.
        if (charSequence.toString().length() == 4) {
            onSignInBtnClick();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The box is cleared when the screen stops, so coming back always shows it empty.
        signInPinEntry.setText("");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onPause() {
        // Cancelling drops any pending lock task, which is why onResume rebuilds the lock from
        // preferences.
        timer.cancel();
        timer = null;
        long tempStartTime = AppSharedPreferences.getSP(getContext()).getLong("startTime", 0);

        // For example, if the stored start is 300000 ms ago, adjustTimer becomes 900000 - 300000 =
        // 600000 ms left.
        if (startTime > 0 || tempStartTime > 0) {
            elapsedTime = System.currentTimeMillis() - tempStartTime;
            elapsedTime = delayTime - elapsedTime;
            AppSharedPreferences.getSP(getContext()).edit().putLong("adjustTimer", elapsedTime).apply();
        }
        // onResume posts the biometric check again.
        biometricHandler.removeCallbacksAndMessages(null);

        super.onPause();
        signInPinEntry.setText("");
    }

    @Override
    public void onResume() {
        super.onResume();

        // A fresh timer is needed because onPause cancelled and dropped the old one.
        timer = new Timer();
        long tempStartTime = AppSharedPreferences.getSP(getContext()).getLong("startTime", 0);
        // Any lock that started at or before this moment, now minus 900000 ms, has already run its
        // full delay.
        long cutoffStartTime = System.currentTimeMillis() - delayTime;
        // An expired lock clears both keys and shows normal entry, whatever adjustTimer held.
        if (tempStartTime != 0 && cutoffStartTime >= tempStartTime) {
            AppSharedPreferences.getSP(getContext()).edit().putLong("startTime", 0).apply();
            AppSharedPreferences.getSP(getContext()).edit().putLong("adjustTimer", 0).apply();
            startTime = 0;
            refreshSignInButton();
        } else {
            long adjTimer = AppSharedPreferences.getSP(getContext()).getLong("adjustTimer", 0);
            if (adjTimer > 0) {
                // A lock is still running, so disableSignInButton calls delayTimer, which
                // schedules only the time left from the saved start.
                disableSignInButton();
            } else {
                AppSharedPreferences.getSP(getContext()).edit().putLong("adjustTimer", 0).apply();
                // With no lock running, the entry is shown normally.
                refreshSignInButton();
            }
        }
        // The check waits 1000 ms, then opens the prompt only if biometrics are enabled in
        // settings and the biometric logout flag is not set.
        biometricHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The fragment may have been detached during the one-second wait.
                if (getActivity() == null) return;
                boolean logout = AppSharedPreferences.getSP(getActivity()).getBoolean("logout_biometric", false);
                boolean biometricEnabled = AppSharedPreferences.getSP(getActivity()).getBoolean("enable_settings_fingerprint", false);
                if (!logout && biometricEnabled) {
                    loadBiometricDialog();
                }
            }
        }, 1000);
    }

    /**
     * Restores the normal entry UI like updateSignInBtn, but it keeps a custom title, leaves the
     * biometric button as it is, and runs on the caller's thread.
     */
    public void refreshSignInButton() {
        numberOfAttempts = 0;
        pinText.setText(getResources().getString(R.string.pin_enter_text));
        helloText.setText(title != null && title.length() > 1 ? title : getResources().getString(R.string.hello_text));
        signInPinEntry.setVisibility(View.VISIBLE);
        eyeImageView.setVisibility(View.VISIBLE);
    }

    private void loadBiometricDialog() {
        // A Handler made with no arguments uses the current thread's looper, so the prompt
        // callbacks run on that thread, here the main thread.
        Handler handler = new Handler();
        showBiometricPrompt(command -> handler.post(command));

    }

    //load the biometric dialog using the biometric api
    @OnClick(R.id.biometric)
    public void tapBiometricButton() {
        // There are four cases in order: nothing enrolled leads to the settings dialog and clears
        // the enable flag; biometrics not enabled, or the logout flag set, leads to the access
        // request; otherwise the prompt opens.
        if (isEnrolledBiometrics) {
            CustomDialog.biometricsSettingsAlertBox(getActivity(), this);
            AppSharedPreferences.getSP(getActivity()).edit().putBoolean("enable_settings_fingerprint", false).apply();
        } else if (!AppSharedPreferences.getSP(getActivity())
                .getBoolean("enable_settings_fingerprint", false)) {
            requestBiometricAccess();
        } else if (AppSharedPreferences.getSP(getActivity()).getBoolean("logout_biometric", false)) {
            requestBiometricAccess();
        } else {
            loadBiometricDialog();
        }
    }

    //Show the dialog
    private void showBiometricPrompt(Executor executor) {

        // The negative button lets the user fall back to typing; choosing it comes back through
        // onAuthenticationError with ERROR_NEGATIVE_BUTTON.
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle("Biometric login")
                .setSubtitle("Place your finger on the fingerprint sensor to verify your identity")
                .setNegativeButtonText("Enter PIN")
                .build();

        BiometricPrompt biometricPrompt = new BiometricPrompt(getActivity(),
                executor, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode,
                                              @NonNull CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                if (errorCode != BiometricPrompt.ERROR_NEGATIVE_BUTTON) {
                    Log.d("", "Fingerprint recognised successfully");
                }
            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                Toast.makeText(getActivity(), "Authentication failed",
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAuthenticationSucceeded(
                    @NonNull BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                result.getCryptoObject();
                // The PIN stored under Constants.biometricAuth is submitted the same way as a
                // typed one; if the stored value is empty, nothing is sent.
                String authPin = AppSharedPreferences.getSP(getActivity())
                        .getString(Constants.biometricAuth, "");
                if(authPin.length() > 0) updateFcmDetails(authPin);
            }
        });

        biometricPrompt.authenticate(promptInfo);

    }

    //checking if the device biometric hardware is present or not
    public void checkBiometricHardwareAvailable() {
        // BIOMETRIC_SUCCESS shows the button and its message. NONE_ENROLLED keeps the layout's
        // visibility and sets isEnrolledBiometrics. Any other result hides both.
        if (BiometricManager.from(getActivity()).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS) {
            biometricButton.setVisibility(View.VISIBLE);
            biometricMessageTitle.setVisibility(View.VISIBLE);
        } else if (BiometricManager.from(getActivity()).canAuthenticate() == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) {
            Log.d("", "checkBiometricHardwareAvailable: ");
            isEnrolledBiometrics = true;
        } else {
            biometricButton.setVisibility(View.GONE);
            biometricMessageTitle.setVisibility(View.GONE);
        }

    }

    // ask the user to allow biometric login for this app
    private void requestBiometricAccess() {
        // The dialog receives this fragment as the listener, so the user's answer comes back
        // through onRequestBiometricSettings or onBiometricRequestResult.
        CustomDialog.firstTimeLoginAlertBox(getActivity(), this);
    }

    // when user agree to gift a biometric authentication for this app
    @Override
    public void onRequestBiometricSettings() {
        // Opens the system security settings, where biometrics can be enrolled.
        startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS));
    }

    @Override
    public void onBiometricRequestResult() {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                AppSharedPreferences.getSP(getActivity()).getBoolean("update_biometric", false);
            }
        });

    }

    private void handleResults(ValidatePin valid) {
        // A null response body is handled the same as a rejected PIN.
        if (valid == null || !valid.isValid) {
            signInPinEntry.setText("");
            helloText.setText(getResources().getString(R.string.incorrect_pin));
            pinText.setText(R.string.invalid_pin_text);
            // The wording changes on the second attempt, and from the third attempt on the screen
            // locks.
            if (numberOfAttempts == 2) {
                pinText.setText(getResources().getString(R.string.forgot_pin_second_time));
            }
            // The server's error message is shown only when the body carries an error object.
            if (valid != null && valid.error != null)
                CustomDialog.showDialog(getActivity(), "Error", valid.error.message);
            if (numberOfAttempts >= 3) {
                disableSignInButton();
            }
        } else {
            // On success, the PIN that was sent is stored under "Authorization". The host activity
            // must be a LoginActivity for the cast to succeed.
            AppSharedPreferences.getSP(getActivity()).edit()
                    .putString("Authorization", sentPin).apply();
            ((LoginActivity) getActivity()).loadHomeActivity();
        }
    }

    @Override
    public void onSuccessResponse(ValidatePin model) {
        // This is the presenter's callback for every response, valid or not.
        handleResults(model);
    }

    @Override
    public void showErrorMessage() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
