/*
 * Declares the three roles of the sign-in screen: a view that receives a ValidatePin result, a
 * presenter that sends a PIN (alone or with device details) to the server and hands the response
 * back through View.onSuccessResponse, and a listener for the biometric-access dialogs.
 */
package com.dalvenor.dalvenor.app.userprofiles.signin;

import android.app.Activity;

import com.dalvenor.dalvenor.services.model.ValidatePin;

public interface SignInContract {
    interface View{
        void showLoading();
        void hideLoading();
        void showErrorMessage();
        void onSuccessResponse(ValidatePin model);
    }
    public interface Presenter{
        void onSuccessResponse(ValidatePin body);
        void postPinToServer(String pin, Activity activity);
        void postFcmDetails(Activity activity, String pin, String refreshToken, String manufacturer, String model, String sdkVersion, String versionName, boolean isEnabled);
        void onCreate();
    }
    public interface BiometricAccessListener {
        void onRequestBiometricSettings();
        void onBiometricRequestResult();
    }
}
