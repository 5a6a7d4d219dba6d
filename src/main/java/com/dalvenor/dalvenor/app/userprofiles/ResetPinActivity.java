package com.dalvenor.dalvenor.app.userprofiles;

import com.dalvenor.dalvenor.services.ApiServiceGenerator;
import com.dalvenor.dalvenor.services.model.EmailActivation;
import com.dalvenor.dalvenor.utils.AppSharedPreferences;
import com.dalvenor.dalvenor.utils.Constants;
import com.dalvenor.assethealthmobile.R;

import retrofit2.Call;

/**
 * Forgot-PIN screen (a Fragment, opened from SignInFragment): sets a new PIN with the stored
 * pin_token, keeps it like ChangePasswordActivity does, then returns to sign-in.
 */
public class ResetPinActivity extends PinFragment {

    @Override
    int getHeading() {
        return R.string.forgot_pin_heading;
    }

    @Override
    Call<EmailActivation> pinRequest(String pin, String token) {
        return ApiServiceGenerator.getInstance().forgotPinRequest(pin, token);
    }

    @Override
    void onPinSet(String pin) {
        AppSharedPreferences.getSP(getActivity()).edit().putString(Constants.biometricAuth, pin).apply();
        super.onPinSet(pin);
    }
}
