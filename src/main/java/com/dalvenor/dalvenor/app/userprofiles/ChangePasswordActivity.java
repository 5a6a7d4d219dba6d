/*
 * Runs a two-step PIN change. The screen first asks for the existing PIN, which
 * validateExistingPin checks with the server. If that PIN is valid, updateViewForNewPin switches
 * to the new-PIN and confirm-PIN fields, and Done then checks the entries locally before sending
 * the change. Text watchers mark each entry as complete once it has at least four characters, and
 * they enable or repaint Done to match. If the activity stays paused past a 15-minute deadline
 * while Constants.isAskedForPin is set, resuming opens LoginActivity.
 */
package com.dalvenor.dalvenor.app.userprofiles;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.dalvenor.dalvenor.app.component.CustomDialog;
import com.dalvenor.dalvenor.app.pin.PinEntry;
import com.dalvenor.dalvenor.services.ApiCallback;
import com.dalvenor.dalvenor.services.ApiServiceGenerator;
import com.dalvenor.dalvenor.services.model.EmailActivation;
import com.dalvenor.dalvenor.services.model.ErrorResponse;
import com.dalvenor.dalvenor.services.model.ValidatePin;
import com.dalvenor.dalvenor.utils.AppSharedPreferences;
import com.dalvenor.dalvenor.utils.AppUtils;
import com.dalvenor.dalvenor.utils.Constants;
import com.dalvenor.assethealthmobile.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordActivity extends AppCompatActivity {

    /**
     * These layouts are shown or hidden to switch between the existing-PIN step and the new-PIN
     * step.
     */
    @BindView(R.id.existing_pin_layout) LinearLayout existingPinLayout;
    @BindView(R.id.new_pin_layout) LinearLayout newPinLayout;
    @BindView(R.id.confirm_pin_layout) LinearLayout confirmPinLayout;

    @BindView(R.id.existing_pin_view) PinEntry oldPinEntry;
    @BindView(R.id.first_pin_view) PinEntry newPinEntry;
    @BindView(R.id.second_pin_view) PinEntry confirmPinEntry;

    @BindView(R.id.done_btn) Button doneButton;

    @BindView(R.id.eye_existing_pin) ImageView eyeExistingPinToggle;
    @BindView(R.id.eye_sign_in) ImageView eyeIconToggle;
    @BindView(R.id.change_confirm_text) TextView changePinConfirmText;
    @BindView(R.id.change_pin_create_text) TextView changePinCreateText;
    @BindView(R.id.change_pin_header) TextView changeHeaderText;
    @BindView(R.id.subheading_change_pin) TextView changePinSubheadingTitle;
    /**
     * Despite its name, this holds a deadline, namely the pause time plus delayTime, not an
     * elapsed time.
     */
    private long BackgroundElapsedTime = 0;
    int minutes = 15;
    /**
     * 15 * 60 * 1000 = 900000 ms, fixed when the field is set up, so changing minutes afterwards
     * has no effect on it.
     */
    private long delayTime = minutes * 60 * 1000;
    /**
     * isNewPin becomes true only after the server accepts the existing PIN, and it decides what
     * Done does.
     */
    boolean isNewPin = false, isPause = false;
    /**
     * Each flag becomes true when its entry reaches four or more characters.
     */
    boolean isExistingPinEntered = false, isNewPinEntered = false, isConfirmPinEntered = false;
    private Unbinder unbinder;

    /**
     * Both eye icons share this flag, so a tap on either one flips it, but only the tapped icon's
     * image changes.
     */
    private boolean isPasswordVisible = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pin);
        // Binding must come before the next two calls because both use bound views.
        unbinder = ButterKnife.bind(this);
        updatePinEnteredBackground();
        // Passing null takes the existing-PIN branch, so the screen starts on step one.
        updateViewForNewPin(null);
    }

    private void postingChangePinToServer(String pin, String newPin) {
        Callback callback = new Callback<EmailActivation>() {

            @Override
            public void onFailure(Call call, Throwable t) {

            }

            @Override
            public void onResponse(Call<EmailActivation> call, Response<EmailActivation> response) {
                EmailActivation responseData = response.body();
                // The new PIN is stored under Constants.biometricAuth here, and handleResults then
                // stores it again under its own key.
                if (responseData != null && responseData.success) {
                    AppSharedPreferences.getSP(getApplication()).edit()
                            .putString(Constants.biometricAuth, newPin).apply();
                }
                // handleResults is also called when the body is null and deals with that case
                // itself.
                handleResults(responseData);
            }
        };

        Call<EmailActivation> changePinCall =
                ApiServiceGenerator.getInstance().changePinRequest(pin, newPin);
        changePinCall.enqueue(new ApiCallback<EmailActivation>(callback, this,true));
    }

    @OnClick(R.id.eye_existing_pin)
    public void onExistingPinIconToggle() {
        isPasswordVisible = !isPasswordVisible;
        if (isPasswordVisible) {
            eyeExistingPinToggle.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.eye_cross));
            // TYPE_CLASS_NUMBER alone shows the digits, while adding
            // TYPE_NUMBER_VARIATION_PASSWORD masks them; all three entries change together so they
            // stay consistent.
            oldPinEntry.setInputType(InputType.TYPE_CLASS_NUMBER);
            newPinEntry.setInputType(InputType.TYPE_CLASS_NUMBER);
            confirmPinEntry.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            eyeExistingPinToggle.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.eye_icon));
            oldPinEntry.setInputType(InputType.TYPE_NUMBER_VARIATION_PASSWORD | InputType.TYPE_CLASS_NUMBER);
            newPinEntry.setInputType(InputType.TYPE_NUMBER_VARIATION_PASSWORD | InputType.TYPE_CLASS_NUMBER);
            confirmPinEntry.setInputType(InputType.TYPE_NUMBER_VARIATION_PASSWORD | InputType.TYPE_CLASS_NUMBER);
        }
    }

    @OnClick(R.id.eye_sign_in)
    public void onEyeIconToggle() {
        isPasswordVisible = !isPasswordVisible;
        if (isPasswordVisible) {
            eyeIconToggle.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.eye_cross));
            oldPinEntry.setInputType(InputType.TYPE_CLASS_NUMBER);
            newPinEntry.setInputType(InputType.TYPE_CLASS_NUMBER);
            confirmPinEntry.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            eyeIconToggle.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.eye_icon));
            oldPinEntry.setInputType(InputType.TYPE_NUMBER_VARIATION_PASSWORD | InputType.TYPE_CLASS_NUMBER);
            newPinEntry.setInputType(InputType.TYPE_NUMBER_VARIATION_PASSWORD | InputType.TYPE_CLASS_NUMBER);
            confirmPinEntry.setInputType(InputType.TYPE_NUMBER_VARIATION_PASSWORD | InputType.TYPE_CLASS_NUMBER);
        }
    }

    @OnClick(R.id.cancel_btn)
    public void onCancelBtn() {
        onBackPressed();
    }

    @OnClick(R.id.done_btn)
    public void onChangeDoneButtonClick() {
        // Step two sends the change, and step one only checks the existing PIN.
        if (isNewPin) {
            postChangePinToServer();
        }  else {
            validateExistingPin(oldPinEntry.getText().toString());
        }
    }

    private void changeBackgroundDoneButton(boolean isEnabled) {
        // setBackground exists from API 16 (JELLY_BEAN), so older devices use
        // setBackgroundDrawable instead.
        int sdk = Build.VERSION.SDK_INT;
        if (isEnabled) {
            if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
                doneButton.setBackgroundDrawable(
                        ContextCompat.getDrawable(this, R.drawable.button_rounded_flat_red));
            } else {
                doneButton.setBackground(
                        ContextCompat.getDrawable(this, R.drawable.button_rounded_flat_red));
            }

            doneButton.setTextColor(Color.WHITE);

        } else {
            // The text stays white in both states, and only the drawable marks whether Done is
            // enabled.
            doneButton.setTextColor(Color.WHITE);
            if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
                doneButton.setBackgroundDrawable(
                        ContextCompat.getDrawable(this, R.drawable.button_rounded_graded));
            } else {
                doneButton.setBackground(
                        ContextCompat.getDrawable(this, R.drawable.button_rounded_graded));
            }
        }
    }

    @OnTextChanged(value = R.id.second_pin_view, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onConfirmPinEntry(CharSequence s) {
        // Four characters count as complete, and longer entries are accepted too.
        if (s.length() >= 4) {
            isConfirmPinEntered = true;
            newPinEntry.requestFocus();
            changeHeaderText.setText(getResources().getString(R.string.confirm_header_text));
            changePinSubheadingTitle.setText(getResources().getString(R.string.confirm_pin_text));
            changePinConfirmText.setVisibility(View.VISIBLE);
        } else {
            isConfirmPinEntered = false;
            changePinConfirmText.setVisibility(View.GONE);
            // The step-two header is restored only when the new-PIN step is showing.
            if (newPinLayout.getVisibility() == View.VISIBLE) {
                changeHeaderText.setText(getResources().getString(R.string.create_pin_tv));
                changePinSubheadingTitle.setText(getResources().getString(R.string.reset_pin_heading));
            }
        }

        updatePinEnteredBackground();
    }

    @OnTextChanged(value = R.id.first_pin_view, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onNewPinEntry(CharSequence s) {
        if (s.length() >= 4) {
            isNewPinEntered = true;
        } else {
            isNewPinEntered = false;
        }
        updatePinEnteredBackground();
    }

    @OnTextChanged(value = R.id.existing_pin_view, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onOldPinEntry(CharSequence s) {
        // In step one only the existing PIN matters, so Done is enabled straight away instead of
        // going through updatePinEnteredBackground.
        if (s.length() >= 4) {
            isExistingPinEntered = true;
            doneButton.setEnabled(true);
            changeBackgroundDoneButton(true);
        } else {
            isExistingPinEntered = false;
            // In step one isNewPin is false, so this only repaints Done and does not disable it.
            updatePinEnteredBackground();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
        // For example, pausing at time T sets the deadline to T + 900000, so resuming more than 15
        // minutes later sends the user to login.
        BackgroundElapsedTime = System.currentTimeMillis();
        BackgroundElapsedTime = BackgroundElapsedTime + delayTime;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume after creation isPause is still false, so the else branch runs and
        // sets the global flag.
        if (isPause
                && Constants.isAskedForPin
                && BackgroundElapsedTime < System.currentTimeMillis()) {
            Intent loginIntent = new Intent(ChangePasswordActivity.this, LoginActivity.class);
            loginIntent.putExtra(
                    "Title", "Welcome Back!");
            // This activity is not finished, so it stays on the back stack behind the login
            // screen.
            loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(loginIntent);
        } else {
            Constants.isAskedForPin = true;
        }
    }

    /*
    Validate the entered pins and post the change pin request to server.
     */
    private void postChangePinToServer() {

        String existingPin = oldPinEntry.getText().toString();
        String newPinEntered = newPinEntry.getText().toString();
        String confirmPinEntered = confirmPinEntry.getText().toString();

        // An empty entry is rejected before any comparison, and the length is not checked here.
        if (existingPin.isEmpty() || newPinEntered.isEmpty() || confirmPinEntered.isEmpty()) {

            CustomDialog.showDialog(this, "Error", "Please enter a valid Pin!");
        } else {
            // The existing-versus-new check runs before the confirm check, so when both fail the
            // user sees only this error.
            if (existingPin.equals(newPinEntered)){
                CustomDialog.showDialog(this, "Error", " Existing pin and new pin cannot be same");
            }
            else {
                if (confirmPinEntered.equals(newPinEntered)) {

                    postingChangePinToServer(existingPin, newPinEntered);

                } else {
                    CustomDialog.showDialog(
                            this, "Error", getResources().getString(R.string.error_pin_mismatch));
                }
            }
        }
    }

    public void updatePinEnteredBackground() {
        // The existing-PIN text is not cleared on entering step two, so isExistingPinEntered stays
        // true from step one.
        if (isExistingPinEntered && isNewPinEntered && isConfirmPinEntered) {
            doneButton.setEnabled(true);
        } else {
            // Done is disabled only in step two, and in step one this branch leaves its enabled
            // state unchanged.
            if (isNewPin) {
                doneButton.setEnabled(false);
            }
        }

        // The background always follows the button's current enabled state.
        changeBackgroundDoneButton(doneButton.isEnabled());
    }

    public void updateViewForNewPin(ValidatePin response) {
        // A null or invalid response returns the screen to step one.
        if (response != null && response.isValid) {
            existingPinLayout.setVisibility(View.GONE);
            isNewPin = true;
            newPinLayout.setVisibility(View.VISIBLE);
            confirmPinLayout.setVisibility(View.VISIBLE);
            changeHeaderText.setText(getResources().getString(R.string.create_pin_tv));
            changePinSubheadingTitle.setText(getResources().getString(R.string.reset_pin_heading));
            doneButton.setText(getResources().getString(R.string.done));
            // Done stays disabled until all three entry flags are true.
            doneButton.setEnabled(false);
            changeBackgroundDoneButton(false);
            changePinCreateText.setVisibility(View.VISIBLE);
        } else {
            existingPinLayout.setVisibility(View.VISIBLE);
            isNewPin = false;
            newPinLayout.setVisibility(View.GONE);
            // Clearing the text fires onOldPinEntry with an empty value, which resets
            // isExistingPinEntered to false.
            oldPinEntry.setText("");
            confirmPinLayout.setVisibility(View.GONE);
            changePinSubheadingTitle.setText(getResources().getString(R.string.change_pin_heading_text));
            doneButton.setText(getResources().getString(R.string.next));
            // In step one Done is enabled even while the entry is empty.
            doneButton.setEnabled(true);
        }
        AppUtils.hideKeyboard(this);
    }

    public void validateExistingPin(String pin) {
        Callback callback = new Callback<ValidatePin>() {

            @Override
            public void onFailure(Call<ValidatePin> call, Throwable t) {

            }

            @Override
            public void onResponse(Call<ValidatePin> call, Response<ValidatePin> response) {
                // Only a 200 reply moves the screen on, and an invalid PIN resets to step one
                // before the error dialog appears.
                if (response.code() == 200) {
                    updateViewForNewPin(response.body());
                    if (!response.body().isValid) {
                        CustomDialog.showDialog(ChangePasswordActivity.this, "Error",getResources().getString(R.string.invalid_pin_text));
                    }

                } else if (response.code() == 405) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<ErrorResponse>() {}.getType();
                    ErrorResponse errorResponse = gson.fromJson(response.errorBody().charStream(), type);

                }
            }
        };
        Call<ValidatePin> validateExistingPinCall = ApiServiceGenerator.getInstance().validatePinRequest(pin);
        validateExistingPinCall.enqueue(new ApiCallback<ValidatePin>(callback, this,true));
    }

    /*
        Handle the change pin response
         */
    private void handleResults(EmailActivation response) {
        if (response != null && response.success) {
            // The stored value is read back from the new-PIN entry at this point, not taken from
            // the value that was sent.
            String pin = newPinEntry.getText().toString();
            AppSharedPreferences.getSP(this).edit().putString("current_tokenKey", pin).apply();
            // Leaving the screen is how a successful change is confirmed.
            onBackPressed();

        } else {
            // A failed reply without a message shows no dialog.
            if (response != null && response.message!=null)
            CustomDialog.showDialog(this, "Error", response.message);
        }

    }

}
